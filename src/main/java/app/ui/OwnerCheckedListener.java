package app.ui;

import android.view.View;
import android.widget.CompoundButton;

/** In the add-car dialog, the owner's fields are asked only when the driver is not the owner. */
public final class OwnerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CarSelectionDialog dialog;

    public OwnerCheckedListener(CarSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        dialog.getBinding().llOwner.setVisibility(isChecked ? View.GONE : View.VISIBLE);
    }
}
