/*
 * Binds the views of the hire details screen. inflate loads fragment_hire_details, unattached, and
 * passes the root to bind. bind looks up each of the sixteen views by ID in field order and throws
 * a NullPointerException naming the first missing one. It then casts the root to LinearLayout and
 * builds the binding, so every field of a binding made through bind or inflate is non-null. The
 * public constructor also stays open for callers that already hold the views; it stores them
 * without checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import ir.cybevik.office.turbo.R;

import views.ViewFinder;

/**
 * Typed references to the views of fragment_hire_details (a hire under review).
 */
public final class HireDetailsBinding {
    public final LinearLayout rootView;
    public final ImageView imgBack;
    public final TextView txtName;
    public final TextView txtTell;
    public final TextView txtSendDate;
    public final TextView txtDescription;
    public final TextView txtStatus;
    public final Button btnCall;
    public final ViewFlipper vfMissCall;
    public final Button btnNoAnswer;
    public final ViewFlipper vfFinish;
    public final ViewFlipper vfNext;
    public final Button btnNext;
    public final ViewFlipper vfAccept;
    public final Button btnFinish;
    public final ViewFlipper vfDelete;
    public final Button btnDelete;

    /**
     * Arguments are positional and several share a type (five ViewFlippers, four Buttons, five
     * TextViews), so a swapped pair compiles and only shows up when the wrong view reacts.
     */
    public HireDetailsBinding(LinearLayout root, ImageView imgBack, TextView txtName, TextView txtTell, TextView txtSendDate, TextView txtDescription, TextView txtStatus, Button btnCall, ViewFlipper vfMissCall, Button btnNoAnswer, ViewFlipper vfFinish, ViewFlipper vfNext, Button btnNext, ViewFlipper vfAccept, Button btnFinish, ViewFlipper vfDelete, Button btnDelete) {
        this.rootView = root;
        this.imgBack = imgBack;
        this.txtName = txtName;
        this.txtTell = txtTell;
        this.txtSendDate = txtSendDate;
        this.txtDescription = txtDescription;
        this.txtStatus = txtStatus;
        this.btnCall = btnCall;
        this.vfMissCall = vfMissCall;
        this.btnNoAnswer = btnNoAnswer;
        this.vfFinish = vfFinish;
        this.vfNext = vfNext;
        this.btnNext = btnNext;
        this.vfAccept = vfAccept;
        this.btnFinish = btnFinish;
        this.vfDelete = vfDelete;
        this.btnDelete = btnDelete;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static HireDetailsBinding inflate(LayoutInflater inflater) {
        // No parent and no attachment: the caller must place the returned root itself.
        return inflate(inflater, null, false);
    }

    public static HireDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach false, then added by hand when attachToParent
        // is true. A null parent is valid only with false, since addView on null throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_hire_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Every view must be in the layout; the first one missing is named in the exception. */
    public static HireDetailsBinding bind(View root) {
        // Lookups follow the field order. With both txtTell and btnDelete absent, the exception
        // names txtTell and btnDelete is never looked up.
        ImageView imgBack = (ImageView) ViewFinder.findChildViewById(R.id.imgBack, root);
        if (imgBack == null) {
            throw missing(root, R.id.imgBack);
        }
        TextView txtName = (TextView) ViewFinder.findChildViewById(R.id.txtName, root);
        if (txtName == null) {
            throw missing(root, R.id.txtName);
        }
        TextView txtTell = (TextView) ViewFinder.findChildViewById(R.id.txtTell, root);
        if (txtTell == null) {
            throw missing(root, R.id.txtTell);
        }
        TextView txtSendDate = (TextView) ViewFinder.findChildViewById(R.id.txtSendDate, root);
        if (txtSendDate == null) {
            throw missing(root, R.id.txtSendDate);
        }
        TextView txtDescription = (TextView) ViewFinder.findChildViewById(R.id.txtDescription, root);
        if (txtDescription == null) {
            throw missing(root, R.id.txtDescription);
        }
        TextView txtStatus = (TextView) ViewFinder.findChildViewById(R.id.txtStatus, root);
        if (txtStatus == null) {
            throw missing(root, R.id.txtStatus);
        }
        Button btnCall = (Button) ViewFinder.findChildViewById(R.id.btnCall, root);
        if (btnCall == null) {
            throw missing(root, R.id.btnCall);
        }
        // Each Button is looked up right after the ViewFlipper before it in field order, so a
        // missing flipper is reported before its button.
        ViewFlipper vfMissCall = (ViewFlipper) ViewFinder.findChildViewById(R.id.vfMissCall, root);
        if (vfMissCall == null) {
            throw missing(root, R.id.vfMissCall);
        }
        Button btnNoAnswer = (Button) ViewFinder.findChildViewById(R.id.btnNoAnswer, root);
        if (btnNoAnswer == null) {
            throw missing(root, R.id.btnNoAnswer);
        }
        ViewFlipper vfFinish = (ViewFlipper) ViewFinder.findChildViewById(R.id.vfFinish, root);
        if (vfFinish == null) {
            throw missing(root, R.id.vfFinish);
        }
        ViewFlipper vfNext = (ViewFlipper) ViewFinder.findChildViewById(R.id.vfNext, root);
        if (vfNext == null) {
            throw missing(root, R.id.vfNext);
        }
        Button btnNext = (Button) ViewFinder.findChildViewById(R.id.btnNext, root);
        if (btnNext == null) {
            throw missing(root, R.id.btnNext);
        }
        // The order here is vfAccept then btnFinish, matching the constructor's parameter order,
        // not the names.
        ViewFlipper vfAccept = (ViewFlipper) ViewFinder.findChildViewById(R.id.vfAccept, root);
        if (vfAccept == null) {
            throw missing(root, R.id.vfAccept);
        }
        Button btnFinish = (Button) ViewFinder.findChildViewById(R.id.btnFinish, root);
        if (btnFinish == null) {
            throw missing(root, R.id.btnFinish);
        }
        ViewFlipper vfDelete = (ViewFlipper) ViewFinder.findChildViewById(R.id.vfDelete, root);
        if (vfDelete == null) {
            throw missing(root, R.id.vfDelete);
        }
        Button btnDelete = (Button) ViewFinder.findChildViewById(R.id.btnDelete, root);
        if (btnDelete == null) {
            throw missing(root, R.id.btnDelete);
        }
        // The root cast comes after all lookups, so a layout that has every view but a
        // non-LinearLayout root fails with ClassCastException, not the missing-view message.
        return new HireDetailsBinding((LinearLayout) root, imgBack, txtName, txtTell, txtSendDate, txtDescription, txtStatus, btnCall, vfMissCall, btnNoAnswer, vfFinish, vfNext, btnNext, vfAccept, btnFinish, vfDelete, btnDelete);
    }

    static NullPointerException missing(View root, int id) {
        // getResourceName turns the numeric ID into its full resource name for the message.
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
