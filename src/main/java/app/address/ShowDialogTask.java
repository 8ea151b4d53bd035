/*
 * Calls dismiss on a newly created MessageDialog when run.
 */
package app.address;

import app.ui.MessageDialog;

public final class ShowDialogTask implements Runnable {
    @Override
    public final void run() {
        new MessageDialog().dismiss();
    }
}
