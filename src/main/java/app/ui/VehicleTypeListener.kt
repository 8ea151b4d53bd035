/*
 * Handles the vehicle class spinner. It stores the class id, rebuilds the type and kind spinners
 * from that class's entries (which also replaces their listeners), and toggles the VIN row and the
 * plaque view. Class id 2 hides llVin and shows plaque child 1, and any other id shows llVin and
 * child 0. With nothing selected, the same steps run on the last stored id, which is 0 at first.
 */
package app.ui

import android.view.View
import android.widget.AdapterView
import app.model.CarClass

class VehicleTypeListener(
    private val owner: CarSelectionDialog,
    private val items: ArrayList<CarClass>
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        owner.selectedVehicleType = items[position].id
        val name = items[position].name
        CarSelectionDialog.CarDialogHelper.loadCarTypes(owner, owner.selectedVehicleType)
        CarSelectionDialog.CarDialogHelper.loadCarKinds(owner, owner.selectedVehicleType)
        if (owner.selectedVehicleType == 2) {
            owner.getBinding().llVin.visibility = View.GONE
            owner.getBinding().vfPlaque.displayedChild = 1
        } else {
            owner.getBinding().llVin.visibility = View.VISIBLE
            owner.getBinding().vfPlaque.displayedChild = 0
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        CarSelectionDialog.CarDialogHelper.loadCarTypes(owner, owner.selectedVehicleType)
        CarSelectionDialog.CarDialogHelper.loadCarKinds(owner, owner.selectedVehicleType)
        if (owner.selectedVehicleType == 2) {
            owner.getBinding().llVin.visibility = View.GONE
            owner.getBinding().vfPlaque.displayedChild = 1
        } else {
            owner.getBinding().llVin.visibility = View.VISIBLE
            owner.getBinding().vfPlaque.displayedChild = 0
        }
    }
}
