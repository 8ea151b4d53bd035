/*
 * Takes an upload result for one document and stores it as uploadPath. For any result but "0" it
 * also sets the row's tick and keeps the last path segment as fileName.
 */
package app.office.ui

import app.driver.flow.ImageUploadFragment
import app.model.Document
import ir.cybevik.office.turbo.R

class DocumentPathListener(
    val document: Document,
    val holder: DocumentAdapter.DocumentViewHolder
) : ImageUploadFragment.ResultListener {
    override fun onResult(result: String) {
        document.uploadPath = result
        if (result != "0") {
            // For example "a/b/scan.jpg" gives "scan.jpg".
            document.fileName = result.split("/").last()
            holder.binding.img.setImageResource(R.drawable.ic_tik_green)
        } else
            holder.binding.img.setImageResource(0)
    }
}
