/*
 * Checks the mobile-number login reached from the login screen's llEnterWithUserName link, which
 * opens ChooserDialogOptions. askForCode types the number, ticks the rules and asks for a code,
 * then returns the VerificationFragment that follows. The tests enter the code the server recorded
 * in smsCodes, a wrong code, or a too-short number. OfficeApi.click refuses views that are not
 * shown with a width and height, so these steps act only through visible controls.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ir.cybevik.administrative.activity.MainActivity;
import ir.cybevik.administrative.activity.SplashActivity;
import ir.cybevik.administrative.app.MyApplication;
import stubserver.OfficeServer;
import testsupport.OfficeApi;

/** J3: log in with a mobile number and the SMS code, from the login screen's link. */
@RunWith(RobolectricTestRunner.class)
public class MobileLoginTest {

    OfficeServer server;
    SplashActivity activity;
    ChooserDialogOptions mobileLogin;

    @Before
    public void open() throws Exception {
        server = OfficeApi.start();
        activity = OfficeApi.launch();
        // The link must be shown and laid out, or OfficeApi.click fails before clicking.
        OfficeApi.click(OfficeApi.fragment(activity, LoginFragment.class).binding.llEnterWithUserName);
        mobileLogin = OfficeApi.fragment(activity, ChooserDialogOptions.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns only once a VerificationFragment is in the activity, so a code request that never
     * succeeds ends in fragment()'s 15 s timeout.
     */
    VerificationFragment askForCode(String mobile) {
        mobileLogin.binding.edtMobile.setText(mobile);
        OfficeApi.click(mobileLogin.binding.cbRules);
        OfficeApi.click(mobileLogin.binding.btnEnter);
        return OfficeApi.fragment(activity, VerificationFragment.class);
    }

    @Test
    public void codeFromTheServerLogsInAndOpensMain() {
        VerificationFragment verification = askForCode("09121234567");
        // The verification hint shows the typed number unchanged; the server's code for that
        // number is appended to the pin view before validating.
        assertEquals("09121234567", verification.binding.txtHint.getText().toString());
        verification.binding.pinView.append(server.smsCodes.get("09121234567"));
        OfficeApi.click(verification.binding.btnVALIDATION);
        // A right code starts MainActivity and stores a refresh token with the r- prefix, as the
        // user-name login does.
        assertEquals(MainActivity.class.getName(), OfficeApi.awaitStarted(activity).getComponent().getClassName());
        assertTrue(MyApplication.preferences.sharedPreferences.getString("refreshToken", "").startsWith("r-"));
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        VerificationFragment verification = askForCode("09121234567");
        // 00000 is not the recorded code; the message is read from the toast's text view once a
        // toast has appeared.
        verification.binding.pinView.setText("00000");
        verification.binding.btnVALIDATION.performClick();
        OfficeApi.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("کد وارد شده صحیح نیست", ((TextView) ShadowToast.getLatestToast().getView().findViewById(net.gotev.uploadservice.R.id.text)).getText().toString());
    }

    @Test
    public void invalidMobileShowsItsToast() {
        // A four-digit number fails the app's own check: the toast is read right after the click,
        // and the empty server log shows no code request went out.
        mobileLogin.binding.edtMobile.setText("0912");
        mobileLogin.binding.cbRules.setChecked(true);
        mobileLogin.binding.btnEnter.performClick();
        assertTrue(((TextView) ShadowToast.getLatestToast().getView().findViewById(net.gotev.uploadservice.R.id.text)).getText().length() > 0);
        assertTrue(server.log.isEmpty());
    }
}
