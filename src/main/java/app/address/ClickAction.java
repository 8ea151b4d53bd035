/*
 * Click listener whose behaviour is chosen by an integer. Action 0 hides the soft keyboard and
 * then triggers the current activity's back navigation. Any other value builds an alert for a new
 * LoginFragment through AlertBuilder, colours it with colorPrimaryDark, makes it non-cancelable
 * and shows it.
 */
package app.address;

import android.view.View;

import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

import app.auth.LoginFragment;
import app.data.SoftKeyboard;
import app.util.AlertBuilder;

/**
 * Click handler with supported actions.
 */
public final class ClickAction implements View.OnClickListener {

    public final int action;

    public ClickAction(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                SoftKeyboard.hideKeyboard();
                final var activity = MyApplication.activity;
                activity.onBackPressed();
            }
            default -> {
                final var activity = MyApplication.activity;
                final var fragment = new LoginFragment();
                AlertBuilder.create(activity, fragment);

                final var res = MyApplication.activity.getResources();
                final var color = res.getColor(R.color.colorPrimaryDark);

                // create runs first, so AlertBuilder.current is read only after create; its color
                // and cancelable fields are assigned before show is called.
                final var builder = AlertBuilder.current;
                builder.color = color;
                builder.cancelable = false;
                builder.show();
            }
        }
    }
}
