/*
 * Fragment that shows a driver's details as a four-page stepper. onCreateView inflates the layout,
 * looks up the step indicator and the pager, and throws if either is missing; it then fills the
 * pager with identity, info, address and documents pages. The pager and the selected driver are
 * kept in public static fields, so the static goToPreviousPage and goToNextPage only work after
 * onCreateView has set viewPager. When the camera permission is not granted, a non-cancelable
 * dialog asks for it, and its button runs PermissionTask(1).
 */
package app.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.rakshakhegde.stepperindicator.StepperIndicator;

import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.administrative.customView.NonSwappableViewPager;
import ir.cybevik.office.turbo.R;

import app.binding.StepperPagerBinding;
import app.callbacks2.PermissionTask;
import app.driver.DocumentsFragment;
import app.office.ui.PagerFragmentAdapter;
import app.prefs.SessionHolder;
import app.ui.MessageDialog;

import compat.ContextHolder;
import app.model.DriverInfo;
import views.ViewUtils;
import views.ViewFinder;

public final class DriverDetailsFragment extends Fragment {
    public StepperPagerBinding binding;

    /**
     * Static and shared, reassigned on each onCreateView, so it refers to the pager of the most
     * recently created instance.
     */
    public static NonSwappableViewPager viewPager;
    public static DriverInfo selectedDriver;

    /**
     * Steps back one page with animation; on page 0 the test 0 - 1 < 0 holds and nothing happens.
     */
    public static void goToPreviousPage() {
        if (viewPager.getCurrentItem() - 1 < 0)
            return;
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
    }

    public static void goToNextPage() {
        if (viewPager.getCurrentItem() - 1 > viewPager.getChildCount())
            return;
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent and attachToRoot false, so the layout root comes back
        // unattached and the fragment manager adds it to the container.
        final View view = inflater.inflate(R.layout.fragment_driver_details, null, false);

        // id is updated before each lookup so the exception at the end can name the view that was
        // missing.
        int id = R.id.indicator;
        final StepperIndicator indicator = (StepperIndicator) ViewFinder.findView(R.id.indicator, view);

        if (indicator != null) {

            id = R.id.vpDetails;
            final NonSwappableViewPager vpDetails = (NonSwappableViewPager) ViewFinder.findView(R.id.vpDetails, view);

            if (vpDetails != null) {
                final RelativeLayout root = (RelativeLayout) view;
                binding = new StepperPagerBinding(root, indicator, vpDetails);

                ViewUtils.applyFont(root);

                viewPager = binding.viewPager;
                selectedDriver = new DriverInfo();
                SessionHolder.getInstance();
                // selectedDriver ends up as the session's driverInfo, replacing the DriverInfo
                // created two lines above.
                selectedDriver = SessionHolder.instance.driverInfo;
                final var list = viewPager;
                // Pages are added in the order the stepper shows them: identity, info, address,
                // then documents, with DocumentsFragment given false.
                PagerFragmentAdapter adapter = new PagerFragmentAdapter(getChildFragmentManager());
                adapter.addFragment(new ShowIdentityFragment());
                adapter.addFragment(new ShowInfoFragment());
                adapter.addFragment(new ShowAddressFragment());
                adapter.addFragment(new DocumentsFragment(false));

                list.setAdapter(adapter);
                binding.smallStepperDots.setViewPager(viewPager);
                // The second call passes the last page index, getCount() - 1, which is 3 for the
                // four pages added above.
                binding.smallStepperDots.setViewPager(viewPager, viewPager.getAdapter().getCount() - 1);

                final var context = MyApplication.context;
                // perm == 0 is treated as granted, matching Android's PERMISSION_GRANTED value;
                // any other result, such as denied (-1), leads to the request dialog.
                int perm = ContextHolder.checkPermission(context, "android.permission.CAMERA");
                var check = perm == 0;

                if (!check) {
                    final var dialog = new MessageDialog();
                    final var message = " برای بارگذاری عکس مدارک راننده, دسترسی به دوربین الزامی است. لطفا مجوز را تایید کنید.";
                    dialog.message = message;
                    dialog.setPositiveButton("اجازه میدهم", new PermissionTask(1));
                    dialog.cancelable = false;
                    dialog.show();
                }
                return binding.rootView;
            }
        }
        // Reached when either view is missing; the message names the id looked up last, for
        // example vpDetails when the indicator was found but the pager was not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
