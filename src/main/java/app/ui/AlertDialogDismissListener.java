/*
 * Dismiss callback tied to a MessageDialog; onDismiss only calls getClass on it, which throws only
 * when owner is null.
 */
package app.ui;

import android.content.DialogInterface;

public final class AlertDialogDismissListener implements DialogInterface.OnDismissListener {
    public final MessageDialog owner;

    public AlertDialogDismissListener(MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface v) {
        owner.getClass();
    }
}
