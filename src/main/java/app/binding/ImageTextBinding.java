/*
 * Groups a linear root with an image, a nested layout and an empty-state text view. The
 * constructor only stores the four references it is given and has no lookup or inflate step, so
 * callers must find the views themselves.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ImageTextBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView img;
    @NonNull
    public final LinearLayout llAccountTypes;
    @NonNull
    public final TextView txtEmpty;

    public ImageTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView img,
            @NonNull LinearLayout llAccountTypes,
            @NonNull TextView txtEmpty) {
        this.rootView = rootView;
        this.img = img;
        this.llAccountTypes = llAccountTypes;
        this.txtEmpty = txtEmpty;
    }
}
