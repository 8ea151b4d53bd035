/*
 * Runs one of two deferred actions chosen by kind: kind 0 asks MainActivity to perform its pending
 * update, and any other kind validates the car form of a CarSelectionDialog and, if it passes,
 * posts it as an add-car request. Validation stops at the first failing check, shows a toast,
 * moves focus to the faulty field and returns without sending. On success the dialog's submit
 * flipper switches to its second child, the request is filled from the dialog's selections, inputs
 * and driver data, and the dialog's own callback receives the response.
 */
package app.callbacks2;

import app.task.HttpRequest;
import app.text.TextFormatter;
import app.ui.CarSelectionDialog;
import app.data.SoftKeyboard;
import ir.cybevik.administrative.activity.MainActivity;
import ir.cybevik.administrative.app.MyApplication;
import kotlin.text.StringsKt;

public final class ActionRunnable implements Runnable{

    /**
     * Cast according to kind: a MainActivity for kind 0, a CarSelectionDialog for every other
     * value; a mismatch fails with ClassCastException in run.
     */
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Selects the branch in run; only 0 is special, so every other value takes the form-submission
     * branch.
     */
    public final int kind;

    @Override
    final public void run() {
        switch (kind) {
            case 0 -> MainActivity.performPendingUpdate((MainActivity) target);

            default -> {
                
                CarSelectionDialog fragment = (CarSelectionDialog) target;

                // The colour is checked after trimming, so a field holding only spaces counts as
                // empty.
                String carColor = StringsKt.trim(fragment.getBinding().edtColor.getText()).toString();
                
                if (carColor.isEmpty()) {
                    MyApplication.showToast(0, "لطفا رنگ خودرو را وارد نمائید.") ;
                    fragment.getBinding().edtColor.requestFocus();
                    SoftKeyboard.showKeyboard(MyApplication.context);
                    // the keyboard stays for the colour field
                    return;
                } else {
                
                    // Type 2 uses the two motor plate fields: both must be non-empty and, once
                    // trimmed, exactly 3 and 5 characters long; for example "12" in the
                    // three-digit field has length 2 and fails.
                    if (fragment.selectedVehicleType == 2 && (StringsKt.trim(fragment.getBinding().txtThreeNumDeli.getText()).toString().isEmpty() || StringsKt.trim(fragment.getBinding().txtThreeNumDeli.getText()).length() != 3 || StringsKt.trim(fragment.getBinding().txtFiveNumDeli.getText()).toString().isEmpty() || StringsKt.trim(fragment.getBinding().txtFiveNumDeli.getText()).length() != 5)) {
                        MyApplication.showToast(0, "پلاک موتور اشتباه وارد شده، لطفا انرا اصلاح کنید.");
                        fragment.getBinding().txtThreeNumDeli.requestFocus();
                        SoftKeyboard.hideKeyboard();
                        return;
                    }
                
                    // Every other type needs the four-part car plate, with trimmed lengths of
                    // exactly 2, 1, 3 and 2 characters for txtTwoNum, txtCharacter, txtThreeNum
                    // and txtIran.
                    if (fragment.selectedVehicleType != 2 && (StringsKt.trim(fragment.getBinding().txtTwoNum.getText()).toString().isEmpty() || StringsKt.trim(fragment.getBinding().txtTwoNum.getText()).length() != 2 || StringsKt.trim(fragment.getBinding().txtCharacter.getText()).toString().isEmpty() || StringsKt.trim(fragment.getBinding().txtCharacter.getText()).length() != 1 || StringsKt.trim(fragment.getBinding().txtThreeNum.getText()).toString().isEmpty() || StringsKt.trim(fragment.getBinding().txtThreeNum.getText()).length() != 3 || StringsKt.trim(fragment.getBinding().txtIran.getText()).toString().isEmpty() || StringsKt.trim(fragment.getBinding().txtIran.getText()).length() != 2)) {
                        MyApplication.showToast(0, "پلاک خودرو اشتباه وارد شده، لطفا انرا اصلاح کنید.");
                        fragment.getBinding().txtTwoNum.requestFocus();
                        SoftKeyboard.hideKeyboard();
                        return;
                    }
                
                    // The VIN is required only for types other than 2 and must be exactly 17
                    // characters after trimming.
                    if (fragment.selectedVehicleType != 2 && (StringsKt.trim(fragment.getBinding().txtVinNumber.getText()).toString().isEmpty() || StringsKt.trim(fragment.getBinding().txtVinNumber.getText()).length() != 17)) {
                        MyApplication.showToast(0, "شماره VIN خودرو اشتباه وارد شده است. باید ۱۷ رقم باشد.");
                        fragment.getBinding().txtVinNumber.requestFocus();
                        SoftKeyboard.hideKeyboard();
                        return;
                    }
                    
                    // Owner fields are needed only when the driver is not marked as owner; these
                    // checks use the raw length, without trimming.
                    if (!fragment.getBinding().chbDriverIsOwner.isChecked() && (fragment.getBinding().txtOwnerName.getText().length() == 0 || fragment.getBinding().txtOwnerFamily.getText().length() == 0 || fragment.getBinding().txtOwnerNational.getText().length() == 0)) {
                        MyApplication.showToast(0, "اطلاعات مالک را وارد کنید.");
                        fragment.getBinding().txtOwnerName.requestFocus();
                        SoftKeyboard.hideKeyboard();
                        return;
                    }
                    
                    // Run registration request
                    fragment.getBinding().vfSubmit.setDisplayedChild(1);
                    
                    // Each put call below adds one named field to this request.
                    final HttpRequest request = HttpRequest.create("https://api.vehicle-registry.example/api/office/v1/driver/addCar");
                    
                    request.putInt("driverId", fragment.selectedTypeId);
                    request.putInt("carTypeId", fragment.selectedClassId);
                    request.putString("productionDate", fragment.selectedText);
                    
                    request.putString("color", fragment.getBinding().edtColor.getText().toString());
                
                    // For type 2, parts 1 and 3 come from the motor inputs, and parts 2 and 4 are
                    // empty, as the register flow's plate check sends them.
                    request.putString("plaquePart1", TextFormatter.normalize((fragment.selectedVehicleType == 2) ? fragment.getBinding().txtThreeNumDeli.getText().toString() : fragment.getBinding().txtTwoNum.getText().toString()));
                    // The letter part is sent as typed, without normalize, unlike the numeric
                    // parts.
                    request.putString("plaquePart2", (fragment.selectedVehicleType == 2) ? "" : fragment.getBinding().txtCharacter.getText().toString());
                    request.putString("plaquePart3", TextFormatter.normalize((fragment.selectedVehicleType == 2) ? fragment.getBinding().txtFiveNumDeli.getText().toString() : fragment.getBinding().txtThreeNum.getText().toString()));
                    request.putString("plaquePart4", (fragment.selectedVehicleType == 2) ? "" : TextFormatter.normalize(fragment.getBinding().txtIran.getText().toString()));
                    
                    // The VIN is normalized and sent for every type, including type 2, where it
                    // was not validated.
                    request.putString("vinCard", TextFormatter.normalize(fragment.getBinding().txtVinNumber.getText().toString()));
                    
                    request.putInt("carClassId", fragment.selectedVehicleType);
                    
                    request.putInt("carKind", fragment.selectedKindId);
                    
                    // When the checkbox is ticked, the owner name, last name and national code
                    // come from the dialog's driver data instead of the owner fields.
                    request.putString("ownerName", fragment.getBinding().chbDriverIsOwner.isChecked() ? fragment.data.firstName : fragment.getBinding().txtOwnerName.getText().toString());
                    request.putString("ownerLastName", fragment.getBinding().chbDriverIsOwner.isChecked() ? fragment.data.lastName : fragment.getBinding().txtOwnerFamily.getText().toString());
                    request.putString("ownerNational", fragment.getBinding().chbDriverIsOwner.isChecked() ? fragment.data.nationalCode : fragment.getBinding().txtOwnerNational.getText().toString());
                    
                    // The response goes to the dialog's callback, so reacting to the result
                    // belongs there.
                    request.callback = fragment.callback;
                    request.send();
                }
                
                // Reached only after a request is sent, since every failing check returns earlier.
                SoftKeyboard.hideKeyboard();
            }
        }
    }
}
