/*
 * Click listener whose behaviour is fixed by the action code given at construction: code 0 hides
 * the soft keyboard, and any other code triggers back navigation on MyApplication.activity.
 */
package app.auth;

import android.view.View;

import app.data.SoftKeyboard;
import app.driver.DocumentsFragment;

import ir.cybevik.administrative.app.MyApplication;

public final class HideOrBackClickListener implements View.OnClickListener {
    public final int actionId;

    public HideOrBackClickListener(int action) {
        this.actionId = action;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is special; every other value, negatives included, falls through to the back
        // press.
        switch (this.actionId) {
            case 0:
                SoftKeyboard.hideKeyboard();
                return;
            default:
                MyApplication.activity.onBackPressed();
                return;
        }
    }
}
