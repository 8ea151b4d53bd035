/*
 * Handles the result of the Picasso download for one image slot. On success it moves the flipper
 * to the preview child and turns the fragment's state button into a delete button. On error it
 * only prints the trace.
 */
package app.driver.flow

import android.view.View
import android.widget.ViewFlipper
import com.squareup.picasso.Callback
import ir.cybevik.office.turbo.R

class ImageLoadCallback(
    private val flipper: ViewFlipper, private val fragment: ImageUploadFragment
) : Callback {
    override fun onSuccess() {
        flipper.displayedChild = 2
        fragment.binding.llState.visibility = View.VISIBLE
        fragment.binding.imgState.setImageResource(R.drawable.ic_delete)
        fragment.binding.llState.setBackgroundResource(R.drawable.bg_button_send)
        fragment.binding.txtState.text = "حذف"
    }

    override fun onError(e: Exception) {
        e.printStackTrace()
    }
}
