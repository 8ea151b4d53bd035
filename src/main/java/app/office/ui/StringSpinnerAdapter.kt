/*
 * Spinner adapter for plain strings. ArrayAdapter builds both the closed view and the dropdown
 * rows from item_spinner, and ViewUtils.prepare then runs on each returned view.
 */
package app.office.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import views.ViewUtils
import ir.cybevik.office.turbo.R
import java.util.ArrayList

class StringSpinnerAdapter(
    context: Context, items: ArrayList<String>
) : ArrayAdapter<String>(context, R.layout.item_spinner, items) {
    override fun getView(
        position: Int,
        view: View?, parent: ViewGroup
    ): View {
        // Reused convert views also pass through here, so prepare runs on every call.
        return super.getView(position, view, parent)
            .also { ViewUtils.prepare(it) }
    }

    override fun getDropDownView(
        position: Int,
        view: View?, parent: ViewGroup
    ): View {
        return super.getDropDownView(position, view, parent)
            .also { ViewUtils.prepare(it) }
    }
}
