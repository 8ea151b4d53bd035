/*
 * Handles a server reply on a posted Runnable, branching on an integer type. Type 0 reads a
 * driver-info edit reply for a ShowInfoFragment. It copies the accepted plate or car kind into
 * both the screen and DriverDetailsFragment.selectedDriver, then shows a result dialog. Any other
 * type reads a car status reply for a CarFragment. There it either offers a retry, confirms the
 * final step, or requests the next status and advances currentStep, and then puts the step's
 * button flipper back to its idle child. The callback's concrete class must match the type, and
 * data[0] must hold the JSON text of the response.
 */
package app.address;

import app.hire.CarFragment;
import app.hire.CarFragment.CarCallback;
import app.push.CrashReporter;
import app.task.NavRunnable;
import app.task.HttpRequest;
import app.ui.ErrorTask;
import app.ui.MessageDialog;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler implements Runnable {
    /**
     * Selects the branch in run: 0 for the driver edit reply, any other value for the car status
     * reply.
     */
    public final int type;
    /**
     * Cast in run to ShowInfoFragment.InfoCallback when type is 0 and to CarCallback otherwise; a
     * mismatched pair fails with ClassCastException.
     */
    public final HttpRequest.ApiCallback callback;
    /**
     * Only element 0 is read; its toString() must be the JSON body with success, message and data
     * fields.
     */
    public final Object[] data;

    public ResponseHandler(HttpRequest.ApiCallback apiCallback, Object[] objArr, int i) {
        this.type = i;
        this.callback = apiCallback;
        this.data = objArr;
    }

    // Type 0 handles the driver info edit response, any other type the car status update.
    @Override
    public final void run() {
        JSONObject jSONObject;
        boolean z;
        String string;
        MessageDialog messageDialog;
        JSONObject jSONObject2;
        int i2;
        String string2;
        switch (this.type) {
            case 0:
                // Only the callback's fragment field is used; every UI update below goes through
                // it and through the shared DriverDetailsFragment.selectedDriver.
                ShowInfoFragment showInfoFragment = ((ShowInfoFragment.InfoCallback) this.callback).fragment;
                try {
                    // Parsing and the getBoolean/getString calls throw JSONException when the text
                    // is malformed or a key is missing; the broad catch below then reports the
                    // error and shows no dialog.
                    jSONObject = new JSONObject(this.data[0].toString());
                    z = jSONObject.getBoolean("success");
                    string = jSONObject.getString("message");
                    // Runs before the success check, so the fragment's flippers are updated
                    // whether the server accepted the edit or not.
                    ShowInfoFragment.updateFlipperState(showInfoFragment);
                    if (z) {
                        MessageDialog messageDialog2;

                        // Only status 1 counts as applied; any other status takes the else branch
                        // and shows the server message with the icon type 3 dialog, the same one
                        // used when success is false.
                        if (jSONObject.getJSONObject("data").getInt("status") == 1) {
                            // isLoading marks a pending plate edit and isSubmitting a pending
                            // car-kind edit; isLoading is checked first, so when both are set only
                            // the plate is written back.
                            if (showInfoFragment.isLoading) {
                                // Car class 2 uses only plate parts 1 and 3, shown in the delivery
                                // fields; those fields are disabled once saved. Every other class
                                // stores all four parts and clears the four edit boxes for the
                                // next entry.
                                if (DriverDetailsFragment.selectedDriver.carClassId == 2) {
                                    showInfoFragment.binding.txtThreeNumDeli.setEnabled(false);
                                    showInfoFragment.binding.txtFiveNumDeli.setEnabled(false);
                                    showInfoFragment.binding.txtThreeNumDeli.setText(showInfoFragment.newPlaquePart1);
                                    showInfoFragment.binding.txtFiveNumDeli.setText(showInfoFragment.newPlaquePart3);
                                    DriverDetailsFragment.selectedDriver.plaquePart1 = showInfoFragment.newPlaquePart1;
                                    DriverDetailsFragment.selectedDriver.plaquePart3 = showInfoFragment.newPlaquePart3;
                                } else {
                                    showInfoFragment.binding.txtTwoNum.setText(showInfoFragment.newPlaquePart1);
                                    showInfoFragment.binding.txtCaracter.setText(showInfoFragment.newPlaquePart2);
                                    showInfoFragment.binding.txtThreeNum.setText(showInfoFragment.newPlaquePart3);
                                    showInfoFragment.binding.txtIran.setText(showInfoFragment.newPlaquePart4);
                                    DriverDetailsFragment.selectedDriver.plaquePart1 = showInfoFragment.newPlaquePart1;
                                    DriverDetailsFragment.selectedDriver.plaquePart2 = showInfoFragment.newPlaquePart2;
                                    DriverDetailsFragment.selectedDriver.plaquePart3 = showInfoFragment.newPlaquePart3;
                                    DriverDetailsFragment.selectedDriver.plaquePart4 = showInfoFragment.newPlaquePart4;
                                    showInfoFragment.binding.edtTwoNum.setText("");
                                    showInfoFragment.binding.edtCharacter.setText("");
                                    showInfoFragment.binding.edtThreeNum.setText("");
                                    showInfoFragment.binding.edtIran.setText("");
                                }
                            } else if (showInfoFragment.isSubmitting) {
                                // selectedActivityTitle and currentState are written by the
                                // spinner selection, so the car kind shown is whatever was
                                // selected when the request was sent.
                                String title = showInfoFragment.selectedActivityTitle;
                                DriverDetailsFragment.selectedDriver.carKind = showInfoFragment.currentState;
                                DriverDetailsFragment.selectedDriver.carKindName = title;
                                showInfoFragment.binding.txtCarKind.setText(title);
                            }
                            messageDialog2 = new MessageDialog();
                        } else {
                            messageDialog2 = new MessageDialog();
                            // iconType is static and shared by every MessageDialog, so it has to
                            // be set just before show for each dialog.
                            MessageDialog.iconType = 3;
                            messageDialog2.message = string;
                            messageDialog2.setPositiveButton("\u0628\u0627\u0634\u0647", new NavRunnable(1));
                            messageDialog2.cancelable = true;
                            messageDialog2.show();
                            return;
                        }
                        MessageDialog.iconType = 2;
                        messageDialog2.message = string;
                        // The confirm button of the success dialog runs ShowDialogTask; the
                        // failure dialogs use NavRunnable(1) instead.
                        messageDialog2.setPositiveButton("\u0628\u0627\u0634\u0647", new ShowDialogTask());
                        messageDialog2.cancelable = true;
                        messageDialog2.show();
                        return;
                    }
                    // Reached when success is false: the server message is shown with icon type 3
                    // and nothing is copied into selectedDriver.
                    messageDialog = new MessageDialog();
                    MessageDialog.iconType = 3;
                    messageDialog.message = string;
                    messageDialog.setPositiveButton("\u0628\u0627\u0634\u0647", new NavRunnable(1));
                    messageDialog.cancelable = true;
                    messageDialog.show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    int state = ShowInfoFragment.INITIAL_STATE;
                    CrashReporter.report(e, "u".concat(" class, editDriverListener"));
                    return;
                }
            default:
                CarCallback carCallback = (CarCallback) this.callback;
                CarFragment carFragment = carCallback.fragment;
                try {
                    jSONObject2 = new JSONObject(this.data[0].toString());
                    z = jSONObject2.getBoolean("success");
                    // The value is dropped, but the call still throws JSONException when "message"
                    // is missing, which sends the reply to the catch block.
                    jSONObject2.getString("message");
                    // When success is false the server's message is shown and the button that
                    // was loading comes back (see the else below).
                    if (z) {
                        // status and msg sit inside the nested data object; msg is the text shown
                        // in both dialogs below.
                        JSONObject jSONObject3 = jSONObject2.getJSONObject("data");
                        i2 = jSONObject3.getInt("status");
                        string2 = jSONObject3.getString("msg");
                        // Status 0 shows a non-cancelable dialog with a retry button (ErrorTask 3
                        // bound to the same callback) and a dismiss-only negative button, and
                        // resets the idle button for the current step.
                        if (i2 == 0) {
                            messageDialog = new MessageDialog();
                            MessageDialog.iconType = 1;
                            messageDialog.message = string2;
                            messageDialog.cancelable = false;
                            MessageDialog.iconType = 3;
                            messageDialog.setPositiveButton("\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f", new ErrorTask(3, carCallback));
                            messageDialog.setNegativeButton("\u0628\u0631\u06af\u0634\u062a", null);
                            messageDialog.show();
                            if (carFragment.currentStep == 3) {
                                carFragment.binding.vfFinish.setDisplayedChild(1);
                            } else {
                                carFragment.binding.vfNext.setDisplayedChild(0);
                            }
                        } else if (carFragment.targetStep == 4) {
                            messageDialog = new MessageDialog();
                            MessageDialog.iconType = 1;
                            messageDialog.message = string2;
                            messageDialog.cancelable = false;
                            MessageDialog.iconType = 2;
                            messageDialog.setPositiveButton("\u062a\u0627\u06cc\u06cc\u062f", new NavRunnable(3));
                            messageDialog.show();
                        } else {
                            // Otherwise the next status request is sent and currentStep moves up
                            // by one.
                            carFragment.requestStatus(carFragment.targetStep);
                            carFragment.currentStep++;
                        }
                        // Runs after every status branch and uses the possibly advanced
                        // currentStep. For example, currentStep 2 in the last branch becomes 3, so
                        // vfFinish and vfAccept are reset rather than vfNext.
                        if (carFragment.currentStep == 3) {
                            if (carFragment.binding.vfFinish != null) {
                                carFragment.binding.vfFinish.setDisplayedChild(1);
                            }
                            if (carFragment.binding.vfAccept != null) {
                                carFragment.binding.vfAccept.setDisplayedChild(0);
                            }
                        } else {
                            if (carFragment.binding.vfNext != null) {
                                carFragment.binding.vfNext.setDisplayedChild(0);
                            }
                        }
                    } else {
                        // The failure dialog has no listener on its button and may be cancelled,
                        // because cancelable is never set here.
                        messageDialog = new MessageDialog();
                        MessageDialog.iconType = 3;
                        messageDialog.message = jSONObject2.getString("message");
                        messageDialog.setPositiveButton("\u0628\u0627\u0634\u0647", null);
                        messageDialog.show();
                        // the button refresh() set loading
                        (carFragment.currentStep >= 3 ? carFragment.binding.vfAccept : carFragment.binding.vfNext).setDisplayedChild(0);
                    }
                } catch (JSONException e2) {
                    // Only JSONException is caught in this branch; any other exception propagates
                    // out of run. Only vfNext is restored, whatever the step.
                    e2.printStackTrace();
                    CrashReporter.report(e2, "a".concat(" class, updateStatus method"));
                    if (carFragment.binding.vfNext != null) {
                        carFragment.binding.vfNext.setDisplayedChild(0);
                    }
                }
        }
    }
}
