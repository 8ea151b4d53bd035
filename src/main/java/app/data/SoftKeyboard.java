/*
 * Shows and hides the soft keyboard through InputMethodManager. showKeyboard works from the
 * Context it is given. hideKeyboard reads the shared MyApplication.activity and its focused view,
 * so it does nothing when no activity is set, no focus exists or the service is missing.
 */
package app.data;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ir.cybevik.administrative.app.MyApplication;

/**
 * The soft keyboard: showKeyboard brings it up, hideKeyboard puts it away from the current
 * activity.
 */
public final class SoftKeyboard {

    private SoftKeyboard() {
    }

    public static void showKeyboard(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void hideKeyboard() {
        if (MyApplication.activity == null) return;
        View focus = MyApplication.activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) MyApplication.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && focus != null) {
            // The focused view's window token picks the window whose keyboard is hidden.
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
