/*
 * Click listener that hides the soft keyboard on every click, whichever view was clicked.
 */
package app.auth;

import android.view.View;

import app.data.SoftKeyboard;

public final class KeyboardHideClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SoftKeyboard.hideKeyboard();
    }
}
