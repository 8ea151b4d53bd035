/*
 * Lists HireModel entries as rows, each with an accept button whose listener gets the adapter,
 * holder, bind-time position and model. The adapter also holds state those listeners can reach: a
 * flipper slot, a NewHireCallback owned by this adapter, and selectedPosition. JvmField exposes
 * these as plain fields.
 */
package app.office.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import app.model.HireModel
import views.ViewUtils
import ir.cybevik.office.turbo.R
import java.util.ArrayList

class NewHireAdapter(
    mContext: Activity, val hiresModels: ArrayList<HireModel>
) : RecyclerView.Adapter<NewHireAdapter.NewHireViewHolder>() {
    @JvmField
    var flipper: ViewFlipper? = null
    val context: Context = mContext
    @JvmField
    val callback = NewHireCallback(this)
    @JvmField
    var selectedPosition = 0

    override fun getItemCount(): Int {
        return hiresModels.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewHireViewHolder {
        return NewHireViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_new_hire, parent, false).apply {
                ViewUtils.prepare(this)
            }
        )
    }

    override fun onBindViewHolder(holder: NewHireViewHolder, position: Int) {
        val model = hiresModels[position]
        holder.acceptButton.setOnClickListener(
            HireAcceptClickListener(this, holder, position, model)
        )
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; flipper stays null when the
     * layout has no vfAccept.
     */
    inner class NewHireViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField
        val flipper: ViewFlipper? = view.findViewById(R.id.vfAccept)
        val acceptButton: Button = view.findViewById(R.id.btnAccept)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
