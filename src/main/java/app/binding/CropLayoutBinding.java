package app.binding;

import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.isseiaoki.simplecropview.CropImageView;

/**
 * View references for a crop screen: back, rotate left, rotate right and done buttons around a
 * CropImageView. The constructor does no null checks, so callers must pass views that exist.
 */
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
}
