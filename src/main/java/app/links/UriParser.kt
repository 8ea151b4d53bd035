package app.links

import android.content.Context
import app.config.StatusUpdateTask

/**
 * Single abstract method, so a lambda can supply the parser.
 */
fun interface UriParser {
    fun parseUris(context: Context, configuration: StatusUpdateTask): ArrayList<Any?>
}
