/*
 * Keeps final references to the dialog's views. Unlike the other bindings here, its root is a
 * RelativeLayout; it holds two Buttons, a LinearLayout and a Spinner, all passed in through the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

/**
 * Typed references to the views of dialog_de_activate (the deactivation reason).
 */
public final class ReasonDialogBinding {
    public final RelativeLayout rootView;
    public final Button btnDismiss;
    public final Button btnSubmit;
    public final LinearLayout llMsg;
    public final Spinner reasonSp;

    public ReasonDialogBinding(RelativeLayout root, Button btnDismiss, Button btnSubmit, LinearLayout llMsg, Spinner reasonSp) {
        this.rootView = root;
        this.btnDismiss = btnDismiss;
        this.btnSubmit = btnSubmit;
        this.llMsg = llMsg;
        this.reasonSp = reasonSp;
    }

    /**
     * Typed as RelativeLayout, so callers get the concrete root class.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }
}
