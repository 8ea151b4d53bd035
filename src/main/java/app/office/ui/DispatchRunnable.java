/*
 * Runnable that performs one of four UI actions on the object it was given, chosen by action code.
 * Code 0 removes the selected hire from a NewHireAdapter and broadcasts the new count. Code 1
 * resets the state of the ShowAddressFragment behind an AddressCallback, and code 2 refreshes the
 * fragment behind a CarFragment CallbackAction. Any other code fills a DriverIdentityFragment's
 * form from the driver info saved in preferences. The target is cast to match the action, so a
 * mismatched pair makes run throw ClassCastException.
 */
package app.office.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.address.ShowAddressFragment;
import app.address.ShowAddressFragment.AddressCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.checks.ParamChecks;
import app.driver.DriverIdentityFragment;
import app.driver.DriverRegisterFragment;
import app.hire.CarFragment.CallbackAction;
import app.model.HireModel;
import app.push.CrashReporter;

import ir.cybevik.administrative.app.MyApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {

    public final int action;
    public final Object target;

    public DispatchRunnable(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            default: {
                DriverIdentityFragment driverIdentityFragment = (DriverIdentityFragment) obj;
                // Without saved driver info the form is left untouched.
                if (!MyApplication.preferences.hasDriverInfo()) {
                    return;
                }
                try {
                    // DriverRegisterFragment.registerData must be non-null here: only
                    // JSONException is caught, so a NullPointerException from toJson would escape
                    // run.
                    Log.i("l", "setMenuVisibility From PrefManager: " + MyApplication.preferences.getDriverInfo());
                    Log.i("l", "setMenuVisibility FromDriverModel: " + DriverRegisterFragment.registerData.toJson());
                    // getString and getInt throw JSONException on a missing or mistyped key, so a
                    // partial record stops at that field and is reported, while fields set before
                    // it keep their new text.
                    JSONObject jSONObject = new JSONObject(MyApplication.preferences.getDriverInfo());
                    driverIdentityFragment.binding.edtDriverName.setText(jSONObject.getString("firstName"));
                    driverIdentityFragment.binding.edtDriverFamily.setText(jSONObject.getString("lastName"));
                    driverIdentityFragment.binding.edtCertificateCode.setText(jSONObject.getString("certificateCode"));
                    driverIdentityFragment.binding.edtUniqueThirdPartyInsuranceCode.setText("" + jSONObject.getString("uniqueThirdPartyInsuranceCode"));
                    driverIdentityFragment.binding.edtNationalCode.setText("" + jSONObject.getString("nationalCode"));
                    // gender 1 checks male; any other value checks female.
                    if (jSONObject.getInt("gender") == 1) {
                        driverIdentityFragment.binding.rdoMale.setChecked(true);
                    } else {
                        driverIdentityFragment.binding.rdoFemale.setChecked(true);
                    }
                    // military 1 checks rdoMilitary, 2 checks rdoExempt, and any other value
                    // checks rdoNoMilitary.
                    if (jSONObject.getInt("military") == 1) {
                        driverIdentityFragment.binding.rdoMilitary.setChecked(true);
                    } else if (jSONObject.getInt("military") == 2) {
                        driverIdentityFragment.binding.rdoExempt.setChecked(true);
                    } else {
                        driverIdentityFragment.binding.rdoNoMilitary.setChecked(true);
                    }
                    // criminalRecord 1 checks rdoBackground, otherwise rdoNoBackground; both paths
                    // end the run.
                    if (jSONObject.getInt("criminalRecord") == 1) {
                        driverIdentityFragment.binding.rdoBackground.setChecked(true);
                        return;
                    } else {
                        driverIdentityFragment.binding.rdoNoBackground.setChecked(true);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashReporter.report(e, "l".concat(" class, setMenuVisibility method"));
                    return;
                }
            }
            case 0: {
                NewHireAdapter newHireAdapter = (NewHireAdapter) obj;
                ParamChecks.checkParameter("this$0", newHireAdapter);
                int position = newHireAdapter.selectedPosition;
                ArrayList<HireModel> arrayList = newHireAdapter.getHiresModels();
                // selectedPosition -1 means nothing is selected: the list is left as is, but the
                // adapter still refreshes and the count is still broadcast. With 3 hires and
                // position 1, the item at index 1 is removed and the broadcast carries 2.
                if (position != -1) {
                    arrayList.remove(position);
                }
                newHireAdapter.notifyDataSetChanged();
                Context context = MyApplication.context;
                // The broadcaster is fetched again on every run.
                Intent intent = new Intent("countNewHire");
                // The action and the extra key are both "countNewHire"; receivers registered for
                // that action on LocalBroadcastManager read the count as an int.
                intent.putExtra("countNewHire", arrayList.size());
                LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(context);
                ParamChecks.checkNotNull(broadcaster);
                broadcaster.sendBroadcast(intent);
                return;
            }
            case 1: {
                ShowAddressFragment showAddressFragment = ((AddressCallback) obj).fragment;
                // resetFlippers runs first, then all five state flags are cleared to false.
                ShowAddressFragment.resetFlippers(showAddressFragment);
                showAddressFragment.isConfirming = false;
                showAddressFragment.isEditing = false;
                showAddressFragment.isSubmitting = false;
                showAddressFragment.isLoaded = false;
                showAddressFragment.isRequesting = false;
                return;
            }
            // Case 2 only delegates to the CarFragment's refresh.
            case 2: {
                ((CallbackAction) obj).fragment.refresh();
            }
        }
    }
}
