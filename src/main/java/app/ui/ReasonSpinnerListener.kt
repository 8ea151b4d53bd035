/*
 * Tracks the reason spinner, whose first row is a prompt. Choosing that row clears the selection
 * and shows a toast. Row n maps to reasonList[n - 1], so row 3 takes the id and name of the third
 * reason.
 */
package app.ui

import android.view.View
import android.widget.AdapterView
import ir.cybevik.administrative.app.MyApplication

class ReasonSpinnerListener(
    private val owner: ReasonSelectionDialog
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position == 0) {
            owner.selectedReasonId = 0
            owner.selectedReason = ""
            MyApplication.showToast(
                2,
                "لطفا دلیل را انتخاب کنید"
            )
            return
        }

        owner.selectedReasonId = owner.reasonList[position - 1].id
        owner.selectedReason = owner.reasonList[position - 1].name
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
