/*
 * Spinner listener that copies the chosen entry's name into the owner's selectedText. The position
 * indexes items directly, with no placeholder row.
 */
package app.ui

import android.view.View
import android.widget.AdapterView
import app.model.ProductionYear

class ReasonNameListener(
    private val owner: CarSelectionDialog,
    private val items: ArrayList<ProductionYear>
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        owner.selectedText = items[position].name
        val y = items[position].id
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
