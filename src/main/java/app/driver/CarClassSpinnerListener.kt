/*
 * Records the car-class spinner choice on the fragment, reloads its type and kind spinners, and
 * for class 2 hides the VIN row and flips the plaque view to its second layout.
 */
package app.driver

import android.widget.AdapterView
import app.model.CarClass

class CarClassSpinnerListener(
    val fragment: RegisterCarInfoFragment,
    val carClasses: ArrayList<CarClass>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?, view: android.view.View?, position: Int, id: Long) {
        // Position 0 is the prompt entry, so the id goes back to -1 and the type and kind spinners
        // keep their current lists.
        if (position == 0) {
            fragment.carClassId = -1
            return
        }
        // Positions are one ahead of carClasses because of the prompt, so position 3 reads
        // carClasses[2].
        fragment.carClassId = carClasses[position - 1].id
        fragment.loadCarTypes(fragment.carClassId)
        fragment.loadCarKinds(fragment.carClassId)
        if (fragment.carClassId == 2) {
            fragment.binding.llVin.visibility = android.view.View.GONE
            fragment.binding.vfPlaque.displayedChild = 1
        } else {
            fragment.binding.llVin.visibility = android.view.View.VISIBLE
            fragment.binding.vfPlaque.displayedChild = 0
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
