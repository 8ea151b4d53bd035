/*
 * Click handler whose kind picks the action and the type its target is cast to: confirming a
 * MessageDialog, opening the rules screen, putting an address field into edit mode, confirming a
 * new licence number, or asking whether a car's acceptance is finished. The licence case mirrors
 * the owner national number case of CallActionClickListener: normalized input is rejected when
 * blank or unchanged, and otherwise a yes/no MessageDialog carries the follow-up runnables. Every
 * kind above 3 is treated as the car case.
 */
package app.ui;

import android.view.View;
import android.widget.ViewAnimator;

import app.address.DriverDetailsFragment;
import app.address.ShowAddressFragment;
import app.address.ShowIdentityFragment;
import app.driver.flow.MenuFragment;
import app.driver.flow.RulesFragment;
import app.driver.flow.TaggedRunnable;
import app.hire.CarFragment;

import app.data.SoftKeyboard;

import io.sentry.UiActionRunnable;

import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

import app.util.AlertBuilder;
import app.text.TextFormatter;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                MessageDialog dialog2 = (MessageDialog) this.target;
                if (dialog2.binding.edtMessage.getVisibility() == View.VISIBLE) {
                    dialog2.binding.edtMessage.getText().toString();
                    throw null;
                }
                // The dialog is dismissed before the positive action runs, so an action that opens
                // another dialog does so after this one has closed; with no positive button or no
                // action, the click only dismisses.
                dialog2.dismiss();
                if (dialog2.positiveButton != null) {
                    Runnable action = dialog2.positiveButton.action;
                    if (action != null) {
                        action.run();
                    }
                    break;
                }
                break;
            case 1:
                MenuFragment menu = (MenuFragment) this.target;
                menu.getClass();
                AlertBuilder.create(MyApplication.activity, new RulesFragment());
                int color = menu.requireContext().getColor(R.color.colorPrimaryBg);
                // Written through the static AlertBuilder.instance between create and show, as in
                // the matching MenuFragment case of CallActionClickListener.
                AlertBuilder.instance.backgroundColor = color;
                AlertBuilder.instance.show();
                break;
            case 2:
                ShowAddressFragment address = (ShowAddressFragment) this.target;
                ViewAnimator v_animator = address.binding.vfEditAddress;
                // Child 1 of vfEditAddress is the editing state here; focus and keyboard follow
                // only when the animator exists.
                if (v_animator != null) {
                    v_animator.setDisplayedChild(1);
                    address.binding.edtNewAddress.requestFocus();
                    SoftKeyboard.showKeyboard(MyApplication.context);
                }
                break;
            case 3:
                ShowIdentityFragment identity = (ShowIdentityFragment) this.target;
                // The normalized certificate code is kept in lockReason on the fragment even when
                // the checks below reject it.
                identity.lockReason = TextFormatter.normalize(identity.binding.edtNewCertificateCode.getText().toString());
                SoftKeyboard.hideKeyboard();

                // Blank input, or a code equal to the selected driver's current licenceNumber,
                // returns the animator to child 0 and shows no dialog.
                if (identity.lockReason.trim().isEmpty()) {
                    ViewAnimator errorAnimator = identity.binding.vfEditCertificateCode;
                    if (errorAnimator != null) {
                        errorAnimator.setDisplayedChild(0);
                    }
                } else if (identity.lockReason.equals(DriverDetailsFragment.selectedDriver.licenceNumber)) {
                    ViewAnimator errorAnimator = identity.binding.vfEditCertificateCode;
                    if (errorAnimator != null) {
                        errorAnimator.setDisplayedChild(0);
                    }
                } else {
                    MessageDialog dialog = new MessageDialog();
                    MessageDialog.iconType = 1;

                    dialog.message = "آیا از ثبت شماره گواهینامه جدید اطمینان دارید؟";
                    dialog.setPositiveButton("بله", new TaggedRunnable(1, identity));
                    dialog.setNegativeButton("خیر", new UiActionRunnable(3, identity));
                    dialog.show();
                }
                break;
            default:
                CarFragment car = (CarFragment) this.target;
                // vfAccept switches to child 1 before the question appears; both answer runnables
                // then act on this same car fragment.
                car.binding.vfAccept.setDisplayedChild(1);

                MessageDialog finishDialog = new MessageDialog();
                MessageDialog.iconType = 1;
                finishDialog.message = "اتمام مراحل پذیرش؟";
                // The finish question cannot be closed by back press or an outside touch, only by
                // one of its two answers.
                finishDialog.cancelable = false;
                MessageDialog.iconType = 1;
                finishDialog.setPositiveButton("بله", new TaggedRunnable(2, car));
                finishDialog.setNegativeButton("خیر", new UiActionRunnable(4, car));
                finishDialog.show();

                break;
        }
    }
}
