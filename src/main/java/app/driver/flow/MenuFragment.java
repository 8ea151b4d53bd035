/*
 * Builds the main menu screen. onCreateView inflates the layout, requires nine row layouts and a
 * badge text view, stores them in a MenuBinding, applies insets and gives each row its own click
 * listener. Each listener is built with a small type code and this fragment. If a required view is
 * absent, it throws NullPointerException naming that view's resource.
 */
package app.driver.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.binding.MenuBinding;
import app.ui.ActionClickListener;
import app.ui.ActivateClickListener;
import app.ui.CallActionClickListener;
import app.ui.DialogActionClickListener;
import app.ui.DialogButtonListener;
import app.ui.DialogClickListener;
import app.ui.DriverClickListener;
import views.ViewFinder;
import views.ViewUtils;

import ir.cybevik.office.turbo.R;

public final class MenuFragment extends Fragment {

    public MenuBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                  ViewGroup viewGroup, Bundle savedInstanceState) {
        // The view is inflated without a parent, and the root is later cast to LinearLayout, so
        // the layout's root must be one.
        View rootView = layoutInflater.inflate(R.layout.fragment_menu, null, false);
        int id;
        LinearLayout llAssignment;
        LinearLayout llCall;
        LinearLayout llDriverList;
        LinearLayout llHireRequest;
        LinearLayout llMessage;
        LinearLayout llNotification;
        LinearLayout llRegisterNewDriver;
        LinearLayout llRules;
        LinearLayout llWorkReport;
        // The && chain stops at the first null. id keeps the last id looked up, so the exception
        // names the first missing view. txtBadgeCount is checked but not passed to the binding.
        if ((llAssignment = (LinearLayout) ViewFinder
                .find(id = R.id.llAssignment, rootView)) != null &&
                (llCall = (LinearLayout) ViewFinder
                .find(id = R.id.llCall, rootView)) != null &&
                (llDriverList = (LinearLayout) ViewFinder
                .find(id = R.id.llDriverList, rootView)) != null &&
                (llHireRequest = (LinearLayout) ViewFinder
                .find(id = R.id.llHireRequest, rootView)) != null &&
                (llMessage = (LinearLayout) ViewFinder
                .find(id = R.id.llMessage, rootView)) != null &&
                (llNotification = (LinearLayout) ViewFinder
                .find(id = R.id.llNotification, rootView)) != null &&
                (llRegisterNewDriver = (LinearLayout) ViewFinder
                .find(id = R.id.llRegisterNewDriver, rootView)) != null &&
                (llRules = (LinearLayout) ViewFinder
                .find(id = R.id.llRules, rootView)) != null &&
                (llWorkReport = (LinearLayout) ViewFinder
                .find(id = R.id.llWorkReport, rootView)) != null &&
                (TextView) ViewFinder
                .find(id = R.id.txtBadgeCount, rootView) != null) {
            binding = new MenuBinding((LinearLayout) rootView, llAssignment, llCall,
                    llDriverList, llHireRequest, llMessage, llNotification,
                    llRegisterNewDriver, llRules, llWorkReport);
            ViewUtils.applyInsets((LinearLayout) rootView);
            // The int argument selects the action inside each listener class. These two rows use
            // 0, and the other rows use 1.
            binding.llWorkReport.setOnClickListener(new ClickHandler(
                    0, this));
            binding.llAssignment.setOnClickListener(new DriverClickListener(
                    1, this));
            binding.llHireRequest.setOnClickListener(new ActivateClickListener(
                    1, this));
            binding.llDriverList.setOnClickListener(new DialogClickListener(
                    1, this));
            binding.llNotification.setOnClickListener(new DialogButtonListener(1, this));
            binding.llMessage.setOnClickListener(new CallActionClickListener(
                    1, this));
            binding.llRegisterNewDriver.setOnClickListener(new FormClickHandler(
                    0, this));
            binding.llRules.setOnClickListener(new DialogActionClickListener(
                    1, this));
            binding.llCall.setOnClickListener(new ActionClickListener(1, this));
            return binding.rootView;
        }
        // Reached only when some lookup returned null, so id holds a real resource id for
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

}
