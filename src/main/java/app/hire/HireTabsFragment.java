/*
 * Hosts the hire tabs in a ViewPager2 driven by HireTabPagerAdapter, with swiping turned off so
 * that pages change through the TabLayout. Two broadcast receivers, registered in onStart and
 * removed in onStop, take the new and pending hire counts from their intents and store them on the
 * fragment. They then rebuild the tabs by swapping in a fresh TabLayoutMediator through retab,
 * whose strategy receives this fragment. onCreateView must run before onStart, because the
 * receivers and HireTabListener read binding.
 */
package app.hire;

import android.os.Bundle;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.TabPagerBinding;
import app.driver.flow.ActionClickListener;
import app.office.ui.HireTabPagerAdapter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.sentry.HireTabTitleStrategy;

import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

import views.ViewFinder;
import views.ViewUtils;

public final class HireTabsFragment extends Fragment {
	public static final int initialTab = 0;
	public TabPagerBinding binding;
	public HireTabPagerAdapter pagerAdapter;
	/**
	 * Reads countNewHire, defaulting to 0 when the extra is absent, and stores it before the new
	 * mediator is built.
	 */
	public final BroadcastReceiver newHireReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int newHireCount = intent.getIntExtra("countNewHire", 0);
			HireTabsFragment.this.newHireCount = newHireCount;
			if (HireTabsFragment.this.binding.viewPager != null)
				HireTabsFragment.this.retab(new TabLayoutMediator(HireTabsFragment.this.binding.tabLayout, HireTabsFragment.this.binding.viewPager, new HireTabTitleStrategy(HireTabsFragment.this)));
		}
	};

	/**
	 * Same flow as the new-hire receiver, for countPendingHire.
	 */
	public final BroadcastReceiver pendingHireReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int pendingHireCount = intent.getIntExtra("countPendingHire", 0);
			HireTabsFragment.this.pendingHireCount = pendingHireCount;
			if (HireTabsFragment.this.binding.viewPager != null)
				HireTabsFragment.this.retab(new TabLayoutMediator(HireTabsFragment.this.binding.tabLayout, HireTabsFragment.this.binding.viewPager, new HireTabTitleStrategy(HireTabsFragment.this)));
		}
	};
	/**
	 * Both counts start at 0 and change only when a matching broadcast arrives.
	 */
	public int newHireCount;
	public int pendingHireCount;
	/** The mediator that keeps the tabs; a new count replaces it. */
	public TabLayoutMediator mediator;

	/** Detaches the old mediator's listeners before the new one attaches its own. */
	public void retab(TabLayoutMediator next) {
		// mediator must already be set; onCreateView attaches the first one, and the receivers
		// only register later, in onStart.
		mediator.detach();
		(mediator = next).attach();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_hire, (ViewGroup)null, false);
		// id follows each lookup, so the exception below names the first view the layout lacks;
		// for example, a missing tbLayout leaves id at R.id.tbLayout.
		int id = R.id.imgBack;
		ImageView icon = (ImageView)ViewFinder.findChildViewById(R.id.imgBack, view);
		if (icon != null) {
			id = R.id.rlActionBar;
			RelativeLayout relativeLayout = (RelativeLayout)ViewFinder.findChildViewById(R.id.rlActionBar, view);
			if (relativeLayout != null) {
				id = R.id.tbLayout;
				TabLayout tabs = (TabLayout)ViewFinder.findChildViewById(R.id.tbLayout, view);
				if (tabs != null) {
					id = R.id.vpSupport;
					ViewPager2 viewPager = (ViewPager2)ViewFinder.findChildViewById(R.id.vpSupport, view);
					if (viewPager != null) {
						LinearLayout root = (LinearLayout)view;
						this.binding = new TabPagerBinding(root, icon, tabs, viewPager);
						ViewUtils.setupRoot(root);
						this.pagerAdapter = new HireTabPagerAdapter(this);
						this.binding.viewPager.setAdapter(this.pagerAdapter);
						// With swiping off, the only way to change pages is through the tabs.
						this.binding.viewPager.setUserInputEnabled(false);
						LocalBroadcastManager.getInstance(MyApplication.context);
						(this.mediator = new TabLayoutMediator(this.binding.tabLayout, this.binding.viewPager, new TabTitleConfigurator(this))).attach();
						this.binding.tabLayout.addOnTabSelectedListener(new HireTabListener(this));
						this.binding.imgFetch.setOnClickListener(new ActionClickListener(2));
						return this.binding.rootView;
					}
				}
			}
		}
		String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
		throw new NullPointerException(message);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Each receiver is registered twice: once with the activity and once with the
		// LocalBroadcastManager instance under its action name. onStop removes both registrations.
		MyApplication.activity
				.registerReceiver(this.newHireReceiver, new IntentFilter());
		LocalBroadcastManager.getInstance(MyApplication.activity)
				.registerReceiver(this.newHireReceiver, new IntentFilter("countNewHire"));
		MyApplication.activity
				.registerReceiver(this.pendingHireReceiver, new IntentFilter());
		LocalBroadcastManager.getInstance(MyApplication.activity)
				.registerReceiver(this.pendingHireReceiver, new IntentFilter("countPendingHire"));
	}

	@Override
	public void onStop() {
		// Both registrations from onStart are removed. Context.unregisterReceiver throws
		// IllegalArgumentException for a receiver that is not registered, so this method must stay
		// paired with onStart.
		super.onStop();
		BroadcastReceiver receiver = this.newHireReceiver;
		if (receiver != null) {
			MyApplication.activity
					.unregisterReceiver(receiver);
			LocalBroadcastManager.getInstance(MyApplication.activity)
					.unregisterReceiver(receiver);
		}

		receiver = this.pendingHireReceiver;
		if (receiver != null) {
			MyApplication.activity
					.unregisterReceiver(receiver);
			LocalBroadcastManager.getInstance(MyApplication.activity)
					.unregisterReceiver(receiver);
		}
	}
}
