package constants;

import android.app.Activity;

import app.address.StartupTask;
import app.callbacks2.SplashStepTask;
import app.task.HttpRequest;
import app.task.TaskRunnable;
import app.ui.MessageDialog;
import io.sentry.ReplyRunnable;
import ir.cybevik.administrative.app.MyApplication;

/**
 * The user's profile and settings, loaded after login and at every start; ReplyRunnable's default case
 * stores them and opens what comes next.
 */
public final class AppConstants {

    public static final String PROFILE_URL = "https://api.service.example/api/office/v1/profile";

    /** Loads the profile for the current activity. */
    public final void refresh() {
        HttpRequest request = HttpRequest.create(PROFILE_URL);
        request.callback = new UpdateCallback(MyApplication.activity);
        request.execute();
    }

    public final void execute() { refresh(); }

    /**
     * The new version's dialog: update opens its address; a version that is not forced can be
     * left for later, and the app goes on.
     */
    public static void showUpdateDialog(Activity owner, int forceUpdate, String updateUrl) {
        MessageDialog dialog = new MessageDialog();
        MessageDialog.iconType = 4;
        dialog.message = "نسخه جدید نرم افزار آماده است";
        dialog.cancelable = false;
        dialog.setPositiveButton("به روز رسانی", new SplashStepTask(5, updateUrl));
        if (forceUpdate != 1) {
            dialog.setNegativeButton("بعدا", new StartupTask(2));
        }
        dialog.show();
    }

    /** The profile's reply, for the activity that asked (owner). */
    public static final class UpdateCallback implements HttpRequest.ApiCallback {
        public final Activity owner;

        public UpdateCallback(Activity owner) {
            this.owner = owner;
        }

        @Override
        public void onSuccess(TaskRunnable reCall, Object... args) {
            MyApplication.handler.post(new ReplyRunnable(4, this, args));
        }
    }
}
