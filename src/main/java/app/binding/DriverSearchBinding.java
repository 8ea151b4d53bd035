/*
 * Holds final references to the driver-search screen's views. The constructor sets them once and
 * getRoot returns the LinearLayout root. The constructor stores its arguments without checking
 * them.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Typed references to the views of fragment_driver_list (driver search).
 */
public final class DriverSearchBinding {
    public final LinearLayout rootView;
    public final ImageView btnSearchDriver;
    public final EditText edtSearchDriver;
    public final ImageView imgBack;
    public final ListView listDriver;
    public final TextView txtFail;
    public final ViewFlipper vfDriverSearch;

    /**
     * Arguments are positional; imgBack and btnSearchDriver are both ImageView, so swapping them
     * still compiles.
     */
    public DriverSearchBinding(LinearLayout root, ImageView btnSearchDriver, EditText edtSearchDriver, ImageView imgBack, ListView listDriver, TextView txtFail, ViewFlipper vfDriverSearch) {
        this.rootView = root;
        this.btnSearchDriver = btnSearchDriver;
        this.edtSearchDriver = edtSearchDriver;
        this.imgBack = imgBack;
        this.listDriver = listDriver;
        this.txtFail = txtFail;
        this.vfDriverSearch = vfDriverSearch;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
