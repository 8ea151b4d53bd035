/*
 * Keeps one progress dialog in a static field shared by every caller. show() builds it only when
 * none exists and an activity is available. dismiss(), or hide(), which delegates to it, closes
 * the dialog and always clears the field, even if dismissing throws, so the next show() can build
 * a fresh one.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import ir.cybevik.administrative.app.MyApplication;
import android.util.Log;

import app.push.CrashReporter;

public final class LoadingDialogHolder {

    /**
     * Null means no spinner is up; while it is non-null, show() does nothing.
     */
    public static Dialog dialog;

    public LoadingDialogHolder() {
    }

    /** Shows a spinner that blocks the screen until hide(); at most one at a time. */
    public static void show() {
        if (dialog != null || MyApplication.activity == null) {
            return;
        }
        dialog = new Dialog(MyApplication.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(MyApplication.activity));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back press cannot close it; only dismiss() or hide() does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hide() { dismiss(); }

    public static void dismiss() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("q0", "dismiss: " + e.getMessage());
            // Failures are printed, logged and reported, then swallowed, and the field is still
            // cleared below.
            CrashReporter.report(e, "q0" + " class, dismiss method");
        }
        dialog = null;
    }
}
