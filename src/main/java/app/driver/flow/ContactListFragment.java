/*
 * Shows a contact list fetched from the server inside a view flipper. onCreateView binds the
 * layout, shows flipper child 0 and starts the request, with responseListener as its callback. The
 * listener posts the outcome to MyApplication.handler. On success, ResponseRunnable mode 0 fills
 * contacts and the list view. On failure, TaggedRunnable tag 0 shows flipper child 2.
 */
package app.driver.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

import app.binding.ListViewFlipperBinding;

import app.model.Contact;

import app.task.HttpRequest;
import app.task.TaskRunnable;

import views.ViewUtils;

import views.ViewFinder;

import java.util.ArrayList;

public final class ContactListFragment extends Fragment {

    public static final int DEFAULT_ID = 0;
    /**
     * Created once per fragment and used as the callback of every request this fragment starts;
     * the runnables reach the fragment back through its fragment field.
     */
    public final ResponseListener responseListener;
    /**
     * Null until ResponseRunnable parses a successful response; after that, each success replaces
     * it with a new list.
     */
    public ArrayList<Contact> contacts;
    public ListViewFlipperBinding binding;

    public ContactListFragment() {
        responseListener = new ResponseListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached, so the returned view is used as the fragment's
        // root as is.
        View view = inflater.inflate(R.layout.fragment_contact_list, null, false);
        // id always names the view currently being looked up, so a null lookup leaves id on the
        // first missing view; e.g. with listContact absent, the checks fall through while id is
        // R.id.listContact and the exception names it.
        int id = R.id.imgBack;
        ImageView imageView = (ImageView) ViewFinder.findChildView(R.id.imgBack, view);
        if (imageView != null) {
            id = R.id.listContact;
            ListView listView = (ListView) ViewFinder.findChildView(R.id.listContact, view);
            if (listView != null) {
                id = R.id.rlActionBar;
                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildView(R.id.rlActionBar, view);
                if (relativeLayout != null) {
                    id = R.id.txtConnectionStatus;
                    TextView textView = (TextView) ViewFinder.findChildView(R.id.txtConnectionStatus, view);
                    if (textView != null) {
                        id = R.id.vfContact;
                        ViewFlipper viewFlipper = (ViewFlipper) ViewFinder.findChildView(R.id.vfContact, view);
                        if (viewFlipper != null) {
                            // The layout root must be a LinearLayout; any other root type throws
                            // ClassCastException here.
                            LinearLayout root = (LinearLayout) view;
                            binding = new ListViewFlipperBinding(root, imageView, listView, viewFlipper);
                            ViewUtils.setupView(root);
                            ViewAnimator viewFlipper2 = binding.viewFlipper;
                            boolean notNull = viewFlipper2 != null;
                            if (notNull) {
                                // Child 0 is shown before the request starts; the response
                                // runnables later switch to child 1 on success or child 2 on
                                // failure.
                                viewFlipper2.setDisplayedChild(0);
                            }
                            // The request is started each time the view is created, so a recreated
                            // view fetches the contacts again.
                            HttpRequest requestBuilder = HttpRequest
                                    .create("https://api.fleetapp.example/api/office/v1/getContactUs");
                            requestBuilder.callback = ContactListFragment.this.responseListener;
                            requestBuilder.start();
                            binding.imgFetch.setOnClickListener(new BackPressClickListener());
                            return binding.rootView;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returns null.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Receives the request outcome and hands it to a runnable posted on MyApplication.handler, so
     * view changes run there rather than on the thread that calls this listener.
     */
    public static class ResponseListener implements HttpRequest.ApiCallback {
        public final ContactListFragment fragment;

        public ResponseListener(ContactListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onFailure(TaskRunnable task, Exception e) {
            MyApplication.handler.post(new TaggedRunnable(0, this));
        }

        @Override
        public final void onSuccess(TaskRunnable task, Object... args) {
            // args is passed on unchanged; ResponseRunnable reads args[0] as the JSON text.
            MyApplication.handler.post(new ResponseRunnable(this, args, 0));
        }
    }
}
