package app.push;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;
import ir.cybevik.administrative.app.MyApplication;

/**
 * The push client: a socket.io connection to the push server, authenticated with the pushID and
 * pushToken the profile stored. Incoming messages become notifications (PushNotifier); the server
 * sends its config, which sets the service's poll timers, and may refuse an address.
 */
public final class PushManager {

    /** The setting that gives the push server's scheme, host and port. */
    public static final String SERVER_PROPERTY = "office.push";
    public static final String DEFAULT_SERVER = "https://push.service.example";

    public static final String EVENT_AUTH = "authentication";
    public static final String EVENT_CONFIG = "config";
    public static final String EVENT_PONG = "pong";
    public static final String EVENT_MESSAGE = "message";
    public static final String EVENT_BLOCKED_IP = "blockedIp";

    public static PushManager instance;
    public static final Config config = new Config();
    private static PreferenceStore preferenceStore;

    /** The service that owns the connection and its poll timers. */
    public PushService service;
    public Context context;
    public Socket socket;

    private PushManager(Context context) {
        this.context = context;
    }

    public static PushManager create(Context context) {
        return new PushManager(context);
    }

    /** The push client's own preferences ("AvaPref"). */
    public static synchronized PreferenceStore getPreferenceStore() {
        if (preferenceStore == null) {
            preferenceStore = new PreferenceStore();
        }
        return preferenceStore;
    }

    /** The line of the code that reports through CrashReporter (its caller's caller). */
    public static int currentLineNumber() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        return stack.length > 3 ? stack[3].getLineNumber() : 0;
    }

    /** Connects the current instance. */
    public static void start() {
        PushManager manager = instance;
        if (manager == null) {
            return;
        }
        if (manager.socket != null) {
            manager.socket.off();
            manager.socket.disconnect();
        }
        try {
            IO.Options options = new IO.Options();
            options.reconnection = true;
            options.forceNew = true;
            if (config.mode == Config.MODE_POLLING) {
                options.transports = new String[]{"polling"};
            }
            manager.socket = IO.socket(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER), options);
        } catch (URISyntaxException e) {
            CrashReporter.report(e, "PushManager class, start method");
            return;
        }
        Socket socket = manager.socket;
        socket.on(Socket.EVENT_CONNECT, args -> {
            try {
                JSONObject auth = new JSONObject();
                auth.put("pushId", MyApplication.preferences.sharedPreferences.getInt("pushID", 0));
                auth.put("pushToken", MyApplication.preferences.sharedPreferences.getString("pushToken", ""));
                socket.emit(EVENT_AUTH, auth);
            } catch (JSONException e) {
                CrashReporter.report(e, "PushManager class, connect method");
            }
        });
        socket.on(EVENT_CONFIG, new ConfigListener());
        // after ConfigListener has stored it, the new config sets the poll timers
        socket.on(EVENT_CONFIG, args -> {
            if (manager.service != null) manager.service.scheduleTimers();
        });
        socket.on(EVENT_PONG, new PongListener());
        socket.on(Socket.EVENT_RECONNECT_ATTEMPT, new ReconnectListener());
        socket.on(Socket.EVENT_DISCONNECT, new DisconnectListener());
        socket.on(EVENT_BLOCKED_IP, new BlockedIpListener());
        socket.on(EVENT_MESSAGE, args -> PushNotifier.showNotification(1, manager.context, args[0].toString()));
        socket.connect();
    }

    /** Connects again, over the transports of mode. */
    public static void restart(int mode) {
        config.mode = mode;
        start();
    }

    public static void stop() {
        if (instance != null && instance.socket != null) {
            instance.socket.off();
            instance.socket.disconnect();
        }
    }

    /** How the connection is made: 0 websocket (with polling to start), 1 polling only. */
    public static final class Config {
        public static final int MODE_WEBSOCKET = 0;
        public static final int MODE_POLLING = 1;
        public int mode = MODE_WEBSOCKET;
    }
}
