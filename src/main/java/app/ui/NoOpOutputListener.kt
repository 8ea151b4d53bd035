/*
 * Save callback that ignores both the output Uri and any error.
 */
package app.ui

import android.net.Uri
import com.isseiaoki.simplecropview.callback.SaveCallback

class NoOpOutputListener : SaveCallback {
    override fun onError(e: Throwable) = Unit

    override fun onSuccess(outputUri: Uri) = Unit
}
