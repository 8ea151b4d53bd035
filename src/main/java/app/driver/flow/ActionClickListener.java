/*
 * Routes clicks by a fixed action code. Code 1 builds, wires and shows the add-car dialog for the
 * driver chosen in DriverDetailsFragment. Every other code asks the shared activity to go back.
 * The dialog path inflates the layout and looks up each required child into an AddCarBinding held
 * by a CarSelectionDialog object. It then configures the platform Dialog kept in the static
 * CarSelectionDialog.CarDialogHelper.currentDialog. Car classes come from JSON stored in
 * preferences and production years are generated in a loop, each feeding a spinner whose listener
 * gets a list aligned with the spinner items, and the dialog is shown only after all of this is
 * wired.
 */
package app.driver.flow;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import com.github.mmin18.widget.RealtimeBlurView;

import app.address.DriverDetailsFragment;
import app.address.ShowInfoFragment;
import app.binding.AddCarBinding;
import app.checks.ParamChecks;
import app.push.CrashReporter;
import app.hire.HireTabsFragment;
import app.model.CarClass;
import app.model.DriverInfo;
import app.model.ProductionYear;
import views.ViewUtils;
import app.ui.CarSelectionDialog;
import app.ui.DialogButtonListener;
import app.ui.DialogCloseListener;
import app.ui.OwnerCheckedListener;
import app.ui.ReasonNameListener;
import app.ui.VehicleTypeListener;
import views.ViewFinder;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance serves one action. The clicked view is never consulted, so several views can share
 * a listener built with the same code.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Fixed at construction. 1 opens the add-car dialog; 0 and any other value trigger a back
     * press. WorkReportFragment passes 0 for its fetch image.
     */
    public final int actionId;

    public ActionClickListener(int actionId) {
        this.actionId = actionId;
    }

    /**
     * Only the switch on actionId decides the branch; the parameter is ignored.
     */
    @Override
    public final void onClick(View _v) {

        switch (actionId) {
            // Code 0 and the default branch behave the same: both call onBackPressed on the
            // activity held by MyApplication.
            case 0:
                MyApplication.activity.onBackPressed();
                break;
            case 1: {
                final int actionId = ShowInfoFragment.INITIAL_STATE;
                // A fresh CarSelectionDialog is created on every click. It holds the binding, the
                // driver data and the production-year values filled in below, while the platform
                // Dialog itself lives in the static helper field.
                CarSelectionDialog dialog = new CarSelectionDialog();
                DriverInfo driverModel = DriverDetailsFragment.selectedDriver;
                // The driver comes from DriverDetailsFragment's static field and is checked before
                // anything is built, because both the model and its driverId are stored on the
                // dialog further down.
                ParamChecks.checkParameterIsNotNull("driverModel", driverModel);
                // When the activity is finishing, no dialog is created and control falls through
                // to the plain return after this block, so a click during teardown does nothing.
                if (!MyApplication.activity.isFinishing()) {
                    // Each click replaces the shared static reference. Every later step reads that
                    // field again instead of keeping a local copy, so they all act on the Dialog
                    // stored here as long as nothing reassigns it meanwhile.
                    CarSelectionDialog.CarDialogHelper.currentDialog = new Dialog(MyApplication.activity);

                    Window window = CarSelectionDialog.CarDialogHelper.currentDialog.getWindow();
                    if (window != null) {
                        // Title removal has to come before setContentView further down, because
                        // the platform rejects requestFeature once content has been added to the
                        // window.
                        window.requestFeature(Window.FEATURE_NO_TITLE);
                    }

                    LayoutInflater inflater = LayoutInflater.from(MyApplication.activity);
                    // Inflated without a parent because the view becomes the dialog's content
                    // through setContentView rather than joining an existing hierarchy.
                    View view = inflater.inflate(R.layout.dialog_add_car, null, false);
                    // Pattern for the whole chain: id is reassigned just before each lookup, and
                    // each lookup sits inside the previous non-null check. The first missing view
                    // drops out of every enclosing if to the throw at the end, where id still
                    // holds that view's ID, so the message names exactly the first absent child.
                    // For example, if btnSecond is missing, id equals R.id.btnSecond when the
                    // exception is built and none of the later lookups run.
                    int id = R.id.blurView;
                    RealtimeBlurView blurView = (RealtimeBlurView) ViewFinder.findChildViewById(id, view);
                    if (blurView != null) {
                        id = R.id.btnFirst;
                        Button btnFirst = (Button) ViewFinder.findChildViewById(id, view);
                        if (btnFirst != null) {
                            id = R.id.btnSecond;
                            Button btnSecond = (Button) ViewFinder.findChildViewById(id, view);
                            if (btnSecond != null) {
                                id = R.id.chbDriverIsOwner;
                                CheckBox chbDriverIsOwner = (CheckBox) ViewFinder.findChildViewById(id, view);
                                if (chbDriverIsOwner != null) {
                                    // The layout's root must be a RelativeLayout, since it is
                                    // stored as one; any other root type fails here with a
                                    // ClassCastException before the remaining lookups run.
                                    final RelativeLayout rootView = (RelativeLayout) view;
                                    id = R.id.edtColor;
                                    EditText edtColor = (EditText) ViewFinder.findChildViewById(id, view);
                                    if (edtColor != null) {
                                        id = R.id.edtModel;
                                        Spinner edtModel = (Spinner) ViewFinder.findChildViewById(id, view);
                                        if (edtModel != null) {
                                            id = R.id.llBtnView;
                                            LinearLayout llBtnView = (LinearLayout) ViewFinder.findChildViewById(id, view);
                                            if (llBtnView != null) {
                                                id = R.id.llOwner;
                                                LinearLayout llOwner = (LinearLayout) ViewFinder.findChildViewById(id, view);
                                                if (llOwner != null) {
                                                    id = R.id.llVin;
                                                    LinearLayout llVin = (LinearLayout) ViewFinder.findChildViewById(id, view);
                                                    if (llVin != null) {
                                                        id = R.id.spinnerCarClass;
                                                        Spinner spinnerCarClass = (Spinner) ViewFinder.findChildViewById(id, view);
                                                        if (spinnerCarClass != null) {
                                                            id = R.id.spinnerCarKind;
                                                            Spinner spinnerCarKind = (Spinner) ViewFinder.findChildViewById(id, view);
                                                            if (spinnerCarKind != null) {
                                                                id = R.id.spinnerCarType;
                                                                Spinner spinnerCarType = (Spinner) ViewFinder.findChildViewById(id, view);
                                                                if (spinnerCarType != null) {
                                                                    id = R.id.txtCharacter;
                                                                    EditText txtCharacter = (EditText) ViewFinder.findChildViewById(id, view);
                                                                    if (txtCharacter != null) {
                                                                        id = R.id.txtFiveNumDeli;
                                                                        EditText txtFiveNumDeli = (EditText) ViewFinder.findChildViewById(id, view);
                                                                        if (txtFiveNumDeli != null) {
                                                                            id = R.id.txtIran;
                                                                            EditText txtIran = (EditText) ViewFinder.findChildViewById(id, view);
                                                                            if (txtIran != null) {
                                                                                id = R.id.txtOwnerFamily;
                                                                                EditText txtOwnerFamily = (EditText) ViewFinder.findChildViewById(id, view);
                                                                                if (txtOwnerFamily != null) {
                                                                                    id = R.id.txtOwnerName;
                                                                                    EditText txtOwnerName = (EditText) ViewFinder.findChildViewById(id, view);
                                                                                    if (txtOwnerName != null) {
                                                                                        id = R.id.txtOwnerNational;
                                                                                        EditText txtOwnerNational = (EditText) ViewFinder.findChildViewById(id, view);
                                                                                        if (txtOwnerNational != null) {
                                                                                            id = R.id.txtThreeNum;
                                                                                            EditText txtThreeNum = (EditText) ViewFinder.findChildViewById(id, view);
                                                                                            if (txtThreeNum != null) {
                                                                                                id = R.id.txtThreeNumDeli;
                                                                                                EditText txtThreeNumDeli = (EditText) ViewFinder.findChildViewById(id, view);
                                                                                                if (txtThreeNumDeli != null) {
                                                                                                    id = R.id.txtTwoNum;
                                                                                                    EditText txtTwoNum = (EditText) ViewFinder.findChildViewById(id, view);
                                                                                                    if (txtTwoNum != null) {
                                                                                                        id = R.id.txtVinNumber;
                                                                                                        EditText txtVinNumber = (EditText) ViewFinder.findChildViewById(id, view);
                                                                                                        if (txtVinNumber != null) {
                                                                                                            id = R.id.vfPlaque;
                                                                                                            ViewFlipper vfPlaque = (ViewFlipper) ViewFinder.findChildViewById(id, view);
                                                                                                            if (vfPlaque != null) {
                                                                                                                id = R.id.vfSubmit;
                                                                                                                ViewFlipper vfSubmit = (ViewFlipper) ViewFinder.findChildViewById(id, view);
                                                                                                                if (vfSubmit != null) {
                                                                                                                    // Reached only when every lookup succeeded. The
                                                                                                                    // constructor takes the views by position, and the
                                                                                                                    // arguments include eleven EditText and four Spinner
                                                                                                                    // values, so swapping two of the same type would
                                                                                                                    // still compile but bind the wrong field.
                                                                                                                    AddCarBinding binding = new AddCarBinding((RelativeLayout)rootView, btnFirst, btnSecond, chbDriverIsOwner, edtColor, edtModel, llOwner, llVin, spinnerCarClass, spinnerCarKind, spinnerCarType, txtCharacter, txtFiveNumDeli, txtIran, txtOwnerFamily, txtOwnerName, txtOwnerNational, txtThreeNum, txtThreeNumDeli, txtTwoNum, txtVinNumber, vfPlaque, vfSubmit);
                                                                                                                    // The binding is stored on the dialog object and
                                                                                                                    // read back through getBinding() for every later
                                                                                                                    // step, so all of the wiring below goes through this
                                                                                                                    // same AddCarBinding.
                                                                                                                    dialog.binding = binding;
                                                                                                                    Dialog currentDialog = CarSelectionDialog.CarDialogHelper.currentDialog;
                                                                                                                    ParamChecks.checkNotNull(currentDialog);
                                                                                                                    // Content is set after the title feature was removed
                                                                                                                    // above, and before the window background and size
                                                                                                                    // are changed below.
                                                                                                                    currentDialog.setContentView(dialog.getBinding().rootView);
                                                                                                                    Dialog currentDialog2 = CarSelectionDialog.CarDialogHelper.currentDialog;
                                                                                                                    ParamChecks.checkNotNull(currentDialog2);
                                                                                                                    Window dialogWindow = currentDialog2.getWindow();
                                                                                                                    if (dialogWindow != null) {
                                                                                                                        // A ColorDrawable of color 0 is fully transparent,
                                                                                                                        // so the window draws no background of its own
                                                                                                                        // around the inflated layout.
                                                                                                                        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                                                                                                                    }

                                                                                                                    ViewUtils.applyFont(dialog.getBinding().rootView);

                                                                                                                    Dialog currentDialog3 = CarSelectionDialog.CarDialogHelper.currentDialog;
                                                                                                                    ParamChecks.checkNotNull(currentDialog3);
                                                                                                                    Window dialogWindow2 = currentDialog3.getWindow();
                                                                                                                    // When the dialog has no window, params stays null,
                                                                                                                    // and both size assignments and the later
                                                                                                                    // setAttributes call are skipped. The dialog then
                                                                                                                    // keeps its default size.
                                                                                                                    WindowManager.LayoutParams params = dialogWindow2 != null ? dialogWindow2.getAttributes() : null;
                                                                                                                    if (params != null) {
                                                                                                                        // -1 is WindowManager.LayoutParams.MATCH_PARENT.
                                                                                                                        // Together with the height line, this makes the
                                                                                                                        // dialog fill the screen in both directions.
                                                                                                                        params.width = -1;
                                                                                                                    }
                                                                                                                    if (params != null) {
                                                                                                                        params.height = -1;
                                                                                                                    }
                                                                                                                    Dialog currentDialog4 = CarSelectionDialog.CarDialogHelper.currentDialog;
                                                                                                                    ParamChecks.checkNotNull(currentDialog4);
                                                                                                                    Window dialogWindow3 = currentDialog4.getWindow();
                                                                                                                    if (dialogWindow3 != null) {
                                                                                                                        // The changed width and height only take effect once
                                                                                                                        // the attributes are written back to the window
                                                                                                                        // here.
                                                                                                                        dialogWindow3.setAttributes(params);
                                                                                                                    }

                                                                                                                    // Dialog Properties
                                                                                                                    Dialog currentDialog5 = CarSelectionDialog.CarDialogHelper.currentDialog;
                                                                                                                    ParamChecks.checkNotNull(currentDialog5);
                                                                                                                    // Cancelable lets the back key dismiss the dialog
                                                                                                                    // without going through either button.
                                                                                                                    currentDialog5.setCancelable(true);
                                                                                                                    // The dialog receives both the driver model and its
                                                                                                                    // driverId. Both are set before any spinner listener
                                                                                                                    // is attached, so they are in place before the first
                                                                                                                    // selection callback can run.
                                                                                                                    dialog.data = driverModel;
                                                                                                                    int i = driverModel.driverId;
                                                                                                                    dialog.selectedTypeId = i;
                                                                                                                    // Two parallel lists: typeModelList holds CarClass
                                                                                                                    // objects and typeArrayList their names. Both get
                                                                                                                    // one entry in the same loop pass, so position n in
                                                                                                                    // the spinner's adapter and position n in the list
                                                                                                                    // given to VehicleTypeListener describe the same car
                                                                                                                    // class.
                                                                                                                    ArrayList typeModelList = new ArrayList();
                                                                                                                    ArrayList typeArrayList = new ArrayList();
                                                                                                                    try {
                                                                                                                        // Car classes are read as a JSON array of objects,
                                                                                                                        // each with a name and an id, stored under the
                                                                                                                        // carClass preference key.
                                                                                                                        String carClassList = MyApplication.preferences.prefs.getString("carClass", "");
                                                                                                                        JSONArray array = new JSONArray(carClassList);
                                                                                                                        int length = array.length();
                                                                                                                        for (int index = 0; index < length; ++index) {
                                                                                                                            JSONObject jsonObject = array.getJSONObject(index);
                                                                                                                            // Name and id are both read before either add call.
                                                                                                                            // An entry missing either key therefore throws
                                                                                                                            // before anything from it is added, and the two
                                                                                                                            // lists stay the same length.
                                                                                                                            CarClass model = new CarClass();
                                                                                                                            model.name = jsonObject.getString("name");
                                                                                                                            model.id = jsonObject.getInt("id");
                                                                                                                            typeModelList.add(model);
                                                                                                                            typeArrayList.add(jsonObject.getString("name"));
                                                                                                                        }
                                                                                                                    } catch (JSONException throwable) {
                                                                                                                        // On a parse failure the error is printed and
                                                                                                                        // reported, and the dialog is still built with the
                                                                                                                        // entries added so far. For example, if entries 0
                                                                                                                        // and 1 are valid and entry 2 has no id, the loop
                                                                                                                        // stops there and the spinner offers two classes.
                                                                                                                        throwable.printStackTrace();
                                                                                                                        CrashReporter.report(throwable, "AddCarDialog class, onCreate method");
                                                                                                                    }

                                                                                                                    // The adapter wraps typeArrayList, so the spinner
                                                                                                                    // lists the class names in their stored order.
                                                                                                                    ArrayAdapter classAdapter = new ArrayAdapter<>(MyApplication.activity, net.gotev.uploadservice.R.layout.support_simple_spinner_dropdown_item, typeArrayList);

                                                                                                                    AddCarBinding binding2 = dialog.getBinding();
                                                                                                                    binding2.spinnerCarClass.setAdapter(classAdapter);
                                                                                                                    AddCarBinding binding3 = dialog.getBinding();
                                                                                                                    VehicleTypeListener vehicleTypeListener = new VehicleTypeListener(dialog, typeModelList);
                                                                                                                    // VehicleTypeListener receives the dialog and the
                                                                                                                    // CarClass list that matches the adapter item for
                                                                                                                    // item.
                                                                                                                    binding3.spinnerCarClass.setOnItemSelectedListener(vehicleTypeListener);
                                                                                                                    AddCarBinding binding4 = dialog.getBinding();
                                                                                                                    OwnerCheckedListener ownerCheckedListener = new OwnerCheckedListener(dialog);
                                                                                                                    // The owner checkbox's listener receives the same
                                                                                                                    // dialog object that carries the binding and the
                                                                                                                    // driver data.
                                                                                                                    binding4.chbDriverIsOwner.setOnCheckedChangeListener(ownerCheckedListener);

                                                                                                                    ArrayList dateModelList = new ArrayList();
                                                                                                                    ArrayList dateArrayList = new ArrayList();

                                                                                                                    // Production years 1380 to 1405
                                                                                                                    for (int index = 0; index < 26;++index) {
                                                                                                                        ProductionYear model = new ProductionYear();
                                                                                                                        dialog.pendingValues[index] = String.valueOf(1380 + index);
                                                                                                                        model.name = dialog.pendingValues[index];
                                                                                                                        model.id = index;
                                                                                                                        dateModelList.add(model);
                                                                                                                        // String.valueOf on an element that is already a
                                                                                                                        // String yields the same text, so the adapter list
                                                                                                                        // matches the model names one for one.
                                                                                                                        dateArrayList.add(String.valueOf(dialog.pendingValues[index]));
                                                                                                                    }
                                                                                                                    ArrayAdapter dateAdapter = new ArrayAdapter<>(MyApplication.activity, net.gotev.uploadservice.R.layout.support_simple_spinner_dropdown_item, dateArrayList);

                                                                                                                    AddCarBinding binding5 = dialog.getBinding();
                                                                                                                    binding5.edtModel.setAdapter(dateAdapter);
                                                                                                                    AddCarBinding binding6 = dialog.getBinding();
                                                                                                                    ReasonNameListener reasonNameListener = new ReasonNameListener(dialog, dateModelList);
                                                                                                                    // ReasonNameListener receives the production-year
                                                                                                                    // models, which are aligned with dateAdapter's items
                                                                                                                    // in the same way as the car-class lists.
                                                                                                                    binding6.edtModel.setOnItemSelectedListener(reasonNameListener);

                                                                                                                    AddCarBinding binding7 = dialog.getBinding();
                                                                                                                    DialogButtonListener dialogButtonListener = new DialogButtonListener(0, dialog);
                                                                                                                    // btnFirst's listener is handed the dialog object
                                                                                                                    // along with code 0, while btnSecond's listener gets
                                                                                                                    // only its code.
                                                                                                                    binding7.btnFirst.setOnClickListener(dialogButtonListener);
                                                                                                                    AddCarBinding binding8 = dialog.getBinding();
                                                                                                                    DialogCloseListener dialogCloseListener = new DialogCloseListener(0);
                                                                                                                    binding8.btnSecond.setOnClickListener(dialogCloseListener);

                                                                                                                    Dialog currentDialog6 = CarSelectionDialog.CarDialogHelper.currentDialog;
                                                                                                                    ParamChecks.checkNotNull(currentDialog6);
                                                                                                                    // show() comes last, after content, window
                                                                                                                    // attributes, adapters and listeners are all in
                                                                                                                    // place. The return right after it keeps the success
                                                                                                                    // path away from the throw below.
                                                                                                                    currentDialog6.show();
                                                                                                                    return;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Reached only when some lookup returned null. getResourceName turns the ID
                    // left in id into its resource name for the message.
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                }
                // Only the finishing-activity case reaches this return.
                return;
            }
            // Every code other than 0 and 1 lands here and backs out the same way as code 0.
            default: {
                final int actionId = HireTabsFragment.initialTab;
                MyApplication.activity.onBackPressed();
            } break;
        }
    }
}
