/*
 * Handles the confirm click for one of two edit screens, chosen by mode. Mode 0 takes the owner
 * last name typed on a ShowAddressFragment. Any other mode takes the car kind picked on a
 * ShowInfoFragment. Each path opens a yes/no MessageDialog only when there is a real change. Yes
 * runs a SubmitDriverRunnable with the matching mode (0 or 1), which sends the update, and No runs
 * a SplashStepTask. The fragment given to the constructor must be the type its mode casts to, or
 * onClick throws ClassCastException.
 */
package app.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import app.callbacks2.SplashStepTask;
import app.data.SoftKeyboard;
import app.model.DriverInfo;
import app.text.TextFormatter;
import app.ui.MessageDialog;

public final class ConfirmOwnerClickListener implements View.OnClickListener
{
    /**
     * Picks the branch in onClick: 0 for the owner last name, any other value for the car kind.
     */
    public final int mode;
    public final Fragment fragment;

    public ConfirmOwnerClickListener(int mode, Fragment fragment)
    {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View clickedView)
    {
        int mode = this.mode;
        Fragment fragment = this.fragment;
        switch(mode)
        {
            case 0:
                final ShowAddressFragment showAddressFragment = (ShowAddressFragment)fragment;
                EditText textInput1 = showAddressFragment.binding.edtNewOwnerFamily;
                String rawValue1 = textInput1.getText().toString();
                // The value is normalized before it is stored, so the equality check below and the
                // later request both see the same text.
                String formattedValue1 = TextFormatter.normalize(rawValue1);
                // newOwnerFamily is later read by SubmitDriverRunnable mode 0 as the last name to send.
                showAddressFragment.newOwnerFamily = formattedValue1;
                // The keyboard is hidden on every outcome of this branch, whether a dialog follows
                // or the editor just closes.
                SoftKeyboard.hideKeyboard();
                String trimmedValue1 = showAddressFragment.newOwnerFamily.trim();
                // Whitespace-only input counts as empty: the editor flips back to child 0 and no
                // dialog or request follows. newOwnerFamily still keeps the untrimmed text.
                if(trimmedValue1.isEmpty())
                {
                    ViewAnimator submitFlipper = showAddressFragment.binding.vfEditOwnerFamily;
                    if(submitFlipper != null)
                    {
                        int inputState = 0;
                        submitFlipper.setDisplayedChild(inputState);
                    }
                }
                else
                {
                    String newLastName = showAddressFragment.newOwnerFamily;
                    // selectedDriver is static and must be non-null here, or reading ownerLastName
                    // throws.
                    DriverInfo currentDriver = DriverDetailsFragment.selectedDriver;
                    String currentLastName = currentDriver.ownerLastName;
                    // The comparison uses the untrimmed, normalized text and is exact. For
                    // example, " Ahmadi" against "Ahmadi" counts as a change and opens the dialog.
                    boolean isSame = newLastName.equals(currentLastName);
                    if(isSame)
                    {
                        ViewAnimator submitFlipper = showAddressFragment.binding.vfEditOwnerFamily;
                        if(submitFlipper != null)
                        {
                            int inputState = 0;
                            submitFlipper.setDisplayedChild(inputState);
                        }
                    }
                    else
                    {
                        MessageDialog confirmDialog = new MessageDialog();
                        int iconId = 1;
                        // iconType is static, so it is set before show() and applies to this
                        // dialog through shared state rather than the instance.
                        MessageDialog.iconType = iconId;
                        String promptMessage = "آیا از ثبت نام خانوادگی جدید مالک اطمینان دارید؟";
                        confirmDialog.message = promptMessage;
                        Runnable confirmAction = new SubmitDriverRunnable(0, showAddressFragment);
                        String confirmLabel = "بله";
                        confirmDialog.setPositiveButton(confirmLabel, confirmAction);
                        Runnable cancelAction = new SplashStepTask(2, showAddressFragment);
                        String cancelLabel = "خیر";
                        confirmDialog.setNegativeButton(cancelLabel, cancelAction);
                        confirmDialog.show();
                    }
                }
                break;
            default:
                ShowInfoFragment showInfoFragment = (ShowInfoFragment)fragment;
                int currentStateValue = showInfoFragment.currentState;
                // A currentState of 0 counts as no selection, so the click does nothing. Any other
                // value is the car kind that SubmitDriverRunnable mode 1 sends as carKind.
                boolean stateChanged = (0 != currentStateValue);
                if(stateChanged)
                {
                    MessageDialog confirmDialog = new MessageDialog();
                    int iconId = 1;
                    MessageDialog.iconType = iconId;
                    String promptMessage = "آیا از ثبت مدل خودرو جدید اطمینان دارید؟";
                    confirmDialog.message = promptMessage;
                    Runnable confirmAction = new SubmitDriverRunnable(1, showInfoFragment);
                    String confirmLabel = "بله";
                    confirmDialog.setPositiveButton(confirmLabel, confirmAction);
                    Runnable cancelAction = new SplashStepTask(3, showInfoFragment);
                    String cancelLabel = "خیر";
                    confirmDialog.setNegativeButton(cancelLabel, cancelAction);
                    confirmDialog.show();
                }
        }
    }
}
