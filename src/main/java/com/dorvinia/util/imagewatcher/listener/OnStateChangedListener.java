/*
 * Two callbacks for an ImageWatcher: one per animation update with the wrapper view and animated
 * value, one when state changes.
 */
package com.dorvinia.util.imagewatcher.listener;

import android.net.Uri;
import android.widget.ImageView;

import com.dorvinia.util.imagewatcher.iielse.ImageWatcher;

public interface OnStateChangedListener {
    void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView wrapperImageView, int position, Uri uri, float animatedValue, int state);

    void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int state);
}
