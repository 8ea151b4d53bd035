/*
 * Editor action listener shared by two screens and picked by kind. Kind 0 treats the fragment as a
 * DriverSearchFragment and runs a driver search. Any other kind treats it as a
 * ChooserDialogOptions and submits a mobile-number login. Both react only to action id 6. They
 * show a toast and return false when validation fails, and return true only after passing the
 * input on and hiding the keyboard.
 */
package app.address;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ir.cybevik.administrative.app.MyApplication;

import app.auth.ChooserDialogOptions;
import app.data.SoftKeyboard;
import app.text.TextFormatter;
import views.ViewUtils;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    /**
     * Must be a DriverSearchFragment for kind 0 and a ChooserDialogOptions otherwise, or the casts
     * in onEditorAction throw ClassCastException.
     */
    public final Fragment fragment;
    public final int kind;

    public EditorActionHandler(int kind, Fragment fragment) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent key) {
        final Fragment instance;
        switch (kind) {
            case 0 -> {
                instance = fragment;
                final var search = (DriverSearchFragment) instance;
                // 6 is the "done" IME action
                if (actionId == 6) {
                    final String query = search.binding.edtSearchDriver.getText().toString();
                    if (query.isEmpty()) {
                        MyApplication.showToast(0, "لطفا نام یا کد راننده را وارد نمایید");
                    } else {
                        // Accepts text longer than three characters, or any query
                        // TextFormatter.isNumber accepts whatever its length: "abc" gets the
                        // minimum-length toast, while "abcd" is searched.
                        if (query.length() > 3 || TextFormatter.isNumber(query)) {
                            search.search(TextFormatter.normalize(query));
                            SoftKeyboard.hideKeyboard();
                            return true;
                        }
                        MyApplication.showToast(0, "حداقل چهار حرف را برای جست و جو وارد کنید");
                    }
                }
                // Returning false, for other actions and after a validation toast, leaves the
                // event to the default editor handling.
                return false;
            }
            default -> {
                instance = fragment;
                final var login = (ChooserDialogOptions) instance;
                if (actionId == 6) {
                    // The trimmed text is stored in login.mobileNumber before it is checked, so
                    // the field changes even when validation then fails.
                    if ((login.mobileNumber = login.binding.edtMobile.getText().toString().trim()).isEmpty()) {
                        MyApplication.showToast(0, "شماره موبایل را وارد کنید");
                    } else if (!ViewUtils.isValidMobile(login.mobileNumber)) {
                        MyApplication.showToast(0, "شماره موبایل نا معتبر میباشد");
                    } else {
                        if (login.binding.cbRules.isChecked()) {
                            // A number typed without its leading 0 gets one prepended; a number
                            // that already starts with 0 is passed on unchanged.
                            login.mobileNumber = login.mobileNumber.startsWith("0") ? login.mobileNumber : "0" + login.mobileNumber;
                            SoftKeyboard.hideKeyboard();
                            login.login(login.mobileNumber);
                            return true;
                        }
                        MyApplication.showToast(0, "لطفا قوانین و مقررات را قبول نمایید.");
                    }
                }
                return false;
            }
        }
    }
}
