/*
 * Turns each configured attachment path into an Android Uri, in order. A path whose parsing throws
 * is logged and skipped, and an empty list of paths gives an empty result.
 */
package app.links

import android.content.Context
import android.net.Uri
import org.acra.ACRA
import org.acra.config.CoreConfiguration

class DefaultUriParser : UriParser {
    override fun parseUris(context: Context, configuration: CoreConfiguration): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        val files = configuration.attachmentUris

        for (path in files) {
            val uri = try {
                Uri.parse(path)
            } catch (e: Exception) {
                ACRA.log.w(ACRA.LOG_TAG, "Failed to parse Uri $path", e)
                null
            }
            if (uri != null) {
                result.add(uri)
            }
        }

        return result
    }
}
