/*
 * Sets up process-wide state when the application starts and publishes it through static fields
 * that other classes read: the application context, a main-thread handler, loaded typefaces and a
 * preference store. onCreate then forces the Persian locale on resources and configures crash
 * reports to be posted as JSON, with authorization headers taken from preferences. showToast
 * builds its custom toast from the static activity field, so that field must hold a live activity
 * before any call.
 */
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

import views.ViewUtils;

import androidx.appcompat.app.AppCompatActivity;

import ir.cybevik.office.turbo.R;

import java.util.HashMap;
import java.util.Locale;

import app.prefs.PreferenceStore;

import org.acra.ACRA;
import org.acra.BuildConfig;
import org.acra.config.CoreConfigurationBuilder;
import org.acra.config.HttpSenderConfigurationBuilder;
import org.acra.data.StringFormat;
import org.acra.sender.HttpSender;
import org.linphone.core.Core;

public class MyApplication extends Application {

    static {
        Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * These fields are filled in onCreate, so code that runs before the application object is
     * created sees them as null.
     */
    public static Context context;
    public static Handler handler;
    public static PreferenceStore preferences;
    public static Typeface iranSansTypeface, iranSansBoldTypeface;
    public static Typeface iranSansMediumTypeface;
    /**
     * onCreate does not set this field; showToast uses it as the Context for inflating and showing
     * the toast.
     */
    public static AppCompatActivity activity;

    // linphone
    public static Core core;

    @Override
    public void onCreate() {
        super.onCreate();

        context = getApplicationContext();
        // A Handler built without a Looper argument binds to the calling thread's looper, which in
        // onCreate is the main thread, so posted work runs on the UI thread.
        handler = new Handler();
        // Each font is loaded once here so views can share these instances instead of reading the
        // assets again.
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
        // Setting the default locale affects locale-dependent formatting across the whole process,
        // not only resource lookup.
        Locale locale = new Locale("fa");
        Locale.setDefault(locale);

        // A fresh Configuration with only the locale set is applied to the application resources,
        // so string lookups resolve against fa-qualified resources.
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

        // init crash reporter
        CoreConfigurationBuilder builder = new CoreConfigurationBuilder(this);
        builder.setBuildConfigClass(BuildConfig.class);
        builder.setReportFormat(StringFormat.JSON);

        HashMap<String, String> headers = new HashMap<>();
        // Both header values are read once, when the process starts, and an empty string is used
        // when a key is missing.
        headers.put("Authorization", preferences.sharedPreferences.getString("Authorization", ""));
        headers.put("id_token", preferences.sharedPreferences.getString("id_token", ""));

        // setHttpHeaders replaces any existing entries instead of merging with them.
        HttpSenderConfigurationBuilder httpSenderBuilder = builder.getPluginConfigurationBuilder(HttpSenderConfigurationBuilder.class);
        httpSenderBuilder.setEnabled(true);
        httpSenderBuilder.setUri(app.task.HttpRequest.resolve("https://crash.service.example"));
        httpSenderBuilder.setHttpHeaders(headers);
        httpSenderBuilder.setHttpMethod(HttpSender.Method.POST);

        // A configuration error is logged and swallowed by ACRA.init. Startup continues without
        // crash reporting.
        ACRA.init(this, builder);
    }

    /**
     * Inflates item_toast, applies ViewUtils.setupView, writes the message and shows the toast
     * near the bottom edge; duration is passed straight to Toast.setDuration, so it takes
     * Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showToast(final int duration, final String message) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflating with a null parent means the root's XML layout params are not applied; the
        // lint suppression covers that warning.
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.item_toast, null);
        ViewUtils.setupView(layout);
        TextView txtText = layout.findViewById(net.gotev.uploadservice.R.id.text);
        txtText.setText(message);

        Toast toast = new Toast(activity);
        // The y offset of 80 is in pixels, measured up from the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, 80);
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }
}
