/*
 * Holds a linear root, a fetch image, a Material TabLayout and a ViewPager2, each set once by the
 * constructor. The pager type is written fully qualified even though it is imported; both name the
 * same class. Nothing here connects the tabs to the pager.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView imgFetch;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    public TabPagerBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imgFetch,
            @NonNull TabLayout tabLayout,
            @NonNull androidx.viewpager2.widget.ViewPager2 viewPager) {
        this.rootView = rootView;
        this.imgFetch = imgFetch;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
