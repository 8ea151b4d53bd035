/*
 * Listens for activity state changes from StateNotifier; on each one it reads MainActivity's
 * static active tab.
 */
package app.callbacks2;

import app.state.StateNotifier;
import ir.cybevik.administrative.activity.MainActivity;

public final class ActivityTagCallback implements StateNotifier.ActivityStateListener {

    @Override
    final public void onStateChanged() {
        final var activeTab = MainActivity.activeTab;
    }
}
