// Small stand-in for the PhotoView library (com.github.chrisbanes.photoview), written from its callers.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are fractions (0..1) of the drawable's width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
