/*
 * Shows the work report screen. On creation it binds the required views, puts the report flipper
 * on its first child and requests the work report. It also makes the fetch image trigger a back
 * press. The reply comes back through HomeTabListener, which posts a runnable on
 * MyApplication.handler for success or failure. A missing required view ends creation with a
 * NullPointerException naming its ID.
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
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerFlipperBinding;
import app.callbacks2.TaggedTask;
import app.model.WorkReport;
import views.ViewUtils;
import app.task.HttpRequest;
import app.task.TaskRunnable;
import views.ViewFinder;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

import java.util.ArrayList;

public final class WorkReportFragment extends Fragment {

    public static final int DEFAULT_ID = 0;
    /**
     * Set in onCreateView once every required view is found; it stays null before that.
     */
    public RecyclerFlipperBinding binding;
    public ArrayList<WorkReport> items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_work_report, null, false);
        // id is updated before each find, so the throw at the end names the first missing view.
        int id = R.id.imgBack;
        ImageView imgBack = (ImageView) ViewFinder.findChildViewById(id, view);
        if (imgBack != null) {
            id = R.id.recycleWorkReport;
            RecyclerView recycleWorkReport = (RecyclerView) ViewFinder.findChildViewById(id, view);
            if (recycleWorkReport != null) {
                id = R.id.rlActionBar;
                RelativeLayout rlActionBar = (RelativeLayout) ViewFinder.findChildViewById(id, view);
                if (rlActionBar != null) {
                    id = R.id.txtConnectionStatus;
                    TextView txtConnectionStatus = (TextView) ViewFinder.findChildViewById(id, view);
                    if (txtConnectionStatus != null) {
                        id = R.id.vfWorkReport;
                        ViewFlipper vfWorkReport = (ViewFlipper) ViewFinder.findChildViewById(id, view);
                        if (vfWorkReport != null) {
                            LinearLayout rootView = (LinearLayout) view;
                            binding = new RecyclerFlipperBinding((LinearLayout)rootView, imgBack, recycleWorkReport, vfWorkReport);
                            ViewUtils.applyFont(rootView);
                            // The flipper starts on its first child before the request is sent.
                            binding.viewFlipper.setDisplayedChild(0);
                            HttpRequest request = HttpRequest.get("https://api.fleet.example/api/office/v1/workReport");
                            // callback is already set by its field initializer, so it is attached
                            // before execute() sends the request.
                            request.callback = callback;
                            request.execute();
                            // ActionClickListener with code 0 calls onBackPressed, so this image
                            // acts as a back button.
                            binding.imgFetch.setOnClickListener(new ActionClickListener(0));
                            return binding.rootView;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Created together with the fragment, before onCreateView runs; the listener holds this
     * fragment for the runnables it posts.
     */
    public final HttpRequest.Callback callback = new HomeTabListener(this);

    /** The work report's reply, for its fragment. */
    public static final class HomeTabListener implements HttpRequest.Callback {
        /**
         * The fragment whose request this listener answers.
         */
        public final WorkReportFragment fragment;

        public HomeTabListener(WorkReportFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onSuccess(TaskRunnable task, Object... result) {

            // The result is handed with this listener and code 1 to a ResponseRunnable queued on
            // the shared handler.
            MyApplication.handler.post(new ResponseRunnable(this, result, 1));
        }

        @Override
        public final void onFailure(TaskRunnable task, Exception exception) {

            // A failure posts a TaggedTask with code 1; the exception is not passed on.
            MyApplication.handler.post(new TaggedTask(1, this));
        }
    }
}
