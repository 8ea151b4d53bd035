/*
 * Holds final references to the root LinearLayout and four child views of one image screen, all
 * set once in the constructor. There is no inflate or bind method, so the caller must find and
 * pass every view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Typed references to the views of fragment_show_image (one document image, full screen).
 */
public final class ImageViewerBinding {
    public final LinearLayout rootView;
    public final ImageView imgBack;
    public final ImageView imgShow;
    public final TextView txtTitle;
    public final ViewFlipper vfShowImage;

    public ImageViewerBinding(LinearLayout root, ImageView imgBack, ImageView imgShow, TextView txtTitle, ViewFlipper vfShowImage) {
        this.rootView = root;
        this.imgBack = imgBack;
        this.imgShow = imgShow;
        this.txtTitle = txtTitle;
        this.vfShowImage = vfShowImage;
    }

    /**
     * Returns the constructor's first argument unchanged.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
