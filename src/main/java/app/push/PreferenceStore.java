/*
 * Opens the private AvaPref shared preferences through the application context and creates a
 * single editor for them at construction.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;

import ir.cybevik.administrative.app.MyApplication;

/**
 * Keeps the shared preferences and their editor.
 * */
public final class PreferenceStore {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    /**
     * MyApplication.context must already be set here, or construction throws.
     */
    public PreferenceStore() {
        prefs = MyApplication.context.getSharedPreferences("AvaPref", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

}
