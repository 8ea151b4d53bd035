/*
 * On each activity state change, posts a UiActionRunnable carrying the call controller to
 * MyApplication.handler to run one second later.
 */
package app.ui

import app.state.StateNotifier
import io.sentry.UiActionRunnable
import ir.cybevik.administrative.app.MyApplication

class CallStarter(
    private val call: CallController
) : StateNotifier.ActivityStateListener {
    override fun onStateChanged() {
        MyApplication.handler.postDelayed(UiActionRunnable(1, call), 1000L)
    }
}
