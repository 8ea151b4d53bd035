package io.sentry;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.hire.HireTabsFragment;
import app.office.ui.HireTabPagerAdapter;

/**
 * Gives each hire tab its title and its badge with the fragment's current counts (new and under
 * review). The app's own code, kept under this package like ReplyRunnable.
 */
public final class HireTabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final HireTabsFragment fragment;

    public HireTabTitleStrategy(HireTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setCustomView(HireTabPagerAdapter.createTabView(position, fragment.newHireCount, fragment.pendingHireCount));
    }
}
