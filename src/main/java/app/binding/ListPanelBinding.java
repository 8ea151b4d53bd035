/*
 * Stores four views for a list screen: the root layout, a fetch image, a ListView and a
 * ViewFlipper. All are final and assigned only in the constructor, so a new instance is needed
 * whenever the views are re-created; nothing here looks them up.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

public final class ListPanelBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView imgFetch;
    @NonNull
    public final ListView mLVFetch;
    @NonNull
    public final ViewFlipper viewFlipper;

    public ListPanelBinding(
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
