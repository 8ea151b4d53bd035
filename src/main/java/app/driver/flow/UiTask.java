/*
 * Runs one of five small UI updates chosen by taskId, each on the target object it was built with.
 * Code 0 clears a saved flag and resets a HomeFragment flipper, codes 1 and 3 reset flippers on
 * the address and login screens, and code 2 refreshes ShowInfoFragment. Any other code refills the
 * car-registration form from saved data. Each branch casts the target directly, so the target's
 * type must match the code.
 */
package app.driver.flow;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.EditText;
import android.widget.ViewAnimator;

import app.auth.LoginFragment;
import app.address.ShowAddressFragment;
import app.address.ShowInfoFragment;
import app.checks.ParamChecks;
import app.push.CrashReporter;
import app.driver.DriverRegisterFragment;
import app.driver.RegisterCarInfoFragment;
import ir.cybevik.administrative.app.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public final class UiTask implements Runnable {

    /**
     * 0 to 3 select a specific branch; any other value takes the default branch, which expects a
     * RegisterCarInfoFragment.
     */
    public final int taskId;
    /**
     * Cast per branch. A target of the wrong type fails with ClassCastException when run()
     * executes.
     */
    public final Object target;

    public UiTask(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {

        switch (this.taskId) {
            case 0: {
                final HomeFragment fragment = (HomeFragment) this.target;
                ParamChecks.checkParameterIsNotNull("this$0", fragment);
                // commit() writes synchronously, so isAssignmentExit is 0 in storage before the
                // flipper switches back to its first child.
                SharedPreferences.Editor editor = MyApplication.preferences.editor;
                editor.putInt("isAssignmentExit", 0);
                editor.commit();
                fragment.getBinding().vfEnterExit.setDisplayedChild(0);
            } break;
            case 1: {
                final ShowAddressFragment fragment = (ShowAddressFragment) this.target;
                ViewAnimator binding = fragment.binding.vfEditIBAN;
                // The reset is skipped when the binding has no vfEditIBAN view.
                if (binding != null) {
                    binding.setDisplayedChild(0);
                }
            } break;
            case 2: {
                final ShowInfoFragment fragment = (ShowInfoFragment) this.target;
                // The update logic lives in ShowInfoFragment's static method; this branch only
                // supplies the fragment.
                ShowInfoFragment.updateFlipperState(fragment);
            } break;
            case 3: {
                final LoginFragment.FragmentCallback callback = (LoginFragment.FragmentCallback) this.target;
                ViewAnimator binding = callback.owner.binding.vfLogin;
                // Same null guard as case 1, applied to the login flipper of the fragment that
                // owns the callback.
                if (binding != null) {
                    binding.setDisplayedChild(0);
                }
            } break;
            default: {
                final RegisterCarInfoFragment fragment = (RegisterCarInfoFragment) this.target;
                ParamChecks.checkParameterIsNotNull("this$0", fragment);
                // Nothing is restored when no saved data exists.
                if (MyApplication.preferences.hasSavedData()) {
                    try {
                        Log.i("d", "setMenuVisibility From PrefManager: " + MyApplication.preferences.getSavedData());
                        Log.i("d", "setMenuVisibility FromDriverModel: " + DriverRegisterFragment.registerData.describe());
                        // The saved data's text form is parsed as a single JSON object. Each field
                        // below reads a required key, and the stored integers are used directly as
                        // spinner positions.
                        JSONObject registerData = new JSONObject(String.valueOf(MyApplication.preferences.getSavedData()));
                        fragment.getBinding().spinnerCarClass.performClick();
                        fragment.getBinding().spinnerCarClass.setSelection(registerData.getInt("carClassId"));
                        fragment.getBinding().spinnerCarType.setSelection(registerData.getInt("carTypeId"));
                        fragment.getBinding().spinnerCarKind.setSelection(registerData.getInt("carKind"));
                        fragment.getBinding().spCarProductionDate.setSelection(registerData.getInt("productionDate"));
                        EditText editText = fragment.getBinding().edtColor;
                        StringBuilder builder = new StringBuilder();
                        builder.append("");
                        builder.append(registerData.getString("color"));
                        // The empty prefix leaves the text unchanged, so the field shows the
                        // stored color string as is.
                        editText.setText(builder.toString());
                        fragment.getBinding().edtTwoNum.setText(registerData.getString("plaquePart1"));
                        fragment.getBinding().edtCharacter.setText(registerData.getString("plaquePart2"));
                        fragment.getBinding().edtThreeNum.setText(registerData.getString("plaquePart3"));
                        fragment.getBinding().edtIran.setText(registerData.getString("plaquePart4"));
                        fragment.getBinding().edtVinNumber.setText(registerData.getString("vinCard"));
                        fragment.getBinding().edtDescription.setText(registerData.getString("comment"));
                    } catch (JSONException e) {
                        // A missing key or a wrong type stops the restore at that field. Fields
                        // set before it keep their new values and the rest stay as they were: with
                        // no color key, for example, the four spinners are already set but the
                        // color, plate, VIN and description fields are untouched.
                        e.printStackTrace();
                        CrashReporter.report(e, "d class, setMenuVisibility method");
                    }
                }
            } break;
        }
    }
}
