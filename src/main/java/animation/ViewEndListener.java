/*
 * Bridges an Animator's end event to a ViewAnimationCallback, passing along the view this listener
 * was built with.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewEndListener extends AnimatorListenerAdapter {
    public final ViewAnimationCallback callback;
    public final View view;

    public ViewEndListener(ViewAnimationCallback callback, View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Android also calls onAnimationEnd after a cancel, so the callback fires for cancelled
        // animations too.
        callback.onViewAnimationEnd(view);
    }
}
