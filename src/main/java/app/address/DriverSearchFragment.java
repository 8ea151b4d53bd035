/*
 * Shows a driver search screen. onCreateView inflates the layout, checks that each required view
 * exists, builds the binding and wires the search field, the search button and the back button.
 * search shows the flipper's loading child and posts the query to the driver search endpoint, with
 * responseListener as the callback. onResume runs the search again when the session has a car
 * selected and the field holds an acceptable query.
 */
package app.address;

import android.os.Bundle;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import app.binding.DriverSearchBinding;
import app.driver.flow.ClickActionListener;
import app.model.DriverInfo;
import app.office.ui.ActionRunnable;
import app.prefs.SessionHolder;
import app.task.HttpRequest;
import app.task.TaskRunnable;
import app.text.TextFormatter;
import views.ViewFinder;
import views.ViewUtils;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

import java.util.ArrayList;

public final class DriverSearchFragment extends Fragment
{
    /**
     * Passed as the mode or index to StartupTask, EditorActionHandler and ClickAction, which pick
     * their behaviour from it.
     */
    public static final int INITIAL_STATE = 0;
    public DriverSearchBinding binding;

    /**
     * Replaced with a new empty list in every onCreateView, so anything held from an earlier view
     * is dropped when the view is rebuilt.
     */
    public ArrayList<DriverInfo> drivers;

    /**
     * Created once per fragment instance and reused as the callback for every search request.
     */
    public final HttpRequest.ApiCallback responseListener = new DriverFragmentRef(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with no parent and not attached. The root is cast to LinearLayout further down,
        // so the layout's root must be one.
        final View viewIdentifier = inflater.inflate(R.layout.fragment_driver_list, null, false);
        int searchBtnId = R.id.btnSearchDriver;
        // Each lookup is nested inside the previous non-null check. The first view that is missing
        // falls through to the end, and its ID is used in the error.
        final ImageView btnSearchDriver = (ImageView)ViewFinder.find(searchBtnId, viewIdentifier);
        if(btnSearchDriver != null)
        {
            int searchEdtId = R.id.edtSearchDriver;
            final EditText edtSearchDriver = (EditText)ViewFinder.find(searchEdtId, viewIdentifier);
            if(edtSearchDriver != null)
            {
                int backBtnId = R.id.imgBack;
                final ImageView imgBack = (ImageView)ViewFinder.find(backBtnId, viewIdentifier);
                if(imgBack != null)
                {
                    int listViewId = R.id.listDriver;
                    final ListView listDriver = (ListView)ViewFinder.find(listViewId, viewIdentifier);
                    if(listDriver != null)
                    {
                        int rlActionBarId = R.id.rlActionBar;
                        final RelativeLayout rlActionBar = (RelativeLayout)ViewFinder.find(rlActionBarId, viewIdentifier);
                        if(rlActionBar != null)
                        {
                            int txtConnectId = R.id.txtConnectionStatus;
                            final TextView txtConnectionStatus = (TextView)ViewFinder.find(txtConnectId, viewIdentifier);
                            if(txtConnectionStatus != null)
                            {
                                int txtFailId = R.id.txtFail;
                                final TextView txtFail = (TextView)ViewFinder.find(txtFailId, viewIdentifier);
                                if(txtFail != null)
                                {
                                    int txtNullId = R.id.txtNull;
                                    final TextView txtNull = (TextView)ViewFinder.find(txtNullId, viewIdentifier);
                                    if(txtNull != null)
                                    {
                                        int viewFlipperId = R.id.vfDriverSearch;
                                        final ViewFlipper vfDriverSearch = (ViewFlipper)ViewFinder.find(viewFlipperId, viewIdentifier);
                                        if(vfDriverSearch != null)
                                        {
                                            LinearLayout rootView = (LinearLayout)viewIdentifier;
                                            binding = new DriverSearchBinding(rootView, btnSearchDriver, edtSearchDriver, imgBack, listDriver, txtFail, vfDriverSearch);
                                            ViewUtils.prepare(rootView);
                                            drivers = new ArrayList<>();
                                            binding.edtSearchDriver.requestFocus();
                                            // StartupTask runs 300 ms later on the shared
                                            // application handler, after focus has been requested
                                            // and before the view is returned.
                                            MyApplication.handler.postDelayed(new StartupTask(INITIAL_STATE), 300L);
                                            binding.edtSearchDriver.setOnEditorActionListener(new EditorActionHandler(INITIAL_STATE, this));
                                            binding.btnSearchDriver.setOnClickListener(new ClickActionListener(1, this));
                                            binding.imgBack.setOnClickListener(new ClickAction(INITIAL_STATE));
                                            return binding.rootView;
                                        }
                                        // searchBtnId is reused to carry the ID of whichever view
                                        // was missing down to the exception message.
                                        searchBtnId = viewFlipperId;
                                    }
                                    else searchBtnId = txtNullId;
                                }
                                else searchBtnId = txtFailId;
                            }
                            else searchBtnId = txtConnectId;
                        }
                        else searchBtnId = rlActionBarId;
                    }
                    else searchBtnId = listViewId;
                }
                else searchBtnId = backBtnId;
            }
            else searchBtnId = searchEdtId;
        }
        // Reached only when a required view is absent. For example, with no txtFail in the layout,
        // searchBtnId holds R.id.txtFail and the message gives its resource name.
        Resources res = viewIdentifier.getResources();
        String msg = "Missing required view with ID: ".concat(res.getResourceName(searchBtnId));
        throw new NullPointerException(msg);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        SessionHolder.getInstance();
        // getInstance() is called first so that the static instance exists before carSelected is
        // read.
        if(SessionHolder.instance.carSelected)
        {
            String driverQuery = binding.edtSearchDriver.getText().toString();
            // A query qualifies if it is non-empty and either longer than 3 characters or accepted
            // by isValidSearch. For example, "abcd" passes on length alone, while "abc" depends on
            // isValidSearch.
            if(!driverQuery.isEmpty() && (driverQuery.length() > 3 || TextFormatter.isValidSearch(driverQuery)))
            {
                // The text is read again and normalized, so the request carries the normalized
                // form rather than the raw input.
                driverQuery = binding.edtSearchDriver.getText().toString();
                driverQuery = TextFormatter.normalize(driverQuery);
                search(driverQuery);
            }
        }
    }

    /**
     * Performs search with the provided query
     */
    public final void search(String driverQuery)
    {
        // Set flipper to loading state
        if(binding.vfDriverSearch != null)
        {
            // Child 2 of the flipper is shown before the request goes out.
            binding.vfDriverSearch.setDisplayedChild(2);
        }
        // Build and send API request
        HttpRequest searchRequest = HttpRequest.create("https://api.fleet-admin.example/api/office/v1/driver/search");
        // The query travels as the single searchText parameter.
        searchRequest.addParam("searchText", driverQuery);
        searchRequest.callback = responseListener;
        searchRequest.send();
    }

}
