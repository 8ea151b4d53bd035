package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import app.task.HttpRequest;
import ir.cybevik.administrative.activity.SplashActivity;
import ir.cybevik.administrative.app.MyApplication;
import stubserver.OfficeServer;

/** Starts the office API stand-in on a free loopback port and waits for the app's replies. */
public final class OfficeApi {

    private OfficeApi() {
    }

    /** A fresh server with the seed data; the app's server setting points at it. */
    public static OfficeServer start() throws IOException {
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

    /** Waits until the activity starts another one, and returns its intent. */
    public static Intent awaitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Stores the tokens of a login, as the login screen does. */
    public static void storeLogin(OfficeServer server, String user) throws Exception {
        org.json.JSONObject tokens = server.issueTokens(user, true);
        MyApplication.preferences.editor.putString("Authorization", tokens.getString("access_token"))
                .putString("id_token", tokens.getString("id_token"))
                .putString("refreshToken", tokens.getString("refresh_token")).commit();
    }
}
