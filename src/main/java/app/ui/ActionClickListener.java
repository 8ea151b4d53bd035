/*
 * Handles clicks whose effect is picked by actionId, with payload carrying the object each branch
 * needs, so a listener must be built with the payload type its branch casts to, or the click
 * throws ClassCastException. Branch 0 serves a MessageDialog's second button. Branch 2 and the
 * default branch both build a MessageDialog and set the static MessageDialog.iconType to 1 just
 * before show(), which reads it. Both attach yes and no runnables built on their page. Any
 * actionId other than 0 to 3, negative values included, runs the default branch.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import app.address.DriverDetailsFragment;
import app.address.ShowAddressFragment;
import app.address.ShowIdentityFragment;
import app.driver.flow.ContactListFragment;
import app.driver.flow.DisplayChildRunnable;
import app.driver.flow.MenuFragment;
import app.driver.flow.StatusRunnable;
import app.hire.CarFragment;
import app.data.SoftKeyboard;
import app.task.TaskRunnable;
import app.util.AlertBuilder;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

public final class ActionClickListener implements View.OnClickListener {

    public final int actionId;
    /**
     * Its required type depends on actionId: MessageDialog for 0, MenuFragment for 1,
     * ShowAddressFragment for 2, ShowIdentityFragment for 3 and CarFragment otherwise.
     */
    public final Object payload;

    public ActionClickListener(int actionId, Object payload) {
        this.actionId = actionId;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                MessageDialog dialog = (MessageDialog) payload;
                // Dismissing first also resets MessageDialog.iconType to 0, so the negative action
                // runs only after the window is gone, and any dialog it opens starts with no icon
                // unless it sets one.
                dialog.dismiss();
                if (dialog.negativeButton != null && dialog.negativeButton.action != null) {
                    dialog.negativeButton.action.run();
                    return;
                } else {
                    return;
                }
            }
            case 1: {
                Fragment fragment = (MenuFragment) payload;
                Activity activity = MyApplication.activity;
                // The returned builder is not used further; the background color and show() are
                // applied to the static AlertBuilder.current instead.
                final AlertBuilder create = AlertBuilder.create(activity, new ContactListFragment());
                // The fragment payload serves only as a context for resolving colorPrimaryBg;
                // requireContext() throws if the fragment is not attached.
                final int color = fragment.requireContext().getColor(R.color.colorPrimaryBg);
                final AlertBuilder current = AlertBuilder.current;
                current.backgroundColor = color;
                current.show();
                return;
            }
            case 2: {
                ShowAddressFragment addressPage = (ShowAddressFragment) payload;
                // The edited text is stored on the page before any check, so newAddress holds it
                // even when no dialog follows.
                addressPage.newAddress = addressPage.binding.edtNewAddress.getText().toString();
                SoftKeyboard.hideKeyboard();
                // Blank input, for example "   ", which trims to "", just flips the editor back to
                // child 0 and saves nothing.
                if (addressPage.newAddress.trim().isEmpty()) {
                    ViewAnimator flipper = addressPage.binding.vfEditAddress;
                    if (flipper != null) {
                        flipper.setDisplayedChild(0);
                    }
                } else if (addressPage.newAddress.equals(DriverDetailsFragment.selectedDriver.address)) {
                    ViewAnimator flipper = addressPage.binding.vfEditAddress;
                    if (flipper != null) {
                        flipper.setDisplayedChild(0);
                    }
                } else {
                    SoftKeyboard.hideKeyboard();
                    final MessageDialog create = new MessageDialog();
                    // warning icon
                    MessageDialog.iconType = 1;
                    create.message = "آیا از ثبت آدرس جدید اطمینان دارید؟";
                    // Confirming runs TaskRunnable 3 on the page. Declining runs ErrorTask 1,
                    // reached through branch 0 of this class after the dialog closes.
                    create.setPositiveButton(
                            "بله",
                            new TaskRunnable(3, addressPage));
                    create.setNegativeButton(
                            "خیر",
                            new ErrorTask(1, addressPage));
                    create.show();
                }
                return;
            }
            case 3: {
                ShowIdentityFragment identityPage = (ShowIdentityFragment) payload;
                // The flipper is null-checked; focus and keyboard are set only after switching to
                // child 1, so with no flipper the click does nothing.
                ViewAnimator flipper = identityPage.binding.vfEditUniqueThirdPartyInsuranceCode;
                if (flipper != null) {
                    flipper.setDisplayedChild(1);
                    identityPage.binding.edtNewUniqueThirdPartyInsuranceCode.requestFocus();
                    SoftKeyboard.showKeyboard(MyApplication.context);
                }
                return;
            }
            default: {
                CarFragment car = (CarFragment) payload;
                // The miss-call flipper moves to child 1 before the question is asked. The dialog
                // has no host set, so MessageDialog.dismiss() does not move the flipper back
                // itself.
                car.binding.vfMissCall.setDisplayedChild(1);
                MessageDialog msg = new MessageDialog();
                MessageDialog.iconType = 1;
                msg.message = "آیا فرد پاسخگو نبود؟";
                // Not cancelable, so back press and outside touches do not close the window
                // through the platform.
                msg.cancelable = false;
                MessageDialog.iconType = 1;
                msg.setPositiveButton("بله", new StatusRunnable(2, car));
                msg.setNegativeButton("خیر", new DisplayChildRunnable(2, car));
                msg.show();
                return;
            }
        }
    }
}
