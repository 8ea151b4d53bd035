/*
 * Holds the state of a vehicle entry dialog: the ids chosen in its spinners, the bound layout and
 * the handling of its HTTP request replies. CarDialogHelper fills the type and kind spinners from
 * JSON arrays stored in preferences, keeps only the entries of the chosen vehicle class, and
 * attaches listeners that write the picked id back into the instance. Request outcomes are posted
 * to MyApplication.handler as runnables that receive this instance.
 */
package app.ui

import android.app.Dialog
import android.widget.ArrayAdapter
import app.binding.AddCarBinding
import app.push.CrashReporter
import app.task.HttpRequest
import app.task.TaskRunnable
import app.callbacks2.StateRunnable
import app.data.SoftKeyboard
import ir.cybevik.administrative.app.MyApplication
import net.gotev.uploadservice.R
import org.json.JSONArray
import org.json.JSONException
import app.model.ActivityTypeItem
import app.model.DriverInfo

class CarSelectionDialog {

    @JvmField
    var data: DriverInfo = DriverInfo()

    /**
     * These selections are written by the spinner listeners. VehicleTypeListener sets
     * selectedVehicleType, CarClassListener sets selectedClassId, CarKindListener sets
     * selectedKindId and ReasonNameListener sets selectedText.
     */
    @JvmField
    var selectedTypeId: Int = 0
    @JvmField
    var selectedClassId: Int = 0
    @JvmField
    var selectedVehicleType: Int = 0
    @JvmField
    var selectedText: String = ""
    @JvmField
    var selectedKindId: Int = 0

    @get:JvmName("bindingValue")
    lateinit var binding: AddCarBinding

    @JvmField
    val pendingValues = arrayOfNulls<String>(26)

    /**
     * Both outcomes are posted to MyApplication.handler instead of being handled where the request
     * reports them. A success passes the raw result values on to CarOrCodeReplyRunnable.
     */
    @JvmField
    val callback = object : HttpRequest.ApiCallback {
        override fun onSuccess(task: TaskRunnable?, vararg result: Any) {
            MyApplication.handler.post(CarOrCodeReplyRunnable(0, this@CarSelectionDialog, result))
        }

        override fun onError(task: TaskRunnable?, error: Exception?) {
            MyApplication.handler.post(StateRunnable(1, this@CarSelectionDialog))
        }
    }

    object CarDialogHelper {

        private val TAG: String = ReasonSelectionDialog.ReasonDialogHelper::class.java.simpleName

        @JvmField
        var currentDialog: Dialog? = null

        /**
         * SoftKeyboard is reset first. currentDialog ends up null even when dismissing throws,
         * including when no dialog was set.
         */
        fun dismissDialog() {
            try {
                SoftKeyboard.hideKeyboard()

                // When currentDialog is null, the !! throws here and the exception is reported
                // through CrashReporter.
                if (currentDialog!!.isShowing) {
                    currentDialog!!.dismiss()
                }
            } catch (x: Exception) {
                x.printStackTrace()
                CrashReporter.report(x, TAG + " class, dismiss method")
            }
            currentDialog = null
        }

        /**
         * Parses the "carType" preference and keeps the entries whose carClassId equals typeId. A
         * missing preference gives "", which JSONArray rejects, so the spinner gets an empty list.
         * carTypes and typeTextList grow together, so a spinner position maps to the same item.
         * For example, with entries {id 5, carClassId 2} and {id 7, carClassId 1}, typeId 2 keeps
         * only id 5, at position 0.
         */
        fun loadCarTypes(instance: CarSelectionDialog, typeId: Int) {
            val carTypes = ArrayList<ActivityTypeItem>()
            val typeTextList = ArrayList<String?>()
            try {
                val typesArray =
                    JSONArray(MyApplication.preferences.prefs.getString("carType", ""))
                for (i in 0..<typesArray.length()) {
                    val obj = typesArray.getJSONObject(i)
                    if (obj.getInt("carClassId") == typeId) {
                        val item = ActivityTypeItem()
                        item.name = obj.getString("name")
                        item.id = obj.getInt("id")
                        carTypes.add(item)
                        typeTextList.add(obj.getString("name"))
                    }
                }
            } catch (x: JSONException) {
                x.printStackTrace()
                CrashReporter.report(x, TAG + " class, onCreate method")
            }

            // MyApplication.activity!! is outside the try, so a missing activity throws to the
            // caller.
            val typeAdapter =
                ArrayAdapter<String?>(
                    MyApplication.activity!!,
                    R.layout.support_simple_spinner_dropdown_item,
                    typeTextList
                )
            instance.getBinding().spinnerCarType.setAdapter(typeAdapter)
            instance.getBinding().spinnerCarType.setOnItemSelectedListener(
                CarClassListener(
                    instance,
                    carTypes
                )
            )
        }

        /**
         * Works like loadCarTypes but reads the "carKind" preference, and its listener stores the
         * picked id as selectedKindId. Matches already gathered before a malformed entry stay in
         * the list.
         */
        fun loadCarKinds(instance: CarSelectionDialog, classId: Int) {
            val carKinds = ArrayList<ActivityTypeItem>()
            val kindNamesList = ArrayList<String?>()
            try {
                val kindsArray =
                    JSONArray(MyApplication.preferences.prefs.getString("carKind", ""))
                for (i in 0..<kindsArray.length()) {
                    val obj = kindsArray.getJSONObject(i)
                    if (obj.getInt("carClassId") == classId) {
                        val item = ActivityTypeItem()
                        item.name = obj.getString("name")
                        item.id = obj.getInt("id")
                        carKinds.add(item)
                        kindNamesList.add(obj.getString("name"))
                    }
                }
            } catch (x: JSONException) {
                x.printStackTrace()
                CrashReporter.report(x, TAG + " dialog, show method")
            }

            val kindAdapter =
                ArrayAdapter<String?>(
                    MyApplication.activity!!,
                    R.layout.support_simple_spinner_dropdown_item,
                    kindNamesList
                )
            instance.getBinding().spinnerCarKind.setAdapter(kindAdapter)
            instance.getBinding().spinnerCarKind.setOnItemSelectedListener(
                CarKindListener(
                    instance,
                    carKinds
                )
            )
        }
    }

    fun getBinding(): AddCarBinding {
        return binding
    }
}
