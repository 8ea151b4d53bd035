/*
 * Submits one of three actions chosen by actionId. Branch 0 starts a crop on CropDialog's view
 * with the payload callback wrapped in CropSaver, and branch 1 reloads a HireRequestsFragment
 * list. The default branch runs the car-info step of driver registration: it checks the plate and
 * VIN fields in order and stops at the first failure with a toast and a focused field. Only when
 * every check passes does it copy the form into the static DriverRegisterFragment.registerData,
 * save it to preferences when required, and send the VIN with the page's registerCarCallback. A
 * carClassId of 2 selects motorcycle rules throughout, and any other value selects car rules.
 */
package app.ui;

import kotlin.text.StringsKt;
import android.content.SharedPreferences;
import android.text.Editable;
import android.util.Log;
import android.view.View;

import app.binding.CropLayoutBinding;
import app.driver.DriverRegisterFragment;
import app.driver.RegisterCarInfoFragment;
import app.hire.HireRequestsFragment;
import app.model.DriverInfo;
import app.prefs.PreferenceStore;
import app.task.HttpRequest;
import app.text.TextFormatter;
import com.isseiaoki.simplecropview.CropImageView;
import ir.cybevik.administrative.app.MyApplication;

public final class SubmitClickListener implements View.OnClickListener {

    public final int actionId;
    /**
     * Must match actionId: CropDialog.CropCallback for 0, HireRequestsFragment for 1 and
     * RegisterCarInfoFragment otherwise; a mismatch throws ClassCastException on click.
     */
    public final Object payload;

    public SubmitClickListener(int actionId, Object payload) {
        this.actionId = actionId;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                CropDialog.CropCallback result = (CropDialog.CropCallback) payload;
                CropLayoutBinding cropLayoutBinding = CropDialog.getBinding();
                // Crop output reaches the payload callback through CropSaver; NoOpOutputListener
                // fills the second callback slot.
                CropSaver galleryListener = new CropSaver(result);
                NoOpOutputListener resetCallback = new NoOpOutputListener();
                final CropImageView cropImageView = cropLayoutBinding.cropView;
                // A click while a crop runs reports an error to both callbacks.
                cropImageView.startCrop(null, galleryListener, resetCallback);
                return;
            }
            case 1: {
                HireRequestsFragment hireRequestsPage = (HireRequestsFragment) payload;
                hireRequestsPage.loadHireRequests();
                return;
            }
            default: {
                RegisterCarInfoFragment carInfoPage = (RegisterCarInfoFragment) payload;
                // Motorcycle plate: 3 characters in the first part, 5 in the second
                if (carInfoPage.carClassId == 2) {
                    Editable text = carInfoPage.getBinding().txtThreeNumDeli.getText();
                    // Each plate part is checked first for being empty, then for exact length.
                    // Every failure shows the same toast, and focus goes to the wrong part.
                    if (StringsKt.trim(text).toString().length() == 0) {
                        MyApplication.showToast(0, "پلاک موتور اشتباه وارد شده، لطفا انرا اصلاح کنید.");
                        carInfoPage.getBinding().txtThreeNumDeli.requestFocus();
                        return;
                    } else {
                        Editable text1 = carInfoPage.getBinding().txtThreeNumDeli.getText();
                        if (StringsKt.trim(text1).length() != 3) {
                            MyApplication.showToast(0, "پلاک موتور اشتباه وارد شده، لطفا انرا اصلاح کنید.");
                            carInfoPage.getBinding().txtThreeNumDeli.requestFocus();
                            return;
                        }
                        // The five-character part is checked only once the three-character part
                        // has passed.
                        Editable text2 = carInfoPage.getBinding().txtFiveNumDeli.getText();
                        if (StringsKt.trim(text2).toString().length() == 0) {
                            MyApplication.showToast(0, "پلاک موتور اشتباه وارد شده، لطفا انرا اصلاح کنید.");
                            carInfoPage.getBinding().txtFiveNumDeli.requestFocus();
                            return;
                        } else {
                            Editable text3 = carInfoPage.getBinding().txtFiveNumDeli.getText();
                            if (StringsKt.trim(text3).length() != 5) {
                                MyApplication.showToast(0, "پلاک موتور اشتباه وارد شده، لطفا انرا اصلاح کنید.");
                                carInfoPage.getBinding().txtFiveNumDeli.requestFocus();
                                return;
                            }
                        }
                    }
                }
                // Car plate: 2 + 1 + 3 + 2 characters
                plateCheck:
                {
                    // Parts are checked in order: edtTwoNum for 2, edtCharacter for 1, edtThreeNum
                    // for 3 and edtIran for 2, each non-empty and of exact trimmed length. Only a
                    // full pass reaches break plateCheck and skips the toast. Any failure, for
                    // example an edtCharacter holding two letters, falls through to one toast with
                    // focus on edtTwoNum.
                    if (carInfoPage.carClassId != 2) {
                        Editable text4 = carInfoPage.getBinding().edtTwoNum.getText();
                        if (!(StringsKt.trim(text4).toString().length() == 0)) {
                            Editable text5 = carInfoPage.getBinding().edtTwoNum.getText();
                            if (StringsKt.trim(text5).length() == 2) {
                                Editable text6 = carInfoPage.getBinding().edtCharacter.getText();
                                if (!(StringsKt.trim(text6).toString().length() == 0)) {
                                    Editable text7 = carInfoPage.getBinding().edtCharacter.getText();
                                    if (StringsKt.trim(text7).length() == 1) {
                                        Editable text8 = carInfoPage.getBinding().edtThreeNum.getText();
                                        if (!(StringsKt.trim(text8).toString().length() == 0)) {
                                            Editable text9 = carInfoPage.getBinding().edtThreeNum.getText();
                                            if (StringsKt.trim(text9).length() == 3) {
                                                Editable text10 = carInfoPage.getBinding().edtIran.getText();
                                                if (!(StringsKt.trim(text10).toString().length() == 0)) {
                                                    Editable text11 = carInfoPage.getBinding().edtIran.getText();
                                                    if (StringsKt.trim(text11).length() == 2) {
                                                        break plateCheck;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        MyApplication.showToast(0, "پلاک خودرو اشتباه وارد شده، لطفا انرا اصلاح کنید.");
                        carInfoPage.getBinding().edtTwoNum.requestFocus();
                        return;
                    }
                }
                // The VIN is required only for cars and must trim to exactly 17 characters of any
                // kind; a 16-character entry, for example, fails and focuses edtVinNumber.
                if (carInfoPage.carClassId != 2) {
                    Editable text12 = carInfoPage.getBinding().edtVinNumber.getText();
                    if (StringsKt.trim(text12).toString().length() == 0) {
                        MyApplication.showToast(0, "شماره VIN خودرو اشتباه وارد شده است. باید ۱۷ رقم باشد.");
                        carInfoPage.getBinding().edtVinNumber.requestFocus();
                        return;
                    } else {
                        Editable text13 = carInfoPage.getBinding().edtVinNumber.getText();
                        if (StringsKt.trim(text13).length() != 17) {
                            MyApplication.showToast(0, "شماره VIN خودرو اشتباه وارد شده است. باید ۱۷ رقم باشد.");
                            carInfoPage.getBinding().edtVinNumber.requestFocus();
                            return;
                        }
                    }
                }
                // Reached only after every check above has passed. Values below come from the raw
                // field text, so surrounding spaces that the trimmed checks accepted are kept in
                // registerData.
                DriverInfo driverModel = DriverRegisterFragment.registerData;
                driverModel.carClassId = carInfoPage.carClassId;
                driverModel.carTypeId = carInfoPage.carTypeId;
                driverModel.carKind = carInfoPage.carKindId;
                // productionYear is stored unchanged as productionDate, and str is reused below
                // for vinCard.
                String str = carInfoPage.productionYear;
                driverModel.productionDate = str;
                DriverInfo driverModel2 = DriverRegisterFragment.registerData;
                String nationalCode = carInfoPage.getBinding().edtColor.getText().toString();
                driverModel2.color = nationalCode;
                DriverInfo driverModel3 = DriverRegisterFragment.registerData;
                // For a motorcycle, txtThreeNumDeli and txtFiveNumDeli fill plaque parts 1 and 3.
                // Parts 2 and 4 are still copied from their own fields, although
                // they were not checked for motorcycles.
                String plateCode = (carInfoPage.carClassId == 2 ? carInfoPage.getBinding().txtThreeNumDeli : carInfoPage.getBinding().edtTwoNum).getText().toString();
                driverModel3.plaquePart1 = plateCode;
                DriverInfo driverModel4 = DriverRegisterFragment.registerData;
                String plateLetter = carInfoPage.getBinding().edtCharacter.getText().toString();
                driverModel4.plaquePart2 = plateLetter;
                DriverInfo driverModel5 = DriverRegisterFragment.registerData;
                String plateNumber = (carInfoPage.carClassId == 2 ? carInfoPage.getBinding().txtFiveNumDeli : carInfoPage.getBinding().edtThreeNum).getText().toString();
                driverModel5.plaquePart3 = plateNumber;
                DriverInfo driverModel6 = DriverRegisterFragment.registerData;
                String plateRegion = carInfoPage.getBinding().edtIran.getText().toString();
                driverModel6.plaquePart4 = plateRegion;
                DriverInfo driverModel7 = DriverRegisterFragment.registerData;
                // Motorcycles store an empty vinCard; cars store the VIN field passed through
                // TextFormatter.toEnglishDigits.
                if (carInfoPage.carClassId == 2) {
                    str = "";
                } else {
                    String vinDigits = TextFormatter.toEnglishDigits(carInfoPage.getBinding().edtVinNumber.getText().toString());
                    str = vinDigits;
                }
                driverModel7.vinCard = str;
                DriverInfo driverModel8 = DriverRegisterFragment.registerData;
                // edtDescription fills the comment field, also passed through toEnglishDigits.
                String chassisDigits = TextFormatter.toEnglishDigits(carInfoPage.getBinding().edtDescription.getText().toString());
                driverModel8.comment = chassisDigits;
                // The draft is saved as JSON under "driverObject" only when isLastDriver() is
                // false. commit() writes it synchronously before the request is built, and its
                // boolean result is ignored.
                if (!MyApplication.preferences.isLastDriver()) {
                    PreferenceStore preferenceStore = MyApplication.preferences;
                    String driverJson = DriverRegisterFragment.registerData.toJsonObject().toString();
                    SharedPreferences.Editor editor = preferenceStore.editor;
                    editor.putString("driverObject", driverJson);
                    editor.commit();
                }
                // The VIN sent is read from the field again rather than from registerData, so a
                // motorcycle still sends whatever edtVinNumber holds, even though
                // registerData.vinCard is "".
                String vinCard = TextFormatter.toEnglishDigits(carInfoPage.getBinding().edtVinNumber.getText().toString());
                // vfNextStep switches to child 1 before the request goes out.
                carInfoPage.getBinding().vfNextStep.setDisplayedChild(1);
                HttpRequest request = HttpRequest.create("https://api.office-app.example/api/office/v1/driver/check/vinCard");
                request.addParam("vinCard", vinCard);
                // The reply goes to the page's registerCarCallback, not to this listener.
                request.callback = carInfoPage.registerCarCallback;
                request.send();
                // Logs both the in-memory registerData and the stored driver object; when
                // isLastDriver() is true, this click has not updated the stored copy.
                Log.i("d", "onNext DriverModel: " + DriverRegisterFragment.registerData.toJsonObject());
                Log.i("d", "onNext DriverObject:" + MyApplication.preferences.getDriverObject());
                return;
            }
        }
    }
}
