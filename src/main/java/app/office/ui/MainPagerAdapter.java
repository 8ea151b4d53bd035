package app.office.ui;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.e_2;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.driver.flow.HomeFragment;
import app.driver.flow.MenuFragment;
import com.google.android.material.tabs.TabLayout;
import ir.cybevik.office.turbo.R;

/**
 * Pager with exactly two pages: home at position 0 and menu at position 1.
 */
public final class MainPagerAdapter extends FragmentStateAdapter {

    public MainPagerAdapter(e_2 activity) {
        super(activity.o(), activity.c_4);
    }

    @Override
    public int c() {
        return 2;
    }

    @Override
    public Fragment o(int position) {
        // Any position beyond 1 falls back to the home page.
        switch (position) {
            case 0: return new HomeFragment();
            case 1: return new MenuFragment();
            default: return new HomeFragment();
        }
    }

    /**
     * select must be exactly "select" or "unSelect"; any other string leaves the icon unchanged,
     * and null throws. A tab whose d is 0 gets the home icons, any other the menu icons.
     */
    public void setTabIcon(TabLayout tabLayout, int position, String select) {
        TabLayout.g_2 tab = tabLayout.h(position);
        ImageView imageView = tab.e.findViewById(R.id.imgCustomTab);

        if (select.equals("select")) {
            if (tab.d == 0) {
                imageView.setImageResource(R.drawable.ic_home_selected);
            } else {
                imageView.setImageResource(R.drawable.ic_menu_selected);
            }
        } else if (select.equals("unSelect")) {
            if (tab.d == 0) {
                imageView.setImageResource(R.drawable.ic_home_unselected);
            } else {
                imageView.setImageResource(R.drawable.ic_menu_unselected);
            }
        }
    }

}
