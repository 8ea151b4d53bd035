package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import android.view.View;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import android.widget.ListView;

import app.address.DriverDetailsFragment;
import app.address.DriverSearchFragment;
import app.binding.MenuBinding;
import app.driver.flow.MenuFragment;
import app.task.HttpRequest;
import ir.cybevik.administrative.activity.MainActivity;
import ir.cybevik.administrative.activity.SplashActivity;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;
import stubserver.OfficeServer;

/** Starts the office API stand-in on a free loopback port and waits for the app's replies. */
public final class OfficeApi {

    private OfficeApi() {
    }

    /** A fresh server with the seed data; the app's server setting points at it. */
    public static OfficeServer start() throws IOException {
        // the manifest's PicassoProvider, which Robolectric does not create by itself
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.example.dispatch.com.squareup.picasso");
        OfficeServer server = new OfficeServer(0);
        System.setProperty(HttpRequest.SERVER_PROPERTY, server.address());
        return server;
    }

    /** Runs the main looper until the condition holds: the replies come on other threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The launcher with its permissions granted, so the start goes straight to continueStartup(). */
    public static SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.BLUETOOTH_CONNECT");
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Clicks the view as a user can: it must be shown, with a width and a height. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not shown: " + view.getResources().getResourceEntryName(view.getId()) + " " + view.getWidth() + "x" + view.getHeight());
        }
        view.performClick();
    }

    /** Waits until the activity starts another one, and returns its intent. */
    public static Intent awaitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The controller of the last main screen, which can make it again as a rotation does. */
    public static org.robolectric.android.controller.ActivityController<MainActivity> mainController;

    /** The main screen of a logged-in user, reached through the start and its profile load. */
    public static MainActivity main(OfficeServer server) throws Exception {
        storeLogin(server, "office1");
        Intent main = awaitStarted(launch());
        server.log.clear();
        return (mainController = Robolectric.buildActivity(MainActivity.class, main).setup()).get();
    }

    /** Waits until the activity holds a fragment of the type, and returns it. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }

    /** Clicks a row of the Menu tab and returns the screen it opens. */
    public static <T extends Fragment> T openFromMenu(MainActivity activity, Function<MenuBinding, View> row, Class<T> type) {
        activity.binding.viewPager.setCurrentItem(1, false);
        click(row.apply(fragment(activity, MenuFragment.class).binding));
        return fragment(activity, type);
    }

    /** Searches the text from the driver-list row and opens the first driver found. */
    public static DriverDetailsFragment openDriver(MainActivity main, String text) {
        DriverSearchFragment search = openFromMenu(main, b -> b.llDriverList, DriverSearchFragment.class);
        search.binding.edtSearchDriver.setText(text);
        click(search.binding.btnSearchDriver);
        awaitChild(search.binding.vfDriverSearch, 1);
        ListView list = search.binding.listDriver;
        if (search.binding.vfDriverSearch.getCurrentView() != list) throw new AssertionError("the child shown is not the list");
        await(() -> list.getChildCount() > 0);
        click(list.getChildAt(0).findViewById(R.id.llDriver));
        return fragment(main, DriverDetailsFragment.class);
    }

    /** Shows the page of the driver's pager and returns its fragment once its view is made. */
    public static <T extends Fragment> T page(DriverDetailsFragment details, int index, Class<T> type) {
        await(() -> DriverDetailsFragment.viewPager != null && DriverDetailsFragment.viewPager.getAdapter() != null);
        // page by page, as the next arrows go: each page's view is made before it is shown
        while (DriverDetailsFragment.viewPager.getCurrentItem() < index) {
            DriverDetailsFragment.viewPager.setCurrentItem(DriverDetailsFragment.viewPager.getCurrentItem() + 1, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        await(() -> details.getChildFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return details.getChildFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }

    /** Waits until the flipper shows the child. */
    public static void awaitChild(ViewAnimator flipper, int child) {
        await(() -> flipper.getDisplayedChild() == child);
    }

    /** Stores the tokens of a login, as the login screen does. */
    public static void storeLogin(OfficeServer server, String user) throws Exception {
        org.json.JSONObject tokens = server.issueTokens(user, true);
        MyApplication.preferences.editor.putString("Authorization", tokens.getString("access_token"))
                .putString("id_token", tokens.getString("id_token"))
                .putString("refreshToken", tokens.getString("refresh_token")).commit();
    }
}
