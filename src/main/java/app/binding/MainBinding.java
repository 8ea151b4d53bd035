/*
 * Turns the main layout into a set of typed views. inflate builds the tree and passes its root to
 * bind. bind looks up four child views by id through ViewFinder, throws the exception built by
 * missing at the first null, and then casts root to LinearLayout for the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import ir.cybevik.office.turbo.R;

import views.ViewFinder;

/**
 * Typed references to the views of activity_main (the Home and Menu tabs).
 */
public final class MainBinding {
    public final LinearLayout rootView;
    public final ImageView imgMenu;
    public final ImageView imgNotify;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public MainBinding(LinearLayout root, ImageView imgMenu, ImageView imgNotify, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = root;
        this.imgMenu = imgMenu;
        this.imgNotify = imgNotify;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so LayoutInflater returns the layout's own root rather than
        // parent, which is the view bind casts to LinearLayout; parent is still passed so its
        // layout params are applied.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Every view must be in the layout; the first one missing is named in the exception. */
    public static MainBinding bind(View root) {
        ImageView imgMenu = (ImageView) ViewFinder.findChildViewById(R.id.imgMenu, root);
        if (imgMenu == null) {
            throw missing(root, R.id.imgMenu);
        }
        ImageView imgNotify = (ImageView) ViewFinder.findChildViewById(R.id.imgNotify, root);
        if (imgNotify == null) {
            throw missing(root, R.id.imgNotify);
        }
        TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(R.id.tabLayout, root);
        if (tabLayout == null) {
            throw missing(root, R.id.tabLayout);
        }
        ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(R.id.viewPager, root);
        if (viewPager == null) {
            throw missing(root, R.id.viewPager);
        }
        // Root must itself be a LinearLayout, or this cast throws ClassCastException even after
        // all four lookups succeed.
        return new MainBinding((LinearLayout) root, imgMenu, imgNotify, tabLayout, viewPager);
    }

    /**
     * Returns the exception instead of throwing it, so callers write throw missing(...) and the
     * compiler sees that the branch ends; getResourceName gives the full package:type/entry name,
     * such as one ending in id/imgMenu.
     */
    static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
