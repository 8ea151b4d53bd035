/*
 * Runs one of three fixed UI actions chosen by actionId. No branch reads the clicked view; each
 * reaches shared state through static members: the crop binding from CropDialog.getBinding(),
 * MyApplication.activity and MyApplication.context, and AlertBuilder.current.
 */
package app.ui;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.auth.LoginFragment;
import app.binding.CropLayoutBinding;
import com.isseiaoki.simplecropview.CropImageView;
import app.driver.flow.HomeFragment;
import app.driver.flow.MessageFragment;
import app.data.SoftKeyboard;
import app.util.AlertBuilder;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

/**
 * Stateless handler. 0 drives the crop view, 1 opens the message alert, and any other value only
 * flushes SoftKeyboard.
 */
public final class BindingClickListener implements View.OnClickListener {

    public final int actionId;

    public BindingClickListener(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                CropLayoutBinding cropLayoutBinding = CropDialog.getBinding();
                // Rotates the crop image by 90 degrees. NavigationClickListener branch 0 applies
                // the minus 90 degree turn to the same binding.
                cropLayoutBinding.cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                return;
            }
            case 1: {
                int num = HomeFragment.STATUS_IDLE;
                Activity activity = MyApplication.activity;
                // As in the other alert branches, the color and show() go to AlertBuilder.current,
                // not to the returned builder. The color here is resolved from the application
                // context.
                AlertBuilder create = AlertBuilder.create(activity, new MessageFragment());
                Context context = MyApplication.context;
                int color = ContextCompat.getColor(context, R.color.colorPrimaryBg);
                AlertBuilder current = AlertBuilder.current;
                current.backgroundColor = color;
                current.show();
                return;
            }
            default: {
                int action = LoginFragment.defaultAction;
                SoftKeyboard.hideKeyboard();
                return;
            }
        }
    }
}
