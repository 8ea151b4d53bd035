/*
 * Tests of HttpRequest's handling of auth and network failures while SplashActivity loads the
 * profile. Each test starts OfficeServer and stores a login for office1 before OfficeApi.launch.
 * An expired access token gives a refresh and a retried request; an expired refresh token as well
 * gives a logout. A stopped server gives an alert whose first button sends the request again.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ir.cybevik.administrative.activity.MainActivity;
import ir.cybevik.administrative.activity.SplashActivity;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;
import stubserver.OfficeServer;
import testsupport.OfficeApi;

/** J25: the token refresh on 401, the logout when it fails, the close/retry alert. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    OfficeServer server;

    @Before
    public void start() throws Exception {
        server = OfficeApi.start();
        OfficeApi.storeLogin(server, "office1");
    }

    @After
    public void stop() {
        server.stop();
    }

    String pref(String key) {
        // A missing key reads as "", which the logout test relies on.
        return MyApplication.preferences.sharedPreferences.getString(key, "");
    }

    @Test
    public void rejectedTokenIsRefreshedAndTheRequestRetried() {
        // Kept so the test can show the token was replaced.
        String old = pref("Authorization");
        server.expireAccess("office1");
        SplashActivity activity = OfficeApi.launch();
        assertEquals(MainActivity.class.getName(), OfficeApi.awaitStarted(activity).getComponent().getClassName());
        assertNotEquals(old, pref("Authorization"));
        // After the rejected first request, the log holds the token refresh and then the retried
        // profile call, in that order.
        assertTrue(server.log.get(1).startsWith("POST /api/office/v1/token"));
        assertTrue(server.log.get(2).startsWith("POST /api/office/v1/profile"));
    }

    @Test
    public void failedRefreshLogsOut() {
        server.expireAccess("office1");
        server.expireRefresh("office1");
        SplashActivity activity = OfficeApi.launch();
        // A failed refresh is expected to start SplashActivity again, finish the current one and
        // clear the stored refresh token.
        assertEquals(SplashActivity.class.getName(), OfficeApi.awaitStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("", pref("refreshToken"));
    }

    @Test
    public void unreachableServerShowsTheAlertAndItsRetrySendsAgain() throws Exception {
        server.stop();
        SplashActivity activity = OfficeApi.launch();
        OfficeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog alert = ShadowDialog.getLatestDialog();

        // A new server with the login stored is up before the retry, so the resent request can
        // succeed and the static alert reference ends up null.
        server = OfficeApi.start();
        OfficeApi.storeLogin(server, "office1");
        alert.findViewById(R.id.btnFirst).performClick();
        assertEquals(MainActivity.class.getName(), OfficeApi.awaitStarted(activity).getComponent().getClassName());
        assertEquals(null, HttpRequest.dialog);
    }
}
