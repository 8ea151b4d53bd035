package ir.cybevik.administrative.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import utils.ViewUtils;

import b5.e_2;

import c.b_2;

import ir.cybevik.office.turbo.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import app.prefs.PreferenceStore;

import k4.a_2;
import k4.c_2;

import org.acra.data.StringFormat;
import org.acra.sender.HttpSender;
import org.linphone.core.Core;

import p4.h_2;
import p4.k;

/**
 * Process-wide state lives in these static fields. They are null until onCreate runs, so nothing
 * may read them earlier, for example from another static initializer.
 */
public class MyApplication extends Application {

    static {
        Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static Context context;
    public static Handler handler;
    public static PreferenceStore preferences;
    public static Typeface iranSansTypeface, iranSansBoldTypeface;
    public static Typeface iranSansMediumTypeface;
    public static b_2 activity;

    // linphone
    public static Core core;

    @Override
    public void onCreate() {
        super.onCreate();

        // Hold the application context, not an Activity, because this static reference lives as
        // long as the process.
        context = getApplicationContext();
        // A Handler built without a Looper binds to the calling thread's looper. onCreate runs on
        // the main thread, so work posted here runs on the main thread.
        handler = new Handler();
        iranSansTypeface = Typeface.createFromAsset(getAssets(), "fonts/IRANSans.otf");
        iranSansBoldTypeface = Typeface.createFromAsset(getAssets(), "fonts/IRANSANS_BOLD.TTF");
        Typeface.createFromAsset(getAssets(), "fonts/IRANSANSMOBILE_BOLD.TTF");
        iranSansMediumTypeface = Typeface.createFromAsset(getAssets(), "fonts/IRANSANS_MEDIUM.TTF");
        Typeface.createFromAsset(getAssets(), "fonts/IRANSANSMOBILE_MEDIUM.TTF");

        // init preference
        preferences = new PreferenceStore(context);

        //set default language to persian
        context.getPackageName();
        context.getPackageName();
        // Both the JVM default locale and the resource configuration are replaced, so formatting
        // and resource lookup follow the same locale.
        Locale locale = new Locale("fa_");
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

        // init crash reporter
        k builder = new k(this);
        builder.o = c_2.class;
        builder.y = StringFormat.JSON;

        // Header values are read once at startup, and an absent key gives an empty string. A token
        // stored later does not reach reports sent with this configuration.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", preferences.sharedPreferences.getString("Authorization", ""));
        headers.put("id_token", preferences.sharedPreferences.getString("id_token", ""));

        // find the registered HTTP sender configuration builder, falling back to a no-op proxy
        p4.c_2 delegate = builder.A;
        // The first matching entry wins, because the loop breaks on the first match.
        Iterator iterator = ((ArrayList) delegate.a()).iterator();
        h_2 pluginBuilder = null;
        while (iterator.hasNext()) {
            h_2 candidate = (h_2) iterator.next();
            if (p4.n_2.class.isAssignableFrom(candidate.getClass())) {
                pluginBuilder = candidate;
                break;
            }
        }
        // A proxy fallback can only be built for an interface. A concrete type with no registered
        // match throws instead.
        if (pluginBuilder == null) {
            if (!p4.n_2.class.isInterface()) {
                throw new IllegalArgumentException("Class " + p4.n_2.class.getName()
                        + " is not a registered ConfigurationBuilder");
            }
            a_2.c.c(a_2.b,
                    "Couldn't find ConfigurationBuilder " + p4.n_2.class.getSimpleName()
                    + ". ALL CALLS TO IT WILL BE IGNORED!");
            pluginBuilder = (h_2) Proxy.newProxyInstance(e_2.class.getClassLoader(),
                    new Class[]{p4.n_2.class}, new p4.b_2());
        }

        p4.n_2 httpSenderBuilder = (p4.n_2) pluginBuilder;
        httpSenderBuilder.a = true;
        httpSenderBuilder.b = "https://crash.service.example";
        p4.d_2 headerHolder = httpSenderBuilder.o;
        HashMap headerValues = headerHolder.a;
        // Clear before putAll, so these headers replace any existing entries instead of merging
        // with them.
        headerValues.clear();
        headerValues.putAll(headers);
        httpSenderBuilder.e = HttpSender.Method.POST;

        a_2 acra = a_2.a;
        // A configuration error is logged and swallowed. Startup continues without crash
        // reporting.
        try {
            a_2.a(this, builder.build(), true);
        } catch (p4.a_2 ce) {
            a_2.c.d(a_2.b, "Configuration Error - ACRA not started.", ce);
        }
    }

    /**
     * Uses the static activity field, which must be set before any call. The toast sits at the
     * bottom, 80 px up.
     */
    public static void showToast(final int duration, final String message) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent because the toast supplies its own window. That is why the lint
        // warning is suppressed.
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.item_toast, null);
        ViewUtils.setupView(layout);
        TextView txtText = layout.findViewById(net.gotev.uploadservice.R.id.text);
        txtText.setText(message);

        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.BOTTOM, 0, 80);
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }
}
