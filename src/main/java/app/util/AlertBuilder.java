package app.util;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Shows a screen (a Fragment) over the whole activity. create() makes the builder and keeps it in
 * the static instance (also named current); the caller sets the colours there, then show().
 * A cancelable screen goes on the back stack, so the activity's back closes it.
 */
public final class AlertBuilder {

    public static AlertBuilder instance;
    public static AlertBuilder current;

    public final FragmentActivity activity;
    public final Fragment fragment;
    public int backgroundColor = 0xFFFFFFFF;
    public int color;
    public int textColor;
    public boolean cancelable = true;

    private AlertBuilder(FragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static AlertBuilder create(Activity activity, Fragment fragment) {
        instance = new AlertBuilder((FragmentActivity) activity, fragment);
        current = instance;
        return instance;
    }

    public static AlertBuilder open(Activity activity, Fragment fragment) { return create(activity, fragment); }

    public void show() {
        FragmentManager manager = activity.getSupportFragmentManager();
        var transaction = manager.beginTransaction().add(android.R.id.content, fragment);
        if (cancelable) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        manager.executePendingTransactions();
        View root = fragment.getView();
        if (root != null) {
            // color is the name one caller gives the background colour
            root.setBackgroundColor(color != 0 ? color : backgroundColor);
            // touches stop here instead of reaching the screen below
            root.setClickable(true);
        }
    }

    public void showFull() { show(); }
    public void commit() { show(); }
}
