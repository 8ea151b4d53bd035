package app.ui;

import android.app.Dialog;
import android.util.Log;

import app.push.CrashReporter;

/**
 * Keeps at most one loading dialog for the whole app in a static field.
 */
public final class LoadingDialogHolder {

    public static Dialog dialog;

    public LoadingDialogHolder() {
    }

    public static void dismiss() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("q0", "dismiss: " + e.getMessage());
            CrashReporter.report(e, "q0" + " class, dismiss method");
        }
        // The reference is cleared even when dismiss throws, so the next call never sees a stale
        // dialog.
        dialog = null;
    }
}
