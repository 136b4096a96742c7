/*
 * Callback that receives the long-pressed image view, its picture Uri and position.
 */
package com.dorvinia.util.imagewatcher.listener;

import android.net.Uri;
import android.widget.ImageView;

public interface OnPictureLongPressListener {
    void onPictureLongPress(ImageView pictureImageView, Uri pictureUrl, int position);
}
