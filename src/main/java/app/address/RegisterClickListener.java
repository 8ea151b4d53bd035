/*
 * Handles four button actions, chosen by mode. Mode 0 opens the IBAN editor on ShowAddressFragment
 * with the keyboard showing. Mode 1 confirms a new third-party insurance code on
 * ShowIdentityFragment. Mode 2 asks, on CarFragment, whether to remove a person from the
 * acceptance process. Any other mode validates the owner and address form on OwnerAddressFragment,
 * copies it into the static DriverRegisterFragment.registerData, may persist it to preferences,
 * and submits it. The dialogs' Yes and No runnables carry the follow-up or the revert.
 */
package app.address;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import app.callbacks2.TaggedTask;
import app.driver.DriverRegisterFragment;
import app.driver.OwnerAddressFragment;
import app.driver.flow.DisplayChildRunnable;
import app.driver.flow.StatusRunnable;
import app.hire.CarFragment;
import app.data.SoftKeyboard;
import app.model.DriverInfo;
import app.prefs.PreferenceStore;
import app.text.TextFormatter;
import app.ui.MessageDialog;
import ir.cybevik.administrative.app.MyApplication;

public final class RegisterClickListener implements View.OnClickListener
{
    public final int mode;
    public final Fragment fragment;

    public RegisterClickListener(int mode, Fragment fragment)
    {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View clickedView)
    {
        int mode = this.mode;
        Fragment fragment = this.fragment;
        switch(mode)
        {
            case 0:
                ShowAddressFragment showAddressFragment = (ShowAddressFragment)fragment;
                ViewAnimator flipperView = showAddressFragment.binding.vfEditIBAN;
                if(flipperView != null)
                {
                    int editModeState = 1;
                    // Child 1 is the edit state. Focus moves to the new IBAN field before the
                    // keyboard opens, so typing goes there.
                    flipperView.setDisplayedChild(editModeState);
                    showAddressFragment.binding.edtNewIBAN.requestFocus();
                    Context context = MyApplication.context;
                    SoftKeyboard.showKeyboard(context);
                }
                break;
            case 1:
                ShowIdentityFragment showIdentityFragment = (ShowIdentityFragment)fragment;
                EditText statusInput = showIdentityFragment.binding.edtNewUniqueThirdPartyInsuranceCode;
                String statusValue = statusInput.getText().toString();
                statusValue = TextFormatter.normalize(statusValue);
                // Stored normalized and untrimmed. Only the emptiness check below uses the trimmed
                // form.
                showIdentityFragment.sendStatus = statusValue;
                SoftKeyboard.hideKeyboard();
                String trimmedStatus = showIdentityFragment.sendStatus.trim();
                // Blank input closes the editor back to child 0 without asking anything.
                if(trimmedStatus.isEmpty())
                {
                    ViewAnimator actionFlipper = showIdentityFragment.binding.vfEditUniqueThirdPartyInsuranceCode;
                    if(actionFlipper != null)
                    {
                        int statusView = 0;
                        actionFlipper.setDisplayedChild(statusView);
                    }
                }
                else
                {
                    String currentInsurance = showIdentityFragment.sendStatus;
                    DriverInfo currentDriver = DriverDetailsFragment.selectedDriver;
                    String driverInsurance = currentDriver.insuranceNumber;
                    // A match with the selected driver's current insurance number means nothing
                    // changed, so the editor closes with no dialog. selectedDriver must be
                    // non-null.
                    boolean insuranceMatch = currentInsurance.equals(driverInsurance);
                    if(insuranceMatch)
                    {
                        ViewAnimator actionFlipper = showIdentityFragment.binding.vfEditUniqueThirdPartyInsuranceCode;
                        if(actionFlipper != null)
                        {
                            int statusView = 0;
                            actionFlipper.setDisplayedChild(statusView);
                        }
                    }
                    else
                    {
                        MessageDialog confirmDialog = new MessageDialog();
                        int iconId = 1;
                        MessageDialog.iconType = iconId;
                        String promptMessage = "آیا از ثبت کد یکتای بیمه شخص ثالث جدید اطمینان دارید؟";
                        confirmDialog.message = promptMessage;
                        // Yes runs StatusRunnable mode 1 and No runs DisplayChildRunnable mode 1.
                        Runnable confirmAction = new StatusRunnable(1, showIdentityFragment);
                        String confirmLabel = "بله";
                        confirmDialog.setPositiveButton(confirmLabel, confirmAction);
                        Runnable cancelAction = new DisplayChildRunnable(1, showIdentityFragment);
                        String cancelLabel = "خیر";
                        confirmDialog.setNegativeButton(cancelLabel, cancelAction);
                        confirmDialog.show();
                    }
                }
                break;
            case 2:
                CarFragment carFragment = (CarFragment)fragment;
                int waitingView = 1;
                // vfDelete moves to child 1 before the dialog opens. The No action,
                // SubmitDriverRunnable mode 2, sets it back to child 0.
                carFragment.binding.vfDelete.setDisplayedChild(waitingView);
                String deleteMessage = "در صورت عدم تمایل شخص برای پذیرش یا پاسخگو نبودن شما مجاز به حذف وی از فرآیند پذیرش میباشید.\n آیا از قطع فرآیند اطمینان دارید؟";
                MessageDialog deleteDialog = new MessageDialog();
                MessageDialog.iconType = 1;
                deleteDialog.message = deleteMessage;
                boolean cancelable = false;
                deleteDialog.cancelable = cancelable;
                int confirmIcon = 3;
                // iconType is static, so at show() it holds 3, overwriting the 1 set a few lines
                // above.
                MessageDialog.iconType = confirmIcon;
                Runnable confirmTask = new TaggedTask(3, carFragment);
                String yesLabel = "بله";
                deleteDialog.setPositiveButton(yesLabel, confirmTask);
                Runnable cancelTask = new SubmitDriverRunnable(2, carFragment);
                String noLabel = "خیر";
                deleteDialog.setNegativeButton(noLabel, cancelTask);
                deleteDialog.show();
                break;
            default:
                final OwnerAddressFragment ownerFragment = (OwnerAddressFragment)fragment;
                // Checks run in this order: IBAN non-empty, address non-empty, IBAN exactly 24
                // characters, owner national code exactly 10. The first failure shows a toast and
                // stops. Lengths are measured on the raw text, so a 23-character IBAN gets the
                // 24-digit message.
                boolean ibanEmpty = ownerFragment.binding.edtIBAN.getText().toString().isEmpty();
                if(!ibanEmpty)
                {
                    boolean addressEmpty = ownerFragment.binding.edtAddress.getText().toString().isEmpty();
                    if(!addressEmpty)
                    {
                        int ibanLength = ownerFragment.binding.edtIBAN.getText().toString().length();
                        if(ibanLength != 24)
                        {
                            String lengthError = "شماره شبا باید ۲۴ رقم باشد.";
                            MyApplication.showToast(0, lengthError);
                        }
                        else
                        {
                            int nationalLength = ownerFragment.binding.edtOwnerNational.getText().toString().length();
                            if(nationalLength != 10)
                            {
                                String lengthError = "شماره ملی مالک باید ۱۰ رقم باشد.";
                                MyApplication.showToast(0, lengthError);
                            }
                            else
                            {
                                DriverInfo driver = DriverRegisterFragment.registerData;
                                // Owner first and last name are optional; an empty field is stored
                                // as an empty string.
                                boolean ownerNameEmpty = ownerFragment.binding.edtOwnerName.getText().toString().isEmpty();
                                String ownerNameValue;
                                if(ownerNameEmpty)
                                {
                                    ownerNameValue = "";
                                }
                                else ownerNameValue = ownerFragment.binding.edtOwnerName.getText().toString();
                                driver.ownerName = ownerNameValue;
                                // registerData is re-read before each write, but every write lands
                                // on the same static object.
                                driver = DriverRegisterFragment.registerData;
                                boolean lastNameEmpty = ownerFragment.binding.edtOwnerFamily.getText().toString().isEmpty();
                                String lastNameValue;
                                if(lastNameEmpty)
                                {
                                    lastNameValue = "";
                                }
                                else lastNameValue = ownerFragment.binding.edtOwnerFamily.getText().toString();
                                driver.ownerLastName = lastNameValue;
                                driver = DriverRegisterFragment.registerData;
                                boolean nationalEmpty = ownerFragment.binding.edtOwnerNational.getText().toString().isEmpty();
                                String nationalValue;
                                if(nationalEmpty)
                                {
                                    nationalValue = "";
                                }
                                else
                                {
                                    nationalValue = ownerFragment.binding.edtOwnerNational.getText().toString();
                                    nationalValue = TextFormatter.normalize(nationalValue);
                                }
                                driver.ownerNational = nationalValue;
                                driver = DriverRegisterFragment.registerData;
                                // IBAN and address are normalized only after the length checks, so
                                // the 24-character rule applies to the text as typed.
                                String ibanValue = ownerFragment.binding.edtIBAN.getText().toString();
                                ibanValue = TextFormatter.normalize(ibanValue);
                                driver.iban = ibanValue;
                                driver = DriverRegisterFragment.registerData;
                                String addressValue = ownerFragment.binding.edtAddress.getText().toString();
                                addressValue = TextFormatter.normalize(addressValue);
                                driver.address = addressValue;
                                PreferenceStore prefStore = MyApplication.preferences;
                                // When isLastDriver() is false, registerData is saved as JSON
                                // under "driverObject" before submitting.
                                boolean isInitialized = prefStore.isLastDriver();
                                if(!isInitialized)
                                {
                                    PreferenceStore savePref = MyApplication.preferences;
                                    driver = DriverRegisterFragment.registerData;
                                    String driverString = driver.toJson().toString();
                                    String pendingKey = "driverObject";
                                    SharedPreferences.Editor prefEditor = savePref.editor;
                                    prefEditor.putString(pendingKey, driverString);
                                    // commit() writes synchronously, so the saved copy is on disk
                                    // before submitDriver runs.
                                    prefEditor.commit();
                                }
                                driver = DriverRegisterFragment.registerData;
                                // submitDriver receives the shared static registerData that was
                                // just filled.
                                ownerFragment.submitDriver(driver);
                            }
                        }
                    }
                    else
                    {
                        // Empty address and empty IBAN both show the same "complete all fields"
                        // toast.
                        String emptyFieldError = "لطفا تمام فیلد های ثبت نام را کامل کنید.";
                        MyApplication.showToast(0, emptyFieldError);
                    }
                }
                else
                {
                    String emptyFieldError = "لطفا تمام فیلد های ثبت نام را کامل کنید.";
                    MyApplication.showToast(0, emptyFieldError);
                }
        }
    }
}
