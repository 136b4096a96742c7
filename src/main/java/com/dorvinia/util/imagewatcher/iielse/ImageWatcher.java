/*
 * Holds a ViewPager of pictures and a page counter over a black backdrop, hidden until show is
 * called. show installs a fresh adapter over the given URIs, jumps to the tapped picture's page
 * and fades in; handleBackPressed or a tap fades out and hides the view. Each fade reports every
 * frame and its end to the state listeners, with the page that was current when the fade began.
 * The adapter records the pages it creates in pages, so fade frames can pass on the current page's
 * view.
 */
package com.dorvinia.util.imagewatcher.iielse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dorvinia.util.imagewatcher.listener.OnPictureLongPressListener;
import com.dorvinia.util.imagewatcher.listener.OnStateChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures over a black backdrop: swipe between them, tap to close, long-press to
 * hand the picture to the OnPictureLongPressListener. Opening and closing fade; each frame of a
 * fade goes to the OnStateChangedListeners with its state, and the end of it too.
 */
public class ImageWatcher extends FrameLayout {
    /**
     * Passed to listeners as the state of the opening fade and of the closing fade.
     */
    public static final int STATE_ENTER_DISPLAYING = 3;
    public static final int STATE_EXIT_HIDING = 4;

    private final ViewPager viewPager;
    private final TextView tvIndex;
    /**
     * Page views by position, holding only the pages the adapter currently has.
     */
    private final SparseArray<ImageView> pages = new SparseArray<>();
    private final List<OnStateChangedListener> stateListeners = new ArrayList<>();
    private OnPictureLongPressListener longPressListener;
    private List<Uri> urlList = new ArrayList<>();
    /**
     * True from show until a close starts; a close while it is false does nothing.
     */
    private boolean shown;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tvIndex = new TextView(context);
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setTextSize(16);
        LayoutParams indexParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // 40 dp below the top, in pixels; for example 120 at density 3.
        indexParams.topMargin = (int) (40 * getResources().getDisplayMetrics().density);
        addView(tvIndex, indexParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        setVisibility(View.GONE);
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        this.longPressListener = listener;
    }

    public void addOnStateChangedListener(OnStateChangedListener listener) {
        stateListeners.add(listener);
    }

    /**
     * Opens at the index under which imageGroupList holds i (the first such index), or at 0 when
     * it holds i under none.
     */
    public void show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        this.urlList = urlList;
        // indexOfValue compares by reference, so i must be the same view object that the group
        // holds. Example: imageGroupList {2: a, 5: b} with i = b gives index 1 and key 5, so the
        // pager opens at page 5.
        int position = imageGroupList.indexOfValue(i) < 0 ? 0 : imageGroupList.keyAt(imageGroupList.indexOfValue(i));
        pages.clear();
        // A fresh adapter for each show drops the pages of an earlier list, and pages is cleared
        // first to match.
        viewPager.setAdapter(new PicturePagerAdapter());
        // false jumps to the page without a scroll animation.
        viewPager.setCurrentItem(position, false);
        showIndex(position);
        shown = true;
        setVisibility(View.VISIBLE);
        animateState(0f, 1f, STATE_ENTER_DISPLAYING);
    }

    /**
     * 关闭，正在显示时返回true
     */
    public boolean handleBackPressed() {
        if (!shown) {
            return false;
        }
        // Cleared before the fade starts, so a second back or tap during the fade returns false
        // and starts no second fade.
        shown = false;
        animateState(1f, 0f, STATE_EXIT_HIDING);
        return true;
    }

    private void showIndex(int position) {
        // Example: position 0 of 3 URIs reads 1/3, while a single picture shows no counter.
        tvIndex.setText(urlList.size() > 1 ? (position + 1) + "/" + urlList.size() : "");
    }

    private void animateState(float from, float to, final int state) {
        // Captured once, so every frame and the end report the page that was current when the fade
        // started, even if the user swipes meanwhile.
        final int position = viewPager.getCurrentItem();
        // Null when the list does not reach that position, for example when it is empty.
        final Uri uri = position < urlList.size() ? urlList.get(position) : null;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setAlpha(value);
                // Iterates a copy, so a listener that adds another listener during the call does
                // not break the loop.
                for (OnStateChangedListener listener : new ArrayList<>(stateListeners)) {
                    // pages.get gives null if that page is not instantiated.
                    listener.onStateChangeUpdate(ImageWatcher.this, pages.get(position), position, uri, value, state);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also checks shown, so a show called during the exit fade leaves the watcher
                // visible.
                if (state == STATE_EXIT_HIDING && !shown) {
                    setVisibility(View.GONE);
                }
                for (OnStateChangedListener listener : new ArrayList<>(stateListeners)) {
                    listener.onStateChanged(ImageWatcher.this, position, uri, state);
                }
            }
        });
        animator.start();
    }

    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Each page loads its own URI through Glide, tied to that page's view.
            Glide.with(imageView).load(urlList.get(position)).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBackPressed();
                }
            });
            imageView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longPressListener != null) {
                        longPressListener.onPictureLongPress(imageView, urlList.get(position), position);
                    }
                    // Returning true consumes the long press, so it is not followed by the click
                    // that would close the watcher.
                    return true;
                }
            });
            // Recorded so fade callbacks can pass this page's view; destroyItem removes it again.
            pages.put(position, imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            pages.remove(position);
        }
    }
}
