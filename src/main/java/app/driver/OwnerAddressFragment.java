/*
 * Collects the vehicle owner's name, family name, national code, IBAN and address in one
 * registration step, and sends the full driver record to the server. Whenever the step becomes
 * visible, setMenuVisibility fills the fields from saved info, and the check box, through
 * OwnerCheckListener, copies the driver's own details into the owner fields. submitDriver switches
 * the ViewFlipper to its second child and builds a request from a DriverInfo. It then hands the
 * reply to SettingsCallback, which forwards both success and failure to runnables posted on
 * MyApplication.handler.
 */
package app.driver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import views.ViewFinder;

import views.ViewUtils;

import io.sentry.UiActionRunnable;

import ir.cybevik.administrative.app.MyApplication;

import app.binding.RegisterAddressBinding;

import app.ui.ExtraClickListener;

import app.address.RegisterClickListener;

import app.task.HttpRequest;
import app.task.TaskRunnable;

import app.driver.flow.ApiResponseRunnable;

import app.push.CrashReporter;

import app.text.TextFormatter;

import app.model.DriverInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class OwnerAddressFragment extends Fragment {
    public RegisterAddressBinding binding;
    /**
     * One callback per fragment, created together with the fragment and attached to each request
     * in submitDriver.
     */
    public final HttpRequest.ApiCallback responseCallback = new SettingsCallback(this);

    /** The new driver's reply, for its fragment. */
    public static final class SettingsCallback implements HttpRequest.ApiCallback {
        /**
         * The posted runnables receive this callback rather than the fragment, and this field is
         * their link back to it.
         */
        public final OwnerAddressFragment fragment;

        public SettingsCallback(OwnerAddressFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onFailure(TaskRunnable task, Exception error) {
            // Handling is posted to MyApplication.handler instead of running on the thread that
            // delivered the failure.
            MyApplication.handler.post(new UiActionRunnable(5, this));
        }

        @Override
        public final void onSuccess(TaskRunnable task, Object... args) {
            // The reply's arguments are passed unchanged to ApiResponseRunnable, which runs
            // through the same handler.
            MyApplication.handler.post(new ApiResponseRunnable(this, args, 1));
        }
    }

    /**
     * Each time the step becomes visible, this focuses the owner name field and, when saved info
     * exists, overwrites all five fields with it.
     */
    @Override
    public final void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            this.binding.edtOwnerName.requestFocus();
            if (MyApplication.preferences.hasSavedInfo()) {
                try {
                    JSONObject savedInfo = new JSONObject(MyApplication.preferences.getSavedInfo());
                    this.binding.edtOwnerName.setText(savedInfo.getString("ownerName"));
                    this.binding.edtOwnerFamily.setText(savedInfo.getString("ownerFamily"));
                    this.binding.edtOwnerNational.setText(savedInfo.getString("ownerNational"));
                    // Every "ir" and "IR" is removed wherever it occurs, not only at the start, so
                    // "IR120000" is shown as "120000".
                    this.binding.edtIBAN.setText(savedInfo.getString("IBAN").replaceAll("ir", "").replaceAll("IR", ""));
                    this.binding.edtAddress.setText(savedInfo.getString("address"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashReporter.report(e, "c" + " class, " + "setMenuVisibility");
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(ir.cybevik.office.turbo.R.layout.fragment_register_address, null, false);
        // i tracks the ID being looked up, so the exception at the end names the missing view.
        int i = ir.cybevik.office.turbo.R.id.btnNext;
        Button btnNext = (Button) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.btnNext, view);
        if (btnNext != null) {
            i = ir.cybevik.office.turbo.R.id.btnPrevious;
            Button btnPrevious = (Button) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.btnPrevious, view);
            if (btnPrevious != null) {
                i = ir.cybevik.office.turbo.R.id.cbDriverIsOwner;
                CheckBox cbDriverIsOwner = (CheckBox) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.cbDriverIsOwner, view);
                if (cbDriverIsOwner != null) {
                    i = ir.cybevik.office.turbo.R.id.edtAddress;
                    EditText edtAddress = (EditText) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.edtAddress, view);
                    if (edtAddress != null) {
                        i = ir.cybevik.office.turbo.R.id.edtIBAN;
                        EditText edtIBAN = (EditText) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.edtIBAN, view);
                        if (edtIBAN != null) {
                            i = ir.cybevik.office.turbo.R.id.edtOwnerFamily;
                            EditText edtOwnerFamily = (EditText) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.edtOwnerFamily, view);
                            if (edtOwnerFamily != null) {
                                i = ir.cybevik.office.turbo.R.id.edtOwnerName;
                                EditText edtOwnerName = (EditText) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.edtOwnerName, view);
                                if (edtOwnerName != null) {
                                    i = ir.cybevik.office.turbo.R.id.edtOwnerNational;
                                    EditText edtOwnerNational = (EditText) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.edtOwnerNational, view);
                                    if (edtOwnerNational != null) {
                                        i = ir.cybevik.office.turbo.R.id.vfNextStep;
                                        ViewFlipper vfNextStep = (ViewFlipper) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.vfNextStep, view);
                                        if (vfNextStep != null) {
                                            this.binding = new RegisterAddressBinding((LinearLayout) view, btnNext, btnPrevious, cbDriverIsOwner, edtAddress, edtIBAN, edtOwnerFamily, edtOwnerName, edtOwnerNational, vfNextStep);
                                            ViewUtils.prepare((LinearLayout) view);
                                            this.binding.btnNext.setOnClickListener(new RegisterClickListener(3, this));
                                            this.binding.btnPrevious.setOnClickListener(new ExtraClickListener(1));
                                            // The check box copies the driver's details into the
                                            // owner fields, or clears them, through
                                            // OwnerCheckListener.
                                            this.binding.cbDriverIsOwner.setOnCheckedChangeListener(new OwnerCheckListener(this));
                                            return this.binding.rootView;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Switches vfNextStep to its second child, if present, and then sends every field of
     * driverInfo as one request whose reply goes to responseCallback.
     */
    public final void submitDriver(DriverInfo driverInfo) {
        ViewAnimator viewAnimator = this.binding.vfNextStep;
        if (viewAnimator != null) {
            viewAnimator.setDisplayedChild(1);
        }
        HttpRequest request = HttpRequest.create("https://api.office-service.example/api/office/v1/driver/");
        request.addString("firstName", driverInfo.firstName);
        request.addString("lastName", driverInfo.lastName);
        // Phone and mobile pass through TextFormatter.format before they are added; the other
        // strings are sent as stored.
        request.addString("phoneNumber", TextFormatter.format(driverInfo.phoneNumber));
        request.addString("mobile", TextFormatter.format(driverInfo.mobile));
        request.addString("address", driverInfo.address);
        request.addString("nationalCode", driverInfo.nationalCode);
        request.addInt("cityId", driverInfo.cityId);
        request.addInt("military", driverInfo.military);
        request.addInt("criminalRecord", driverInfo.criminalRecord);
        request.addInt("gender", driverInfo.gender);
        request.addString("IBAN", driverInfo.iban);
        request.addInt("carTypeId", driverInfo.carTypeId);
        request.addString("color", driverInfo.color);
        request.addString("productionDate", driverInfo.productionDate);
        request.addInt("carKind", driverInfo.carKind);
        request.addInt("carClassId", driverInfo.carClassId);
        request.addString("vinCard", driverInfo.vinCard);
        // Some keys differ from their field names: activityType carries activityTypeId, IBAN
        // carries iban, and insurancNumber carries insuranceNumber.
        request.addInt("activityType", driverInfo.activityTypeId);
        request.addString("licenceNumber", driverInfo.licenceNumber);
        request.addString("insurancNumber", driverInfo.insuranceNumber);
        request.addString("comment", driverInfo.comment);
        request.addString("plaquePart1", driverInfo.plaquePart1);
        request.addString("plaquePart2", driverInfo.plaquePart2);
        request.addString("plaquePart3", driverInfo.plaquePart3);
        request.addString("plaquePart4", driverInfo.plaquePart4);
        request.addString("ownerName", driverInfo.ownerName);
        request.addString("ownerLastName", driverInfo.ownerLastName);
        request.addString("ownerNational", driverInfo.ownerNational);
        // Set before execute so that the reply goes to this fragment's SettingsCallback.
        request.callback = this.responseCallback;
        request.execute();
    }
}
