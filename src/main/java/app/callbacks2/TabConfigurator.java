package app.callbacks2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.office.ui.MainPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import ir.cybevik.administrative.activity.MainActivity;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

/**
 * Builds each tab's view for a TabLayoutMediator by inflating the custom tab layout and setting
 * its icon. The icon depends only on position: tab 0 gets the selected home icon and every other
 * tab the unselected menu icon, so later tab switches do not change them here.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final MainPagerAdapter homeTabs;

    public TabConfigurator(MainPagerAdapter homeTabs) {
        this.homeTabs = homeTabs;
    }

    @Override
    final public void onConfigureTab(TabLayout.Tab tab, int position) {
        final var activeTabIndex = MainActivity.activeTab;
        // Inflated without a parent, using the application context.
        View view = LayoutInflater.from(MyApplication.context).inflate(R.layout.custom_tab, null);
        ImageView icon = (ImageView) view.findViewById(R.id.imgCustomTab);
        if (position == 0) {
            icon.setImageResource(R.drawable.ic_home_selected);
        } else {
            icon.setImageResource(R.drawable.ic_menu_unselected);
        }
        tab.setCustomView(view);
    }
}
