/*
 * Handles the IME action of the login password field. On the done action it checks the shared
 * LoginFragment binding in this order: username, then password, then the rules checkbox. It shows
 * a toast for the first failing check; if all pass, it calls LoginFragment.login and hides the
 * keyboard.
 */
package app.auth;

import android.view.KeyEvent;
import android.widget.TextView;

import app.data.SoftKeyboard;

import ir.cybevik.administrative.app.MyApplication;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginFragment fragment;

    public LoginEditorActionListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        LoginFragment loginFragment = this.fragment;
        // 6 is EditorInfo.IME_ACTION_DONE; any other action falls through to return false, so the
        // system handles it.
        if (actionId == 6) {
            // Both values are read before validation and passed on untrimmed, so whitespace-only
            // text passes the isEmpty checks.
            String obj = loginFragment.binding.edtUserName.getText().toString();
            String obj2 = loginFragment.binding.edtPassword.getText().toString();
            if (loginFragment.binding.edtUserName.getText().toString().isEmpty()) {
                MyApplication.showToast(0, "\u0644\u0637\u0641\u0627 \u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");
            } else if (loginFragment.binding.edtPassword.getText().toString().isEmpty()) {
                MyApplication.showToast(0, "\u0644\u0637\u0641\u0627 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");
            } else if (!loginFragment.binding.cbRules.isChecked()) {
                MyApplication.showToast(0, "\u0644\u0637\u0641\u0627 \u0642\u0648\u0627\u0646\u06cc\u0646 \u0648 \u0645\u0642\u0631\u0631\u0627\u062a \u0631\u0627 \u0642\u0628\u0648\u0644 \u0646\u0645\u0627\u06cc\u06cc\u062f.");
            } else {
                // Returning true marks the action as consumed; each failed check instead reaches
                // the final return false.
                loginFragment.login(obj, obj2);
                SoftKeyboard.hideKeyboard();
                return true;
            }
        } else {
            loginFragment.getClass();
        }
        return false;
    }
}
