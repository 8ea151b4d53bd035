/*
 * Runnable that, for action 0, sends back navigation to the current activity and, for any other
 * action, calls dismiss on a newly constructed MessageDialog.
 */
package app.office.ui;

import ir.cybevik.administrative.app.MyApplication;

import app.ui.MessageDialog;

public final class BackOrDismissRunnable implements Runnable {

    public final int action;

    public BackOrDismissRunnable(int i) {
        this.action = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            default:
                new MessageDialog().dismiss();
                return;
            case 0:
                MyApplication.activity.onBackPressed();
                return;
        }
    }
}
