/*
 * A single-method contract that turns the configuration into a list of parsed entries.
 */
package app.links

import android.content.Context
import org.acra.config.CoreConfiguration

fun interface UriParser {
    fun parseUris(context: Context, configuration: CoreConfiguration): ArrayList<Any?>
}
