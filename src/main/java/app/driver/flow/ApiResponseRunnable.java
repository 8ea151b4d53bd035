/*
 * Applies an HTTP reply to the screen that owns the callback, and is meant to be posted to the
 * main handler. The type picks the handler: 0 loads the message list, and any other value handles
 * the result of registering a driver. Both handlers read result[0] as the reply text. onMessages
 * turns a JSON array into the fragment's messages, installs a new adapter and posts a follow-up
 * action. onSignUp reads a success/message/data object and, when registration succeeds, saves the
 * new ids to preferences and the session before showing a dialog.
 */
package app.driver.flow;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import io.sentry.UiActionRunnable;

import ir.cybevik.administrative.app.MyApplication;

import app.callbacks2.StartupTask;
import app.callbacks2.TaggedTask;
import app.driver.OwnerAddressFragment;
import app.driver.OwnerAddressFragment.SettingsCallback;
import app.model.MessageModel;
import app.office.ui.MessageAdapter;
import app.prefs.SessionHolder;
import app.push.CrashReporter;
import app.task.HttpRequest;
import app.ui.MessageDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResponseRunnable implements Runnable {

    /**
     * Selects the handler in run: 0 goes to onMessages and any other value goes to onSignUp. The
     * callback must match this type, a MessagesCallback for 0 and a SettingsCallback otherwise, or
     * the cast in run throws ClassCastException.
     */
    public final int type;
    public final HttpRequest.ApiCallback callback;
    public final Object[] result;

    public ApiResponseRunnable(HttpRequest.ApiCallback callback, Object[] args, int type) {
        this.type = type;
        this.callback = callback;
        this.result = args;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                onMessages(
                        (MessageFragment.MessagesCallback) callback,
                        (Object[]) result
                );
                break;
            default:
                onSignUp(
                        (SettingsCallback) callback,
                        (Object[]) result
                );
                break;
        }
    }

    private static void onMessages(MessageFragment.MessagesCallback callback,
                                          Object[] result) {
        final MessageFragment fragment = callback.fragment;
        try {
            // The list is cleared before parsing, so a reload replaces the old messages instead of
            // appending to them. If parsing fails partway, the list keeps only the items added
            // before the bad element.
            fragment.messages.clear();
            String responseText = result[0].toString();
            JSONArray jsonArray = new JSONArray(responseText);
            // Each element must be an object. A missing key, a key of the wrong type or a
            // non-array reply throws JSONException, which the catch below handles.
            for (int i = 0; i < jsonArray.length();
                 i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                MessageModel messageModel = new MessageModel();
                // Only type and text are kept; the other fields must still be present
                jsonObject.getInt("id");
                jsonObject.getInt("userId");
                messageModel.sendMessageType =
                        jsonObject.getInt("type");
                jsonObject.getString("saveDate");
                jsonObject.getString("saveTime");
                messageModel.message =
                        jsonObject.getString("messageText");
                fragment.messages.add(messageModel);
            }
            Context context = MyApplication.context;
            // A new adapter is made on each load and stored on the fragment. SendAndEditClickHandler and
            // SendMessageResponseRunnable call notifyDataSetChanged on fragment.adapter.
            MessageAdapter adapter = fragment.adapter = new MessageAdapter(fragment.messages);
            RecyclerView recyclerView = fragment.binding.listMessage;
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }
            // Posted rather than run inline, so it runs at least 100 ms later on the same handler,
            // after this method has returned.
            MyApplication.handler.postDelayed(new UiActionRunnable(2, callback), 100L);
        } catch (Exception exception) {
            // Catches every exception, including a null result[0]. It shows child 2, the same
            // child DisplayChildRunnable type 0 shows when the request itself fails.
            ViewAnimator vfMessage = fragment.binding.vfMessage;
            if (vfMessage != null) {
                vfMessage.setDisplayedChild(2);
            }
            exception.printStackTrace();
            int sourceId = MessageFragment.SOURCE_ID;
            CrashReporter.report(
                    exception,
                    "q".concat(" class, onGetMessages onResponse method")
            );
        }
    }

    private static void onSignUp(SettingsCallback callback,
                                 Object[] result) {
        final OwnerAddressFragment fragment = callback.fragment;
        try {
            // Child 0 is restored before parsing and again in the JSONException catch, so any JSON
            // problem also returns the animator to child 0.
            ViewAnimator vfSendRequest = fragment.binding.vfNextStep;
            if (vfSendRequest != null) {
                vfSendRequest.setDisplayedChild(0);
            }
            String responseText = result[0].toString();
            JSONObject jsonObject = new JSONObject(responseText);
            boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            // "data" is read before success is checked, so a failure reply without "data" goes to
            // the catch and its message is never shown.
            JSONObject data = jsonObject.getJSONObject("data");
            if (success) {
                int driverId = data.getInt("id");
                // A successful reply whose id is 0 is treated as a failed registration. The dialog
                // can't be cancelled, and its positive button runs TaggedTask 4 with the same
                // callback.
                if (driverId == 0) {
                    MessageDialog messageDialog = new MessageDialog();
                    // iconType is static, so it is set on the class before show. This method uses
                    // 1 for the retry prompt, 2 for success and 3 for a server error.
                    MessageDialog.iconType = 1;
                    messageDialog.message =
                            "\u062b\u0628\u062a \u0631\u0627\u0646\u0646\u062f\u0647 \u0628\u0627 \u0645\u0634\u06a9\u0644 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f \u0645\u06cc\u062e\u0648\u0627\u0647\u06cc\u062f \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f\u061f";
                    messageDialog.setPositiveButton("\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f", new TaggedTask(
                            4,
                            callback
                    ));
                    messageDialog.setNegativeButton("\u0628\u0633\u062a\u0646", null);
                    messageDialog.cancelable = false;
                    messageDialog.show();
                } else {
                    // Each key is written with its own editor fetch and a synchronous commit. For
                    // example, data {"id":57,"carCode":12} clears lastDriver and isShowLastDriver,
                    // sets the session driverId and the driverId preference to 57, sets carId to
                    // 12, and puts 57 into the dialog text.
                    SharedPreferences.Editor editor = MyApplication.preferences.editor;
                    editor.putBoolean("lastDriver", false);
                    editor.commit();
                    editor = MyApplication.preferences.editor;
                    editor.putBoolean("isShowLastDriver", false);
                    editor.commit();
                    SessionHolder.getInstance();
                    SessionHolder.instance.driverId = driverId;
                    editor = MyApplication.preferences.editor;
                    editor.putInt(
                            "driverId",
                            data.getInt("id")
                    );
                    editor.commit();
                    editor = MyApplication.preferences.editor;
                    editor.putInt(
                            "carId",
                            data.getInt("carCode")
                    );
                    editor.commit();
                    MessageDialog messageDialog = new MessageDialog();
                    MessageDialog.iconType = 2;
                    messageDialog.message = "\u0631\u0627\u0646\u0646\u062f\u0647 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062b\u0628\u062a \u0634\u062f.\u06a9\u062f \u0631\u0627\u0646\u0646\u062f\u0647: "
                            + driverId +
                            " \u0645\u06cc \u0628\u0627\u0634\u062f.";
                    // The positive button runs StartupTask 1, and the dialog can't be dismissed
                    // any other way.
                    messageDialog.setPositiveButton("\u0628\u0627\u0634\u0647",
                            new StartupTask(
                                    1
                            )
                    );
                    messageDialog.cancelable = false;
                    messageDialog.show();
                }
            } else {
                // When success is false, the server's message is shown with only a negative
                // button, and cancelable is left at the dialog's default.
                MessageDialog messageDialog = new MessageDialog();
                MessageDialog.iconType = 3;
                messageDialog.message = message;
                messageDialog.setNegativeButton("\u0627\u0635\u0644\u0627\u062d \u0645\u06cc\u06a9\u0646\u0645", null);
                messageDialog.show();
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
            CrashReporter.report(
                    exception,
                    "c".concat(" class, signUpDriver onResponse method")
            );
            ViewAnimator vfSendRequest = fragment.binding.vfNextStep;
            if (vfSendRequest != null) {
                vfSendRequest.setDisplayedChild(0);
            }
        }
    }
}
