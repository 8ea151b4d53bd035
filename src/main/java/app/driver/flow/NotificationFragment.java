/*
 * Shows a screen of notifications fetched from the server. onCreateView inflates the layout,
 * checks that every required child view exists, and builds the binding. It then clears system
 * notification 10, shows the flipper's first child, and requests the news list. The reply comes
 * back to NewsListener, which posts its follow-up work to MyApplication.handler instead of acting
 * inside the callback. The hosting context must implement NotificationHost: onAttach captures it,
 * and onDetach tells it the fragment has left.
 */
package app.driver.flow;

import android.os.Bundle;
import android.app.NotificationManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import app.office.ui.NotificationAdapter;
import app.binding.ListPanelBinding;
import app.callbacks2.DriverUpdateTask;
import app.model.NotificationItem;
import app.task.HttpRequest;
import app.task.TaskRunnable;
import app.ui.NavigationClickListener;
import views.ViewUtils;
import views.ViewFinder;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

import java.util.ArrayList;

public final class NotificationFragment extends Fragment {
    /**
     * Assigned 0 in the static block below, not where it is declared.
     */
    public static final int STATE_NONE;
    /**
     * Replaced with an empty list on every onCreateView, so items from an earlier view are dropped
     * when the view is rebuilt.
     */
    public ArrayList<NotificationItem> notifications;
    public NotificationHost host;
    public ListPanelBinding binding;

    /**
     * One listener per fragment instance, so replies are tied to the fragment that made the
     * request.
     */
    public final HttpRequest.ApiCallback newsCallback = new NewsListener(this);

    /** The news' reply, for its fragment. */
    public static final class NewsListener implements HttpRequest.ApiCallback, NotificationAdapter.Callback {
        public final NotificationFragment fragment;

        public NewsListener(NotificationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onFailure(TaskRunnable taskRunnable, Exception ex) {
            // Failure is not shown here. A DriverUpdateTask with code 1 is posted to the shared
            // handler, so the reaction runs on that handler's thread.
            MyApplication.handler.post(new DriverUpdateTask(1, this));
        }

        @Override
        public final void onSuccess(TaskRunnable taskRunnable, Object... results) {
            // On success, all result objects are passed on unchanged, with code 0, inside a
            // runnable posted to the same handler.
            MyApplication.handler.post(new GenericResponseRunnable(this, results, 0));
        }
    }

    static {
        STATE_NONE = 0;
    }

    public interface NotificationHost {
        void onFragmentDetached();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the context does not implement NotificationHost, so any
        // activity hosting this fragment must implement it.
        host = (NotificationHost) context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the supplied container is ignored and the root view is
        // not attached during inflation.
        View inflate = getLayoutInflater()
                .inflate(R.layout.fragment_notification, null, false);

        // i2 always holds the ID being looked up, so if a view is missing, the exception below
        // names the first one not found.
        int i2 = R.id.imgBack;
        ImageView imageView = (ImageView) ViewFinder.findChildView(R.id.imgBack, inflate);
        if (imageView != null) {
            i2 = R.id.listNotification;
            ListView listView = (ListView) ViewFinder.findChildView(R.id.listNotification, inflate);
            if (listView != null) {
                i2 = R.id.rlActionBar;
                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildView(R.id.rlActionBar, inflate);
                if (relativeLayout != null) {
                    i2 = R.id.txtConnectionStatus;
                    TextView textView = (TextView) ViewFinder.findChildView(R.id.txtConnectionStatus, inflate);
                    if (textView != null) {
                        i2 = R.id.txtNull;
                        TextView textView2 = (TextView) ViewFinder.findChildView(R.id.txtNull, inflate);
                        if (textView2 != null) {
                            i2 = R.id.vfNotification;
                            ViewFlipper viewFlipper = (ViewFlipper) ViewFinder.findChildView(R.id.vfNotification, inflate);
                            if (viewFlipper != null) {
                                // Only the back image, the list and the flipper go into the
                                // binding. The action bar, connection-status text and empty text
                                // are checked for presence but are not kept.
                                binding = new ListPanelBinding(
                                        (LinearLayout) inflate,
                                        imageView, listView, viewFlipper);

                                // The notification system service is looked up through the shared
                                // activity, not through this fragment's context.
                                ViewUtils.prepareLayout(binding.rootView);
                                notifications = new ArrayList<>();

                                ((NotificationManager) MyApplication.activity
                                        .getSystemService(Context.NOTIFICATION_SERVICE))
                                        .cancel(10);

                                // The flipper is reset to its first child before the request, so
                                // each rebuilt view starts from that child until the reply
                                // arrives.
                                binding.viewFlipper.setDisplayedChild(0);
                                HttpRequest request = HttpRequest.create("https://api.vendor.example/api/office/v1/news");
                                // The callback must be set before execute, otherwise the reply
                                // would have no listener.
                                request.callback = newsCallback;
                                request.execute();

                                // The click is handled by a NavigationClickListener with action 1,
                                // not by this fragment.
                                binding.imgFetch.setOnClickListener(new NavigationClickListener(1));
                                return binding.rootView;
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the full resource name of the missing ID, which makes the layout
        // mismatch easy to find.
        String resName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // host is set in onAttach and is not cleared here. The null check covers a detach without
        // a prior attach that set it.
        NotificationHost notificationHost = host;
        if (notificationHost != null) {
            notificationHost.onFragmentDetached();
        }
    }
}
