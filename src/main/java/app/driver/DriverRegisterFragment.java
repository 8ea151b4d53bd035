/*
 * Hosts the four-page driver registration wizard: it inflates a stepper indicator and a view
 * pager, fills the pager with the identity, car info, owner address and documents pages in that
 * order, and links the indicator to the pager. Its binding, pager and registerData are static, so
 * pages and other classes reach the current wizard through this class, and each new view replaces
 * them. When camera permission is missing, it also shows a dialog asking for it.
 */
package app.driver;

import android.os.Bundle;
import android.Manifest;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import views.ViewUtils;

import com.rakshakhegde.stepperindicator.StepperIndicator;

import app.address.CameraPermissionTask;
import app.binding.StepperPagerBinding;
import app.office.ui.PagerFragmentAdapter;
import app.ui.MessageDialog;
import app.model.DriverInfo;

import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.administrative.customView.NonSwappableViewPager;
import ir.cybevik.office.turbo.R;

import compat.ContextHolder;
import views.ViewFinder;

public final class DriverRegisterFragment extends Fragment {

	/**
	 * Static state shared with the pages; goToPreviousPage and goToNextPage dereference binding,
	 * so they require onCreateView to have run.
	 */
	public static StepperPagerBinding binding;
	public static NonSwappableViewPager pager = null;
	public static DriverInfo registerData = null;

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_register, null, false);
		int id = R.id.indicator;
		StepperIndicator indicator = (StepperIndicator) ViewFinder.findById(R.id.indicator, view);
		if (indicator != null) {
			id = R.id.vpRegisterDriver;
			NonSwappableViewPager registerPager = (NonSwappableViewPager) ViewFinder.findById(R.id.vpRegisterDriver,
					view);
			if (registerPager != null) {
				binding = new StepperPagerBinding((RelativeLayout) view, indicator, registerPager);

				// Resize mode lets the window shrink when the soft keyboard opens, so the form
				// fields stay reachable.
				this
						.requireActivity()
						.getWindow()
						.setSoftInputMode(WindowManager
								.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

				ViewUtils.prepareViews((RelativeLayout) binding.rootView);

				pager = (NonSwappableViewPager) binding.viewPager;
				// A fresh DriverInfo is made each time the view is created, dropping data from any
				// earlier pass; ResponseRunnable reads its mobile field.
				registerData = new DriverInfo();

				// adapter
				NonSwappableViewPager viewPager = (NonSwappableViewPager) binding.viewPager;
				// Pages are added in wizard order, which the position-based navigation below
				// depends on.
				PagerFragmentAdapter adapter = new PagerFragmentAdapter(getChildFragmentManager());
				adapter.addFragment(new DriverIdentityFragment());
				adapter.addFragment(new RegisterCarInfoFragment());
				adapter.addFragment(new OwnerAddressFragment());
				adapter.addFragment(new DocumentsFragment(true));
				viewPager.setAdapter(adapter);

				((StepperIndicator) binding.smallStepperDots).setViewPager((NonSwappableViewPager) binding.viewPager);
				((StepperIndicator) binding.smallStepperDots)
						.setViewPager((NonSwappableViewPager) binding.viewPager, ((NonSwappableViewPager) binding.viewPager).getAdapter()
								.getCount() - 1);

				boolean has_PERMISSION;
				// A result of 0 equals PackageManager.PERMISSION_GRANTED.
				has_PERMISSION = ContextHolder.checkPermission(MyApplication.context,
						Manifest.permission.CAMERA) == 0;
				// Without camera access a dialog is shown whose positive button runs
				// CameraPermissionTask; the wizard view is returned either way.
				if (!has_PERMISSION) {
					MessageDialog msg = new MessageDialog();
					msg.message = " \u0628\u0631\u0627\u06cc \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u0639\u06a9\u0633 \u0645\u062f\u0627\u0631\u06a9 \u0631\u0627\u0646\u0646\u062f\u0647, \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062f\u0648\u0631\u0628\u06cc\u0646 \u0627\u0644\u0632\u0627\u0645\u06cc \u0627\u0633\u062a. \u0644\u0637\u0641\u0627 \u0645\u062c\u0648\u0632 \u0631\u0627 \u062a\u0627\u06cc\u06cc\u062f \u06a9\u0646\u06cc\u062f.";
					msg.setPositiveButton("\u0627\u062c\u0627\u0632\u0647 \u0645\u06cc\u062f\u0647\u0645", new CameraPermissionTask(1));
					msg.cancelable = false;
					msg.show();
				}

				return (RelativeLayout) binding.rootView;
			}
		}
		// Reached when the indicator or pager lookup fails; id names the view that was missing.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public static void goToPreviousPage() {
		// On the first page getCurrentItem() - 1 is negative, so the call does nothing; otherwise
		// it scrolls back one page with animation.
		if (((NonSwappableViewPager) binding.viewPager).getCurrentItem() - 1 < 0) return;
		((NonSwappableViewPager) binding.viewPager)
				.setCurrentItem(((NonSwappableViewPager) binding.viewPager).getCurrentItem() - 1, true);
	}

	public static void goToNextPage() {
		if (((NonSwappableViewPager) binding.viewPager).getCurrentItem() - 1 > ((NonSwappableViewPager) binding.viewPager).getChildCount())
			return;
		((NonSwappableViewPager) binding.viewPager)
				.setCurrentItem(((NonSwappableViewPager) binding.viewPager).getCurrentItem() + 1, true);
	}
}
