/*
 * Runs one of four click actions chosen by actionId, each on static state rather than the clicked
 * view. Branch 0 turns the crop image by minus 90 degrees, branches 1 and 2 both press back on
 * MyApplication.activity, and every other value opens a ChooserDialogOptions alert marked not
 * cancelable.
 */
package app.ui;

import android.view.View;

import app.assignment.AssignmentActivity;
import app.auth.ChooserDialogOptions;
import app.auth.LoginFragment;
import app.binding.CropLayoutBinding;
import com.isseiaoki.simplecropview.CropImageView;
import app.driver.flow.NotificationFragment;
import app.util.AlertBuilder;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

public final class NavigationClickListener implements View.OnClickListener {

    public final int actionId;

    public NavigationClickListener(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                CropLayoutBinding cropLayoutBinding = CropDialog.getBinding();
                cropLayoutBinding.cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                return;
            }
            case 1: {
                MyApplication.activity.onBackPressed();
                return;
            }
            case 2: {
                MyApplication.activity.onBackPressed();
                return;
            }
            default: {
                int action = LoginFragment.defaultAction;
                AlertBuilder create = AlertBuilder.create(MyApplication.activity, new ChooserDialogOptions());
                // Unlike the other alert branches, this one sets textColor rather than
                // backgroundColor. The color and cancelable are applied to AlertBuilder.current,
                // not to the returned builder.
                int color = MyApplication.activity.getResources().getColor(R.color.colorPrimaryDark);
                AlertBuilder current = AlertBuilder.current;
                current.textColor = color;
                current.cancelable = false;
                current.show();
                return;
            }
        }
    }
}
