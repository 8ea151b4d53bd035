package tools;

import android.content.Intent;

import ir.cybevik.administrative.activity.MainActivity;
import ir.cybevik.administrative.app.MyApplication;

/** The last step of the start: the main screen replaces the current activity. */
public final class MainScreenStarter {

    private MainScreenStarter() {
    }

    public static void start() {
        MyApplication.activity.startActivity(new Intent(MyApplication.activity, MainActivity.class));
        MyApplication.activity.finish();
    }
}
