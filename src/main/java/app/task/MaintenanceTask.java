/*
 * Runs one small global action chosen by kind: 0 dismisses the alert dialog, 1 hides the loading
 * dialog, and any other value restarts the push connection in its configured mode and logs it.
 */
package app.task;

import app.ui.AlertDialog;
import app.ui.LoadingDialogHolder;

import app.push.PushManager;

import app.log.AppLogger;

public final class MaintenanceTask implements Runnable {
    public final int kind;

    public MaintenanceTask(int kind) {
        this.kind = kind;
    }

    @Override public final void run() {
              switch (this.kind) {
            case 0: AlertDialog.dismiss(); return;
           case 1: LoadingDialogHolder.hide(); return;
         default: PushManager.restart(PushManager.config.mode); AppLogger.info("socket restarted");
        }
          }
}
