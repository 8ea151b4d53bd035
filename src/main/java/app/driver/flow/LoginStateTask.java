/*
 * Applies a fixed online or offline choice to a HomeFragment when run. For true it stores status 1
 * and sets one label. For false it stores status 2, sets the other label, and 500 ms later posts a
 * TaskRunnable of kind 2 on the same fragment through the application handler.
 */
package app.driver.flow;

import app.checks.ParamChecks;
import ir.cybevik.administrative.app.MyApplication;

import app.task.TaskRunnable;

/**
 * Stores the online status in the preferences and updates the toggle button label to match.
 */
public final class LoginStateTask implements Runnable {
    public final boolean loggedIn;
    public final HomeFragment fragment;

    public LoginStateTask(boolean loggedIn, HomeFragment fragment) {
        this.loggedIn = loggedIn;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        HomeFragment home = this.fragment;
        ParamChecks.checkParameter("this$0", home);
        // Codes 1 and 2 and their labels match what ResponseHandler stores for server statuses 1
        // and 2.
        if (this.loggedIn) {
            MyApplication.preferences.setUserStatus(1);
            home.getBinding().btnEnterExit.setText("\u062e\u0631\u0648\u062c");
        } else {
            MyApplication.preferences.setUserStatus(2);
            home.getBinding().btnEnterExit.setText("\u0648\u0631\u0648\u062f");
            MyApplication.handler.postDelayed(new TaskRunnable(2, home), (long)500);
        }

    }
}
