/*
 * Fragment pager adapter whose page count and pages come straight from a list filled by
 * addFragment, so pages appear in the order they were added.
 */
package app.office.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class PagerFragmentAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList titles = new ArrayList<>();

    public PagerFragmentAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // Position must lie between 0 and getCount() - 1, or the list throws
        // IndexOutOfBoundsException.
        return this.fragments.get(position);
    }

    public final void addFragment(Fragment fragment) {
        this.fragments.add(fragment);
    }
}
