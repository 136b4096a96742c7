/*
 * Creates one ImageWatcher for an activity and attaches it to the activity's content view only
 * while it is showing. The first show adds the watcher and a back callback. The watcher's
 * end-of-exit state removes both again, so the next show attaches them afresh. A long press on a
 * picture opens a save popup, which writes the displayed bitmap to the album.
 */
package com.dorvinia.util.imagewatcher;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import com.dorvinia.util.StringUtils;
import com.dorvinia.util.imagewatcher.iielse.ImageWatcher;
import com.dorvinia.util.imagewatcher.listener.OnPictureLongPressListener;
import com.dorvinia.util.imagewatcher.listener.OnStateChangedListener;
import com.dorvinia.util.popup.BaoCunPopup;
import com.lxj.xpopup.XPopup;

import java.util.List;

/**
 * Shows pictures full screen over the activity in an ImageWatcher. Back or a tap closes it, and a
 * long press offers to save the picture to the album.
 */
public class ImagePreview implements OnPictureLongPressListener, OnStateChangedListener {
    private final FragmentActivity activity;
    private final ImageWatcher imageWatcher;
    /**
     * Enabled from the start, and registered only while the watcher is attached, so back reaches
     * this handler just while the preview is open.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            imageWatcher.handleBackPressed();
        }
    };

    /**
     * The preview registers itself as both listeners, so one ImagePreview serves one watcher.
     */
    public ImagePreview(FragmentActivity activity) {
        this.activity = activity;
        imageWatcher = new ImageWatcher(activity);
        imageWatcher.setOnPictureLongPressListener(this);
        imageWatcher.addOnStateChangedListener(this);
    }

    /**
     * 从 i 打开 imageGroupList 中 i 的位置，urlList 为全部图片
     */
    public void show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        // No parent means not attached: this is the first show, or the previous close removed the
        // watcher.
        if (imageWatcher.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(imageWatcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Registered with the activity as lifecycle owner, so it is also dropped when the
            // activity is destroyed.
            activity.getOnBackPressedDispatcher().addCallback(activity, backCallback);
        }
        imageWatcher.show(i, imageGroupList, urlList);
    }

    @Override
    public void onPictureLongPress(final ImageView pictureImageView, Uri pictureUrl, int position) {
        new XPopup.Builder(activity)
                .hasShadowBg(true)
                .asCustom(new BaoCunPopup(activity, new BaoCunPopup.ChoseListener() {
                    @Override
                    public void onResult() {
                        Drawable drawable = pictureImageView.getDrawable();
                        // Only a BitmapDrawable yields a bitmap to save; with any other drawable,
                        // or none yet, the choice does nothing.
                        if (drawable instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                            StringUtils.saveImageToGallery(activity, bitmap);
                        }
                    }
                }))
                .show();
    }

    /**
     * Fade frames need no handling here.
     */
    @Override
    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView wrapperImageView, int position, Uri uri, float animatedValue, int state) {
    }

    /**
     * Once closed, the watcher leaves the screen and back works as before.
     */
    @Override
    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int state) {
        // Only the end of the exit fade detaches the watcher; enter states are ignored.
        if (state == ImageWatcher.STATE_EXIT_HIDING) {
            backCallback.remove();
            ((ViewGroup) imageWatcher.getParent()).removeView(imageWatcher);
        }
    }
}
