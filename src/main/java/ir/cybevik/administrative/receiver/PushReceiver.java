/*
 * Handles a push broadcast whose PUSH_DATA extra is JSON carrying a "message" string that is
 * itself JSON with a "type". For the message and announcement types, the value is shown as an
 * in-app dialog when the AppStatus preference is true and as a system notification otherwise. For
 * userStatus, it stores 1 or 0 in preferences, shows a dialog or a status notification, and sends
 * a local refreshUserStatus broadcast. A JSON parse failure is reported to CrashReporter and the
 * push is dropped.
 */
package ir.cybevik.administrative.receiver;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import ir.cybevik.administrative.activity.SplashActivity;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

import app.prefs.SessionHolder;

import app.push.CrashReporter;

import app.ui.MessageDialog;

import org.json.JSONException;
import org.json.JSONObject;


public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {

        try {

            Bundle bundle = intent.getExtras();
            String PUSH_DATA = bundle.getString("PUSH_DATA");

            Log.i("PushReceiver", "DARIUS=> onReceive: " + PUSH_DATA);

            bundle.getInt("BroadCastType");

            // The payload is parsed in two levels because "message" holds a string rather than a
            // nested object, e.g. {"message":"{\"type\":\"message\",\"value\":\"hi\"}"}.
            JSONObject jsonPushData = new JSONObject(PUSH_DATA);
            String message = jsonPushData.getString("message");

            JSONObject jsonObjectMessage = new JSONObject(message);
            String type = jsonObjectMessage.getString("type");

            Log.i("PushReceiver", "DARIUS=> onReceive: " + message);

            // A type that matches none of these branches is ignored without any output.
            if (type.equals("message")) {
                String value = jsonObjectMessage.getString("value");
                // When the AppStatus preference is true the text goes to a shared dialog;
                // otherwise it becomes a notification.
                if (MyApplication.preferences.sharedPreferences.getBoolean("AppStatus", false)) {
                    MessageDialog messageDialog = new MessageDialog();
                    messageDialog.message = value;
                    messageDialog.cancelable = false;
                    messageDialog.setPositiveButton("باشه", null);
                    messageDialog.useSharedDialog = true;
                    messageDialog.show();
                } else {
                    showPushNotification(context, "message", value);
                }
            } else if (type.equals("announcement")) {
                String value = jsonObjectMessage.getString("value");
                if (MyApplication.preferences.sharedPreferences.getBoolean("AppStatus", false)) {
                    MessageDialog messageDialog = new MessageDialog();
                    messageDialog.message = value;
                    messageDialog.cancelable = false;
                    messageDialog.setPositiveButton("باشه", null);
                    messageDialog.useSharedDialog = true;
                    messageDialog.show();
                } else {
                    showPushNotification(context, "announcement", value);
                }
            } else if (type.equals("userStatus")) {
                // Both "status" and "message" are required; if either is missing, getBoolean or
                // getString throws JSONException, which is caught below, so nothing is stored or
                // broadcast.
                boolean status = jsonObjectMessage.getBoolean("status");
                String value = jsonObjectMessage.getString("message");
                if (status) {
                    // The status is stored as 1 for true and 0 for false.
                    MyApplication.preferences.setUserStatus(1);
                } else {
                    MyApplication.preferences.setUserStatus(0);
                }
                if (MyApplication.preferences.sharedPreferences.getBoolean("AppStatus", false)) {
                    // An empty message suppresses only the dialog; the notification branch below
                    // posts even when the text is empty.
                    if (!value.equals("")) {
                        MessageDialog messageDialog = new MessageDialog();
                        // iconType is static, so setting it here keeps it at 1 for any
                        // MessageDialog created later as well.
                        MessageDialog.iconType = 1;
                        messageDialog.message = value;
                        messageDialog.cancelable = false;
                        messageDialog.setPositiveButton("باشه", null);
                        messageDialog.useSharedDialog = true;
                        messageDialog.show();
                    }
                } else {
                    showStatusNotification(context, value);
                }
                // This is sent in both branches, after the preference is updated, so receivers
                // that read preferences see the new status; it relies on MyApplication.context
                // having been set in onCreate.
                LocalBroadcastManager.getInstance(MyApplication.context).sendBroadcast(new Intent("refreshUserStatus").putExtra("userStatus", status).putExtra("messageStatus", value));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CrashReporter.report(e, "PushReceiver class, onReceive method");
        }

    }

    /**
     * Records the type in the session's pushState before posting; a type other than message or
     * announcement leaves the previous pushState value in place.
     */
    public static void showPushNotification(Context context, String type, String value) {

        Intent intentHome = new Intent(context, SplashActivity.class);

        RemoteViews bigNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_collapsed);

        if (type.equals("message")) {
            SessionHolder.getInstance().pushState.type = "message";
        } else if (type.equals("announcement")) {
            SessionHolder.getInstance().pushState.type = "announcement";
        }

        bigNotificationView.setTextViewText(R.id.txtValue, value);

        // With request code 12 and FLAG_UPDATE_CURRENT, repeated calls reuse one PendingIntent;
        // tapping the linearNotif view opens SplashActivity.
        PendingIntent pendingIntentGoHome = PendingIntent.getActivity(context, 12, intentHome, PendingIntent.FLAG_UPDATE_CURRENT);
        bigNotificationView.setOnClickPendingIntent(R.id.linearNotif, pendingIntentGoHome);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context.getApplicationContext(), "push");
        notificationBuilder.setSmallIcon(R.drawable.ic_logo_pic);
        notificationBuilder.setContent(bigNotificationView);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(value);
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setContentText(value);
        notificationBuilder.setOngoing(false);
        notificationBuilder.setVibrate(new long[]{200, 200});
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setSound(Uri.parse("android.resource://com.example.dispatch/2131689475"));
        // setStyle keeps only the last style set, so the notification is shown with the decorated
        // custom-view style wrapping the RemoteViews content.
        NotificationCompat.Style customViewStyle = new NotificationCompat.DecoratedCustomViewStyle();
        notificationBuilder.setStyle(customViewStyle);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and above, notifications need a channel; creating a channel whose ID already
        // exists does not reset its importance. The builder's initial channel "push" is replaced
        // here by "pushChannel".
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("pushChannel",
                    "turboTaxi",
                    NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            notificationBuilder.setChannelId("pushChannel");
        }
        // The fixed id 10 makes each new push replace the previous one; status notifications use
        // id 11, so the two kinds can be shown together.
        manager.notify(10, notificationBuilder.build());
    }

    /**
     * Posts a standard-layout notification that cancels itself when tapped and opens
     * SplashActivity through request code 13.
     */
    public static void showStatusNotification(Context context, String value) {

        PendingIntent pendingIntentGoStatus = PendingIntent.getActivity(context, 13, new Intent(context, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context.getApplicationContext(), "statusPush");
        notificationBuilder.setSmallIcon(R.drawable.ic_logo_pic);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(value);
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setContentText(value);
        notificationBuilder.setOngoing(false);
        notificationBuilder.setVibrate(new long[]{200, 200});
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntentGoStatus);
        notificationBuilder.setSound(Uri.parse("android.resource://com.example.dispatch/2131689475"));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("pushStatusChannel",
                    "turboTaxi_userStatus",
                    NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            notificationBuilder.setChannelId("pushStatusChannel");
        }
        // The fixed id 11 means each status change replaces the previous status notification.
        manager.notify(11, notificationBuilder.build());
    }
}
