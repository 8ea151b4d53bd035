package animation;

import android.view.View;

/** Told, with its view, when an animation ends (ViewEndListener). */
public interface ViewAnimationCallback {
    void onViewAnimationEnd(View view);
}
