/*
 * Handles one server reply, read from args[0] by parsing its toString() as JSON, for one of two
 * fragments. Which constructor built the handler decides the kind. Kind 0, for HomeFragment, first
 * resets vfEnterExit to its first child and then shows the reply's message. For status 1 or 2 it
 * also stores that status and sets the button label, and for 2 it may refresh the cached charge.
 * Kind 1, for RegisterCarInfoFragment, offers a retry on failure, shows the message on status 0,
 * calls checkPlaque on status 1, and then resets vfNextStep to child 0. Exceptions in kind 0, and
 * JSON errors in kind 1, are printed and reported with a fixed context string.
 */
package app.driver.flow;

import app.checks.ParamChecks;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import app.driver.RegisterCarInfoFragment;
import app.push.CrashReporter;
import app.task.TaskRunnable;
import app.ui.MessageDialog;
import app.text.TextFormatter;

import ir.cybevik.administrative.app.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler implements Runnable {
    public final Fragment target;
    public final int kind;
    public final Object[] args;

    /**
     * The order of the arguments alone selects the kind: a HomeFragment first gives kind 0.
     */
    public ResponseHandler(HomeFragment home, Object[] args) {
        this.kind = 0;
        this.target = home;
        this.args = args;
    }

    /**
     * Object[] first with a RegisterCarInfoFragment gives kind 1, the default branch.
     */
    public ResponseHandler(Object[] args, RegisterCarInfoFragment carInfo) {
        this.kind = 1;
        this.args = args;
        this.target = carInfo;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                HomeFragment home = (HomeFragment)this.target;
                Object[] args = this.args;
                ParamChecks.checkParameter("this$0", home);
                ParamChecks.checkParameter("$args", args);
                try {
                    // The flipper is reset before parsing, so it stays reset even when parsing
                    // fails below.
                    home.getBinding().vfEnterExit.setDisplayedChild(0);
                    JSONObject response = new JSONObject(args[0].toString());
                    boolean status = response.getBoolean("success");
                    // message is read even on success. A reply without it throws JSONException,
                    // which the catch handles, and no dialog is shown.
                    String errorMessage = response.getString("message");
                    if (status) {
                        JSONObject data = response.getJSONObject("data");
                        // status, msg and userCharge are all required. A missing one throws before
                        // any dialog is shown or any status is stored.
                        int onlineStatus = data.getInt("status");
                        String message = data.getString("msg");
                        int charge = data.getInt("userCharge");
                        // Only 1 and 2 are saved to preferences and change the button label.
                        // Status 3, 4 and any other value only show msg with icon type 1, leaving
                        // the stored status as it was.
                        switch(onlineStatus) {
                            case 1: {
                                MessageDialog dialog = new MessageDialog();
                                dialog.message = message;
                                MessageDialog.iconType = 2;
                                dialog.setPositiveButton("\u0628\u0627\u0634\u0647", null);
                                dialog.useSharedDialog = true;
                                dialog.show();
                                MyApplication.preferences.setUserStatus(onlineStatus);
                                home.getBinding().btnEnterExit.setText("\u062e\u0631\u0648\u062c");
                                break;
                            }
                            case 2: {
                                MessageDialog dialog = new MessageDialog();
                                MessageDialog.iconType = 2;
                                dialog.message = message;
                                dialog.setPositiveButton("\u0628\u0627\u0634\u0647", null);
                                dialog.useSharedDialog = true;
                                dialog.cancelable = false;
                                dialog.show();
                                MyApplication.preferences.setUserStatus(onlineStatus);
                                // The charge is written and the label refreshed only when it
                                // differs from the stored value, which is 0 when the key is
                                // absent. The text shown is the stored value re-read, normalised,
                                // and grouped with separators.
                                if (charge != MyApplication.preferences.prefs.getInt("charge", 0)) {
                                    SharedPreferences.Editor editor = MyApplication.preferences.editor;
                                    editor.putInt("charge", charge);
                                    editor.commit();
                                    home.getBinding().txtCharge.setText(TextFormatter.addSeparators(TextFormatter.normalize(String.valueOf(MyApplication.preferences.prefs.getInt("charge", 0)))));
                                }

                                home.getBinding().btnEnterExit.setText("\u0648\u0631\u0648\u062f");
                                break;
                            }
                            case 3:
                            case 4: {
                                MessageDialog dialog = new MessageDialog();
                                dialog.message = message;
                                MessageDialog.iconType = 1;
                                dialog.setNegativeButton("\u0628\u0627\u0634\u0647", null);
                                dialog.useSharedDialog = true;
                                dialog.cancelable = false;
                                dialog.show();
                                break;
                            }
                            default: {
                                MessageDialog dialog = new MessageDialog();
                                dialog.message = message;
                                MessageDialog.iconType = 1;
                                dialog.setNegativeButton("\u0628\u0627\u0634\u0647", null);
                                dialog.useSharedDialog = true;
                                dialog.cancelable = false;
                                dialog.show();
                            }
                        }
                    } else {
                        // success false shows the top-level message with icon type 3. The stored
                        // status and the label stay unchanged.
                        MessageDialog dialog = new MessageDialog();
                        dialog.message = errorMessage;
                        MessageDialog.iconType = 3;
                        dialog.setNegativeButton("\u0628\u0627\u0634\u0647", null);
                        dialog.useSharedDialog = true;
                        dialog.cancelable = false;
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Object[] errorInfo = new Object[]{"g".concat(" class, setStatus onResponse method")};
                    CrashReporter.report(e, errorInfo);
                }

                return;
            }
            default: {
                Object[] args = this.args;
                RegisterCarInfoFragment carInfo = (RegisterCarInfoFragment)this.target;
                ParamChecks.checkParameter("$args", args);
                ParamChecks.checkParameter("this$0", carInfo);
                try {
                    JSONObject response = new JSONObject(args[0].toString());
                    boolean status = response.getBoolean("success");
                    String errorMessage = response.getString("message");
                    // A failed reply shows a cancelable dialog whose single button runs
                    // TaskRunnable kind 5 on the fragment.
                    if (!status) {
                        MessageDialog dialog = new MessageDialog();
                        MessageDialog.iconType = 1;
                        dialog.message = errorMessage;
                        dialog.cancelable = true;
                        dialog.setPositiveButton("\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f", new TaskRunnable(5, carInfo));
                        dialog.show();
                    } else {
                        JSONObject data = response.getJSONObject("data");
                        // status is read twice. A value other than 0 or 1 does nothing beyond the
                        // flipper reset below.
                        if (data.getInt("status") == 0) {
                            MessageDialog message = new MessageDialog();
                            MessageDialog.iconType = 1;
                            message.message = data.getString("msg");
                            message.cancelable = true;
                            message.setNegativeButton("\u0628\u0633\u062a\u0646", null);
                            message.show();
                        } else if (data.getInt("status") == 1) {
                            RegisterCarInfoFragment.checkPlaque(carInfo);
                        }
                    }

                    // The reset runs after every parsed reply, and the catch repeats it for JSON
                    // errors. Exceptions of other types reach the caller without it.
                    carInfo.getBinding().vfNextStep.setDisplayedChild(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Object[] errorInfo = new Object[]{"d".concat(" class, checkCarVin onResponse method")};
                    CrashReporter.report(e, errorInfo);
                    carInfo.getBinding().vfNextStep.setDisplayedChild(0);
                }

                return;
            }
        }
    }
}
