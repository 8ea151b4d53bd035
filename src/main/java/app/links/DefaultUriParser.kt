package app.links

import android.content.Context
import android.net.Uri
import app.config.StatusUpdateTask
import app.log.ErrorLog

class DefaultUriParser : UriParser {
    override fun parseUris(context: Context, configuration: StatusUpdateTask): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        val files = configuration.uris

        for (path in files) {
            // An entry that fails to parse is logged and dropped, so the result can be shorter
            // than the input list.
            val uri = try {
                Uri.parse(path)
            } catch (e: Exception) {
                ErrorLog.logger.log(ErrorLog.TAG, "Failed to parse Uri $path", e)
                null
            }
            if (uri != null) {
                result.add(uri)
            }
        }

        return result
    }
}
