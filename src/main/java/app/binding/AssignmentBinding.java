/*
 * Binds the views of activity_assignment. inflate loads the layout and passes its root to bind.
 * bind looks up the back image, the flipper and the list by ID and builds the binding, throwing a
 * NullPointerException that names the first view it cannot find. The root is cast to LinearLayout,
 * so a layout with any other root type fails with ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import ir.cybevik.office.turbo.R;

import views.ViewFinder;

/**
 * Typed references to the views of activity_assignment (the user's work assignments).
 */
public final class AssignmentBinding {
    public final LinearLayout rootView;
    public final ImageView imgBack;
    public final ViewFlipper animator;
    public final ListView list;

    public AssignmentBinding(LinearLayout root, ImageView imgBack, ViewFlipper animator, ListView list) {
        this.rootView = root;
        this.imgBack = imgBack;
        this.animator = animator;
        this.list = list;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AssignmentBinding inflate(LayoutInflater inflater) {
        // No parent and no attachment: the caller places the returned root itself, as
        // setContentView does in the activity.
        return inflate(inflater, null, false);
    }

    public static AssignmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated without attaching it, then added by hand only when
        // attachToParent is true; a null parent is therefore allowed only with false, since
        // addView on null throws.
        View root = inflater.inflate(R.layout.activity_assignment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Every view must be in the layout; the first one missing is named in the exception. */
    public static AssignmentBinding bind(View root) {
        // The lookups run in field order, so if both imgBack and list are missing, the exception
        // names imgBack.
        ImageView imgBack = (ImageView) ViewFinder.findChildViewById(R.id.imgBack, root);
        if (imgBack == null) {
            throw missing(root, R.id.imgBack);
        }
        ViewFlipper animator = (ViewFlipper) ViewFinder.findChildViewById(R.id.animator, root);
        if (animator == null) {
            throw missing(root, R.id.animator);
        }
        ListView list = (ListView) ViewFinder.findChildViewById(R.id.list, root);
        if (list == null) {
            throw missing(root, R.id.list);
        }
        return new AssignmentBinding((LinearLayout) root, imgBack, animator, list);
    }

    static NullPointerException missing(View root, int id) {
        // getResourceName turns the numeric ID into its full resource name for the message.
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
