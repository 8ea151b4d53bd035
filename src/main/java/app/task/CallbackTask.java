/*
 * Runs one deferred UI callback chosen by an integer kind. Kind 0 shows a shared retry/close alert
 * for an HTTP request. Kinds 1 and 2 parse a JSON reply passed as the first element of an Object[]
 * and show a success or failure MessageDialog. Any other kind applies a driver-field edit in
 * ShowAddressFragment from a JSON reply. The roles of target and payload swap between kinds, so
 * whoever builds the task must put each object in the slot its kind casts. Parse failures are
 * printed and reported through CrashReporter with a short tag.
 */
package app.task;

import android.widget.ViewAnimator;

import app.address.ActionRunnable;
import app.address.DriverDetailsFragment;
import app.address.ShowAddressFragment;
import app.address.ShowAddressFragment.AddressCallback;
import app.driver.flow.ImageUploadFragment;
import app.model.DriverInfo;
import app.office.ui.BackOrDismissRunnable;
import app.office.ui.DispatchRunnable;
import app.office.ui.MultiActionRunnable;
import app.office.ui.NewHireAdapter;
import app.push.CrashReporter;
import app.ui.AlertDialog;
import app.ui.LoadingDialogHolder;
import app.ui.MessageDialog;
import app.checks.ParamChecks;

import org.json.JSONException;
import org.json.JSONObject;

// Runs one of several UI callbacks, selected by kind.
public final class CallbackTask implements Runnable {
    /**
     * Selects the branch in run: 0, 1 and 2 are matched directly, and every other value falls to
     * the address-edit branch.
     */
    public final int kind;
    /**
     * The type and meaning of target and payload depend on kind; the casts at the start of each
     * branch in run show which is which.
     */
    public final Object target;
    public final Object payload;

    public CallbackTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        final Object payload = this.payload;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                // Kind 0: target is the HttpRequest and payload is the message text. The alert is
                // built only while the static HttpRequest.dialog is null, so a later call with a
                // different message shows the existing dialog unchanged. Its close action is
                // MaintenanceTask kind 0, and its retry action is ViewTask kind 0, which reruns
                // the request's retry.
                HttpRequest request = (HttpRequest) target;
                String message = (String) payload;
                request.getClass();
                if (HttpRequest.dialog == null) {
                    AlertDialog alertDialog = new AlertDialog();
                    HttpRequest.dialog = alertDialog;
                    alertDialog.message = message;
                    alertDialog.cancelable = false;
                    alertDialog.closeAction = new MaintenanceTask(0);
                    alertDialog.closeLabel = "بستن";
                    alertDialog.retryAction = new ViewTask(0, request);
                    alertDialog.retryLabel = "تلاش مجدد";
                }
                // The static dismiss runs before show, and the dialog shown is always the shared
                // HttpRequest.dialog.
                AlertDialog.dismiss();
                HttpRequest.dialog.show();
                return;
            }
            case 1:
                // Kind 1: target is the callback argument array, whose first element is the JSON
                // reply text, and payload is the NewHireAdapter.
                Object[] args = (Object[]) target;
                NewHireAdapter adapter = (NewHireAdapter) payload;
                ParamChecks.checkParameter("$args", args);
                ParamChecks.checkParameter("this$0", adapter);
                try {
                    // Expected shape is {success, message, data:{msg}}. For example, success true
                    // shows data.msg with icon type 2, and success false shows message with icon
                    // type 3. message is read before the branch, so a reply without it throws even
                    // when success is true.
                    JSONObject json = new JSONObject(args[0].toString());
                    boolean success = json.getBoolean("success");
                    String message = json.getString("message");
                    if (success) {
                        String dataMessage = json.getJSONObject("data").getString("msg");
                        MessageDialog messageDialog = new MessageDialog();
                        messageDialog.message = dataMessage;
                        messageDialog.cancelable = false;
                        // iconType is static and shared by all MessageDialog instances, so each
                        // branch sets it before showing its own dialog.
                        MessageDialog.iconType = 2;
                        messageDialog.setPositiveButton("باشه", new DispatchRunnable(0, adapter));
                        messageDialog.show();
                    } else {
                        MessageDialog messageDialog = new MessageDialog();
                        messageDialog.message = message;
                        messageDialog.cancelable = false;
                        MessageDialog.iconType = 3;
                        // The failure dialog's button is given a null action, unlike the success
                        // button, which runs DispatchRunnable kind 0 on the adapter.
                        messageDialog.setNegativeButton("باشه", null);
                        messageDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Object[] reportArgs = new Object[1];
                    int defaultValue = NewHireAdapter.DEFAULT_VALUE;
                    reportArgs[0] = "l".concat(" class, getAccept method");
                    CrashReporter.report(e, reportArgs);
                }
                // Runs after both the dialog path and the catch path, so the adapter's flipper
                // returns to child 0 whatever the reply was. It is skipped when the flipper is
                // null.
                ViewAnimator flipper = adapter.flipper;
                if (flipper != null) {
                    flipper.setDisplayedChild(0);
                    return;
                }
                return;
            case 2:
                // Kind 2: target is the argument array with the JSON reply first, and payload is
                // the ImageUploadFragment.
                Object[] args1 = (Object[]) target;
                ImageUploadFragment imageUploadFragment = (ImageUploadFragment) payload;
                ParamChecks.checkParameter("$args", args1);
                ParamChecks.checkParameter("this$0", imageUploadFragment);
                try {
                    // The loading dialog is hidden before parsing, so it is gone in both the
                    // success and the failure outcome.
                    LoadingDialogHolder.hide();
                    JSONObject json1 = new JSONObject(args1[0].toString());
                    boolean success1 = json1.getBoolean("success");
                    String message1 = json1.getString("message");
                    if (success1) {
                        // On success, resultListener receives "0" before the dialog appears. The
                        // dialog's button runs ViewTask kind 1, which resets the fragment's
                        // image-loader views.
                        imageUploadFragment.resultListener.onResult("0");
                        MessageDialog messageDialog1 = new MessageDialog();
                        MessageDialog.iconType = 2;
                        messageDialog1.message = message1;
                        messageDialog1.setPositiveButton("متوجه شدم", new ViewTask(1, imageUploadFragment));
                        messageDialog1.cancelable = false;
                        messageDialog1.show();
                    } else {
                        MessageDialog messageDialog1 = new MessageDialog();
                        MessageDialog.iconType = 3;
                        messageDialog1.message = message1;
                        messageDialog1.setNegativeButton("بستن", null);
                        messageDialog1.cancelable = false;
                        messageDialog1.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Object[] reportArgs = new Object[1];
                    reportArgs[0] = "x".concat(" class, deleteAppendixCallBack method");
                    CrashReporter.report(e, reportArgs);
                    LoadingDialogHolder.hide();
                }
                return;
            default:
                // Default kind: target is the AddressCallback and payload is the argument array
                // holding the JSON reply; the fragment comes from the callback.
                AddressCallback callback = (AddressCallback) target;
                Object[] args2 = (Object[]) payload;
                ShowAddressFragment fragment = callback.fragment;
                try {
                    JSONObject json2 = new JSONObject(args2[0].toString());
                    boolean success2 = json2.getBoolean("success");
                    String message2 = json2.getString("message");
                    if (success2) {
                        // A data.status of 1 leads to the field update. The fragment's five flags
                        // are tested in a fixed order and only the first one set is applied. For
                        // example, if both isConfirming and isEditing are true, only the address
                        // is updated and only isConfirming is cleared.
                        if (json2.getJSONObject("data").getInt("status") == 1) {
                            // Each flag branch follows the same steps: write the new value into
                            // the shared selectedDriver, show it, switch that field's flipper back
                            // to child 0, clear the input and drop the flag.
                            if (fragment.isConfirming) {
                                DriverInfo driverInfo = DriverDetailsFragment.selectedDriver;
                                String value = fragment.newAddress;
                                driverInfo.getClass();
                                ParamChecks.checkParameter("<set-?>", value);
                                driverInfo.address = value;
                                fragment.binding.txtAddress.setText(fragment.newAddress);
                                fragment.binding.vfEditAddress.setDisplayedChild(0);
                                fragment.binding.edtNewAddress.setText("");
                                fragment.isConfirming = false;
                            } else if (fragment.isEditing) {
                                DriverInfo driverInfo = DriverDetailsFragment.selectedDriver;
                                // The IBAN is stored and displayed with "IR" prepended to the
                                // entered text, so an entry of 1234 becomes IR1234.
                                String value = "IR" + fragment.newIban;
                                driverInfo.getClass();
                                ParamChecks.checkParameter("<set-?>", value);
                                driverInfo.iban = value;
                                fragment.binding.txtIBAN.setText("IR" + fragment.newIban);
                                fragment.binding.vfEditIBAN.setDisplayedChild(0);
                                fragment.binding.edtNewIBAN.setText("");
                                fragment.isEditing = false;
                            } else if (fragment.isSubmitting) {
                                fragment.binding.txtOwnerName.setText(fragment.newOwnerName);
                                DriverInfo driverInfo = DriverDetailsFragment.selectedDriver;
                                String value = fragment.newOwnerName;
                                driverInfo.getClass();
                                ParamChecks.checkParameter("<set-?>", value);
                                driverInfo.ownerName = value;
                                fragment.binding.vfEditOwnerName.setDisplayedChild(0);
                                fragment.binding.edtNewOwnerName.setText("");
                                fragment.isSubmitting = false;
                            } else if (fragment.isLoaded) {
                                fragment.binding.txtOwnerFamily.setText(fragment.newOwnerFamily);
                                DriverInfo driverInfo = DriverDetailsFragment.selectedDriver;
                                String value = fragment.newOwnerFamily;
                                driverInfo.getClass();
                                ParamChecks.checkParameter("<set-?>", value);
                                driverInfo.ownerLastName = value;
                                fragment.binding.vfEditOwnerFamily.setDisplayedChild(0);
                                fragment.binding.edtNewOwnerFamily.setText("");
                                fragment.isLoaded = false;
                            } else if (fragment.isRequesting) {
                                fragment.binding.txtOwnerNational.setText(fragment.newOwnerNational);
                                DriverInfo driverInfo = DriverDetailsFragment.selectedDriver;
                                String value = fragment.newOwnerNational;
                                driverInfo.getClass();
                                ParamChecks.checkParameter("<set-?>", value);
                                driverInfo.ownerNational = value;
                                fragment.binding.vfEditOwnerNational.setDisplayedChild(0);
                                fragment.binding.edtNewOwnerNational.setText("");
                                fragment.isRequesting = false;
                            }
                            // The success dialog follows whichever field was applied, and it is
                            // still shown when no flag was set.
                            MessageDialog messageDialog = new MessageDialog();
                            MessageDialog.iconType = 2;
                            messageDialog.message = message2;
                            messageDialog.setPositiveButton("باشه", new ActionRunnable(0));
                            messageDialog.cancelable = true;
                            messageDialog.show();
                        } else {
                            MessageDialog messageDialog = new MessageDialog();
                            MessageDialog.iconType = 3;
                            messageDialog.message = message2;
                            messageDialog.setPositiveButton("باشه", new BackOrDismissRunnable(1));
                            messageDialog.cancelable = true;
                            messageDialog.show();
                            fragment.isConfirming = false;
                            fragment.isEditing = false;
                            fragment.isSubmitting = false;
                            fragment.isLoaded = false;
                            fragment.isRequesting = false;
                        }
                        // Reached for both status outcomes of a successful reply. The
                        // success-false path below does not call resetFlippers, while the catch
                        // block does.
                        ShowAddressFragment.resetFlippers(fragment);
                        return;
                    }
                    // success is false: an error dialog whose button runs MultiActionRunnable kind
                    // 2 is shown, and all flags are cleared.
                    MessageDialog messageDialog = new MessageDialog();
                    MessageDialog.iconType = 3;
                    messageDialog.message = message2;
                    messageDialog.setPositiveButton("باشه", new MultiActionRunnable(2));
                    messageDialog.cancelable = true;
                    messageDialog.show();
                    fragment.isConfirming = false;
                    fragment.isEditing = false;
                    fragment.isSubmitting = false;
                    fragment.isLoaded = false;
                    fragment.isRequesting = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    Object[] reportArgs = new Object[1];
                    reportArgs[0] = "p".concat(" class, editDriverListener");
                    CrashReporter.report(e, reportArgs);
                    ShowAddressFragment.resetFlippers(fragment);
                    fragment.isConfirming = false;
                    fragment.isEditing = false;
                    fragment.isSubmitting = false;
                    fragment.isLoaded = false;
                    fragment.isRequesting = false;
                }
        }
    }
}
