package views;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.cybevik.administrative.app.MyApplication;

/**
 * Applies the app font to a view tree, and checks mobile numbers. The many method names are the
 * names the screens use for the same step; each is one line onto applyFont.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Sets the typeface on every TextView (buttons and edit texts included) under view. */
    public static void applyFont(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFont(group.getChildAt(i), typeface);
            }
        }
    }

    public static void applyFont(View view) { applyFont(view, MyApplication.iranSansTypeface); }
    public static void applyTypeface(View view, Typeface typeface) { applyFont(view, typeface); }
    public static void applyDefaultFont(View view) { applyFont(view); }
    public static void applyInsets(View view) { applyFont(view); }
    public static void prepare(View view) { applyFont(view); }
    public static void prepareLayout(View view) { applyFont(view); }
    public static void prepareRootView(View view) { applyFont(view); }
    public static void prepareViews(View view) { applyFont(view); }
    public static void setup(View view) { applyFont(view); }
    public static void setupDecorView(View view) { applyFont(view); }
    public static void setupRoot(View view) { applyFont(view); }
    public static void setupView(View view) { applyFont(view); }

    /** An Iranian mobile number: 9 and nine digits, with or without the leading 0. */
    public static boolean isValidMobile(String mobile) {
        return mobile != null && app.text.TextFormatter.normalize(mobile).matches("0?9[0-9]{9}");
    }
}
