/*
 * Shows the user's assignments. onCreate inflates the binding, makes this activity
 * MyApplication.activity, applies the font, wires the back image and shows the flipper's first
 * child. Then it sends a request to the assignment endpoint. The reply reaches
 * ImageScreenListener, which posts it to MyApplication.handler: a success goes as ReplyRunnable
 * case 2 with the reply arguments, and a failure goes as SplashStepTask case 1.
 */
package app.assignment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.binding.AssignmentBinding;
import app.callbacks2.SplashStepTask;
import app.driver.flow.BackPressClickListener;
import app.model.AssignmentItem;
import app.task.HttpRequest;
import app.task.TaskRunnable;
import io.sentry.ReplyRunnable;
import ir.cybevik.administrative.app.MyApplication;
import views.ViewUtils;

/** The user's work assignments (shifts); ReplyRunnable case 2 fills the list from the reply. */
public class AssignmentActivity extends AppCompatActivity {

    /**
     * Starts empty; nothing in this class adds to it.
     */
    public ArrayList<AssignmentItem> assignments = new ArrayList<>();
    public AssignmentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AssignmentBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        // Set before the request goes out, so anything that reads MyApplication.activity during
        // the call sees this screen.
        MyApplication.activity = this;
        ViewUtils.applyFont(binding.rootView);
        binding.imgBack.setOnClickListener(new BackPressClickListener());
        // Child 0 of the flipper is shown while the request is pending.
        binding.animator.setDisplayedChild(0);
        HttpRequest request = HttpRequest.create("https://api.service.example/api/office/v1/assignment");
        // The callback has to be attached before execute(), or the reply has no listener.
        request.callback = new ImageScreenListener(this);
        request.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume, because another activity may have replaced the shared
        // reference while this one was in the background.
        MyApplication.activity = this;
    }

    /** The assignments' reply, for its screen (owner). */
    public static final class ImageScreenListener implements HttpRequest.ApiCallback {
        /**
         * Final and set once; the runnables posted below receive this listener rather than the
         * activity.
         */
        public final AssignmentActivity owner;

        public ImageScreenListener(AssignmentActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onSuccess(TaskRunnable reCall, Object... args) {
            MyApplication.handler.post(new ReplyRunnable(2, this, args));
        }

        @Override
        public void onFailure(TaskRunnable reCall, Exception e) {
            MyApplication.handler.post(new SplashStepTask(1, this));
        }
    }
}
