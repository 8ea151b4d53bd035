/*
 * Applies an HTTP reply, taken from result[0], to the screen that owns the callback, and is meant
 * to be posted to the main handler. Type 0 fills the notification list of a NotificationFragment.
 * Any other type handles an activation reply for a ShowIdentityFragment, which hides the loading
 * dialog, updates the view on status 1 and otherwise shows the server's text in a dialog. Parse
 * errors are reported through CrashReporter.
 */
package app.driver.flow;

import android.content.Context;

import android.widget.ListView;


import ir.cybevik.administrative.app.MyApplication;

import java.util.ArrayList;

import app.address.ShowIdentityFragment;
import app.address.ShowIdentityFragment.ActiveCallback;
import app.model.NotificationItem;
import app.office.ui.NotificationAdapter;
import app.push.CrashReporter;
import app.task.HttpRequest;
import app.ui.LoadingDialogHolder;
import app.ui.MessageDialog;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GenericResponseRunnable implements Runnable {

    public final int type;
    public final HttpRequest.ApiCallback callback;
    public final Object[] result;

    public GenericResponseRunnable(HttpRequest.ApiCallback callback, Object[] args, int type) {
        this.type = type;
        this.callback = callback;
        this.result = args;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                onGetNews(
                        (NotificationFragment.NewsListener) callback,
                        (Object[]) result
                );
                break;
            default:
                activeListener(
                        (ActiveCallback) callback,
                        (Object[]) result
                );
                break;
        }
    }

    /**
     * Nothing is cleared here, so each call appends to fragment.notifications, and the new adapter
     * receives the whole accumulated list.
     */
    private static void onGetNews(NotificationFragment.NewsListener listener,
                                         Object[] result) {
        final NotificationFragment fragment = listener.fragment;
        try {
            JSONObject responseObject = new JSONObject(result[0].toString());
            JSONArray dataArray = responseObject.getJSONArray("data");
            // Each item needs a string message, an int id and a string saveDate. Any missing key
            // sends the whole load to the catch.
            for (int i = 0 ; i < dataArray.length() ; i++) {
                final int ITEM_INDEX = i;
                JSONObject itemObject = dataArray.getJSONObject(ITEM_INDEX);
                NotificationItem newsItem = new NotificationItem();
                newsItem.message = itemObject.getString("message");
                // The id is not kept but must be present
                itemObject.getInt("id");
                newsItem.saveDate = itemObject.getString("saveDate");
                fragment.notifications.add(newsItem);
            }
            // The flipper's child is chosen by outcome: child 1 after a good parse, child 2 when
            // the list is empty, and child 3 from the catch. For example, {"data":[]} ends on
            // child 2.
            fragment.binding.viewFlipper.setDisplayedChild(1);
            Context context = MyApplication.context;
            ArrayList<NotificationItem> newsList = fragment.notifications;
            // The listener is passed into the adapter as well as kept by this method.
            NotificationAdapter adapter = new NotificationAdapter(newsList, context, listener);
            ListView listView = fragment.binding.mLVFetch;
            listView.setAdapter(adapter);
            if (fragment.notifications.size() == 0) {
                fragment.binding.viewFlipper.setDisplayedChild(2);
            }
        } catch (Exception exception) {
            fragment.binding.viewFlipper.setDisplayedChild(3);
            exception.printStackTrace();
            CrashReporter.report(
                    exception,
                    "t".concat(" class, onGetNews onResponse method")
            );
        }
    }

    private static void activeListener(ActiveCallback callback,
                                       Object[] result) {
        final ShowIdentityFragment fragment = callback.fragment;
        // The loading dialog is hidden before parsing, so it goes away on every path, including
        // the catch.
        LoadingDialogHolder.hide();
        try {
            JSONObject json = new JSONObject(result[0]
                    .toString());
            boolean success = json.getBoolean("success");
            String message = json.getString("message");
            if (success) {
                JSONObject data = json.getJSONObject("data");
                // Status 1 hides llDeActiveReason (8 is View.GONE) and switches the fragment to
                // its active state. Any other status shows data.msg, which must then be present.
                int status = data.getInt("status");
                if (status == 1) {
                    fragment.binding.llDeActiveReason.setVisibility(8);
                    fragment.showActiveState();
                    MessageDialog messageDialog = new MessageDialog();
                    MessageDialog.iconType = 2;
                    messageDialog.message = "\u0639\u0645\u0644\u06cc\u0627\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f";
                    messageDialog.setPositiveButton("\u0628\u0627\u0634\u0647", null);
                    messageDialog.show();
                } else {
                    MessageDialog messageDialog = new MessageDialog();
                    MessageDialog.iconType = 3;
                    messageDialog.message = json.getJSONObject("data").getString("msg");
                    messageDialog.setNegativeButton("\u0628\u0627\u0634\u0647", null);
                    messageDialog.show();
                }
            } else {
                // When success is false, the top-level message is shown. The catch below shows no
                // dialog at all.
                MessageDialog messageDialog = new MessageDialog();
                MessageDialog.iconType = 3;
                messageDialog.message = message;
                messageDialog.setNegativeButton("\u0628\u0627\u0634\u0647", null);
                messageDialog.show();
            }
        } catch (Exception exception) {
            int sourceId = ShowIdentityFragment.DEFAULT_MODE;
            CrashReporter.report(
                    exception,
                    "y".concat(" class, activeListener")
            );
            exception.printStackTrace();
        }
    }
}
