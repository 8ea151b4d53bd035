/*
 * Holds typed references to the crop screen's views: the root layout, a back button, the crop
 * view, two rotate buttons and a done button. bind checks each child id against the root before
 * building anything, so a caller either gets a binding with every field filled or an exception.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.isseiaoki.simplecropview.CropImageView;

import ir.cybevik.office.turbo.R;

import views.ViewFinder;

public final class CropLayoutBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final CropImageView cropView;
    @NonNull
    public final ImageButton btnRotateLeft;
    @NonNull
    public final ImageButton btnRotateRight;
    @NonNull
    public final ImageButton btnDone;

    public CropLayoutBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageButton btnBack,
            @NonNull CropImageView cropView,
            @NonNull ImageButton btnRotateLeft,
            @NonNull ImageButton btnRotateRight,
            @NonNull ImageButton btnDone) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.cropView = cropView;
        this.btnRotateLeft = btnRotateLeft;
        this.btnRotateRight = btnRotateRight;
        this.btnDone = btnDone;
    }

    /** Every view must be in dialog_crop_photo; the first one missing is named in the exception. */
    @NonNull
    public static CropLayoutBinding bind(@NonNull View root) {
        // The array order decides which id is reported when several views are absent: btnBack is
        // checked first and btnDone last. The root is not in this list; it is only cast below.
        int[] ids = {R.id.btnBack, R.id.cropView, R.id.btnRotateLeft, R.id.btnRotateRight, R.id.btnDone};
        for (int id : ids) {
            if (ViewFinder.findChildViewById(id, root) == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
            }
        }
        // If the root is not a RelativeLayout, the cast throws ClassCastException even after every
        // id check has passed. Each view is looked up a second time here with findViewById; the
        // checked results are not reused.
        return new CropLayoutBinding((RelativeLayout) root, root.findViewById(R.id.btnBack), root.findViewById(R.id.cropView),
                root.findViewById(R.id.btnRotateLeft), root.findViewById(R.id.btnRotateRight), root.findViewById(R.id.btnDone));
    }
}
