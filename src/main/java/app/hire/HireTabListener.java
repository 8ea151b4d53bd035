/*
 * Reacts to selection changes in HireTabsFragment's tab layout: it takes the tab's position,
 * fetches that tab's custom view through the fragment's binding and looks up its title and badge
 * text views. Reselecting a tab does nothing.
 */
package app.hire;

import android.view.View;
import android.widget.TextView;

import app.office.ui.HireTabPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import ir.cybevik.office.turbo.R;

public final class HireTabListener implements TabLayout.OnTabSelectedListener {
    public final HireTabsFragment fragment;
    public HireTabListener(HireTabsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        HireTabsFragment fragment = this.fragment;
        HireTabPagerAdapter pagerAdapter = fragment.pagerAdapter;
        TabLayout tbLayout = fragment.binding.tabLayout;
        int position = tab.getPosition();
        // Every tab needs a custom view here, since getCustomView returns null for a tab without
        // one and the findViewById calls below would then throw NullPointerException.
        View view = tbLayout.getTabAt(position).getCustomView();
        TextView tvTitle = view.findViewById(R.id.txtTabTitle);
        TextView tvNumber = view.findViewById(R.id.txtBadgeCount);
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        HireTabsFragment fragment = this.fragment;
        HireTabPagerAdapter pagerAdapter = fragment.pagerAdapter;
        TabLayout tbLayout = fragment.binding.tabLayout;
        int position = tab.getPosition();
        View view = tbLayout.getTabAt(position).getCustomView();
        TextView tvTitle = view.findViewById(R.id.txtTabTitle);
        TextView tvNumber = view.findViewById(R.id.txtBadgeCount);
    }
}
