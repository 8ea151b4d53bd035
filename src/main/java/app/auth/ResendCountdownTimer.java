/*
 * CountDownTimer that drives the resend-code display of a VerificationFragment once per second.
 * Each tick shows child 0 of viewFlipper1 and writes the remaining whole seconds into txtTitle;
 * finishing shows child 1.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.ViewAnimator;

import app.binding.PinEntryBinding;

public final class ResendCountdownTimer extends CountDownTimer {
    public final VerificationFragment fragment;

    public ResendCountdownTimer(VerificationFragment verificationFragment, long j) {
        // The total length j is in milliseconds, and the 1000 ms interval gives one onTick per
        // second.
        super(j, 1000L);
        this.fragment = verificationFragment;
    }

    @Override
    public final void onFinish() {
        PinEntryBinding pinEntryBinding = this.fragment.binding;
        // Both callbacks do nothing while txtTitle is null.
        if (pinEntryBinding.txtTitle != null) {
            ViewAnimator viewAnimator = pinEntryBinding.viewFlipper1;
            if (viewAnimator != null) {
                viewAnimator.setDisplayedChild(1);
            }
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onTick(long j) {
        VerificationFragment verificationFragment = this.fragment;
        PinEntryBinding pinEntryBinding = verificationFragment.binding;
        if (pinEntryBinding.txtTitle != null) {
            ViewAnimator viewAnimator = pinEntryBinding.viewFlipper1;
            if (viewAnimator != null) {
                viewAnimator.setDisplayedChild(0);
            }
            // Integer division drops the fraction, so 4500 ms left shows "4".
            verificationFragment.binding.txtTitle.setText("" + (j / 1000));
        }
    }
}
