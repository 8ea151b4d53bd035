/*
 * Runs one of five click actions, chosen by kind, each casting the stored fragment to the type it
 * expects. Kind 0 opens driver registration through the shared AlertBuilder. Kind 1 switches an
 * identity view to its certificate-code editor. Kind 2 asks for confirmation on the car form. Kind
 * 3 submits a verification PIN. Any other kind validates the driver identity form field by field,
 * stops at the first failing rule with a toast, then copies the values into the static
 * DriverRegisterFragment.registerData and may persist them to preferences. It finally sends the
 * national code to the server, and the fragment's nationalCodeCallback handles the reply. Kind and
 * target are fixed at construction and must agree, or the cast fails on click.
 */
package app.driver.flow;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.address.ShowIdentityFragment;
import app.auth.VerificationFragment;
import app.callbacks2.DriverUpdateTask;
import app.callbacks2.SplashStepTask;
import app.data.SoftKeyboard;
import app.driver.DriverIdentityFragment;
import app.driver.DriverRegisterFragment;
import app.hire.CarFragment;
import app.prefs.PreferenceStore;
import app.task.HttpRequest;
import app.ui.MessageDialog;
import app.util.AlertBuilder;

import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

public final class FormClickHandler implements View.OnClickListener {
    /**
     * The fragment that the chosen branch reads from and writes to. Its runtime type must suit
     * kind.
     */
    public final Fragment target;
    /**
     * Selects the branch: 0 to 3, or any other value for driver form validation.
     */
    public final int kind;

    public FormClickHandler(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0: {
                Fragment fragment = (MenuFragment)target;
                fragment.getClass();
                // This uses the same pattern as the menu case of ClickHandler but opens
                // DriverRegisterFragment. The colour and show() act on the static
                // AlertBuilder.instance, and the getClass() calls only force a null check.
                AlertBuilder builder = AlertBuilder.create(MyApplication.activity, new DriverRegisterFragment());
                int color = fragment.requireContext().getColor(R.color.colorPrimaryBg);
                builder.getClass();
                AlertBuilder current = AlertBuilder.instance;
                current.color = color;
                current.show();
                return;
            }
            case 1: {
                ShowIdentityFragment identity = (ShowIdentityFragment)target;
                // The flipper binding may be null, and then the click does nothing. Otherwise
                // child 1 is shown, the new certificate field gets focus, and the keyboard opens.
                if (identity.binding.vfEditCertificateCode != null) {
                    identity.binding.vfEditCertificateCode.setDisplayedChild(1);
                    identity.binding.edtNewCertificateCode.requestFocus();
                    SoftKeyboard.showKeyboard(MyApplication.context);
                }

                return;
            }
            case 2: {
                CarFragment car = (CarFragment)target;
                // The next flipper switches to child 1 before the dialog opens. The dialog is not
                // cancelable, so the user must press one of its two buttons. Both tasks receive
                // kind 4 and the same car fragment.
                car.binding.vfNext.setDisplayedChild(1);
                MessageDialog message = new MessageDialog();
                MessageDialog.iconType = 1;
                message.message = "\u0622\u06cc\u0627 \u0645\u06cc\u062e\u0648\u0627\u0647\u06cc\u062f \u0628\u0647 \u0645\u0631\u062d\u0644\u0647 \u0628\u0639\u062f \u0628\u0631\u0648\u06cc\u062f\u061f";
                message.cancelable = false;
                MessageDialog.iconType = 1;
                message.setPositiveButton("\u0628\u0644\u0647", new SplashStepTask(4, car));
                message.setNegativeButton("\u062e\u06cc\u0631", new DriverUpdateTask(4, car));
                message.show();
                return;
            }
            case 3: {
                VerificationFragment verification = (VerificationFragment)target;
                // The PIN text is copied to the fragment's code field before it is checked, so
                // code is updated even when empty. An empty code only shows a toast and nothing is
                // submitted.
                verification.code = verification.binding.pinView.getText().toString();
                if (verification.code.isEmpty()) {
                    MyApplication.showToast(0, "\u06a9\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                } else {
                    SoftKeyboard.hideKeyboard();
                    verification.submitCode();
                }

                return;
            }
            default: {
                DriverIdentityFragment driver = (DriverIdentityFragment)target;
                // All eight required inputs must be filled or selected; getCheckedRadioButtonId
                // returns -1 when no button in a group is checked. If any one fails, the single
                // general toast at the final else is shown instead of the specific rules.
                if (!driver.binding.edtDriverName.getText().toString().isEmpty() && !driver.binding.edtDriverFamily.getText().toString().isEmpty() && !driver.binding.edtNationalCode.getText().toString().isEmpty() && driver.binding.rgGender.getCheckedRadioButtonId() != -1 && driver.binding.rgMilitaryStatus.getCheckedRadioButtonId() != -1 && driver.binding.rgBackground.getCheckedRadioButtonId() != -1 && !driver.binding.edtCertificateCode.getText().toString().isEmpty() && !driver.binding.edtUniqueThirdPartyInsuranceCode.getText().toString().isEmpty()) {
                    // After the required check, the rules run in a fixed order and only the first
                    // failing one shows its toast. The order is: city chosen, activity type
                    // chosen, national code exactly 10 characters, mobile, phone, certificate
                    // exactly 10, insurance exactly 11.
                    if (driver.selectedCityId == -1) {
                        MyApplication.showToast(0, "\u0644\u0637\u0641\u0627 \u0634\u0647\u0631 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.");
                    } else if (driver.selectedActivityTypeId == -1) {
                        MyApplication.showToast(0, "\u0644\u0637\u0641\u0627 \u0632\u0645\u0627\u0646 \u0641\u0639\u0627\u0644\u06cc\u062a \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.");
                    } else if (driver.binding.edtNationalCode.length() != 10) {
                        MyApplication.showToast(0, "\u062a\u0639\u062f\u0627\u062f \u0627\u0631\u0642\u0627\u0645 \u06a9\u062f \u0645\u0644\u06cc \u0628\u0627\u06cc\u062f \u062f\u0647 \u0631\u0642\u0645 \u0628\u0627\u0634\u062f.");
                    } else if (driver.binding.edtMobile.getText().toString().startsWith("0") && driver.binding.edtMobile.length() < 11) {
                        MyApplication.showToast(0, "\u062a\u0639\u062f\u0627\u062f \u0627\u0631\u0642\u0627\u0645 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0628\u0627\u06cc\u062f \u06cc\u0627\u0632\u062f\u0647 \u0631\u0642\u0645 \u0628\u0627\u0634\u062f.");
                    } else if (!driver.binding.edtMobile.getText().toString().startsWith("0") && driver.binding.edtMobile.length() == 11) {
                        MyApplication.showToast(0, "\u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f.");
                    } else if (driver.binding.edtMobile.length() < 10) {
                        MyApplication.showToast(0, "\u062a\u0639\u062f\u0627\u062f \u0627\u0631\u0642\u0627\u0645 \u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f.");
                    } else if (driver.binding.edtPhoneNumber.getText().toString().startsWith("0") && driver.binding.edtPhoneNumber.length() < 11) {
                        MyApplication.showToast(0, "\u062a\u0639\u062f\u0627\u062f \u0627\u0631\u0642\u0627\u0645 \u062a\u0644\u0641\u0646 \u0628\u0627\u06cc\u062f \u06cc\u0627\u0632\u062f\u0647 \u0631\u0642\u0645 \u0628\u0627\u0634\u062f.");
                    } else if (!driver.binding.edtPhoneNumber.getText().toString().startsWith("0") && driver.binding.edtPhoneNumber.length() == 11) {
                        MyApplication.showToast(0, "\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f.");
                    } else if (driver.binding.edtPhoneNumber.length() < 10) {
                        MyApplication.showToast(0, "\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u067e\u06cc\u0634 \u0634\u0645\u0627\u0631\u0647 \u0646\u062f\u0627\u0631\u062f \u06cc\u0627 \u06a9\u0645\u062a\u0631 \u0627\u0632 \u062f\u0647 \u0631\u0642\u0645 \u0627\u0633\u062a.");
                    } else if (driver.binding.edtCertificateCode.length() != 10) {
                        MyApplication.showToast(0, "\u062a\u0639\u062f\u0627\u062f \u0627\u0631\u0642\u0627\u0645 \u06af\u0648\u0627\u0647\u06cc\u0646\u0627\u0645\u0647 \u0628\u0627\u06cc\u062f \u062f\u0647 \u0631\u0642\u0645 \u0628\u0627\u0634\u062f.");
                    } else if (driver.binding.edtUniqueThirdPartyInsuranceCode.length() != 11) {
                        MyApplication.showToast(0, "\u062a\u0639\u062f\u0627\u062f \u0627\u0631\u0642\u0627\u0645 \u06a9\u062f \u0628\u06cc\u0645\u0647 \u0628\u0627\u06cc\u062f \u06cc\u0627\u0632\u062f\u0647 \u0631\u0642\u0645 \u0628\u0627\u0634\u062f.");
                    } else {
                        // The gender code goes into currentStep: 2 for rdoFemale and 1 for any
                        // other checked button. The background code goes into stepOffset: 2 for
                        // rdoBackground, else 1. Both are copied into registerData further down.
                        driver.currentStep = driver.binding.rgGender.getCheckedRadioButtonId() == R.id.rdoFemale ? 2 : 1;
                        driver.stepOffset = driver.binding.rgBackground.getCheckedRadioButtonId() == R.id.rdoBackground ? 2 : 1;
                        // previousStep gets 1, 2 or 3 for the three military buttons. If the
                        // checked id is none of them, previousStep keeps whatever value it had
                        // before.
                        int checkedRadioButtonId = driver.binding.rgMilitaryStatus.getCheckedRadioButtonId();
                        if (checkedRadioButtonId == R.id.rdoExempt) {
                            driver.previousStep = 1;
                        } else if (checkedRadioButtonId == R.id.rdoMilitary) {
                            driver.previousStep = 2;
                        } else if (checkedRadioButtonId == R.id.rdoNoMilitary) {
                            driver.previousStep = 3;
                        }
                        // registerData is static, so the values written here outlive this fragment
                        // and are what toJson() serialises below.
                        DriverRegisterFragment.registerData.firstName = driver.binding.edtDriverName.getText().toString();
                        DriverRegisterFragment.registerData.lastName = driver.binding.edtDriverFamily.getText().toString();
                        DriverRegisterFragment.registerData.nationalCode = driver.binding.edtNationalCode.getText().toString();
                        DriverRegisterFragment.registerData.cityId = driver.selectedCityId;

                        String mobile;
                        // A mobile number without a leading 0 gets one prepended. After validation
                        // such a value is 10 characters or at least 12, so "9123456789" is stored
                        // as "09123456789". A value that already starts with 0 is stored
                        // unchanged.
                        if (!driver.binding.edtMobile.getText().toString().startsWith("0") && driver.binding.edtMobile.length() != 11) {
                            mobile = "0"+driver.binding.edtMobile.getText().toString();
                        } else {
                            mobile = driver.binding.edtMobile.getText().toString();
                        }

                        DriverRegisterFragment.registerData.mobile = mobile;

                        String phone;
                        // The phone number gets the same leading-zero normalisation as the mobile
                        // number.
                        if (!driver.binding.edtPhoneNumber.getText().toString().startsWith("0") && driver.binding.edtPhoneNumber.length() != 11) {
                            phone = "0"+driver.binding.edtPhoneNumber.getText().toString();
                        } else {
                            phone = driver.binding.edtPhoneNumber.getText().toString();
                        }

                        DriverRegisterFragment.registerData.phoneNumber = phone;
                        DriverRegisterFragment.registerData.licenceNumber = driver.binding.edtCertificateCode.getText().toString();
                        DriverRegisterFragment.registerData.insuranceNumber = driver.binding.edtUniqueThirdPartyInsuranceCode.getText().toString();
                        DriverRegisterFragment.registerData.gender = driver.currentStep;
                        DriverRegisterFragment.registerData.criminalRecord = driver.stepOffset;
                        DriverRegisterFragment.registerData.activityTypeId = driver.selectedActivityTypeId;
                        DriverRegisterFragment.registerData.military = driver.previousStep;
                        // The full driver JSON is saved under driverObject only when
                        // isLastDriver() is false. commit() writes synchronously before the flag
                        // below is set.
                        if (!MyApplication.preferences.isLastDriver()) {
                            PreferenceStore preferences = MyApplication.preferences;
                            String driverJson = DriverRegisterFragment.registerData.toJson().toString();
                            SharedPreferences.Editor editor = preferences.editor;
                            editor.putString("driverObject", driverJson);
                            editor.commit();
                        }

                        // isShowLastDriver is set to true on every successful validation, whether
                        // or not the driver object was saved above.
                        SharedPreferences.Editor editor = MyApplication.preferences.editor;
                        editor.putBoolean("isShowLastDriver", true);
                        editor.commit();
                        String nc = driver.binding.edtNationalCode.getText().toString();
                        // vfNextStep may be null, so it switches to child 1 only when present.
                        if (driver.binding.vfNextStep != null) {
                            driver.binding.vfNextStep.setDisplayedChild(1);
                        }

                        // The request carries only the national code. Its reply goes to the
                        // fragment's nationalCodeCallback rather than to this handler.
                        HttpRequest request = HttpRequest.create("https://api.office-service.example/api/office/v1/driver/check/nationalCode");
                        request.addParam("nationalCode", nc);
                        request.callback = driver.nationalCodeCallback;
                        request.send();
                        // The logged model and the stored object can differ when the save above
                        // was skipped.
                        Log.i("l", "onNext DriverModel: " + DriverRegisterFragment.registerData.toJson());
                        Log.i("l", "onNext DriverObject: " + MyApplication.preferences.getDriverObject());
                    }
                } else {
                    MyApplication.showToast(0, "\u0644\u0637\u0641\u0627 \u062a\u0645\u0627\u0645 \u0641\u06cc\u0644\u062f \u0647\u0627\u06cc \u062b\u0628\u062a \u0646\u0627\u0645 \u0631\u0627 \u06a9\u0627\u0645\u0644 \u06a9\u0646\u06cc\u062f");
                }

                // After this return the click is finished. The only asynchronous work still
                // pending is the request sent above.
                return;
            }
        }
    }
}
