/*
 * Routes server replies and one shutdown task to the code that consumes them. Type 1 updates the
 * stored charge and its label. Type 2 fills the assignment list. Type 3 saves login tokens or
 * offers a retry dialog. Any other type saves the user profile and picks one follow-up screen, and
 * type 0 flushes a hub. Each reply case reads the JSON text from element 0 of an Object[] and
 * writes through the shared editor of MyApplication.preferences, committing after each put. Parse
 * failures are printed and sent to CrashReporter, so the caller gets no exception from bad reply
 * JSON.
 */
package io.sentry;

import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.ViewAnimator;

import ir.cybevik.administrative.app.MyApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks2.PermissionTask;
import app.office.ui.AssignmentAdapter;
import app.assignment.AssignmentActivity;
import app.auth.LoginFragment;
import app.checks.ParamChecks;
import constants.AppConstants;
import app.ui.MessageDialog;
import app.driver.flow.HomeFragment;
import app.model.AssignmentItem;
import app.prefs.PreferenceStore;
import app.push.CrashReporter;
import app.address.StartupTask;
import app.address.ViewUpdateRunnable;
import app.util.AlertBuilder;
import app.text.TextFormatter;

/**
 * Runs one of several callbacks chosen by type, with target and payload holding the objects that
 * callback needs. Each case casts target and payload to fixed types, so a mismatched pair fails
 * with ClassCastException when run.
 */
public final class ReplyRunnable implements Runnable {
    /**
     * Selects the case in run: 0 to 3 have their own cases, and every other value falls to the
     * profile reply handler.
     */
    public final int type;
    /**
     * The object acted on: the hub for type 0, the reply arguments for type 1, or a listener or
     * callback whose owner is the screen being updated.
     */
    public final Object target;
    /**
     * The second input: SentryOptions for type 0, the HomeFragment for type 1, and the reply
     * arguments array for every other type.
     */
    public final Object payload;

    public ReplyRunnable(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // type selects the callback that runs with the objects held in target and payload
        switch (type) {
            // Passes the flush timeout from the SentryOptions in payload to the hub in target. SentryShutdownHook schedules
            // this case as a shutdown hook.
            case 0:
                ((IHub) target).flush(((SentryOptions) payload).getFlushTimeoutMillis());
                return;
            case 1:
                // Unlike the other reply cases, type 1 carries the reply arguments in target and
                // the fragment in payload.
                Object[] args = (Object[]) target;
                HomeFragment homeFragment = (HomeFragment) payload;
                ParamChecks.checkNotNull("$args", args);
                ParamChecks.checkNotNull("this$0", homeFragment);
                try {
                    // Only args[0] is read, and its text must hold a data object with a charge
                    // field.
                    JSONObject jObject = new JSONObject(args[0].toString());
                    JSONObject data = jObject.getJSONObject("data");
                    String charge = data.getString("charge");
                    // The check compares text with the stored int, which defaults to 0. With 500
                    // stored, a reply of "500" writes nothing, while "0500" differs as text, is
                    // parsed to 500 and stored again.
                    if (!ParamChecks.areEqual(charge, String.valueOf(MyApplication.preferences.prefs.getInt("charge", 0)))) {
                        PreferenceStore store = MyApplication.preferences;
                        ParamChecks.assertNotNull(charge);
                        // A non-numeric charge throws NumberFormatException here, before anything
                        // is stored, and the catch below handles it.
                        int parsedCharge = Integer.parseInt(charge);
                        SharedPreferences.Editor editor = store.editor;
                        editor.putInt("charge", parsedCharge);
                        // commit writes synchronously, so the label below reads back the value
                        // just stored.
                        editor.commit();
                        // The label is built from the stored int, not the raw reply text, so
                        // "0500" is shown from the value 500.
                        homeFragment.getBinding().txtCharge.setText(TextFormatter.format(TextFormatter.normalize(String.valueOf(MyApplication.preferences.prefs.getInt("charge", 0)))));
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    // Errors are reported, not rethrown, and the preference and the label keep
                    // their old values.
                    CrashReporter.report(e, "g".concat(" class, onGetCharge onResponse method"));
                }
                return;
            case 2:
                AssignmentActivity.ImageScreenListener listener = (AssignmentActivity.ImageScreenListener) target;
                Object[] args1 = (Object[]) payload;
                AssignmentActivity activity = listener.owner;
                try {
                    // The list is replaced before parsing, so a failure partway through leaves the
                    // activity holding only the items read so far.
                    activity.assignments = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(args1[0].toString());
                    // Each element must carry all six fields with these types. One missing or
                    // mistyped field aborts the whole list through the catch below.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject data = jsonArray.getJSONObject(i);

                        AssignmentItem assignmentItem = new AssignmentItem();
                        assignmentItem.date = (data.getString("date"));
                        assignmentItem.startTime = (data.getString("startTime"));
                        assignmentItem.endTime = (data.getString("endTime"));
                        assignmentItem.status = (data.getInt("status"));
                        assignmentItem.statusText = (data.getString("statusText"));
                        assignmentItem.comment = (data.getString("comment"));

                        activity.assignments.add(assignmentItem);
                    }

                    AssignmentAdapter adapter = new AssignmentAdapter(activity.assignments);

                    ListView list = activity.binding.list;
                    if (list != null)
                        list.setAdapter(adapter);
                    // Child 1 is shown when items were parsed and child 2 for an empty array. A
                    // null animator skips the switch.
                    if (activity.assignments.size() == 0) {
                        ViewAnimator animator = activity.binding.animator;
                        if (animator != null)
                            animator.setDisplayedChild(2);

                    } else {
                        ViewAnimator animator = activity.binding.animator;
                        if (animator != null)
                            animator.setDisplayedChild(1);

                    }
                } catch (Exception e) {
                    // Any failure, including a reply that is not a JSON array, switches to child 3
                    // before reporting.
                    ViewAnimator animator = activity.binding.animator;
                    if (animator != null)
                        animator.setDisplayedChild(3);

                    e.printStackTrace();
                    CrashReporter.report(e, "a".concat(" class, onGetAssignment onResponse method"));
                }
                return;
            case 3:
                LoginFragment.FragmentCallback callback = (LoginFragment.FragmentCallback) target;
                Object[] args2 = (Object[]) payload;
                LoginFragment loginFragment = callback.owner;
                try {
                    // Both success and message are read before branching, so a reply without
                    // message throws even when success is true.
                    JSONObject jObject = new JSONObject(args2[0].toString());
                    boolean success = jObject.getBoolean("success");
                    String message = jObject.getString("message");
                    if (success) {

                        // Tokens are committed one at a time, so a missing refresh_token leaves
                        // id_token and the access token already saved.
                        JSONObject data = jObject.getJSONObject("data");
                        String idToken = data.getString("id_token");
                        SharedPreferences.Editor editor = MyApplication.preferences.editor;
                        editor.putString("id_token", idToken);
                        editor.commit();
                        String accessToken = data.getString("access_token");
                        editor = MyApplication.preferences.editor;
                        // The access token is stored under the key Authorization.
                        editor.putString("Authorization", accessToken);
                        editor.commit();
                        String refreshToken = data.getString("refresh_token");
                        editor = MyApplication.preferences.editor;
                        editor.putString("refreshToken", refreshToken);
                        editor.commit();

                        // This runs only after all three tokens are committed.
                        new AppConstants().refresh();
                    } else {
                        MessageDialog dialog = new MessageDialog();
                        dialog.message = message;
                        dialog.setNegativeButton("بستن", null);
                        dialog.setPositiveButton("تلاش مجدد", new ViewUpdateRunnable(4, callback));
                        dialog.show();
                    }
                    // This step is reached on both outcomes, so the login animator returns to
                    // child 0 whether the tokens were saved or the dialog was opened.
                    ViewAnimator animator = loginFragment.binding.vfLogin;
                    if (animator != null)
                        animator.setDisplayedChild(0);
                } catch (JSONException e) {
                    ViewAnimator animator = loginFragment.binding.vfLogin;
                    if (animator != null)
                        animator.setDisplayedChild(0);

                    e.printStackTrace();
                    CrashReporter.report(e, "f".concat(" class, login onResponse method"));
                }
                return;
            default:
                // Any type outside 0 to 3 lands here, so an unknown code is handled as a profile
                // reply, and its target must be an UpdateCallback.
                AppConstants.UpdateCallback callbackA = (AppConstants.UpdateCallback) target;
                Object[] args4 = (Object[]) payload;

                int isBlock, updateAvailable, forceUpdate, changePassword, pushId, userId;
                // Fails with NullPointerException here when target is null, before any parsing.
                callbackA.getClass();
                String sipServer, sipPassword, charge, fullName, city, pushToken, updateUrl;

                // A missing field among those read before the first write (userId through city)
                // aborts with nothing stored. Fields read between writes, such as carType,
                // activityType, reasonOutDriver, exitCallPref and uploadTitle, leave the keys
                // written before them committed when they are missing.
                try {
                    // Parse the JSON string
                    JSONObject jObject = new JSONObject(args4[0].toString());

                    // Start with the `data` object
                    JSONObject dataObject = jObject.getJSONObject("data");

                    // Extracting fields from `data` object
                    userId = dataObject.getInt("userId");
                    isBlock = dataObject.getInt("isBlock");
                    updateAvailable = dataObject.getInt("updateAvialable");
                    forceUpdate = dataObject.getInt("forceUpdate");
                    updateUrl = dataObject.getString("updateUrl");
                    changePassword = dataObject.getInt("changePassword");
                    int sipNumber = dataObject.getInt("sipNumber");
                    sipServer = dataObject.getString("sipServer");
                    sipPassword = dataObject.getString("sipPassword");
                    charge = dataObject.getString("charge");
                    String firstName = dataObject.getString("firstName");
                    String lastName = dataObject.getString("lastName");
                    // For example, firstName "A" and lastName "B" give "A B", which is stored
                    // under userName.
                    fullName = firstName + " " + lastName;

                    pushId = dataObject.getInt("pushId");
                    pushToken = dataObject.getString("pushToken");
                    city = dataObject.getString("city");

                    // Use the extracted data
                    SharedPreferences.Editor editor = MyApplication.preferences.editor;
                    // userId is stored under the key userCode.
                    editor.putInt("userCode", userId);
                    editor.commit();
                    String carType = dataObject.getString("carType");
                    editor = MyApplication.preferences.editor;
                    editor.putString("carType", carType);
                    editor.commit();

                    String carKind = dataObject.getString("carKind");
                    editor = MyApplication.preferences.editor;
                    editor.putString("carKind", carKind);
                    editor.commit();

                    String carClass = dataObject.getString("carClass");
                    editor = MyApplication.preferences.editor;
                    editor.putString("carClass", carClass);
                    editor.commit();

                    String activityType = dataObject.getString("activityType");
                    editor = MyApplication.preferences.editor;
                    editor.putString("activityType", activityType);
                    editor.commit();
                    editor = MyApplication.preferences.editor;
                    editor.putString("sipServer", sipServer);
                    editor.commit();
                    editor = MyApplication.preferences.editor;
                    editor.putInt("sipNumber", sipNumber);
                    editor.commit();
                    editor = MyApplication.preferences.editor;
                    editor.putString("sipPassword", sipPassword);
                    editor.commit();
                    // userStatus is saved through setUserStatus rather than the editor.
                    MyApplication.preferences.setUserStatus(dataObject.getInt("userStatus"));
                    String reasonOutDriver = dataObject.getString("reasonOutDriver");
                    editor = MyApplication.preferences.editor;
                    editor.putString("reasonOutDriver", reasonOutDriver);
                    editor.commit();

                    // charge is parsed only here, after most profile keys are committed. A
                    // non-numeric charge therefore leaves those keys saved and skips every
                    // follow-up below.
                    int parsedCharge = Integer.parseInt(charge);
                    editor = MyApplication.preferences.editor;
                    editor.putInt("charge", parsedCharge);
                    editor.commit();
                    editor = MyApplication.preferences.editor;
                    editor.putString("userName", fullName);
                    editor.commit();
                    editor = MyApplication.preferences.editor;
                    editor.putString("city", city);
                    editor.commit();
                    String exitCallPref = dataObject.getString("exitCallPref");
                    editor = MyApplication.preferences.editor;
                    editor.putString("exitCallPref", exitCallPref);
                    editor.commit();

                    editor = MyApplication.preferences.editor;
                    // pushId is stored under the key pushID.
                    editor.putInt("pushID", pushId);
                    editor.commit();
                    editor = MyApplication.preferences.editor;
                    editor.putString("pushToken", pushToken);
                    editor.commit();

                    String faceList = dataObject.getString("uploadTitle");
                    editor = MyApplication.preferences.editor;
                    // The uploadTitle text is stored as-is under documentItems.
                    editor.putString("documentItems", faceList);
                    editor.commit();
                    // Only one follow-up runs, in this priority order: block, then password
                    // change, then update, else startup. For example, isBlock 0, changePassword 1
                    // and updateAvailable 1 shows only the password screen. forceUpdate and
                    // updateUrl are used only on the update path.
                    if (isBlock == 1) {
                        MessageDialog dialog = new MessageDialog();
                        // iconType is set on the MessageDialog class, not on this instance, before
                        // show.
                        MessageDialog.iconType = 1;
                        dialog.message = "شما به امکانات این نرم افزار دسترسی ندارید";
                        dialog.setPositiveButton("خروج", new PermissionTask(3));
                        dialog.show();
                    } else if (changePassword == 1) {
                        // The builder shown is the one read from AlertBuilder.instance after
                        // create runs with a new LoginFragment, and cancelable is set to false
                        // before show.
                        AlertBuilder.create(MyApplication.activity, new LoginFragment()).getClass();
                        AlertBuilder builder = AlertBuilder.instance;
                        builder.cancelable = false;
                        builder.show();
                    } else if (updateAvailable == 1) {
                        // The callback's owner is the screen the update dialog is shown on.
                        AppConstants.showUpdateDialog(callbackA.owner, forceUpdate, updateUrl);
                    } else {
                        // On the path with no blocking condition, StartupTask type 2 is queued on
                        // MyApplication.handler instead of running here.
                        MyApplication.handler.post(new StartupTask(2));
                    }
                } catch (JSONException | NumberFormatException e) {
                    // After a failure nothing on screen changes, and no follow-up runs.
                    e.printStackTrace();
                    CrashReporter.report(e, "a".concat(" class, onResponse method"));
                }
        }
    }
}
