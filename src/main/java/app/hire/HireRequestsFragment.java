/*
 * Loads the hire-request list from the office API each time the fragment resumes, and wires the
 * list screen's refresh controls. onCreateView must run first, because it builds the binding that
 * loadHireRequests reads; onResume then resets the view flipper and starts the request. The reply
 * comes back through HireCallback, which hands error and response handling to
 * MyApplication.handler as runnables that carry the callback and, through its field, this
 * fragment. A pull-to-refresh, the refresh button and the failure icon each lead back to a reload.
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

import app.address.FragmentCallbackListener;
import app.address.ResponseRunnable;
import app.address.ViewUpdateRunnable;
import app.binding.HireRequestsBinding;
import app.task.HttpRequest;
import app.task.TaskRunnable;
import app.ui.SubmitClickListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

import java.util.ArrayList;

import app.model.HireModel;

import views.ViewFinder;
import views.ViewUtils;

public final class HireRequestsFragment extends Fragment {
	/**
	 * Built once per fragment and reused by every request it sends, so each reply reaches this
	 * instance.
	 */
	public final HttpRequest.ApiCallback requestCallback = new HireCallback(this);

	/** The new hire requests' reply, for its fragment. */
	public static final class HireCallback implements HttpRequest.ApiCallback {
	    public final HireRequestsFragment fragment;

	    public HireCallback(HireRequestsFragment fragment) {
	        this.fragment = fragment;
	    }

		@Override
		public void onError(TaskRunnable task, Exception exception) {
			// The exception is not forwarded; only this callback goes into the runnable queued on
			// MyApplication.handler.
			MyApplication.handler
					.post(new ViewUpdateRunnable(3, this));
		}
		@Override
		public void onResponse(TaskRunnable task, Object... args) {
			// The response arguments go as they are into a runnable posted to
			// MyApplication.handler, so handling runs from that queue rather than inside the
			// request's callback.
			MyApplication.handler
					.post(new ResponseRunnable(this, args, 1));
		}
	}
	public ArrayList<HireModel> items;
	public HireRequestsBinding binding;
	public LocalBroadcastManager broadcastManager;

	/**
	 * Needs binding from onCreateView; it is then called on every resume and from the reload
	 * listeners.
	 */
	public final void loadHireRequests() {
		ViewAnimator flipper = this.binding.vfHireRequests;
		if (flipper != null) {
			// Returns the flipper to its first child before each request, so a reload after a
			// failure starts from the same screen.
			flipper.setDisplayedChild(0);
		}
		HttpRequest httpRequest = HttpRequest
				.create("https://api.office-service.example/api/office/v1" + "/hire/requests");
		httpRequest.callback = this.requestCallback;
		httpRequest.execute();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.loadHireRequests();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, and the root must be a LinearLayout for the cast further down.
		View view = inflater.inflate(R.layout.fragment_hires, (ViewGroup)null, false);
		// id always holds the view looked up last, so when a lookup returns null the exception
		// names that view; for example, a layout without imgRefreshFail leaves id at
		// R.id.imgRefreshFail.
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
							this.binding = new HireRequestsBinding((LinearLayout)root, list, refreshButton, refreshFailIcon, refreshLayout, flipper);
							ViewUtils.setupRoot(root);
							this.binding.refreshPage.setOnRefreshListener(new FragmentCallbackListener(this));
							this.binding.imgRefresh.setOnClickListener(new SubmitClickListener(1, this));
							this.binding.imgRefreshFail.setOnClickListener(new ReloadClickListener(this));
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
