package ir.cybevik.administrative.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.binding.MainBinding;
import app.callbacks2.ActionRunnable;
import app.callbacks2.ActivityTagCallback;
import app.callbacks2.ClickDispatcher;
import app.callbacks2.StateRunnable;
import app.callbacks2.TabConfigurator;
import app.callbacks2.TaggedClickListener;
import app.callbacks2.ViewRunnable;
import app.driver.DriverRegisterFragment;
import app.office.ui.MainPagerAdapter;
import app.task.TaskRunnable;
import app.ui.MessageDialog;
import app.util.AlertBuilder;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

/**
 * The main screen: the Home and Menu tabs. While it is in front, AppStatus is true, so pushes show
 * as dialogs instead of notifications. On opening it offers to go on with an unfinished driver
 * registration.
 */
public class MainActivity extends AppCompatActivity implements app.driver.flow.NotificationFragment.NotificationHost {

    public static int activeTab;
    /** The unfinished-registration question is open. */
    public boolean isPending;
    public MainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        MyApplication.activity = this;
        MainPagerAdapter adapter = new MainPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabConfigurator(adapter)).attach();
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                activeTab = tab.getPosition();
                adapter.setTabIcon(binding.tabLayout, tab.getPosition(), "select");
                new ActivityTagCallback().onStateChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                adapter.setTabIcon(binding.tabLayout, tab.getPosition(), "unSelect");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        binding.imgMenu.setOnClickListener(new ClickDispatcher(0, this));
        binding.imgNotify.setOnClickListener(new TaggedClickListener(0, this));
        MyApplication.handler.post(new ViewRunnable(0, this));
        // the push service, unless it runs already
        MyApplication.handler.post(new TaskRunnable(6, getApplicationContext()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activity = this;
        MyApplication.preferences.editor.putBoolean("AppStatus", true).commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.preferences.editor.putBoolean("AppStatus", false).commit();
    }

    /** The news screen closed over the main screen, which has nothing of it to refresh. */
    @Override
    public void onFragmentDetached() {
    }

    /** Asks once whether to go on with the registration saved as a draft. */
    public static void performPendingCheck(MainActivity activity) {
        boolean unfinished = MyApplication.preferences.sharedPreferences.getBoolean("isShowLastDriver", false)
                && MyApplication.preferences.hasSavedData();
        if (activity.isPending || !unfinished) {
            return;
        }
        activity.isPending = true;
        MessageDialog dialog = new MessageDialog();
        MessageDialog.iconType = 4;
        dialog.message = "ثبت نام راننده قبلی کامل نشده است، ادامه می‌دهید؟";
        dialog.setPositiveButton("بله", new ActionRunnable(0, activity));
        dialog.setNegativeButton("خیر", new StateRunnable(0, activity));
        dialog.cancelable = false;
        dialog.show();
    }

    /** Opens the register wizard, which fills itself from the draft. */
    public static void performPendingUpdate(MainActivity activity) {
        activity.isPending = false;
        AlertBuilder.create(activity, new DriverRegisterFragment());
        AlertBuilder.instance.backgroundColor = activity.getResources().getColor(R.color.colorPrimaryBg);
        AlertBuilder.instance.show();
    }
}
