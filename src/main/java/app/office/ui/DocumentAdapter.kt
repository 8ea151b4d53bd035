package app.office.ui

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

/**
 * Holds the caller's list, not a copy.
 */
class DocumentAdapter(val items: ArrayList<Document>) :
    RecyclerView.g_2<DocumentAdapter.DocumentViewHolder>() {
    class DocumentViewHolder(val binding: ImageTextBinding) :
        RecyclerView.d0_2(binding.root)

    override fun c(): Int {
        return items.size
    }

    override fun h(parent: RecyclerView): DocumentViewHolder {
        val view = LayoutInflater.from(MyApplication.context)
            .inflate(R.layout.item_image, parent, false)
        // Looks up the item's views by hand and reports the first one that is missing
        var missingId = R.id.imgIsUploaded
        val icon = ViewFinder.find(R.id.imgIsUploaded, view) as ImageView?
        if (icon != null) {
            // The root must be a LinearLayout, otherwise this cast throws.
            val layout = view as LinearLayout
            val text = ViewFinder.find(R.id.txtDocumentName, view) as TextView?
            if (text != null) {
                // The root doubles as binding root and click container.
                return DocumentViewHolder(ImageTextBinding(layout, icon, layout, text).apply {
                    ViewUtils.prepare(root)
                })
            }
            missingId = R.id.txtDocumentName
        }
        // Reports only the first missing view; without the icon the text is never looked up.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun g(holder: DocumentViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            text.text = item.name
            // "0" marks no upload path; clearing the icon stops a recycled row keeping an old
            // tick.
            if (item.uploadPath != "0")
                icon.setImageResource(R.drawable.ic_tik_green)
            else
                icon.setImageResource(0)
            container.setOnClickListener(
                RequestClickListener(item, holder)
            )
        }
    }
}
