package app.office.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.k;
import androidx.fragment.app.q_2;

import java.util.ArrayList;

/**
 * Pages appear in the order addFragment is called, and the count is the number of pages added.
 */
public final class PagerFragmentAdapter extends q_2 {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList titles = new ArrayList<>();

    public PagerFragmentAdapter(k manager) {
        super(manager);
    }

    @Override
    public final int b() {
        return this.fragments.size();
    }

    public final void addFragment(Fragment fragment) {
        this.fragments.add(fragment);
    }
}
