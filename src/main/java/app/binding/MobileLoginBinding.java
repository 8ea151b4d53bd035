/*
 * Inflates or wraps the mobile login layout and resolves six child views into final fields.
 * inflate creates the tree without attaching it, optionally adds it to parent, then calls bind.
 * bind looks each view up by id through ViewFinder in field order and throws the
 * NullPointerException from missing at the first absent view. Otherwise it casts root to
 * LinearLayout and calls the constructor, so a failed bind returns no binding at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import ir.cybevik.office.turbo.R;

import views.ViewFinder;

/**
 * Typed references to the views of fragment_mobile_login (log in with a mobile number).
 */
public final class MobileLoginBinding {
    public final LinearLayout rootView;
    public final EditText edtMobile;
    public final CheckBox cbRules;
    public final LinearLayout llRules;
    public final ViewFlipper vfEnter;
    public final Button btnEnter;
    public final LinearLayout llEnterWithUserName;

    public MobileLoginBinding(LinearLayout root, EditText edtMobile, CheckBox cbRules, LinearLayout llRules, ViewFlipper vfEnter, Button btnEnter, LinearLayout llEnterWithUserName) {
        this.rootView = root;
        this.edtMobile = edtMobile;
        this.cbRules = cbRules;
        this.llRules = llRules;
        this.vfEnter = vfEnter;
        this.btnEnter = btnEnter;
        this.llEnterWithUserName = llEnterWithUserName;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    public static MobileLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MobileLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root rather than parent, while the
        // parent argument still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_mobile_login, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Every view must be in the layout; the first one missing is named in the exception. */
    public static MobileLoginBinding bind(View root) {
        // Each cast assumes the id names a view of that class; a view of another class throws
        // ClassCastException instead of the missing-view error.
        EditText edtMobile = (EditText) ViewFinder.findChildViewById(R.id.edtMobile, root);
        if (edtMobile == null) {
            throw missing(root, R.id.edtMobile);
        }
        CheckBox cbRules = (CheckBox) ViewFinder.findChildViewById(R.id.cbRules, root);
        if (cbRules == null) {
            throw missing(root, R.id.cbRules);
        }
        LinearLayout llRules = (LinearLayout) ViewFinder.findChildViewById(R.id.llRules, root);
        if (llRules == null) {
            throw missing(root, R.id.llRules);
        }
        ViewFlipper vfEnter = (ViewFlipper) ViewFinder.findChildViewById(R.id.vfEnter, root);
        if (vfEnter == null) {
            throw missing(root, R.id.vfEnter);
        }
        Button btnEnter = (Button) ViewFinder.findChildViewById(R.id.btnEnter, root);
        if (btnEnter == null) {
            throw missing(root, R.id.btnEnter);
        }
        LinearLayout llEnterWithUserName = (LinearLayout) ViewFinder.findChildViewById(R.id.llEnterWithUserName, root);
        if (llEnterWithUserName == null) {
            throw missing(root, R.id.llEnterWithUserName);
        }
        // Root is cast, not looked up, so it must itself be a LinearLayout or this line throws
        // ClassCastException.
        return new MobileLoginBinding((LinearLayout) root, edtMobile, cbRules, llRules, vfEnter, btnEnter, llEnterWithUserName);
    }

    /**
     * Builds the error but does not throw it; getResourceName turns the int id into its full
     * resource name, for example one ending in id/edtMobile, for the message.
     */
    static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
