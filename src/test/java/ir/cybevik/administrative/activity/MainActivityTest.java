/*
 * Robolectric tests of MainActivity against the in-process office server: each test gets a new
 * server and a stored login for office1, builds the activity, and drives its Home or Menu tab.
 * Replies come on other threads, so checks wait in OfficeApi.await, which idles the main looper
 * until the condition holds or 15 seconds pass. The server's log shows the requests made, and its
 * data can be changed to shape the next reply.
 */
package ir.cybevik.administrative.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.address.DriverSearchFragment;
import app.driver.flow.HomeFragment;
import app.driver.flow.MenuFragment;
import app.text.TextFormatter;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;
import stubserver.OfficeServer;
import testsupport.OfficeApi;

/** J5, J6: the main screen with its Home and Menu tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    OfficeServer server;
    MainActivity activity;

    @Before
    public void start() throws Exception {
        // OfficeApi.start points the app's server setting at the new server, and the tokens go
        // into the preferences before the activity is built and starts.
        server = OfficeApi.start();
        OfficeApi.storeLogin(server, "office1");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    <T extends Fragment> T page(Class<T> type) {
        OfficeApi.await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }

    @Test
    public void homeShowsTheChargeFromTheServer() {
        // Two tabs, Home and Menu, and the start has already set AppStatus to true.
        assertEquals(2, activity.binding.tabLayout.getTabCount());
        assertTrue(MyApplication.preferences.sharedPreferences.getBoolean("AppStatus", false));
        HomeFragment home = page(HomeFragment.class);
        // Formatted with the same TextFormatter as the screen, so the check holds whatever
        // grouping it applies to 250000.
        String charge = TextFormatter.format("250000");
        OfficeApi.await(() -> home.getBinding().txtCharge.getText().toString().equals(charge));
        assertTrue(server.log.get(0).startsWith("POST /api/office/v1/charge"));
    }

    @Test
    public void chargeThatIsNoWholeNumberLeavesTheStoredOne() throws Exception {
        HomeFragment first = page(HomeFragment.class);
        OfficeApi.await(() -> first.getBinding().txtCharge.getText().toString().equals(TextFormatter.format("250000")));
        // A charge of "12.5" is no whole number, so the activity built next cannot store it as an
        // int, and the preference keeps the 250000 of the first load.
        server.data.getJSONObject("users").getJSONObject("office1").getJSONObject("profile").put("charge", "12.5");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        page(HomeFragment.class);
        // the reply is reported to the crash server, not thrown
        OfficeApi.await(() -> server.crashReports.stream().anyMatch(r -> r.contains("NumberFormatException")));
        assertEquals(250000, MyApplication.preferences.sharedPreferences.getInt("charge", 0));
    }

    @Test
    public void userStatusBroadcastFlipsTheEnterExitLabel() {
        HomeFragment home = page(HomeFragment.class);
        // A false status is stored as 2 under userStatus.
        LocalBroadcastManager.getInstance(MyApplication.context).sendBroadcast(new Intent("refreshUserStatus").putExtra("userStatus", false));
        OfficeApi.await(() -> home.getBinding().btnEnterExit.getText().toString().equals("ورود"));
        assertEquals(2, MyApplication.preferences.sharedPreferences.getInt("userStatus", 0));
        LocalBroadcastManager.getInstance(MyApplication.context).sendBroadcast(new Intent("refreshUserStatus").putExtra("userStatus", true));
        OfficeApi.await(() -> home.getBinding().btnEnterExit.getText().toString().equals("خروج"));
    }

    /**
     * Reads the message of the most recently shown dialog, so call it only after the reply's
     * dialog has appeared.
     */
    String dialogMessage() {
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage);
        return message.getText().toString();
    }

    @Test
    public void enterExitButtonTogglesTheStatusOnTheServer() {
        HomeFragment home = page(HomeFragment.class);
        // The click shows the flipper's progress child at once. It returns to child 0 once the
        // reply is handled, and this first toggle stores 1, the next one 2.
        OfficeApi.click(home.getBinding().btnEnterExit);
        assertEquals(1, home.getBinding().vfEnterExit.getDisplayedChild());
        OfficeApi.await(() -> home.getBinding().btnEnterExit.getText().toString().equals("خروج"));
        assertEquals("ورود شما ثبت شد", dialogMessage());
        assertEquals(1, MyApplication.preferences.sharedPreferences.getInt("userStatus", 0));
        assertEquals(0, home.getBinding().vfEnterExit.getDisplayedChild());

        OfficeApi.click(home.getBinding().btnEnterExit);
        OfficeApi.await(() -> home.getBinding().btnEnterExit.getText().toString().equals("ورود"));
        assertEquals("خروج شما ثبت شد", dialogMessage());
        assertEquals(2, MyApplication.preferences.sharedPreferences.getInt("userStatus", 0));
        assertTrue(server.log.stream().anyMatch(line -> line.startsWith("POST /api/office/v1/setStatus")));

        // server down: the button comes back from its progress child
        server.stop();
        // The request fails, so the flipper goes back to child 0 and the label stays the one left
        // by the second toggle.
        OfficeApi.click(home.getBinding().btnEnterExit);
        assertEquals(1, home.getBinding().vfEnterExit.getDisplayedChild());
        OfficeApi.await(() -> home.getBinding().vfEnterExit.getDisplayedChild() == 0);
        assertEquals("ورود", home.getBinding().btnEnterExit.getText().toString());
    }

    @Test
    public void menuRowOpensItsScreen() {
        // Switching to the Menu tab without animation lets its fragment be created, and
        // OfficeApi.click then fails unless the row is shown with a size.
        activity.binding.viewPager.setCurrentItem(1, false);
        MenuFragment menu = page(MenuFragment.class);
        OfficeApi.click(menu.binding.llDriverList);
        page(DriverSearchFragment.class);
        assertEquals(1, MainActivity.activeTab);
    }
}
