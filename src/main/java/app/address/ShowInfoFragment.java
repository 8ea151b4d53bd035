/*
 * Shows the car details of DriverDetailsFragment.selectedDriver and wires the controls that edit
 * its plate and car kind. onCreateView inflates the layout, finds each needed child view, builds
 * the binding and fills the texts. It then fills the spinner with the car kinds that match the
 * driver's car class, read from the JSON list stored under "carKind" in preferences, and picks the
 * plate layout by car class. updateFlipperState sets the edit flippers back to their first views
 * after an edit. selectedDriver must be set before the view is created, and binding must exist
 * before updateFlipperState is called.
 */
package app.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import views.ViewFinder;
import views.ViewUtils;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;
import app.callbacks2.ClickDispatcher;
import app.binding.ShowInfoBinding;
import app.ui.MiscClickListener;
import app.driver.flow.SendAndEditClickHandler;
import app.text.TextFormatter;
import app.model.ActivityTypeItem;
import app.push.CrashReporter;
import app.task.TaskRunnable;
import app.task.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the binding that the click handlers and InfoCallback's runnables reach through the
 * fragment reference they are given.
 */
public final class ShowInfoFragment extends Fragment {
    /**
     * Also serves as the child index of vfEditLayPelak for every car class except 2.
     */
    public static final int INITIAL_STATE = 0;
    public ShowInfoBinding binding;
    public final String emptyText = "";
    public int currentState = INITIAL_STATE;
    public boolean isLoading = false;
    public boolean isSubmitting = false;

    public String newPlaquePart1, newPlaquePart2, newPlaquePart3, newPlaquePart4;
    /** The car kind picked on the spinner, shown once the server took it. */
    public String selectedActivityTitle = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the fragment manager attaches the view later, and the layout's root
        // gets no LayoutParams from a container here.
        View view = inflater.inflate(R.layout.fragment_show_info, null, false);
        // Set just before each lookup, so after a break it holds the ID of the first view that was
        // not found.
        int missingId;
        // Look up every child view; the first one that is missing is reported after the block
        bind:
        {
            missingId = R.id.btnAddCar;
            Button btnAddCar = (Button) ViewFinder.find(R.id.btnAddCar, view);
            if (btnAddCar == null) {
                break bind;
            }
            missingId = R.id.edtCharacter;
            EditText edtCharacter = (EditText) ViewFinder.find(R.id.edtCharacter, view);
            if (edtCharacter == null) {
                break bind;
            }
            missingId = R.id.edtIran;
            EditText edtIran = (EditText) ViewFinder.find(R.id.edtIran, view);
            if (edtIran == null) {
                break bind;
            }
            missingId = R.id.edtThreeNum;
            EditText edtThreeNum = (EditText) ViewFinder.find(R.id.edtThreeNum, view);
            if (edtThreeNum == null) {
                break bind;
            }
            missingId = R.id.edtTwoNum;
            EditText edtTwoNum = (EditText) ViewFinder.find(R.id.edtTwoNum, view);
            if (edtTwoNum == null) {
                break bind;
            }
            missingId = R.id.imgEditCarKind;
            ImageView imgEditCarKind = (ImageView) ViewFinder.find(R.id.imgEditCarKind, view);
            if (imgEditCarKind == null) {
                break bind;
            }
            missingId = R.id.imgEditPelak;
            ImageView imgEditPelak = (ImageView) ViewFinder.find(R.id.imgEditPelak, view);
            if (imgEditPelak == null) {
                break bind;
            }
            missingId = R.id.imgNext;
            ImageView imgNext = (ImageView) ViewFinder.find(R.id.imgNext, view);
            if (imgNext == null) {
                break bind;
            }
            missingId = R.id.imgPrevious;
            ImageView imgPrevious = (ImageView) ViewFinder.find(R.id.imgPrevious, view);
            if (imgPrevious == null) {
                break bind;
            }
            missingId = R.id.imgSubmitNewCarKind;
            ImageView imgSubmitNewCarKind = (ImageView) ViewFinder.find(R.id.imgSubmitNewCarKind, view);
            if (imgSubmitNewCarKind == null) {
                break bind;
            }
            missingId = R.id.imgSubmitNewPelak;
            ImageView imgSubmitNewPelak = (ImageView) ViewFinder.find(R.id.imgSubmitNewPelak, view);
            if (imgSubmitNewPelak == null) {
                break bind;
            }
            // This layout is checked for presence only; it is not kept and not passed to the
            // binding.
            missingId = R.id.llDeliPlaque;
            if ((LinearLayout) ViewFinder.find(R.id.llDeliPlaque, view) == null) {
                break bind;
            }
            missingId = R.id.llVin;
            LinearLayout llVin = (LinearLayout) ViewFinder.find(R.id.llVin, view);
            if (llVin == null) {
                break bind;
            }
            missingId = R.id.spinnerCarKind;
            Spinner spinnerCarKind = (Spinner) ViewFinder.find(R.id.spinnerCarKind, view);
            if (spinnerCarKind == null) {
                break bind;
            }
            missingId = R.id.txtCarClass;
            TextView txtCarClass = (TextView) ViewFinder.find(R.id.txtCarClass, view);
            if (txtCarClass == null) {
                break bind;
            }
            missingId = R.id.txtCarKind;
            TextView txtCarKind = (TextView) ViewFinder.find(R.id.txtCarKind, view);
            if (txtCarKind == null) {
                break bind;
            }
            missingId = R.id.txtCarType;
            TextView txtCarType = (TextView) ViewFinder.find(R.id.txtCarType, view);
            if (txtCarType == null) {
                break bind;
            }
            missingId = R.id.txtCaracter;
            TextView txtCaracter = (TextView) ViewFinder.find(R.id.txtCaracter, view);
            if (txtCaracter == null) {
                break bind;
            }
            missingId = R.id.txtColor;
            TextView txtColor = (TextView) ViewFinder.find(R.id.txtColor, view);
            if (txtColor == null) {
                break bind;
            }
            missingId = R.id.txtFiveNumDeli;
            EditText txtFiveNumDeli = (EditText) ViewFinder.find(R.id.txtFiveNumDeli, view);
            if (txtFiveNumDeli == null) {
                break bind;
            }
            missingId = R.id.txtIran;
            TextView txtIran = (TextView) ViewFinder.find(R.id.txtIran, view);
            if (txtIran == null) {
                break bind;
            }
            missingId = R.id.txtMobileNumber;
            TextView txtMobileNumber = (TextView) ViewFinder.find(R.id.txtMobileNumber, view);
            if (txtMobileNumber == null) {
                break bind;
            }
            missingId = R.id.txtProductionDate;
            TextView txtProductionDate = (TextView) ViewFinder.find(R.id.txtProductionDate, view);
            if (txtProductionDate == null) {
                break bind;
            }
            missingId = R.id.txtThreeNum;
            TextView txtThreeNum = (TextView) ViewFinder.find(R.id.txtThreeNum, view);
            if (txtThreeNum == null) {
                break bind;
            }
            missingId = R.id.txtThreeNumDeli;
            EditText txtThreeNumDeli = (EditText) ViewFinder.find(R.id.txtThreeNumDeli, view);
            if (txtThreeNumDeli == null) {
                break bind;
            }
            missingId = R.id.txtTwoNum;
            TextView txtTwoNum = (TextView) ViewFinder.find(R.id.txtTwoNum, view);
            if (txtTwoNum == null) {
                break bind;
            }
            missingId = R.id.txtVinNumber;
            TextView txtVinNumber = (TextView) ViewFinder.find(R.id.txtVinNumber, view);
            if (txtVinNumber == null) {
                break bind;
            }
            missingId = R.id.vfEditCarKind;
            ViewFlipper vfEditCarKind = (ViewFlipper) ViewFinder.find(R.id.vfEditCarKind, view);
            if (vfEditCarKind == null) {
                break bind;
            }
            missingId = R.id.vfEditLayPelak;
            ViewFlipper vfEditLayPelak = (ViewFlipper) ViewFinder.find(R.id.vfEditLayPelak, view);
            if (vfEditLayPelak == null) {
                break bind;
            }
            missingId = R.id.vfEditPelakIc;
            ViewFlipper vfEditPelakIc = (ViewFlipper) ViewFinder.find(R.id.vfEditPelakIc, view);
            if (vfEditPelakIc == null) {
                break bind;
            }
            missingId = R.id.vfSubmitNewCarKind;
            ViewFlipper vfSubmitNewCarKind = (ViewFlipper) ViewFinder.find(R.id.vfSubmitNewCarKind, view);
            if (vfSubmitNewCarKind == null) {
                break bind;
            }
            missingId = R.id.vfSubmitNewPelak;
            ViewFlipper vfSubmitNewPelak = (ViewFlipper) ViewFinder.find(R.id.vfSubmitNewPelak, view);
            if (vfSubmitNewPelak == null) {
                break bind;
            }

            // The layout's top-level view must be a LinearLayout, or this cast throws
            // ClassCastException.
            LinearLayout root = (LinearLayout) view;
            binding = new ShowInfoBinding(root, btnAddCar, edtCharacter, edtIran,
                    edtThreeNum, edtTwoNum, imgEditCarKind, imgEditPelak, imgNext,
                    imgPrevious, imgSubmitNewCarKind, imgSubmitNewPelak, llVin, spinnerCarKind,
                    txtCarClass, txtCarKind, txtCarType, txtCaracter, txtColor,
                    txtFiveNumDeli, txtIran, txtMobileNumber, txtProductionDate, txtThreeNum,
                    txtThreeNumDeli, txtTwoNum, txtVinNumber, vfEditCarKind,
                    vfEditLayPelak, vfEditPelakIc, vfSubmitNewCarKind, vfSubmitNewPelak);
            ViewUtils.prepare(root);

            // Every text comes from the shared selectedDriver; if it is null, this line throws a
            // NullPointerException.
            binding.txtCarClass.setText(DriverDetailsFragment.selectedDriver.carClassName);
            binding.txtCarType.setText(DriverDetailsFragment.selectedDriver.carTypeName);
            binding.txtCarKind.setText(DriverDetailsFragment.selectedDriver.carKindName);
            // Dates, the mobile number, the plate's number parts and the VIN pass through
            // TextFormatter.format. The class, type and kind names, the colour and the plate part
            // in txtCaracter are shown as stored.
            binding.txtProductionDate.setText(TextFormatter.format(DriverDetailsFragment.selectedDriver.productionDate));
            binding.txtColor.setText(DriverDetailsFragment.selectedDriver.color);
            binding.txtMobileNumber.setText(TextFormatter.format(DriverDetailsFragment.selectedDriver.mobile));
            binding.txtTwoNum.setText(TextFormatter.format(DriverDetailsFragment.selectedDriver.plaquePart1));
            binding.txtCaracter.setText(DriverDetailsFragment.selectedDriver.plaquePart2);
            binding.txtThreeNum.setText(TextFormatter.format(DriverDetailsFragment.selectedDriver.plaquePart3));
            binding.txtIran.setText(TextFormatter.format(DriverDetailsFragment.selectedDriver.plaquePart4));

            binding.txtVinNumber.setText(TextFormatter.format(DriverDetailsFragment.selectedDriver.vinCard));


            // The driver's car class decides which stored car kinds go into the spinner.
            int u = DriverDetailsFragment.selectedDriver.carClassId;

            // The two lists are filled in the same order, so spinner position i names w.get(i).
            // For example, with stored kinds of classes 1, 2 and 1 and a driver of class 1, both
            // lists get the first and third entries, and spinner position 1 maps to the third
            // kind's id.
            ArrayList<ActivityTypeItem> w = new ArrayList<>();
            List<String> allNames = new ArrayList<>();

            try {
                // A missing key falls back to a string that is not a JSON array. That text, or any
                // other that cannot be parsed, throws JSONException and goes to the catch below
                // with both lists still empty.
                JSONArray jsonArray = new JSONArray(MyApplication.preferences.data.getString("carKind", ""));

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // If an entry lacks carClassId, id or name, the loop stops there. Kinds added
                    // before it stay in both lists and the spinner still shows them.
                    if (jsonObject.getInt("carClassId") == u) {
                        ActivityTypeItem activityTypeItem = new ActivityTypeItem();
                        activityTypeItem.name = jsonObject.getString("name");
                        activityTypeItem.id = jsonObject.getInt("id");

                        w.add(activityTypeItem);
                        allNames.add(jsonObject.getString("name"));

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The failure is both printed and reported, then the method goes on and builds the
                // spinner from whatever was collected.
                CrashReporter.report(e, 'u' + " dialog, show method");
            }


            // The adapter shows only the names. The matching ids stay in w, which goes to the
            // selection listener below.
            binding.spinnerCarKind.setAdapter(new ArrayAdapter(MyApplication.activity, net.gotev.uploadservice.R.layout.support_simple_spinner_dropdown_item, allNames));
            // The listener gets the fragment and the same list w, so it can turn a spinner
            // position into a car kind id.
            binding.spinnerCarKind.setOnItemSelectedListener(new SpinnerSelectionListener(this, w));

            // Class 2 uses a different plate layout. The VIN row is hidden with INVISIBLE, so its
            // space stays, and flipper child 2 is shown. The two plate fields there are disabled
            // and filled from plaquePart1 and plaquePart3 without TextFormatter.
            if (DriverDetailsFragment.selectedDriver.carClassId == 2) {
                binding.llVin.setVisibility(View.INVISIBLE);
                binding.vfEditLayPelak.setDisplayedChild(2);
                binding.txtThreeNumDeli.setEnabled(false);
                binding.txtFiveNumDeli.setEnabled(false);
                binding.txtThreeNumDeli.setText(DriverDetailsFragment.selectedDriver.plaquePart1);
                binding.txtFiveNumDeli.setText(DriverDetailsFragment.selectedDriver.plaquePart3);
            } else {
                binding.llVin.setVisibility(View.VISIBLE);
                // Every other class shows child 0 and the VIN row.
                binding.vfEditLayPelak.setDisplayedChild(INITIAL_STATE);
            }

            // Each listener gets an action code, and the fragment is passed to those that work on
            // its views. The add-car button uses the ActionClickListener from app.driver.flow, not
            // the same-named class in this package.
            binding.imgPrevious.setOnClickListener(new ClickHandler(0));
            binding.imgNext.setOnClickListener(new MiscClickListener(2));
            binding.imgEditPelak.setOnClickListener(new SendAndEditClickHandler(2, this));
            binding.imgSubmitNewPelak.setOnClickListener(new ClickDispatcher(2, this));
            binding.btnAddCar.setOnClickListener(new app.driver.flow.ActionClickListener(1));
            binding.imgEditCarKind.setOnClickListener(new SubmitClickListener(1, this));
            binding.imgSubmitNewCarKind.setOnClickListener(new ConfirmOwnerClickListener(1, this));

            return binding.rootView;
        }
        // getResourceName gives the full resource name of the ID saved in missingId, so the
        // message names the view that was not found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Uses the same car class 2 rule as onCreateView to pick the plate layout, then shows child 0
     * of the other four flippers. It reads binding, so it works only after onCreateView has run.
     */
    public static void updateFlipperState(ShowInfoFragment showSelectedInfoFragment) {
        if (DriverDetailsFragment.selectedDriver.carClassId == 2) {
            showSelectedInfoFragment.binding.vfEditLayPelak.setDisplayedChild(2);
        } else {
            showSelectedInfoFragment.binding.vfEditLayPelak.setDisplayedChild(INITIAL_STATE);
        }
        showSelectedInfoFragment.binding.vfSubmitNewPelak.setDisplayedChild(0);
        showSelectedInfoFragment.binding.vfEditPelakIc.setDisplayedChild(0);
        showSelectedInfoFragment.binding.vfEditCarKind.setDisplayedChild(0);
        showSelectedInfoFragment.binding.vfSubmitNewCarKind.setDisplayedChild(0);
    }

    /**
     * Created along with the fragment and bound to it, so every request made with it reports back
     * to this instance.
     */
    public final HttpRequest.ApiCallback requestCallback = new InfoCallback(this);

    /** The reply of the car page's updates, for its fragment. */
    public static final class InfoCallback implements HttpRequest.ApiCallback {
        /**
         * The fragment that the posted runnables update.
         */
        public final ShowInfoFragment fragment;

        public InfoCallback(ShowInfoFragment fragment) {
            this.fragment = fragment;
        }


        /**
         * The failure is not handled on the calling thread. A runnable with code 1 is posted to
         * MyApplication.handler, and the exception is not passed on.
         */
        @Override
        public void onFailure(TaskRunnable taskRunnable, Exception exception) {
            MyApplication.handler.post(new ViewUpdateRunnable(1, this));
        }

        @Override
        public void onSuccess(TaskRunnable taskRunnable, Object... objects) {
            // The reply objects are passed on unchanged, with code 0, to a runnable posted to
            // MyApplication.handler.
            MyApplication.handler.post(new ResponseHandler(this, objects, 0));
        }
    }

}
