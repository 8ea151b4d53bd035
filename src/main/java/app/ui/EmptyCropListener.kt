/*
 * Load callback that ignores both a successful and a failed load.
 */
package app.ui

import com.isseiaoki.simplecropview.callback.LoadCallback

class EmptyCropListener : LoadCallback {
    override fun onSuccess() = Unit

    override fun onError(e: Throwable) = Unit
}
