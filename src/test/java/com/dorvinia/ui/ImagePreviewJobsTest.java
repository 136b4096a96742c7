/*
 * Drives the picture preview of CeShiImagviewActivity under Robolectric. A tap on a thumbnail
 * opens an ImageWatcher over the screen's content. Its pager is measured and laid out by hand so
 * the page on show can be found. A long press on that page opens a save-or-cancel popup. Saves go
 * through the content resolver to the Album provider that openScreen registers under MediaStore's
 * authority, and Album writes each picture to a cache file, so tests can check how many were
 * stored and their first bytes.
 */
package com.dorvinia.ui;

import static com.dorvinia.ui.HomeJobsTest.preview;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.dorvinia.util.imagewatcher.iielse.ImageWatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** J43 picture preview and save: ImagePreview, BaoCunPopup, opened from the kept test screen CeShiImagviewActivity. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewJobsTest {

    /** The phone's picture album, which the Robolectric host lacks: each saved picture becomes a file. */
    public static class Album extends ContentProvider {
        /**
         * Files in insert order; the id in a picture's Uri is one more than the file's index here,
         * which file(Uri) relies on.
         */
        final List<File> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The file is named by the DISPLAY_NAME the saver passes and lives in the cache
            // directory, so two saves with one name point at the same file.
            File file = new File(getContext().getCacheDir(), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            pictures.add(file);
            // The id is the list size after adding, so the first picture gets id 1 and the second
            // id 2.
            Uri picture = ContentUris.withAppendedId(uri, pictures.size());
            // Registering a supplier makes openOutputStream on exactly this Uri return a stream
            // into the file; the lambda opens a new stream each time it is called.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(picture, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    // The supplier cannot throw checked exceptions, so a failure to open the file
                    // is rethrown unchecked.
                    throw new UncheckedIOException(e);
                }
            });
            return picture;
        }

        private File file(Uri uri) {
            // Reverses insert's id scheme: id 1 maps to index 0, and an id not issued here throws
            // IndexOutOfBoundsException.
            return pictures.get((int) ContentUris.parseId(uri) - 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query gets one row holding only the DATA column with the file path, whatever
            // projection, selection or sort is asked.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[] {file(uri).getPath()});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one row changed for any update without storing anything.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // The same type is given for every Uri.
            return "image/jpeg";
        }
    }

    private Album album;
    private CeShiImagviewActivity screen;

    @Before
    public void openScreen() {
        // The returned provider is kept so tests can read its pictures list after a save.
        album = Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        screen = AppHost.launch(CeShiImagviewActivity.class);
    }

    /** The picture on show in the open preview, laid out as on a phone screen. */
    private ImageView shownPicture() {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The preview is taken to be the last child of the content view, an ImageWatcher whose
        // first child is the ViewPager; if no preview is open, a cast throws ClassCastException.
        ViewPager pager = (ViewPager) ((ImageWatcher) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        // A fixed 1080 by 1920 layout gives each page its real left edge. The page whose left
        // equals the pager's scroll offset is the one on show: with scrollX 1080, the second page,
        // at left 1080, is returned.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ImageView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no picture on show");
    }

    /**
     * Long-presses the picture, checks that the popup shows its save label, taps the given choice
     * (save or cancel view id), then checks that the popup has gone.
     */
    private void longPressAndPick(ImageView picture, int choice) {
        picture.performLongClick();
        AppHost.idle();
        View decor = screen.getWindow().getDecorView();
        // The popup is looked up from the window's decor view; the label check confirms it opened
        // before a choice is tapped.
        assertEquals("保存图片", ((TextView) decor.findViewById(R.id.tv_bainji)).getText().toString());
        decor.findViewById(choice).performClick();
        AppHost.idle();
        // Either choice must dismiss the popup, so its save view no longer resolves.
        assertNull(decor.findViewById(R.id.tv_bainji));
    }

    @Test
    public void previewOpensAtTheTappedPictureAndSavesItToTheAlbum() throws Exception {
        // The second thumbnail must open the preview on page 2 of 2, as preview(screen) reads it.
        screen.iv_image2.performClick();
        AppHost.idleFor(300);
        assertEquals("2/2", preview(screen));
        AppHost.settle();
        ImageView picture = shownPicture();
        // The picture arrives (the sample host can't be reached here).
        picture.setImageBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        longPressAndPick(picture, R.id.tv_bainji);
        // The toast and the single album entry show the save went through the provider; 0xFF 0xD8
        // is the JPEG start-of-image marker, so the bitmap was stored as JPEG.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, album.pictures.size());
        byte[] jpeg = Files.readAllBytes(album.pictures.get(0).toPath());
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    @Test
    public void backOrATapClosesThePreviewAndBackThenLeaves() {
        // The first close uses back, which must close only the preview and keep the screen
        // running; the second uses a tap on the picture, after which back finishes the activity.
        screen.iv_image.performClick();
        AppHost.idleFor(300);
        assertEquals("1/2", preview(screen));
        screen.onBackPressed();
        AppHost.idleFor(300);
        assertNull(preview(screen));
        assertFalse(screen.isFinishing());

        screen.iv_image.performClick();
        AppHost.idleFor(300);
        shownPicture().performClick();
        AppHost.idleFor(300);
        assertNull(preview(screen));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void savingBeforeThePictureHasLoadedSavesNothingAndCancelJustCloses() {
        screen.iv_image.performClick();
        AppHost.idleFor(300);
        AppHost.settle();
        ImageView picture = shownPicture();
        // No bitmap has been set yet, so saving must give no toast and store nothing.
        longPressAndPick(picture, R.id.tv_bainji);
        assertNull(ShadowToast.getTextOfLatestToast());
        picture.setImageBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // Cancel after the bitmap arrives also stores nothing, and the preview stays on page 1 of
        // 2.
        longPressAndPick(picture, R.id.tv_quxiao);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(album.pictures.isEmpty());
        assertEquals("1/2", preview(screen));
    }
}
