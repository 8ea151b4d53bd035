package app.ui;

import app.task.HttpRequest;

import android.content.DialogInterface;

/**
 * Dismiss callback of the request alert: it clears HttpRequest.dialog when that alert closes.
 */
public final class CallDialogDismissListener implements DialogInterface.OnDismissListener {
    public final AlertDialog owner;

    public CallDialogDismissListener(AlertDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface v) {
        // a later failure builds its own alert, with its own message and retry
        if (HttpRequest.dialog == owner) {
            HttpRequest.dialog = null;
        }
    }
}
