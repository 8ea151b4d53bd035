/*
 * Handles three JSON responses when run, chosen by mode; each branch reaches its fragment through
 * the callback it casts. Mode 0 fills the rules screen. Mode 1 finishes a verification by saving
 * the returned tokens into MyApplication.preferences and running AppConstants. Any other mode
 * handles a mobile number check for DriverIdentityFragment, either showing a MessageDialog or
 * moving on through DriverRegisterFragment. Every branch reads args[0] as the response text and
 * reports failures to CrashReporter.
 */
package app.driver.flow;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.SharedPreferences;
import android.widget.ViewAnimator;

import ir.cybevik.administrative.app.MyApplication;

import app.auth.VerificationFragment;

import app.push.CrashReporter;

import app.ui.MessageDialog;

import app.task.HttpRequest;

import app.prefs.PreferenceStore;

import app.driver.DriverIdentityFragment;
import app.driver.DriverRegisterFragment;

import constants.AppConstants;

import app.text.TextFormatter;

public final class RulesAndCheckResponseRunnable implements Runnable {

    public final int mode;
    public final HttpRequest.ApiCallback callback;
    public final Object[] responseArgs;

    public RulesAndCheckResponseRunnable(HttpRequest.ApiCallback callback, Object[] responseArgs, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.responseArgs = responseArgs;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object[] args = responseArgs;
        HttpRequest.ApiCallback cb = callback;
        switch (mode) {
            case 0: {
                RulesFragment rules = ((RulesFragment.ResponseListener) cb).fragment;
                try {
                    JSONObject jSONObject = new JSONObject(args[0].toString());
                    // When success is false nothing is updated, so vfRules keeps whichever child
                    // it was showing.
                    if (jSONObject.getBoolean("success")) {
                        JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                        String startTime = jSONObject2.getString("startTime");
                        String endTime = jSONObject2.getString("endTime");
                        String rulesText = jSONObject2.getString("rules");
                        rules.binding.txtRules.setText(rulesText);
                        // The raw startTime and endTime strings pass through
                        // TextFormatter.formatTime before display, while the rules text is shown
                        // unchanged.
                        rules.binding.txtStartTime.setText(TextFormatter.formatTime(startTime));
                        rules.binding.txtEndTime.setText(TextFormatter.formatTime(endTime));
                        // Child 1 is shown only after all three text views are set; a missing key
                        // jumps to the catch and shows child 2 instead.
                        rules.binding.vfRules.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    rules.binding.vfRules.setDisplayedChild(2);
                    e.printStackTrace();
                    CrashReporter
                        .report(e, "f0".concat(" class, onGetRules onResponse method"));
                }
                return;
            }
            case 1: {
                VerificationFragment verification = ((VerificationFragment.CheckListener) cb).fragment;
                try {
                    JSONObject jSONObject = new JSONObject(args[0].toString());
                    // message is read before success is checked, so a response without a message
                    // key fails even when success is true.
                    boolean success = jSONObject.getBoolean("success");
                    String message = jSONObject.getString("message");
                    if (success) {
                        JSONObject data = jSONObject.getJSONObject("data");
                        // The three tokens are stored under id_token, Authorization and
                        // refreshToken, each committed before the next is read from data; so if
                        // refresh_token is missing, the first two are already saved when the
                        // exception is thrown.
                        PreferenceStore preferences = MyApplication.preferences;
                        String idToken = data.getString("id_token");
                        SharedPreferences.Editor editor = preferences.editor;
                        editor.putString("id_token", idToken);
                        editor.commit();
                        PreferenceStore preferences2 = MyApplication.preferences;
                        String accessToken = data.getString("access_token");
                        SharedPreferences.Editor editor2 = preferences2.editor;
                        editor2.putString("Authorization", accessToken);
                        editor2.commit();
                        PreferenceStore preferences4 = MyApplication.preferences;
                        String refreshToken = data.getString("refresh_token");
                        SharedPreferences.Editor editor4 = preferences4.editor;
                        editor4.putString("refreshToken", refreshToken);
                        editor4.commit();
                        // AppConstants runs only after all three tokens are committed; on this
                        // path the flipper is left as it is.
                        new AppConstants().execute();
                    } else {
                        ViewAnimator animator = verification.binding.viewFlipper;
                        boolean notNull = animator != null;
                        if (notNull) {
                            // For a rejected code, the flipper returns to child 0 and the server's
                            // message is shown as a toast.
                            animator.setDisplayedChild(0);
                        }
                        MyApplication.showToast(0, message);
                    }
                } catch (Exception e) {
                    ViewAnimator animator = verification.binding.viewFlipper;
                    boolean notNull = animator != null;
                    if (notNull) {
                        animator.setDisplayedChild(0);
                    }
                    e.printStackTrace();
                    CrashReporter.report(e, "c".concat(" class, CheckVerificationFragment onResponse method"));
                }
                return;
            }
            default: {
                DriverIdentityFragment.MobileCheckCallback checkCallback = (DriverIdentityFragment.MobileCheckCallback) cb;
                DriverIdentityFragment identity = checkCallback.fragment;
                try {
                    JSONObject jSONObject = new JSONObject(args[0].toString());
                    boolean success = jSONObject.getBoolean("success");
                    String message = jSONObject.getString("message");
                    if (!success) {
                        MessageDialog messageDialog = new MessageDialog();
                        // iconType is a static field, so this assignment applies to the
                        // MessageDialog class rather than only to this dialog.
                        MessageDialog.iconType = 1;
                        messageDialog.message = message;
                        messageDialog.cancelable = true;
                        // The positive button posts TaggedRunnable tag 3, which sets an error on
                        // the mobile field.
                        messageDialog.setPositiveButton("تلاش مجدد", new TaggedRunnable(3, checkCallback));
                        messageDialog.show();
                    } else {
                        JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                        // Status 0 shows the server's msg with a negative button that has no
                        // listener. Status 1 moves to the next registration page. Any other status
                        // only resets the flipper below.
                        if (jSONObject2.getInt("status") == 0) {
                            MessageDialog messageDialog2 = new MessageDialog();
                            MessageDialog.iconType = 1;
                            messageDialog2.message = jSONObject2.getString("msg");
                            messageDialog2.cancelable = true;
                            messageDialog2.setNegativeButton("بستن", null);
                            messageDialog2.show();
                        } else if (jSONObject2.getInt("status") == 1) {
                            DriverRegisterFragment.goToNextPage();
                        }
                    }
                    // Runs on every path that parsed without error, so the next-step flipper
                    // returns to child 0 whether a dialog opened or the page advanced.
                    ViewAnimator animator = identity.binding.vfNextStep;
                    boolean notNull = animator != null;
                    if (notNull) {
                        animator.setDisplayedChild(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashReporter.report(e, "l".concat(" class, checkmobile onResponse method"));
                    ViewAnimator animator = identity.binding.vfNextStep;
                    boolean notNull = animator != null;
                    if (notNull) {
                        animator.setDisplayedChild(0);
                    }
                }
                return;
            }
        }
    }
}
