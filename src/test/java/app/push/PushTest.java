/*
 * Tests of pushes sent over socket.io by PushServer, checked in three places: an in-app dialog, a
 * posted notification and the home screen's enter/exit label. connect starts OfficeServer and a
 * PushServer that shares server.missedPushes. It then points PushManager at the push server
 * through a system property, stores a login and builds MainActivity. It creates PushService from
 * the intent the activity started, and waits until one client has authenticated and "intervalTime"
 * is stored. awaitPush sends one message and fires the alarm through which it is delivered. stop
 * destroys the service before shutting both servers.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import app.driver.flow.HomeFragment;
import ir.cybevik.administrative.activity.MainActivity;
import ir.cybevik.office.turbo.R;
import stubserver.OfficeServer;
import stubserver.PushServer;
import testsupport.OfficeApi;

/** J22: pushes over socket.io, shown as notifications, in-app dialogs and the home label. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    OfficeServer server;
    PushServer push;
    ActivityController<MainActivity> main;
    ServiceController<PushService> service;

    @Before
    public void connect() throws Exception {
        server = OfficeApi.start();
        // The missed-push list is shared with OfficeServer, so a push sent while no client is
        // connected can be fetched later through the office API, as the poll test checks.
        push = new PushServer(0, server.missedPushes);
        push.missedInterval = 1;
        System.setProperty(PushManager.SERVER_PROPERTY, push.address());
        OfficeApi.storeLogin(server, "office1");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        OfficeApi.await(() -> true);
        // The activity is expected to have started PushService as its next service; Robolectric
        // does not run it, so it is built from that intent.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PushService.class.getName(), service.getComponent().getClassName());
        this.service = Robolectric.buildService(PushService.class, service).create().startCommand(0, 1);
        OfficeApi.await(() -> push.authenticated.size() == 1 && PushManager.getPreferenceStore().prefs.contains("intervalTime"));
    }

    /** PushNotifier hands each push to PushReceiver through an alarm set for now: it fires. */
    void awaitPush(String message) {
        push.push(message);
        // Waits for the delivery alarm to be scheduled, then fires it, since alarms never fire by
        // themselves under Robolectric.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        OfficeApi.await(() -> alarms.peekNextScheduledAlarm() != null);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
    }

    @After
    public void stop() {
        service.destroy(); // its poll timer would go on into the next test
        push.stop();
        server.stop();
    }

    @Test
    public void messageInFrontShowsTheDialog() {
        awaitPush("{\"type\":\"message\",\"value\":\"جلسه ساعت ده\"}");
        OfficeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("جلسه ساعت ده", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString());
    }

    @Test
    public void messageInTheBackgroundPostsItsNotification() {
        // Pausing the activity makes the push go to a notification with id 10 instead of a dialog.
        main.pause();
        awaitPush("{\"type\":\"announcement\",\"value\":\"اطلاعیه جدید\"}");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        OfficeApi.await(() -> shadowOf(manager).getNotification(10) != null);
        assertTrue(shadowOf(manager).getNotification(10).extras.toString().contains("اطلاعیه جدید"));
    }

    @Test
    public void pushMissedWhileDisconnectedComesThroughThePoll() {
        main.pause();
        // Disconnecting first means the push lands in missedPushes; the poll must fetch it, leave
        // the list empty and log a GET to push/missed.
        PushManager.stop();
        OfficeApi.await(() -> push.clients() == 0);
        awaitPush("{\"type\":\"announcement\",\"value\":\"پیام از دست رفته\"}");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        OfficeApi.await(() -> shadowOf(manager).getNotification(10) != null);
        assertTrue(shadowOf(manager).getNotification(10).extras.toString().contains("پیام از دست رفته"));
        assertTrue(server.missedPushes.isEmpty());
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("GET /api/office/v1/push/missed")));
    }

    @Test
    public void userStatusPushFlipsTheHomeLabel() {
        HomeFragment home = OfficeApi.fragment(main.get(), HomeFragment.class);
        // The label is set to the exit text first, so a change to the enter text can only come
        // from the push.
        home.getBinding().btnEnterExit.setText("خروج");
        awaitPush("{\"type\":\"userStatus\",\"status\":false,\"message\":\"\"}");
        OfficeApi.await(() -> home.getBinding().btnEnterExit.getText().toString().equals("ورود"));
    }
}
