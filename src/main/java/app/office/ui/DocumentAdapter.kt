/*
 * Shows a list of Document items as rows with a name and an icon, where a green tick appears when
 * uploadPath is anything but the string "0". Each row's icon and text views are checked by hand in
 * the inflated layout and packed into an ImageTextBinding. Tapping a row hands the item and its
 * holder to RequestClickListener.
 */
package app.office.ui

import android.view.ViewGroup
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBinding
import app.model.Document
import views.ViewFinder
import views.ViewUtils
import ir.cybevik.administrative.app.MyApplication
import ir.cybevik.office.turbo.R
import java.util.ArrayList

class DocumentAdapter(val items: ArrayList<Document>) :
    RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder>() {
    class DocumentViewHolder(val binding: ImageTextBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val view = LayoutInflater.from(MyApplication.context)
            .inflate(R.layout.item_image, parent, false)
        // Looks up the item's views by hand and reports the first one that is missing
        var missingId = R.id.imgIsUploaded
        val icon = ViewFinder.find(R.id.imgIsUploaded, view) as ImageView?
        if (icon != null) {
            // The inflated root is cast straight to LinearLayout and passed in two positions of
            // the binding.
            val layout = view as LinearLayout
            val text = ViewFinder.find(R.id.txtDocumentName, view) as TextView?
            if (text != null) {
                return DocumentViewHolder(ImageTextBinding(layout, icon, layout, text).apply {
                    ViewUtils.prepare(rootView)
                })
            }
            missingId = R.id.txtDocumentName
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            txtEmpty.text = item.name
            // Both branches set the image, so a recycled holder never keeps the previous item's
            // tick.
            if (item.uploadPath != "0")
                img.setImageResource(R.drawable.ic_tik_green)
            else
                img.setImageResource(0)
            llAccountTypes.setOnClickListener(
                RequestClickListener(item, holder)
            )
        }
    }
}
