package app.address;

import app.ui.MessageDialog;

/**
 * Task that dismisses the message dialog.
 */
public final class DialogTask implements Runnable {

    /**
     * Dismisses through a newly created MessageDialog, not through an instance held by a caller.
     */
    @Override
    public final void run() {
        final var instance = new MessageDialog();
        instance.dismiss();
    }
}
