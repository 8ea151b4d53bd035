/*
 * Spinner listener that stores the chosen entry's id as the owner's selectedClassId. The position
 * indexes items, which is filled in step with the adapter's names.
 */
package app.ui

import android.view.View
import android.widget.AdapterView
import app.model.ActivityTypeItem

class CarClassListener(
    private val owner: CarSelectionDialog,
    private val items: ArrayList<ActivityTypeItem>
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        owner.selectedClassId = items[position].id
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
