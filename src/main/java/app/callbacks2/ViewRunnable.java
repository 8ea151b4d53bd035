/*
 * Runs one of three UI steps chosen by kind: kind 0 passes MainActivity to its pending check, kind
 * 1 shows the first child of a ContainerCallback's delete flipper, and any other kind shows the
 * first child of a NationalCodeCallback fragment's next-step flipper.
 */
package app.callbacks2;

import app.driver.DriverIdentityFragment.NationalCodeCallback;
import app.hire.CarFragment.ContainerCallback;
import ir.cybevik.administrative.activity.MainActivity;

public final class ViewRunnable implements Runnable{

    public final int kind;
    public final Object target;

    public ViewRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    final public void run() {
        switch (kind) {
            case 0 -> MainActivity.performPendingCheck((MainActivity) target);
            case 1 -> ((ContainerCallback) target).outer.binding.vfDelete.setDisplayedChild(0);
            default -> {
                var target = ((NationalCodeCallback) this.target).fragment.binding.vfNextStep;
                if (target != null)
                    target.setDisplayedChild(0);
            }
        }
    }
}
