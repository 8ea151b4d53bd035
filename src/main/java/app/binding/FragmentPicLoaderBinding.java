/*
 * Binds the views of one document image slot. bind looks up each view by ID in field order and
 * throws a NullPointerException naming the first one it does not find. It then casts the root to
 * LinearLayout and builds the binding. A layout with another root type fails with
 * ClassCastException, and only after every lookup has passed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import ir.cybevik.office.turbo.R;

import views.ViewFinder;

/**
 * Typed references to the views of fragment_pic_loader (one document image slot).
 */
public final class FragmentPicLoaderBinding {
    public final LinearLayout rootView;
    public final TextView txtTitle;
    public final ViewFlipper vfImageLoader;
    public final ImageView imgShowPic;
    public final LinearLayout llState;
    public final ImageView imgState;
    public final TextView txtState;
    public final LinearLayout llTakePic;
    public final LinearLayout llTakeFromGallery;
    public final ImageView imgClose;

    public FragmentPicLoaderBinding(LinearLayout root, TextView txtTitle, ViewFlipper vfImageLoader, ImageView imgShowPic, LinearLayout llState, ImageView imgState, TextView txtState, LinearLayout llTakePic, LinearLayout llTakeFromGallery, ImageView imgClose) {
        this.rootView = root;
        this.txtTitle = txtTitle;
        this.vfImageLoader = vfImageLoader;
        this.imgShowPic = imgShowPic;
        this.llState = llState;
        this.imgState = imgState;
        this.txtState = txtState;
        this.llTakePic = llTakePic;
        this.llTakeFromGallery = llTakeFromGallery;
        this.imgClose = imgClose;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /** Every view must be in the layout; the first one missing is named in the exception. */
    public static FragmentPicLoaderBinding bind(View root) {
        // Each lookup goes through ViewFinder.findChildViewById with the ID and the root. A null
        // result stops binding at once, so later views are not checked.
        TextView txtTitle = (TextView) ViewFinder.findChildViewById(R.id.txtTitle, root);
        if (txtTitle == null) {
            throw missing(root, R.id.txtTitle);
        }
        // For example, if both vfImageLoader and imgClose are absent, the exception names
        // vfImageLoader, because it is looked up first.
        ViewFlipper vfImageLoader = (ViewFlipper) ViewFinder.findChildViewById(R.id.vfImageLoader, root);
        if (vfImageLoader == null) {
            throw missing(root, R.id.vfImageLoader);
        }
        ImageView imgShowPic = (ImageView) ViewFinder.findChildViewById(R.id.imgShowPic, root);
        if (imgShowPic == null) {
            throw missing(root, R.id.imgShowPic);
        }
        LinearLayout llState = (LinearLayout) ViewFinder.findChildViewById(R.id.llState, root);
        if (llState == null) {
            throw missing(root, R.id.llState);
        }
        ImageView imgState = (ImageView) ViewFinder.findChildViewById(R.id.imgState, root);
        if (imgState == null) {
            throw missing(root, R.id.imgState);
        }
        TextView txtState = (TextView) ViewFinder.findChildViewById(R.id.txtState, root);
        if (txtState == null) {
            throw missing(root, R.id.txtState);
        }
        LinearLayout llTakePic = (LinearLayout) ViewFinder.findChildViewById(R.id.llTakePic, root);
        if (llTakePic == null) {
            throw missing(root, R.id.llTakePic);
        }
        LinearLayout llTakeFromGallery = (LinearLayout) ViewFinder.findChildViewById(R.id.llTakeFromGallery, root);
        if (llTakeFromGallery == null) {
            throw missing(root, R.id.llTakeFromGallery);
        }
        ImageView imgClose = (ImageView) ViewFinder.findChildViewById(R.id.imgClose, root);
        if (imgClose == null) {
            throw missing(root, R.id.imgClose);
        }
        // All nine views were found, so every field of the result is non-null; the constructor
        // itself does not check this.
        return new FragmentPicLoaderBinding((LinearLayout) root, txtTitle, vfImageLoader, imgShowPic, llState, imgState, txtState, llTakePic, llTakeFromGallery, imgClose);
    }

    static NullPointerException missing(View root, int id) {
        // getResourceName turns the numeric ID into its full resource name for the message.
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
