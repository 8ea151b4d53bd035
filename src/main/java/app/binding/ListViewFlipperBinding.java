/*
 * Keeps a linear root, a fetch image, a ListView and a ViewFlipper in final fields filled by the
 * constructor. There are no lookups or checks at runtime, so the caller supplies views it has
 * already found, and their references cannot be replaced afterwards.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

public final class ListViewFlipperBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView imgFetch;
    @NonNull
    public final ListView mLVFetch;
    @NonNull
    public final ViewFlipper viewFlipper;

    public ListViewFlipperBinding(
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
