package tools;

import android.content.Intent;

import ir.cybevik.administrative.activity.MainActivity;
import ir.cybevik.administrative.app.MyApplication;

/** The last step of the start: the main screen replaces the current activity. */
public final class Helper {

    private Helper() {
    }

    public static void init() {
        MyApplication.activity.startActivity(new Intent(MyApplication.activity, MainActivity.class));
        MyApplication.activity.finish();
    }
}
