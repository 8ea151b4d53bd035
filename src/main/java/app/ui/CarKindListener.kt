/*
 * Spinner listener that stores the chosen entry's id as the owner's selectedKindId. The position
 * indexes items, which is built in parallel with the adapter's name list.
 */
package app.ui

import android.view.View
import android.widget.AdapterView
import app.model.ActivityTypeItem

class CarKindListener(
    private val owner: CarSelectionDialog,
    private val items: ArrayList<ActivityTypeItem>
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val text = items[position].name
        owner.selectedKindId = items[position].id
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
