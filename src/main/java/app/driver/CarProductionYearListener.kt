/*
 * Copies the year spinner's choice onto the fragment as year text, with an empty string for the
 * leading prompt entry.
 */
package app.driver

import android.widget.AdapterView
import app.model.ProductionYear

class CarProductionYearListener(
    val fragment: RegisterCarInfoFragment,
    val productionYears: ArrayList<ProductionYear>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?, view: android.view.View, position: Int, id: Long) {
        if (position == 0) {
            fragment.productionYear = ""
            return
        }
        // The prompt shifts indexes by one, so position 1 gives the first year.
        fragment.productionYear = productionYears[position - 1].name
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
