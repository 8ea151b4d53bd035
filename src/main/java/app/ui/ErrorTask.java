package app.ui;

import app.address.ShowAddressFragment;
import app.address.ShowIdentityFragment;
import app.driver.RegisterCarInfoFragment;
import app.hire.CarFragment;

/**
 * Runnable for a failed or declined step, picked by {@code kind}; {@code target} is the object it
 * works on.
 */
public final class ErrorTask implements Runnable {
    public final int kind;
    public final Object target;

    public ErrorTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // the deactivation did not arrive: the reason dialog stays, the spinner goes
                LoadingDialogHolder.hide();
                break;
            case 1:
                // "no" to the new address: back to showing the stored one
                ((ShowAddressFragment) target).binding.vfEditAddress.setDisplayedChild(0);
                break;
            case 2: {
                // an identity edit did not arrive: its submit button comes back
                ShowIdentityFragment fragment = ((ShowIdentityFragment.SubmitCallback) target).fragment;
                if (fragment.isLinkSent) {
                    fragment.binding.vfSubmitNewUniqueThirdPartyInsuranceCode.setDisplayedChild(0);
                    fragment.isLinkSent = false;
                }
                if (fragment.isLocked) {
                    fragment.binding.vfSubmitNewCertificateCode.setDisplayedChild(0);
                    fragment.isLocked = false;
                }
                break;
            }
            case 3: {
                // retry the hire's step request
                ((CarFragment.CarCallback) target).fragment.refresh();
                break;
            }
            default:
                // the plate check did not arrive: the next button comes back
                ((RegisterCarInfoFragment) target).binding.vfNextStep.setDisplayedChild(0);
                break;
        }
    }
}
