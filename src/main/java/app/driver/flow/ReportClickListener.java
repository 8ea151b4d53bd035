/*
 * Click listener that opens NotificationFragment through AlertBuilder, tinted with the primary
 * background color read through the owning HomeFragment's context.
 */
package app.driver.flow;

import android.view.View;

import androidx.fragment.app.Fragment;

import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

import app.util.AlertBuilder;

public final class ReportClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public ReportClickListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.owner;
        AlertBuilder.create(MyApplication.activity, new NotificationFragment());
        // requireContext throws IllegalStateException if the owner fragment is not attached when
        // the click arrives.
        int color = fragment.requireContext().getColor(R.color.colorPrimaryBg);
        AlertBuilder builder = AlertBuilder.instance;
        builder.backgroundColor = color;
        builder.show();
    }
}
