/*
 * Keeps OwnerAddressFragment's three owner fields in step with its check box, copying them from
 * the static DriverRegisterFragment.registerData or clearing them.
 */
package app.driver;

import android.widget.CompoundButton;

public final class OwnerCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The fragment whose binding is written; its onCreateView must have run before any change
     * event arrives.
     */
    public final OwnerAddressFragment registerFragment;

    public OwnerCheckListener(OwnerAddressFragment registerFragment) {
        this.registerFragment = registerFragment;
    }

    // When the driver is the owner, the owner fields take the driver's name and national code
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        OwnerAddressFragment registerFragment = this.registerFragment;
        if (isChecked) {
            registerFragment.binding.edtOwnerName.setText(DriverRegisterFragment.registerData.firstName);
            registerFragment.binding.edtOwnerFamily.setText(DriverRegisterFragment.registerData.lastName);
            registerFragment.binding.edtOwnerNational.setText(DriverRegisterFragment.registerData.nationalCode);
            return;
        }
        // Unchecking clears all three fields, including anything the user typed after checking the
        // box.
        registerFragment.binding.edtOwnerName.setText("");
        registerFragment.binding.edtOwnerFamily.setText("");
        registerFragment.binding.edtOwnerNational.setText("");
    }
}
