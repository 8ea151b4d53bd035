/*
 * Holds the views of a PIN entry layout: the root, a validation button, three pin row layouts, a
 * PinView, hint and title texts, and two ViewFlippers. The constructor takes them in field order
 * and stores each one once. Nothing here finds or checks them, so the caller must pass non-null
 * views it has already located.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

import com.chaos.view.PinView;

public final class PinEntryBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button btnVALIDATION;
    @NonNull
    public final LinearLayout llPin1;
    @NonNull
    public final LinearLayout llPin2;
    @NonNull
    public final LinearLayout llPin3;
    @NonNull
    public final PinView pinView;
    @NonNull
    public final TextView txtHint;
    @NonNull
    public final TextView txtTitle;
    /**
     * viewFlipper and viewFlipper1 have the same type, as do llPin1 to llPin3, so arguments passed
     * in the wrong order still compile; the parameter order matches the field order.
     */
    @NonNull
    public final ViewFlipper viewFlipper;
    @NonNull
    public final ViewFlipper viewFlipper1;

    public PinEntryBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button btnVALIDATION,
            @NonNull LinearLayout llPin1,
            @NonNull LinearLayout llPin2,
            @NonNull LinearLayout llPin3,
            @NonNull PinView pinView,
            @NonNull TextView txtHint,
            @NonNull TextView txtTitle,
            @NonNull ViewFlipper viewFlipper,
            @NonNull ViewFlipper viewFlipper1) {
        this.rootView = rootView;
        this.btnVALIDATION = btnVALIDATION;
        this.llPin1 = llPin1;
        this.llPin2 = llPin2;
        this.llPin3 = llPin3;
        this.pinView = pinView;
        this.txtHint = txtHint;
        this.txtTitle = txtTitle;
        this.viewFlipper = viewFlipper;
        this.viewFlipper1 = viewFlipper1;
    }
}
