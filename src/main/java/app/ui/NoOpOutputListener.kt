package app.ui

import android.net.Uri

/**
 * Both overrides ignore their calls, including the output Uri.
 */
class NoOpOutputListener : z1.d_2 {
    override fun b() = Unit

    override fun c(outputUri: Uri) = Unit
}
