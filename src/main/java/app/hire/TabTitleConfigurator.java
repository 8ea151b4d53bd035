/*
 * Lets a TabLayoutMediator build HireTabsFragment's tabs through HireTabPagerAdapter's static
 * tab-view factory.
 */
package app.hire;

import app.office.ui.HireTabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy
{
    public final HireTabsFragment host;

    public TabTitleConfigurator(HireTabsFragment fragment) {
        host = fragment;
    }

    /**
     * Gives tab i the custom view from createTabView.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        HireTabPagerAdapter pagerAdapter = host.pagerAdapter;
        // Dereferencing pagerAdapter throws NullPointerException if the fragment has not set it
        // before tabs are configured.
        pagerAdapter.getClass();
        tab.setCustomView(HireTabPagerAdapter.createTabView(i, 0, 0));
    }
}
