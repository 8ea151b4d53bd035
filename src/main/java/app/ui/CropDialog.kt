/*
 * Shows a full-width crop dialog over the current activity. The image at the given Uri loads into
 * a free-form crop view, and the buttons get click listeners, with the done button receiving the
 * caller's CropCallback. dialog and binding live in the companion, so each show replaces them, and
 * CropSaver closes the current dialog through CropDialog.dialog.
 */
package app.ui

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import app.binding.CropLayoutBinding
import com.isseiaoki.simplecropview.CropImageView
import ir.cybevik.administrative.app.MyApplication
import ir.cybevik.office.turbo.R

class CropDialog {
    companion object {

        lateinit var dialog: Dialog
        private lateinit var binding: CropLayoutBinding

        @JvmStatic
        fun getBinding() = binding

        fun show(sourceUri: Uri?, listener: CropCallback) {
            val mode = CropImageView.CropMode.FREE
            val activity = MyApplication.activity
            // When there is no activity or it is finishing, nothing is shown and dialog keeps its
            // earlier value.
            if (activity == null || activity.isFinishing) return
            dialog = Dialog(activity)
            with(dialog) {
                // The no-title feature must be requested before setContentView, or the window
                // throws.
                window!!.requestFeature(Window.FEATURE_NO_TITLE)
                binding = CropLayoutBinding.bind(LayoutInflater.from(context)
                    .inflate(R.layout.dialog_crop_photo, null, false))
                setContentView(getBinding().rootView)
                window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                val layoutParams: WindowManager.LayoutParams = window!!.attributes
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                window!!.attributes = layoutParams
                // Not cancelable, so back presses and taps outside leave the dialog open.
                setCancelable(false)

                getBinding().cropView.setCropMode(mode)

                getBinding().cropView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS)
                getBinding().cropView.setGuideShowMode(CropImageView.ShowMode.SHOW_ON_TOUCH)
                getBinding().cropView.setCompressQuality(100)

                // Throws IllegalStateException when the source Uri is null
                getBinding().cropView.startLoad(sourceUri, EmptyCropListener())
                getBinding().btnRotateRight.setOnClickListener(
                    BindingClickListener(
                    0
                )
                )
                getBinding().btnRotateLeft.setOnClickListener(
                    NavigationClickListener(
                    0
                )
                )
                getBinding().btnDone.setOnClickListener(
                    SubmitClickListener(
                        0,
                    listener
                )
                )
                getBinding().btnBack.setOnClickListener(
                    MiscClickListener(
                    0
                )
                )
                dialog.show()
            }
        }
    }

    /**
     * The caller's hooks: CropSaver calls onCropped with the bitmap, and it calls onSaved only
     * when the media store returns a location.
     */
    interface CropCallback {
        fun onCropped(bitmap: Bitmap?)

        fun onSaved(uri: Uri?)
    }
}
