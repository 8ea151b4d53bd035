/*
 * Handles a finished crop. It passes the bitmap to the caller, stores it in the media store,
 * returns the resulting Uri and then closes CropDialog's current dialog. A failed crop is ignored,
 * so the dialog stays open.
 */
package app.ui

import com.isseiaoki.simplecropview.callback.CropCallback
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import ir.cybevik.administrative.app.MyApplication
import java.io.ByteArrayOutputStream

class CropSaver(
    private val callback: CropDialog.CropCallback
) : CropCallback {

    override fun onSuccess(cropped: Bitmap) {
        callback.onCropped(cropped)
        val resolver = MyApplication.context.contentResolver
        val output = ByteArrayOutputStream().apply {
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, this)
        }
        val bitmapPath = MediaStore.Images.Media.insertImage(
            resolver, cropped, "Title", null)
        // null when the media store refused the picture: nothing is saved, the dialog still closes
        if (bitmapPath != null) callback.onSaved(Uri.parse(bitmapPath))
        CropDialog.dialog.dismiss()
    }

    override fun onError(e: Throwable) = Unit
}
