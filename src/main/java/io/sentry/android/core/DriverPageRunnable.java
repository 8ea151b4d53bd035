package io.sentry.android.core;

import app.address.ShowAddressFragment;
import app.address.ShowIdentityFragment;
import app.driver.RegisterCarInfoFragment;

/**
 * Runnable whose action is picked by {@code kind}; {@code target} is the object it works on. The
 * app's own code, kept under this package name.
 */
public final class DriverPageRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DriverPageRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // "no" to the owner's new national code: back to showing the stored one
                ((ShowAddressFragment) target).binding.vfEditOwnerNational.setDisplayedChild(0);
                break;
            case 2:
                // retry sending the app link
                ((ShowIdentityFragment.SendLinkCallback) target).fragment.sendLink();
                break;
            default:
                // the VIN check failed to arrive: the next button comes back
                ((RegisterCarInfoFragment) target).binding.vfNextStep.setDisplayedChild(0);
                break;
        }
    }
}
