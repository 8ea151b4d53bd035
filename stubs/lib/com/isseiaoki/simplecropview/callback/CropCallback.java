/*
 * Stand-in for SimpleCropView (com.isseiaoki:simplecropview, not served by any registry here):
 * the callback of one step of a crop.
 */
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;
import android.net.Uri;

public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
