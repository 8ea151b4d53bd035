/*
 * Only the boot-completed broadcast runs TaskRunnable case 6, the same task MainActivity posts.
 */
package ir.cybevik.administrative.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.task.TaskRunnable;

/** Starts the push service when the device has booted. */
public class AutoStart extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            // It runs directly on the receiver's call, with the application context.
            new TaskRunnable(6, context.getApplicationContext()).run();
        }
    }
}
