/*
 * Runnable that sends a back press to MyApplication.activity, for posting to run later.
 */
package app.driver.flow;

import ir.cybevik.administrative.app.MyApplication;

public final class BackPressRunnable implements Runnable {
    @Override
    public final void run() {
        MyApplication.activity.onBackPressed();
    }
}
