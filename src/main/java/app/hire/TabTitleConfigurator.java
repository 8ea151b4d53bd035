package app.hire;

import app.office.ui.HireTabPagerAdapter;

import com.google.android.material.tabs.TabLayout;

public final class TabTitleConfigurator implements com.google.android.material.tabs.c_2.b_2
{
    public final HireTabsFragment host;

    public TabTitleConfigurator(HireTabsFragment fragment) {
        host = fragment;
    }

    /**
     * Gives tab i the custom view from createTabView, then calls tab.a() once it is assigned.
     */
    @Override
    public final void b(TabLayout.g_2 tab, int i) {
        HireTabPagerAdapter pagerAdapter = host.pagerAdapter;
        // Throws NullPointerException when pagerAdapter is null, even though createTabView is
        // static.
        pagerAdapter.getClass();
        tab.e = HireTabPagerAdapter.createTabView(i, 0, 0);
        tab.a();
    }
}
