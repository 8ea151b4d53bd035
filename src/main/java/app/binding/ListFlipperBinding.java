/*
 * Holds a linear root, a fetch image, a ListView and a ViewFlipper as final fields, each set once
 * by the constructor. There is no bind or inflate method, and this code makes no runtime null
 * check, so the caller must pass views it has already found.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

public final class ListFlipperBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView imgFetch;
    @NonNull
    public final ListView mLVFetch;
    @NonNull
    public final ViewFlipper viewFlipper;

    public ListFlipperBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imgFetch,
            @NonNull ListView mLVFetch,
            @NonNull ViewFlipper viewFlipper) {
        this.rootView = rootView;
        this.imgFetch = imgFetch;
        this.mLVFetch = mLVFetch;
        this.viewFlipper = viewFlipper;
    }
}
