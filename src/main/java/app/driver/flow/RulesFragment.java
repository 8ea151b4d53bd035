/*
 * Shows the work-rules screen. On creation it binds the required views, puts the rules flipper on
 * its first child and sends a GET request for the work policy. The reply comes back through
 * ResponseListener, which posts a runnable carrying the result, or a status runnable on failure,
 * to MyApplication.handler. A missing required view aborts creation with a NullPointerException
 * naming its ID.
 */
package app.driver.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import app.binding.RulesBinding;
import views.ViewUtils;
import app.task.HttpRequest;
import app.task.TaskRunnable;
import views.ViewFinder;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

/**
 * The view state lives in binding, and the network reply arrives through the callback field.
 */
public final class RulesFragment extends Fragment {

    public static final int DEFAULT_ID = 0;
    /**
     * Set in onCreateView once every required view is found; it stays null before that.
     */
    public RulesBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no container and attachToRoot false; the fragment returns the root and the
        // framework attaches it.
        final View view = inflater.inflate(R.layout.fragment_rules, null, false);
        // Same lookup chain as the add-car dialog: id is updated before each find, so the throw at
        // the end names the first missing view.
        int id = R.id.imgBack;
        ImageView imgBack = (ImageView) ViewFinder.findChildViewById(id, view);
        if (imgBack != null) {
            id = R.id.rlActionBar;
            RelativeLayout rlActionBar = (RelativeLayout) ViewFinder.findChildViewById(id, view);
            if (rlActionBar != null) {
                id = R.id.txtConnectionStatus;
                TextView txtConnectionStatus = (TextView) ViewFinder.findChildViewById(id, view);
                if (txtConnectionStatus != null) {
                    id = R.id.txtEndTime;
                    TextView txtEndTime = (TextView) ViewFinder.findChildViewById(id, view);
                    if (txtEndTime != null) {
                        id = R.id.txtRules;
                        TextView txtRules = (TextView) ViewFinder.findChildViewById(id, view);
                        if (txtRules != null) {
                            id = R.id.txtStartTime;
                            TextView txtStartTime = (TextView) ViewFinder.findChildViewById(id, view);
                            if (txtStartTime != null) {
                                id = R.id.vfRules;
                                ViewFlipper vfRules = (ViewFlipper) ViewFinder.findChildViewById(id, view);
                                if (vfRules != null) {
                                    LinearLayout rootView = (LinearLayout) view;
                                    binding = new RulesBinding((LinearLayout)rootView, txtEndTime, txtRules, txtStartTime, vfRules);
                                    ViewUtils.applyFont(rootView);
                                    binding.vfRules.setDisplayedChild(0);
                                    imgBack.setOnClickListener(new BackPressClickListener());
                                    HttpRequest requestWorkPolicy = HttpRequest.get("https://api.fleet.example/api/office/v1/workPolicy");
                                    // callback is a field initialized at construction, so it is
                                    // already set here. It is attached before execute() so that
                                    // the reply has a receiver.
                                    requestWorkPolicy.callback = callback;
                                    requestWorkPolicy.execute();
                                    return binding.rootView;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Created together with the fragment, before any lifecycle method runs; the listener keeps
     * this fragment for the runnables it posts.
     */
    public final HttpRequest.Callback callback = new ResponseListener(this);

    /** The work rules' reply, for its fragment. */
    public static final class ResponseListener implements HttpRequest.Callback {
        /**
         * The fragment whose request this listener answers; it reaches the posted runnables
         * through this listener.
         */
        public final RulesFragment fragment;

        public ResponseListener(RulesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onSuccess(TaskRunnable task, Object... result) {

            // The reply is not handled here. The result, this listener and code 0 go into a
            // runnable that is queued on the shared handler and runs on that handler's thread.
            MyApplication.handler.post(new RulesAndCheckResponseRunnable(this, result, 0));
        }

        @Override
        public final void onFailure(TaskRunnable task, Exception exception) {

            // A failure posts a StatusRunnable with code 0 instead; the exception itself is not
            // passed on.
            MyApplication.handler.post(new StatusRunnable(0, this));
        }
    }
}
