package app.ui;

import android.content.DialogInterface;

/**
 * Dismiss callback that only null-checks owner and does nothing else.
 */
public final class CallDialogDismissListener implements DialogInterface.OnDismissListener {
    public final AlertDialog owner;

    public CallDialogDismissListener(AlertDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface v) {
        owner.getClass();
    }
}
