package app.auth;

import android.view.View;

import app.data.AppDataStore;

public final class KeyboardHideClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AppDataStore.hideKeyboard();
    }
}
