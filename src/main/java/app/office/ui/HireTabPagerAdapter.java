/*
 * A two-page ViewPager2 adapter hosted by a parent fragment: page 0 shows new hire requests and
 * page 1 pending hires. createTabView builds the custom tab view for either page, with a fixed
 * title and a count badge that is hidden when the count is zero.
 */
package app.office.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.hire.HireRequestsFragment;
import app.hire.PendingHiresFragment;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;
import views.ViewUtils;

public final class HireTabPagerAdapter extends FragmentStateAdapter {

    public HireTabPagerAdapter(Fragment fragment) {
        // The child fragment manager and the host fragment's lifecycle make the parent fragment,
        // not the activity, own the pages.
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0: return new HireRequestsFragment();
            case 1: return new PendingHiresFragment();
            // getItemCount returns 2, so only positions 0 and 1 are requested; any other position
            // falls back to the requests page.
            default: return new HireRequestsFragment();
        }
    }

    public static View createTabView(final int position, int newHiresCount, int pendingHiresCount) {
        // Inflated without a parent, so any layout params on the layout's root element are not
        // applied here.
        final View itemLayout = LayoutInflater.from(MyApplication.context).inflate(R.layout.item_hire_tab, null);
        final TextView titleTextView = itemLayout.findViewById(R.id.txtTabTitle);
        final TextView badgeTextView = itemLayout.findViewById(R.id.txtBadgeCount);

        // Each badge starts hidden, and the switch below shows it only for a nonzero count.
        badgeTextView.setVisibility(View.GONE);

        ViewUtils.setup(itemLayout);

        titleTextView.setTextColor(MyApplication.activity.getResources().getColor(R.color.grayLighter));
        badgeTextView.setBackgroundResource(R.drawable.bg_badge2);

        // Both counts are passed in, but only the one for this tab is used: position 0 reads
        // newHiresCount, and any other position reads pendingHiresCount.
        switch (position) {
            case 0:
                titleTextView.setText("جدید");
                if (newHiresCount == 0) {
                    badgeTextView.setVisibility(View.GONE);
                } else {
                    badgeTextView.setVisibility(View.VISIBLE);
                    // A nonzero count is shown as decimal text, so 12 shows as "12" and a negative
                    // value such as -1 also shows the badge.
                    badgeTextView.setText(newHiresCount + "");
                }
                break;
            default:
                titleTextView.setText("درحال بررسی");
                if (pendingHiresCount == 0) {
                    badgeTextView.setVisibility(View.GONE);
                } else {
                    badgeTextView.setVisibility(View.VISIBLE);
                    badgeTextView.setText(pendingHiresCount + "");
                }
                break;
        }
        return itemLayout;
    }

}
