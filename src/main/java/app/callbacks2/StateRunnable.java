/*
 * Runs one of four small UI resets chosen by kind: clearing MainActivity's pending flag, returning
 * a CarSelectionDialog's submit flipper to its first child, refreshing a ContainerCallback's outer
 * object, or, for any other kind, showing the second child of a ResendCodeCallback's flipper.
 */
package app.callbacks2;

import app.auth.ResendCodeCallback;
import app.hire.CarFragment.ContainerCallback;
import app.ui.CarSelectionDialog;
import ir.cybevik.administrative.activity.MainActivity;

public final class StateRunnable implements Runnable{

    public StateRunnable(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    public final Object target;

    @Override
    final public void run() {
        switch (kind) {
            case 0 -> ((MainActivity) target).isPending = false;
            case 1 -> {
                final var fragment = (CarSelectionDialog) this.target;
                fragment.getBinding().vfSubmit.setDisplayedChild(0);
            }
            case 2 -> ((ContainerCallback) target).outer.refresh();
            default -> {
                var target = ((ResendCodeCallback) this.target).outer.binding.viewFlipper1;
                // Skipped when the binding holds no such flipper.
                if (target != null)
                    target.setDisplayedChild(1);
            }
        }
    }
}
