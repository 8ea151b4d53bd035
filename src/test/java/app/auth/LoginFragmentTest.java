/*
 * Checks the user-name login screen that SplashActivity shows first, against a fresh local
 * OfficeServer per test. submit fills both fields, ticks the rules box and clicks login. The tests
 * then wait for MainActivity to be started or for the error dialog, or read the toast at once, and
 * inspect what was stored in MyApplication.preferences and what the server logged.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.cybevik.administrative.activity.MainActivity;
import ir.cybevik.administrative.activity.SplashActivity;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;
import net.gotev.uploadservice.R.id;
import stubserver.OfficeServer;
import testsupport.OfficeApi;

/** J2: log in with user name and password from the login screen the start shows. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    OfficeServer server;
    SplashActivity activity;
    LoginFragment login;

    @Before
    public void openLogin() throws Exception {
        server = OfficeApi.start();
        activity = OfficeApi.launch();
        // The login screen is the splash screen's first fragment; launch() grants the storage and
        // Bluetooth permissions so the start reaches it without prompts.
        login = (LoginFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    void submit(String user, String password) {
        login.binding.edtUserName.setText(user);
        login.binding.edtPassword.setText(password);
        // The rules box is ticked on every submit, so the failures tested come from the fields or
        // the server.
        login.binding.cbRules.setChecked(true);
        login.binding.btnLogin.performClick();
    }

    @Test
    public void goodLoginStoresTokensLoadsProfileAndOpensMain() {
        submit("office1", "secret123");
        // Success is judged by the next started activity being MainActivity and by the stored
        // refresh token with the server's r- prefix, the typed user name and password, and
        // sipNumber 1007 from the loaded profile.
        Intent next = OfficeApi.awaitStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(MyApplication.preferences.sharedPreferences.getString("refreshToken", "").startsWith("r-"));
        assertEquals("office1", MyApplication.preferences.sharedPreferences.getString("loginUserName", ""));
        assertEquals("secret123", MyApplication.preferences.sharedPreferences.getString("loginPass", ""));
        assertEquals(1007, MyApplication.preferences.sharedPreferences.getInt("sipNumber", 0));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        submit("office1", "wrong");
        OfficeApi.await(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage);
        assertEquals("نام کاربری یا رمز عبور اشتباه است", message.getText().toString());
        // A refused password leaves Authorization unset, so the empty default comes back.
        assertEquals("", MyApplication.preferences.sharedPreferences.getString("Authorization", ""));
    }

    @Test
    public void emptyUserNameShowsItsToastAndSendsNothing() {
        // An empty user name is caught before any request: the toast is read right after the click
        // without waiting, and the server log stays empty.
        submit("", "secret123");
        TextView text = ShadowToast.getLatestToast().getView().findViewById(id.text);
        assertTrue(text.getText().length() > 0);
        assertTrue(server.log.isEmpty());
    }
}
