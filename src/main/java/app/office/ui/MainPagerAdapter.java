/*
 * A two-page adapter owned by the activity, with HomeFragment at position 0 and MenuFragment at
 * position 1. setTabIcon swaps a tab's custom icon between its selected and unselected drawables
 * to match.
 */
package app.office.ui;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.driver.flow.HomeFragment;
import app.driver.flow.MenuFragment;
import com.google.android.material.tabs.TabLayout;
import ir.cybevik.office.turbo.R;

public final class MainPagerAdapter extends FragmentStateAdapter {

    public MainPagerAdapter(FragmentActivity activity) {
        // The activity's support fragment manager and lifecycle own the pages.
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0: return new HomeFragment();
            case 1: return new MenuFragment();
            // Only positions 0 and 1 occur, because getItemCount returns 2.
            default: return new HomeFragment();
        }
    }

    /**
     * select must be exactly "select" or "unSelect"; any other string leaves the icon unchanged,
     * and null throws. A tab at position 0 gets the home icons, any other the menu icons.
     */
    public void setTabIcon(TabLayout tabLayout, int position, String select) {
        // getTabAt returns null for a position with no tab, and the chained calls then throw. The
        // tab must also have a custom view containing imgCustomTab.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        ImageView imageView = tab.getCustomView().findViewById(R.id.imgCustomTab);

        if (select.equals("select")) {
            // The icon is chosen by the tab's own position rather than the parameter; for a tab
            // found by getTabAt the two are the same.
            if (tab.getPosition() == 0) {
                imageView.setImageResource(R.drawable.ic_home_selected);
            } else {
                imageView.setImageResource(R.drawable.ic_menu_selected);
            }
        } else if (select.equals("unSelect")) {
            if (tab.getPosition() == 0) {
                imageView.setImageResource(R.drawable.ic_home_unselected);
            } else {
                imageView.setImageResource(R.drawable.ic_menu_unselected);
            }
        }
    }

}
