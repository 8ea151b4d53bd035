/*
 * Runnable that chooses by action code: 0 sends back navigation to the current activity, 1 does
 * nothing, and any other value calls dismiss on a newly constructed MessageDialog.
 */
package app.office.ui;

import ir.cybevik.administrative.app.MyApplication;

import app.ui.CarSelectionDialog;
import app.ui.MessageDialog;

public final class MultiActionRunnable implements Runnable {

    public final int action;

    public MultiActionRunnable(int i) {
        this.action = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                MyApplication.activity.onBackPressed();
                return;
            case 1:
                return;
            default:
                new MessageDialog().dismiss();
                return;
        }
    }
}
