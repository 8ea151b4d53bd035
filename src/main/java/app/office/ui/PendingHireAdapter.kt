/*
 * Lists pending HireModel entries, showing a formatted save date, name and mobile number, plus a
 * status icon. The icon's drawable and tinted background are chosen from the model's status code.
 * Each bind attaches an ItemClickListener to the row's detail flipper, passing the adapter, holder
 * and model. Drawables are loaded through the stored activity context, while rows are inflated
 * from MyApplication.activity.
 */
package app.office.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.model.HireModel
import app.utils.DateFormatter
import app.text.TextFormatter
import views.ViewUtils
import ir.cybevik.administrative.app.MyApplication
import ir.cybevik.office.turbo.R
import java.util.ArrayList

class PendingHireAdapter(
    mContext: Activity, val hiresModels: ArrayList<HireModel>
) : RecyclerView.Adapter<PendingHireAdapter.PendingHireViewHolder>() {
    @JvmField
    var flipper: ViewFlipper? = null
    val context: Context = mContext

    override fun getItemCount(): Int {
        return hiresModels.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingHireViewHolder {
        return PendingHireViewHolder(
            LayoutInflater.from(MyApplication.activity)
                .inflate(R.layout.item_pending_hire, parent, false).apply {
                    ViewUtils.prepare(this)
                }
        )
    }

    override fun onBindViewHolder(holder: PendingHireViewHolder, position: Int) {
        val model = hiresModels[position]
        val status = model.status
        // saveDate is parsed, reformatted by DateFormatter and then passed through TextFormatter
        // twice before it is shown.
        val sendDate = TextFormatter.format(
            TextFormatter.format(DateFormatter.format(DateFormatter.parse(model.saveDate)))
        )
        holder.dateText.text = sendDate
        val name = TextFormatter.format(model.name)
        holder.nameText.text = name
        val tell = TextFormatter.format(model.mobile)
        holder.tellText.text = tell
        // The !! requires every row layout to contain vfDetail; a row without it throws here on
        // bind.
        holder.detailFlipper!!.setOnClickListener(ItemClickListener(this, holder, model))
        holder.statusImage.apply {
            val color: String
            val res: Int
            // Only the known statuses make the icon visible; others keep its visibility
            when (status) {
                1 -> {
                    visibility = View.VISIBLE
                    res = R.drawable.ic_call_hire
                    color = "#f09a37"
                }
                2 -> {
                    visibility = View.VISIBLE
                    res = R.drawable.ic_documents
                    color = "#3478f6"
                }
                3 -> {
                    visibility = View.VISIBLE
                    res = R.drawable.ic_registration
                    color = "#10ad79"
                }
                else -> {
                    res = R.drawable.ic_call_hire
                    color = "#f09a37"
                }
            }
            setImageResource(res)
            // A new bg_column drawable is fetched on every bind and tinted with the chosen colour;
            // if the resource is missing, the !! throws.
            background = ContextCompat.getDrawable(context, R.drawable.bg_column)!!.apply {
                setTint(Color.parseColor(color))
            }
        }
    }

    inner class PendingHireViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateText: TextView = view.findViewById(R.id.txtSendDate)
        val nameText: TextView = view.findViewById(R.id.txtName)
        val tellText: TextView = view.findViewById(R.id.txtTell)
        val statusImage: ImageView = view.findViewById(R.id.imgStatus)
        @JvmField
        val detailFlipper: ViewFlipper? = view.findViewById(R.id.vfDetail)
    }
}
