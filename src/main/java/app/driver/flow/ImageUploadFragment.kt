/*
 * Shows one image slot and uploads its picture. The slot either loads a stored image from
 * downloadUrl through Picasso, or waits for a camera or gallery pick that passes through
 * CropDialog. setSelectedImage then shows the preview and turns the state button into a send
 * button. The state button either asks before deleting the loaded image or calls uploadImage,
 * whose delegate dismisses the loading dialog, updates the button and calls resultListener.
 * selectedImageUri and imageLoaded decide what each click handler does, so every handler reads
 * them at click time.
 */
package app.driver.flow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.push.CrashReporter
import app.ui.CropDialog
import app.ui.LoadingDialogHolder
import app.ui.MessageDialog
import views.ViewUtils
import com.squareup.picasso.Picasso
import ir.cybevik.administrative.app.MyApplication
import ir.cybevik.office.turbo.R
import app.binding.FragmentPicLoaderBinding
import net.gotev.uploadservice.MultipartUploadRequest
import net.gotev.uploadservice.ServerResponse
import net.gotev.uploadservice.UploadInfo
import net.gotev.uploadservice.UploadStatusDelegate
import org.json.JSONObject

/**
 * Hosts one image slot. resultListener gets the server "location" after a successful upload, and
 * "0" when an upload is cancelled. The slot's values live in the arguments, so the screen the
 * system makes again (after a rotation) shows the same slot; its listener is gone with the old one.
 */
class ImageUploadFragment(
    titleId: Int,
    persianTitle: String,
    downloadUrl: String,
    fileName: String,
    loadFromUrl: Boolean,
    @JvmField val resultListener: ResultListener,
) : Fragment() {

    /** The system's constructor when it makes the screen again: the arguments follow. */
    constructor() : this(0, "", "", "", false, ResultListener {})

    /**
     * On a recreated fragment the system calls the no-argument constructor, so this block first
     * writes default values. The system then sets the saved arguments, and the getters below read
     * the current bundle on each access.
     */
    init {
        arguments = Bundle().apply {
            putInt("titleId", titleId); putString("persianTitle", persianTitle); putString("downloadUrl", downloadUrl)
            putString("fileName", fileName); putBoolean("loadFromUrl", loadFromUrl)
        }
    }

    /**
     * requireArguments throws if the fragment has no arguments. The string getters rely on init
     * having written every key.
     */
    val titleId: Int get() = requireArguments().getInt("titleId")
    private val persianTitle: String get() = requireArguments().getString("persianTitle")!!
    private val downloadUrl: String get() = requireArguments().getString("downloadUrl")!!
    val fileName: String get() = requireArguments().getString("fileName")!!
    private val loadFromUrl: Boolean get() = requireArguments().getBoolean("loadFromUrl")

    /**
     * Assigned in onCreateView. ImageLoadCallback and the upload delegate also write through it,
     * so they can only run once the view exists.
     */
    lateinit var binding: FragmentPicLoaderBinding
    /**
     * onActivityResult matches results against these codes. A camera result reads its image from
     * selectedImageUri, and a gallery result reads it from the intent's data.
     */
    @JvmField val requestCodeCamera = 23
    @JvmField val requestCodeGallery = 120
    /**
     * Set to true in onCreateView as soon as the download request starts, not when Picasso reports
     * success. While selectedImageUri is still null, this puts the state button in delete mode.
     */
    @JvmField var imageLoaded = false
    /**
     * This stays null until the camera's capture target or a saved crop (setSelectedImage) sets it.
     */
    @JvmField
    var selectedImageUri: Uri? = null
    private var savedState: Bundle? = null
    /**
     * Holds the request from the most recent uploadImage call, and each retry replaces it.
     */
    private var uploadRequest: MultipartUploadRequest? = null
    @JvmField
    val promptText = "آیا از حذف تصویر اطمینان دارید؟"
    /**
     * Hands this fragment to UploadCallback, whose success path posts a CallbackTask that holds
     * it.
     */
    @JvmField
    val uploadCallback = UploadCallback(this)

    /**
     * A fun interface, so callers and the no-argument constructor can pass a lambda.
     */
    fun interface ResultListener {
        fun onResult(location: String)
    }

    /**
     * Every crop dialog's onSaved ends here. Flipper child 2 is the same preview child
     * ImageLoadCallback shows, so stored and new images share one view. Once selectedImageUri is
     * set, the state button uploads instead of asking to delete.
     */
    private fun setSelectedImage(uri: Uri?) {
        selectedImageUri = uri
        binding.vfImageLoader.displayedChild = 2
        binding.imgShowPic.setImageURI(uri)
        binding.llState.visibility = View.VISIBLE
        binding.imgState.setImageResource(R.drawable.ic_upload_white)
        binding.llState.setBackgroundResource(R.drawable.bg_button_send)
        binding.txtState.text = "ارسال"
    }

    /**
     * Builds a new request on every call. The retry buttons in the error and cancel dialogs call
     * this again with the same uri. The file part is named "image", and its file name is driverId
     * from shared preferences plus ".jpg", so an unset driverId gives "0.jpg". Missing tokens are
     * sent as empty header values. setMaxRetries(1) lets the library try once more before it
     * reports onError.
     */
    fun uploadImage(uri: Uri) {
        try {
            uploadRequest = MultipartUploadRequest(MyApplication.context, API_UPLOAD_IMAGE_URL)
            // If PathResolver or the builder throws, startUpload is never reached, no delegate
            // method runs, and control goes straight to the catch block below.
            uploadRequest?.addFileToUpload(
                PathResolver.getFilePath(
                    MyApplication.context, uri
                ), "image", MyApplication.preferences.sharedPreferences.getInt("driverId", 0).toString() + ".jpg"
            )?.addHeader("Authorization", MyApplication.preferences.sharedPreferences.getString("Authorization", ""))?.addHeader("id_token", MyApplication.preferences.sharedPreferences.getString("id_token", ""))?.addParameter("titleId", titleId.toString())
                ?.addParameter("driverId", MyApplication.preferences.sharedPreferences.getInt("driverId", 0).toString())
                ?.setMaxRetries(1)?.setDelegate(object : UploadStatusDelegate {
                    // Only logs progress; the UI does not change while the upload runs.
                    override fun onProgress(context: Context, uploadInfo: UploadInfo) {
                        Log.i(
                            TAG,
                            "uploaderrrrrr => onProgress: ${uploadInfo.uploadRate} DriverId : ${MyApplication.preferences.sharedPreferences.getInt("driverId", 0)} CarId: ${MyApplication.preferences.sharedPreferences.getInt("carId", 0)} url: $API_UPLOAD_IMAGE_URL titleId: $titleId totalBytes: ${uploadInfo.totalBytes} progressPercent: ${uploadInfo.progressPercent}",
                        )
                    }

                    // Closes the loading dialog and offers a retry that starts a new request for
                    // the same uri. Closing keeps the slot as it is.
                    override fun onError(
                        context: Context?, uploadInfo: UploadInfo?, serverResponse: ServerResponse?, exception: Exception?
                    ) {
                        exception?.printStackTrace()
                        Log.i(
                            TAG,
                            "uploaderrrrrr => onError: uploadInfo: $uploadInfo ,serverResponse: ${serverResponse?.bodyAsString}",
                        )
                        // The error body is parsed as JSON, and its "data" object is shown as raw
                        // JSON text; with no such body (no connection) the retry question is shown.
                        val jsonObject = runCatching { JSONObject(serverResponse?.bodyAsString) }.getOrDefault(JSONObject())
                        LoadingDialogHolder.dismiss()
                        val posAction = Runnable {
                            uploadImage(uri)
                        }
                        MessageDialog().apply {
                            // iconType is set on the MessageDialog class, not on this instance, so
                            // each dialog sets it just before show().
                            MessageDialog.iconType = 3
                            message = jsonObject.optJSONObject("data")?.toString() ?: "ارسال تصویر با خطا روبه رو شد، میخوای دوباره تلاش کنی؟"
                            setPositiveButton(
                                "تلاش مجدد", posAction
                            )
                            setNegativeButton(
                                "بستن", null
                            )
                            cancelable = false
                            show()
                        }
                    }

                    // Expects a body such as {"message": "...", "data": {"status": true,
                    // "location": "..."}}. If the body is not JSON or lacks one of these keys, a
                    // JSONObject call throws after the loading dialog has already been dismissed.
                    override fun onCompleted(
                        context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse,
                    ) {
                        Log.i(
                            TAG, "uploaderrrrrr => onCompleted: ${serverResponse.bodyAsString}"
                        )
                        LoadingDialogHolder.dismiss()
                        val jsonObject = JSONObject(serverResponse.bodyAsString)
                        val message = jsonObject.getString("message")
                        val status = jsonObject.getJSONObject("data").getBoolean("status")
                        // With status true, the button shows the sent state, the listener gets the
                        // location, and the dialog's button runs BackPressRunnable. With status
                        // false, only the server message is shown. selectedImageUri stays set, so
                        // pressing the button again sends the same image.
                        if (status) {
                            binding.imgState.setImageResource(R.drawable.ic_tik)
                            binding.llState.setBackgroundResource(R.drawable.bg_button_green)
                            binding.txtState.text = "ارسال شد"
                            // After recreation this is the no-op listener from the no-argument
                            // constructor.
                            resultListener.onResult(jsonObject.getJSONObject("data").getString("location"))
                            MessageDialog().apply {
                                MessageDialog.iconType = 2
                                this.message = "$persianTitle با موفقیت ارسال شد. "
                                setPositiveButton(
                                    "باشه", { BackPressRunnable().run() })
                                cancelable = false
                                show()
                            }
                        } else {
                            MessageDialog().apply {
                                MessageDialog.iconType = 1
                                this.message = message
                                setNegativeButton(
                                    "باشه", { dismiss() })
                                cancelable = false
                                show()
                            }
                        }
                    }

                    // Unlike onError, this reports "0" to resultListener before offering the retry
                    // dialog.
                    override fun onCancelled(context: Context, uploadInfo: UploadInfo) {
                        Log.i(TAG, "uploaderrrrrr => onCancelled")
                        resultListener.onResult("0")
                        LoadingDialogHolder.dismiss()
                        val posAction = Runnable {
                            uploadImage(uri)
                        }
                        MessageDialog().apply {
                            MessageDialog.iconType = 3
                            message = "ارسال تصویر با خطا روبه رو شد، میخوای دوباره تلاش کنی؟"
                            setPositiveButton(
                                "تلاش مجدد", posAction
                            )
                            setNegativeButton(
                                "بستن", null
                            )
                            cancelable = false
                            show()
                        }
                    }
                })?.startUpload()
        } catch (exc: Exception) {
            exc.printStackTrace()
            CrashReporter.report(exc, "$TAG class, uploadImage method")
        }
    }

    /**
     * Both branches open CropDialog and end in setSelectedImage through onSaved. The camera branch
     * relies on selectedImageUri having been set to the capture target before the camera was
     * launched. Results with any other request code, or with a result other than RESULT_OK, are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == requestCodeCamera) {
            if (resultCode == Activity.RESULT_OK) {
                Log.i(TAG, "onActivityResult: $selectedImageUri")
                CropDialog.show(selectedImageUri, object : CropDialog.CropCallback {
                    override fun onCropped(cropBitmap: Bitmap?) {
                        // Only logs the crop's size; the preview is updated from the saved URI in
                        // onSaved.
                        Log.i(TAG, "getBitmap::::::::::::::::: ${cropBitmap!!.byteCount}")
                    }

                    override fun onSaved(croppedUri: Uri?) {
                        setSelectedImage(croppedUri)
                    }
                })
            }
        } else if (requestCode == requestCodeGallery) {
            if (resultCode == Activity.RESULT_OK) {
                CropDialog.show(data!!.data, object : CropDialog.CropCallback {
                    override fun onCropped(cropBitmap: Bitmap?) {
                        Log.i(TAG, "getBitmap::::::::::::::::: ${cropBitmap!!.byteCount}")
                    }

                    override fun onSaved(croppedUri: Uri?) {
                        setSelectedImage(croppedUri)
                    }
                })
            }
        }
    }

    /**
     * Inflates with a null parent, so the container's layout parameters are not applied to the
     * root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPicLoaderBinding.bind(inflater.inflate(R.layout.fragment_pic_loader, null, false))
        ViewUtils.prepareRootView(binding.root)
        binding.txtTitle.text = persianTitle
        // A stored image loads straight into the preview. ImageLoadCallback switches the flipper
        // and sets up the delete button once the download succeeds.
        if (loadFromUrl) {
            Log.i(TAG, "onCreateView:   $downloadUrl")
            val uri = Uri.parse(downloadUrl)
            Log.i(TAG, "loadImage: $uri")
            val imageManager = Picasso.get()
            val request = imageManager.load(uri)
            val flipperCallback = ImageLoadCallback(binding.vfImageLoader, this)
            request.into(binding.imgShowPic, flipperCallback)
            imageLoaded = true
        } else {
            // No stored image, so the flipper shows child 1 until a pick is saved.
            binding.vfImageLoader.displayedChild = 1
        }
        binding.imgShowPic.setOnClickListener {
            // An uploaded document with no new pick opens full screen in the image viewer.
            if (loadFromUrl && selectedImageUri == null) {
                val viewer = app.address.ImageViewerFragment()
                viewer.arguments = Bundle().apply { putString("title", persianTitle); putString("uri", downloadUrl) }
                app.util.AlertBuilder.create(MyApplication.activity, viewer).show()
                return@setOnClickListener
            }
            // Otherwise a tap opens the crop again on the current pick, and saving it replaces
            // selectedImageUri.
            CropDialog.show(selectedImageUri, object : CropDialog.CropCallback {
                override fun onCropped(cropBitmap: Bitmap?) {

                }

                override fun onSaved(croppedUri: Uri?) {
                    setSelectedImage(croppedUri)
                }
            })
        }
        binding.llTakePic.setOnClickListener(TakePictureListener(this))
        binding.llTakeFromGallery.setOnClickListener(ClickActionListener(0, this))
        // The mode is decided on each click, so the same button deletes the stored image before a
        // pick and uploads after one.
        binding.llState.setOnClickListener {
            // An image loaded from downloadUrl with no new pick means the button is in delete
            // mode: the user confirms, then the DELETE request removes it. Otherwise a
            // cropped image must already be selected, since the !! throws when selectedImageUri is
            // null.
            if (imageLoaded && selectedImageUri == null) {
                MessageDialog().apply {
                    MessageDialog.iconType = 3
                    message = promptText
                    setPositiveButton(
                        "آره", app.office.ui.ActionRunnable(1, this@ImageUploadFragment))
                    setNegativeButton(
                        "نه", null
                    )
                    cancelable = false
                    show()
                }
            } else {
                uploadImage(selectedImageUri!!)
            }
        }
        // The close button leaves the screen the same way the success dialog does.
        binding.imgClose.setOnClickListener {
            BackPressRunnable().run()
        }

        return binding.root

    }

    // Resolves a content URI to a file path through the "_data" column.
    object PathResolver {
        /**
         * Reads the "_data" column from the first row of the query. finally closes the cursor
         * whether the read returns or throws. Any throw here reaches uploadImage's catch block.
         */
        fun getFilePath(context: Context, uri: Uri): String {
            var cursor: Cursor? = null
            try {
                val projection = arrayOf("_data")
                cursor = context.contentResolver.query(uri, projection, null, null, null)
                val columnIndex = cursor!!.getColumnIndexOrThrow("_data")
                cursor.moveToFirst()
                val path = cursor.getString(columnIndex)
                return path!!
            } finally {
                cursor?.close()
            }
        }
    }

    companion object {
        private const val TAG = "x"
        private const val API_UPLOAD_IMAGE_URL = "https://api.upload.example/api/office/v1/upload/image/v1"
    }
}
