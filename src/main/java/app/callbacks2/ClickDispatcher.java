/*
 * Handles clicks for three screens chosen by kind: kind 0 moves MainActivity's pager to page 1,
 * kind 1 opens the owner-name editor of a ShowAddressFragment, and any other kind collects a new
 * plate from a ShowInfoFragment. The plate path stores normalized parts on the fragment, rejects
 * empty parts with a toast, then shows a MessageDialog whose buttons hand the fragment to
 * DriverUpdateTask (kind 3) or UiTask (kind 2).
 */
package app.callbacks2;

import android.view.View;

import app.address.DriverDetailsFragment;
import app.address.ShowAddressFragment;
import app.address.ShowInfoFragment;
import app.driver.flow.UiTask;
import app.text.TextFormatter;
import app.ui.MessageDialog;
import app.data.SoftKeyboard;
import ir.cybevik.administrative.activity.MainActivity;
import ir.cybevik.administrative.app.MyApplication;

public final class ClickDispatcher implements View.OnClickListener {

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final int kind ;
    /**
     * Cast according to kind: MainActivity, ShowAddressFragment, or ShowInfoFragment for all other
     * values.
     */
    public final Object target;

    @Override
    final public void onClick(View v) {
        switch (kind) {
            case 0 -> {
                final MainActivity activity = (MainActivity) this.target;
                activity.binding.viewPager.setCurrentItem(1);
            }
            case 1 -> {

                final var fragment = (ShowAddressFragment) this.target;

                // The editor flipper may be null in the binding; then the click does nothing.
                if (fragment.binding.vfEditOwnerName != null) {
                    fragment.binding.vfEditOwnerName.setDisplayedChild(1);
                    fragment.binding.edtNewOwnerName.requestFocus();
                    SoftKeyboard.showKeyboard(MyApplication.context);
                }

            }
            default -> {

                final var fragment = (ShowInfoFragment) this.target;

                final int initialState = ShowInfoFragment.INITIAL_STATE;

                // The plate layout follows the statically held selected driver's carClassId: class
                // 2 uses two parts, others four.
                if (DriverDetailsFragment.selectedDriver.carClassId == 2) {

                    // Parts are written to the fragment before validation, so after a rejected
                    // click they still hold the rejected inputs.
                    fragment.newPlaquePart1 = TextFormatter.normalize(fragment.binding.txtThreeNumDeli.getText().toString());
                    fragment.newPlaquePart2 = "";
                    fragment.newPlaquePart3 = TextFormatter.normalize(fragment.binding.txtFiveNumDeli.getText().toString());
                    fragment.newPlaquePart4 = "";

                    // Only the emptiness test trims; the stored parts keep any surrounding spaces.
                    if (fragment.newPlaquePart1.trim().isEmpty() || fragment.newPlaquePart3.trim().isEmpty()) {
                        MyApplication.showToast(2, "تمامی موارد را کامل کنید");
                        return;
                    }

                } else {

                    fragment.newPlaquePart1 = TextFormatter.normalize(fragment.binding.edtTwoNum.getText().toString());
                    fragment.newPlaquePart2 = TextFormatter.normalize(fragment.binding.edtCharacter.getText().toString());
                    fragment.newPlaquePart3 = TextFormatter.normalize(fragment.binding.edtThreeNum.getText().toString());
                    fragment.newPlaquePart4 = TextFormatter.normalize(fragment.binding.edtIran.getText().toString());

                    if (fragment.newPlaquePart1.trim().isEmpty() || fragment.newPlaquePart2.trim().isEmpty() || fragment.newPlaquePart3.trim().isEmpty() || fragment.newPlaquePart4.trim().isEmpty()) {
                        MyApplication.showToast(2, "تمامی موارد را کامل کنید");
                        return;
                    }
                }

                SoftKeyboard.hideKeyboard();

                final var dialog = new MessageDialog();
                // iconType is static, so this setting applies to MessageDialog as a class, not
                // just to this dialog.
                MessageDialog.iconType = 1;

                dialog.message = "آیا از ثبت پلاک جدید اطمینان دارید؟";
                dialog.setPositiveButton("بله", new DriverUpdateTask(3, fragment));
                dialog.setNegativeButton("خیر", new UiTask(2, fragment));

                dialog.show();
            }
        }
    }
}
