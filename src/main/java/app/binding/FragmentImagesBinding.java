/*
 * Holds final references to the views of the driver documents screen. The constructor sets them
 * once, and getRoot returns the LinearLayout root. The constructor stores whatever it is given
 * without checks.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Typed references to the views of fragment_images (a driver's documents).
 */
public final class FragmentImagesBinding {
    public final LinearLayout rootView;
    public final Button btnPrevious;
    public final Button btnSubmit;
    public final RecyclerView documentList;
    public final ImageView imgPrevious;
    public final LinearLayout llDriverCode;
    public final LinearLayout llEndSignUp;
    public final LinearLayout llPreviousPage;
    public final TextView txtLineCode;

    /**
     * Arguments are positional; the three LinearLayouts after imgPrevious can be swapped without a
     * compile error.
     */
    public FragmentImagesBinding(LinearLayout root, Button btnPrevious, Button btnSubmit, RecyclerView documentList, ImageView imgPrevious, LinearLayout llDriverCode, LinearLayout llEndSignUp, LinearLayout llPreviousPage, TextView txtLineCode) {
        this.rootView = root;
        this.btnPrevious = btnPrevious;
        this.btnSubmit = btnSubmit;
        this.documentList = documentList;
        this.imgPrevious = imgPrevious;
        this.llDriverCode = llDriverCode;
        this.llEndSignUp = llEndSignUp;
        this.llPreviousPage = llPreviousPage;
        this.txtLineCode = txtLineCode;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
