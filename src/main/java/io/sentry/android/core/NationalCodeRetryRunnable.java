package io.sentry.android.core;

import app.driver.DriverIdentityFragment;

/**
 * Runnable whose action is picked by {@code kind}; kind 1 sends the identity step again (its
 * national code check) for the callback's fragment. The app's own code, kept under this package
 * name.
 */
public final class NationalCodeRetryRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public NationalCodeRetryRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((DriverIdentityFragment.NationalCodeCallback) target).fragment.binding.btnNext.performClick();
    }
}
