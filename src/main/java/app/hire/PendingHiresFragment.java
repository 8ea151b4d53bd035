/*
 * Loads the accepted hires from the office API's /hire/accepted path whenever the fragment
 * resumes, and shows them in a list with pull-to-refresh, a refresh button and a failure icon.
 * onCreateView must run first, because it creates the binding that loadPendingHires reads. Replies
 * come back through Callback, which wraps them in runnables posted to MyApplication.handler; those
 * runnables carry the callback and, through its field, this fragment.
 */
package app.hire;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.address.DriverSubmitRunnable;
import app.binding.PendingHiresBinding;
import app.driver.flow.ClickActionListener;
import app.driver.flow.ClickHandler;
import app.task.HttpRequest;
import app.task.ResponseRunnable;
import app.task.TaskRunnable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

import io.sentry.PendingHiresRefreshListener;

import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

import java.util.ArrayList;

import app.model.HireModel;

import views.ViewFinder;
import views.ViewUtils;

public final class PendingHiresFragment extends Fragment {
    /**
     * One instance per fragment, shared by every request the fragment sends.
     */
    public final HttpRequest.ApiCallback requestCallback = new Callback(this);

    /** The hires under review's reply, for its fragment. */
    public static final class Callback implements HttpRequest.ApiCallback {
        public final PendingHiresFragment fragment;

        public Callback(PendingHiresFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onError(TaskRunnable task, Exception exception) {
            // The exception is dropped here; only this callback goes into the runnable queued on
            // MyApplication.handler.
            MyApplication.handler
                    .post(new DriverSubmitRunnable(1, this));
        }
        @Override
        public void onResponse(TaskRunnable task, Object... args) {
            // The response arguments go as they are into a runnable queued on
            // MyApplication.handler, so handling runs from that queue rather than inside the
            // request's callback.
            MyApplication.handler
                    .post(new ResponseRunnable(this, args, 2));
        }
    }
    public ArrayList<HireModel> items;
    public PendingHiresBinding binding;
    public LocalBroadcastManager broadcastManager;

    /**
     * Needs binding from onCreateView. onResume calls this on every resume, so returning to the
     * screen always fetches the list again.
     */
    public final void loadPendingHires() {
        ViewAnimator flipper = this.binding.vfHireRequests;
        if (flipper != null) {
            // Shows the flipper's first child again before the request starts.
            flipper.setDisplayedChild(0);
        }
        HttpRequest httpRequest = HttpRequest
                .create("https://api.office-service.example/api/office/v1" + "/hire/accepted");
        httpRequest.callback = this.requestCallback;
        httpRequest.execute();
    }
    @Override
    public void onResume() {
        super.onResume();
        this.loadPendingHires();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, and the root must be a LinearLayout for the cast further down.
        View view = inflater.inflate(R.layout.fragment_pending_hires, (ViewGroup)null, false);
        // id follows each lookup, so when one returns null the exception names that view; for
        // example, a layout without refreshPage leaves id at R.id.refreshPage.
        int id = R.id.hireRequestsList;
        RecyclerView list = (RecyclerView)ViewFinder.findChildViewById(R.id.hireRequestsList, view);
        if (list != null) {
            id = R.id.imgRefresh;
            ImageButton refreshButton = (ImageButton)ViewFinder.findChildViewById(R.id.imgRefresh, view);
            if (refreshButton != null) {
                id = R.id.imgRefreshFail;
                ImageView refreshFailIcon = (ImageView)ViewFinder.findChildViewById(R.id.imgRefreshFail, view);
                if (refreshFailIcon != null) {
                    id = R.id.refreshPage;
                    RecyclerRefreshLayout refreshLayout = (RecyclerRefreshLayout)ViewFinder.findChildViewById(R.id.refreshPage, view);
                    if (refreshLayout != null) {
                        id = R.id.vfHireRequests;
                        ViewFlipper flipper = (ViewFlipper)ViewFinder.findChildViewById(R.id.vfHireRequests, view);
                        if (flipper != null) {
                            LinearLayout root = (LinearLayout)view;
                            // Built only once all five child views have been found.
                            this.binding = new PendingHiresBinding((LinearLayout)root, list, refreshButton, refreshFailIcon, refreshLayout, flipper);
                            ViewUtils.setupRoot(root);
                            this.binding.refreshPage.setOnRefreshListener(new PendingHiresRefreshListener(this));
                            this.binding.imgRefresh.setOnClickListener(new ClickActionListener(2, this));
                            this.binding.imgRefreshFail.setOnClickListener(new ClickHandler(2, this));
                            return this.binding.rootView;
                        }
                    }
                }
            }
        }

        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
