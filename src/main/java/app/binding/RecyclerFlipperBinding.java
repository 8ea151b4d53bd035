/*
 * Holds a linear root, a fetch image, a RecyclerView and a ViewFlipper, all final and set only in
 * the constructor. Unlike the ListView bindings, the list here is a RecyclerView, and no adapter
 * or layout manager is attached by this code.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerFlipperBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView imgFetch;
    @NonNull
    public final RecyclerView mRVFetch;
    @NonNull
    public final ViewFlipper viewFlipper;

    public RecyclerFlipperBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imgFetch,
            @NonNull RecyclerView mRVFetch,
            @NonNull ViewFlipper viewFlipper) {
        this.rootView = rootView;
        this.imgFetch = imgFetch;
        this.mRVFetch = mRVFetch;
        this.viewFlipper = viewFlipper;
    }
}
