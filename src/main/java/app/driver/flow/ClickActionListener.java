/*
 * Runs one of four click actions, chosen by the code given at construction, against the fragment
 * given with it. Code 0 opens an image picker, 1 checks and runs a driver search, 2 reloads
 * pending hires, and any other code checks a mobile number and logs in. Each branch casts the
 * stored fragment to the type it needs, so the code and the fragment type must be paired correctly
 * or the click throws ClassCastException. All input errors are shown as toasts and stop the
 * branch.
 */
package app.driver.flow;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.address.DriverSearchFragment;
import app.auth.ChooserDialogOptions;
import app.data.SoftKeyboard;
import app.hire.PendingHiresFragment;
import app.text.TextFormatter;
import views.ViewUtils;
import ir.cybevik.administrative.app.MyApplication;

public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    public ClickActionListener(int action, Fragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // The picked image comes back through this fragment's onActivityResult, matched by
                // its requestCodeGallery, so the fragment that starts the chooser must also be the
                // one that handles the result.
                ImageUploadFragment imageFragment = (ImageUploadFragment) fragment;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.PICK");
                intent.setType("image/*");
                imageFragment.startActivityForResult(
                        Intent.createChooser(intent, "\u0627\u0646\u062a\u062e\u0627\u0628 \u0639\u06a9\u0633"),
                        imageFragment.requestCodeGallery);
                return;
            }
            case 1: {
                DriverSearchFragment searchFragment = (DriverSearchFragment) fragment;
                String query = searchFragment.binding.edtSearchDriver.getText().toString();
                if (query.isEmpty()) {
                    MyApplication.showToast(0,
                            "\u0644\u0637\u0641\u0627 \u0646\u0627\u0645 \u06cc\u0627 \u06a9\u062f \u0631\u0627\u0646\u0646\u062f\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");
                } else if (query.length() <= 3 && !TextFormatter.isNumeric(query)) {
                    MyApplication.showToast(0,
                            "\u062d\u062f\u0627\u0642\u0644 \u0686\u0647\u0627\u0631 \u062d\u0631\u0641 \u0631\u0627 \u0628\u0631\u0627\u06cc \u062c\u0633\u062a \u0648 \u062c\u0648 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                } else {
                    // The query is normalized only after the length check, so the check sees the
                    // raw text. The keyboard is hidden only once a search actually starts.
                    searchFragment.search(TextFormatter.normalize(query));
                    SoftKeyboard.hideKeyboard();
                }
                return;
            }
            case 2: {
                PendingHiresFragment hiresFragment = (PendingHiresFragment) fragment;
                hiresFragment.loadPendingHires();
                return;
            }
            default: {
                ChooserDialogOptions loginFragment = (ChooserDialogOptions) fragment;
                // The assignment inside the condition stores the trimmed text in the fragment's
                // field before any check, so the field is updated even when validation fails.
                if ((loginFragment.mobileNumber = loginFragment.binding.edtMobile.getText().toString().trim()).isEmpty()) {
                    MyApplication.showToast(0,
                            "\u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                } else if (!ViewUtils.isValidMobile(loginFragment.mobileNumber)) {
                    MyApplication.showToast(0,
                            "\u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0646\u0627 \u0645\u0639\u062a\u0628\u0631 \u0645\u06cc\u0628\u0627\u0634\u062f");
                } else if (!loginFragment.binding.cbRules.isChecked()) {
                    MyApplication.showToast(0,
                            "\u0644\u0637\u0641\u0627 \u0642\u0648\u0627\u0646\u06cc\u0646 \u0648 \u0645\u0642\u0631\u0631\u0627\u062a \u0631\u0627 \u0642\u0628\u0648\u0644 \u0646\u0645\u0627\u06cc\u06cc\u062f.");
                } else {
                    // The leading zero is added after isValidMobile has accepted the unprefixed
                    // text. For example "9120000000" becomes "09120000000", while "09120000000"
                    // stays as it is. The same value is stored and passed to login.
                    loginFragment.mobileNumber = loginFragment.mobileNumber.startsWith("0")
                            ? loginFragment.mobileNumber
                            : "0" + loginFragment.mobileNumber;
                    SoftKeyboard.hideKeyboard();
                    loginFragment.login(loginFragment.mobileNumber);
                }
                return;
            }
        }
    }
}
