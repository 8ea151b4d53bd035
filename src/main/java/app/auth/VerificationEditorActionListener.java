/*
 * Handles the done IME action of the PIN field. It copies the entered text into the fragment's
 * code field and, unless the text is empty, hides the keyboard and calls submitCode, which sends
 * that code.
 */
package app.auth;

import android.view.KeyEvent;
import android.widget.TextView;

import app.data.SoftKeyboard;

import ir.cybevik.administrative.app.MyApplication;

public final class VerificationEditorActionListener implements TextView.OnEditorActionListener {
    public final VerificationFragment fragment;

    public VerificationEditorActionListener(VerificationFragment verificationFragment) {
        this.fragment = verificationFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        VerificationFragment verificationFragment = this.fragment;
        if (actionId == 6) {
            String obj = verificationFragment.binding.pinView.getText().toString();
            // code is assigned before the empty check, so even an empty entry overwrites the
            // previous value; submitCode reads this field.
            verificationFragment.code = obj;
            if (obj.isEmpty()) {
                MyApplication.showToast(0, "\u06a9\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
            } else {
                SoftKeyboard.hideKeyboard();
                verificationFragment.submitCode();
                // true consumes the action; an empty code shows a toast and returns false.
                return true;
            }
        } else {
            verificationFragment.getClass();
        }
        return false;
    }
}
