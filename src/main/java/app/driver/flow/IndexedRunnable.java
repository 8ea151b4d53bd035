/*
 * Runnable whose index selects the action: 0 leaves everything unchanged, and any other value
 * sends a back press to MyApplication.activity.
 */
package app.driver.flow;

import ir.cybevik.administrative.app.MyApplication;

public final class IndexedRunnable implements Runnable {
    public final int index;

    public IndexedRunnable(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                return; // noop
            default:
                MyApplication.activity.onBackPressed();
                return;
        }
    }
}
