/*
 * Drives the car-details step of a driver registration form: it inflates the layout, binds each
 * required view, and fills class, type, kind and production-year spinners from JSON lists kept in
 * shared preferences and from a generated year range. Each spinner's listener writes its choice
 * back into the public id and year fields, and choosing a class rebuilds the type and kind
 * spinners for that class. checkPlaque reads those fields and the plaque text boxes and sends a
 * request. The two callbacks post responses and errors as runnables to the application handler.
 */
package app.driver

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import app.address.JsonResponseTask
import app.binding.RegisterCarInfoBinding
import app.driver.flow.ResponseHandler
import app.driver.flow.UiTask
import app.model.ActivityTypeItem
import app.model.CarClass
import app.model.ProductionYear
import app.push.CrashReporter
import app.task.HttpRequest
import app.task.TaskRunnable
import app.ui.ErrorTask
import app.ui.ExtraClickListener
import app.ui.SubmitClickListener
import views.ViewUtils
import views.ViewFinder
import ir.cybevik.administrative.app.MyApplication
import ir.cybevik.office.turbo.R
import org.json.JSONArray
import org.json.JSONException

class RegisterCarInfoFragment : Fragment() {
    /**
     * Assigned in onCreateView; loadCarTypes, loadCarKinds, setUserVisibleHint and checkPlaque all
     * read it, so any of them run before the view exists throws an uninitialized-property error.
     */
    lateinit var binding: RegisterCarInfoBinding
    @JvmField
    var carClassId = -1
    @JvmField
    var carTypeId = -1
    @JvmField
    var carKindId = -1
    @JvmField
    var productionYear = ""
    @JvmField
    val checkPlaqueCallback = object : HttpRequest.ApiCallback {
        override fun onSuccess(reCall: TaskRunnable, vararg objects: Any) {
            MyApplication.handler.post(JsonResponseTask(objects, this@RegisterCarInfoFragment))
        }

        override fun onError(reCall: TaskRunnable, e: Exception) {
            MyApplication.handler.post(ErrorTask(4, this@RegisterCarInfoFragment))
        }
    }
    @JvmField
    val registerCarCallback = object : HttpRequest.ApiCallback {
        override fun onSuccess(reCall: TaskRunnable, vararg objects: Any) {
            MyApplication.handler.post(ResponseHandler(objects, this@RegisterCarInfoFragment))
        }

        override fun onError(reCall: TaskRunnable, e: Exception) {
            MyApplication.handler.post(io.sentry.android.core.DriverPageRunnable(3, this@RegisterCarInfoFragment))
        }
    }
    /**
     * Sized for exactly the 26 passes of the year loop in onCreateView, indexes 0 to 25.
     */
    val productionYears = arrayOfNulls<String>(26)

    /**
     * binding must be assigned before loadCarTypes and loadCarKinds are called below, because both
     * write adapters and listeners into its spinners.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        val view = inflater.inflate(R.layout.fragment_register_car_info, null)

        // Fails the same way a generated view binding does when a required view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        // Each lookup is cast to a nullable type and falls back to missingView, so the first
        // absent view fails at once with its resource name rather than later as a bare null
        // dereference.
        val btnNext = ViewFinder.findView(R.id.btnNext, view) as Button?
            ?: missingView(R.id.btnNext)
        val btnPrevious = ViewFinder.findView(R.id.btnPrevious, view) as Button?
            ?: missingView(R.id.btnPrevious)
        val edtCharacter = ViewFinder.findView(R.id.edtCharacter, view) as EditText?
            ?: missingView(R.id.edtCharacter)
        val edtColor = ViewFinder.findView(R.id.edtColor, view) as EditText?
            ?: missingView(R.id.edtColor)
        val edtDescription = ViewFinder.findView(R.id.edtDescription, view) as EditText?
            ?: missingView(R.id.edtDescription)
        val edtIran = ViewFinder.findView(R.id.edtIran, view) as EditText?
            ?: missingView(R.id.edtIran)
        val edtThreeNum = ViewFinder.findView(R.id.edtThreeNum, view) as EditText?
            ?: missingView(R.id.edtThreeNum)
        val edtTwoNum = ViewFinder.findView(R.id.edtTwoNum, view) as EditText?
            ?: missingView(R.id.edtTwoNum)
        val edtVinNumber = ViewFinder.findView(R.id.edtVinNumber, view) as EditText?
            ?: missingView(R.id.edtVinNumber)
        val llVin = ViewFinder.findView(R.id.llVin, view) as LinearLayout?
            ?: missingView(R.id.llVin)
        val spCarProductionDate = ViewFinder.findView(R.id.spCarProductionDate, view) as Spinner?
            ?: missingView(R.id.spCarProductionDate)
        val spinnerCarClass = ViewFinder.findView(R.id.spinnerCarClass, view) as Spinner?
            ?: missingView(R.id.spinnerCarClass)
        val spinnerCarKind = ViewFinder.findView(R.id.spinnerCarKind, view) as Spinner?
            ?: missingView(R.id.spinnerCarKind)
        val spinnerCarType = ViewFinder.findView(R.id.spinnerCarType, view) as Spinner?
            ?: missingView(R.id.spinnerCarType)
        val txtFiveNumDeli = ViewFinder.findView(R.id.txtFiveNumDeli, view) as EditText?
            ?: missingView(R.id.txtFiveNumDeli)
        val txtThreeNumDeli = ViewFinder.findView(R.id.txtThreeNumDeli, view) as EditText?
            ?: missingView(R.id.txtThreeNumDeli)
        val vfNextStep = ViewFinder.findView(R.id.vfNextStep, view) as ViewFlipper?
            ?: missingView(R.id.vfNextStep)
        val vfPlaque = ViewFinder.findView(R.id.vfPlaque, view) as ViewFlipper?
            ?: missingView(R.id.vfPlaque)
        // Arguments are positional, so they must follow RegisterCarInfoBinding's parameter order;
        // the root cast assumes the layout's top view is a LinearLayout.
        binding = RegisterCarInfoBinding(
            view as LinearLayout, btnNext, btnPrevious,
            edtCharacter, edtColor, edtDescription, edtIran, edtThreeNum, edtTwoNum,
            edtVinNumber, llVin, spCarProductionDate, spinnerCarClass,
            spinnerCarKind, spinnerCarType, txtFiveNumDeli, txtThreeNumDeli,
            vfNextStep, vfPlaque
        )
        ViewUtils.applyFont(binding.root)
        val carClasses = ArrayList<CarClass>()
        val carClassList = ArrayList<String>()
        try {
            // A missing or non-array value throws here, before the prompt is added, so the class
            // spinner gets an empty list; a bad entry later stops the loop but keeps the entries
            // already read.
            val carClassArray = JSONArray(MyApplication.preferences.sharedPreferences.getString("carClass", ""))
            carClassList.add(0, "کلاس خودرو")
            for (i in 0 until carClassArray.length()) {
                val result = carClassArray.getJSONObject(i)
                val carClassObj = CarClass()
                carClassObj.name = result.getString("name")
                carClassObj.id = result.getInt("id")
                carClasses.add(carClassObj)
                // Names go in at i + 1 so spinner position p matches carClasses[p - 1], the
                // mapping CarClassSpinnerListener relies on.
                carClassList.add(i + 1, result.getString("name"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            CrashReporter.report(e, "d" + " class, onCreate method")
        }
        binding.spinnerCarClass.adapter =
            ArrayAdapter(
                MyApplication.context,
                net.gotev.uploadservice.R.layout.support_simple_spinner_dropdown_item,
                carClassList
            )
        binding.spinnerCarClass.onItemSelectedListener =
            CarClassSpinnerListener(this, carClasses)
        // Until a class is chosen, both dependent spinners list only entries whose carClassId is
        // -1, after their prompt.
        loadCarTypes(-1)
        loadCarKinds(-1)
        val productionYearList: ArrayList<ProductionYear> = ArrayList()
        val productionYearStringList: ArrayList<String?> = ArrayList()
        productionYearStringList.add(0, "سال تولید")
        var i = 0
        // Fills all 26 slots: i = 0 gives "1380", i = 25 gives "1405", and each ProductionYear id
        // equals its index, so spinner position p maps to productionYearList[p - 1].
        while (i <= 25) {
            val productionYear = ProductionYear()
            productionYears[i] = (i + 1380).toString()
            // Concatenating with an empty string turns the nullable array slot into a non-null
            // String for the name.
            productionYear.name = productionYears[i] + ""
            productionYear.id = i
            productionYearList.add(productionYear)
            productionYearStringList.add(i + 1, productionYears[i])
            i++
        }
        binding.spCarProductionDate.adapter =
            ArrayAdapter(
                MyApplication.context,
                net.gotev.uploadservice.R.layout.support_simple_spinner_dropdown_item,
                productionYearStringList
            )
        binding.spCarProductionDate.onItemSelectedListener =
            CarProductionYearListener(this, productionYearList)
        binding.btnNext.setOnClickListener(SubmitClickListener(2, this))
        binding.btnPrevious.setOnClickListener(ExtraClickListener(1))
        return binding.root
    }

    /**
     * When the page becomes visible, the color box takes focus and UiTask runs 500 ms later on the
     * application handler; binding must already be assigned here.
     */
    @SuppressLint("SetTextI18n")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            binding.edtColor.requestFocus()
            MyApplication.handler.postDelayed(UiTask(4, this), 500)
        }
    }

    /**
     * Rebuilds the type spinner from the stored "carType" list, keeping only entries whose
     * carClassId equals classId; with classId 3, an entry with id 7 and carClassId 3 shows at
     * position 1, and picking it sets carTypeId to 7.
     */
    fun loadCarTypes(classId: Int) {
        val carTypes: ArrayList<ActivityTypeItem> = ArrayList()
        val carTypeList: ArrayList<String> = ArrayList()
        try {
            // As with classes, a missing or non-array value throws before the prompt is added,
            // leaving the type spinner with an empty list.
            val carTypeArray = JSONArray(MyApplication.preferences.sharedPreferences.getString("carType", ""))
            carTypeList.add(0, "نوع خودرو")
            for (i in 0 until carTypeArray.length()) {
                val result = carTypeArray.getJSONObject(i)
                // An entry without a carClassId, id or name throws and ends the loop; earlier
                // matches stay listed because the adapter is still set below.
                if (result.getInt("carClassId") == classId) {
                    val carType = ActivityTypeItem()
                    carType.name = result.getString("name")
                    carType.id = result.getInt("id")
                    result.getInt("carClassId")
                    carTypes.add(carType)
                    carTypeList.add(result.getString("name"))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            CrashReporter.report(e, "d" + " class, onCreate method")
        }
        binding.spinnerCarType.adapter =
            ArrayAdapter(
                MyApplication.context,
                net.gotev.uploadservice.R.layout.support_simple_spinner_dropdown_item,
                carTypeList
            )
        // The new listener captures this call's carTypes, so position p always reads from the same
        // filtered list the adapter above displays.
        binding.spinnerCarType.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: android.view.View?,
                    position: Int,
                    id: Long
                ) {
                    if (position == 0) {
                        carTypeId = -1
                        return
                    }
                    carTypeId = carTypes[position - 1].id
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }


    /**
     * Same filter and rebuild as loadCarTypes, but over the stored "carKind" list into
     * spinnerCarKind and carKindId; each match becomes a CarClass holding just name and id.
     */
    fun loadCarKinds(classId: Int) {
        val carKinds: ArrayList<CarClass> = ArrayList()
        val carTypeList: ArrayList<String> = ArrayList()
        try {
            // A missing or non-array value throws before the prompt is added, so the kind spinner
            // gets an empty list.
            val carTypeArray = JSONArray(MyApplication.preferences.sharedPreferences.getString("carKind", ""))
            carTypeList.add(0, "مدل خودرو")
            for (i in 0 until carTypeArray.length()) {
                val result = carTypeArray.getJSONObject(i)
                if (result.getInt("carClassId") == classId) {
                    val carKind = CarClass()
                    carKind.name = result.getString("name")
                    carKind.id = result.getInt("id")
                    carKinds.add(carKind)
                    carTypeList.add(result.getString("name"))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            CrashReporter.report(e, "d" + " class, carModels method")
        }
        binding.spinnerCarKind.adapter =
            ArrayAdapter(
                MyApplication.context,
                net.gotev.uploadservice.R.layout.support_simple_spinner_dropdown_item,
                carTypeList
            )
        // Captures this call's carKinds, so position p reads carKinds[p - 1] from the list the
        // adapter above shows.
        binding.spinnerCarKind.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: android.view.View?,
                    position: Int,
                    id: Long
                ) {
                    if (position == 0) {
                        carKindId = -1
                        return
                    }
                    carKindId = carKinds[position - 1].id
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }

    companion object {
        @JvmStatic
        fun checkPlaque(fragment: RegisterCarInfoFragment) {
            fragment.binding.vfNextStep.displayedChild = 1
            val paramsCheckPlaque = HttpRequest
                .create("https://api.fleet.example/api/office/v1/driver/check/plaque")
            // Car class 2 uses the alternate plaque layout
            paramsCheckPlaque.put(
                "plaquePart1", (if (fragment.carClassId == 2) fragment.binding.txtThreeNumDeli.text
                                else fragment.binding.edtTwoNum.text).trim()
            )
            paramsCheckPlaque.put("plaquePart2",
                if (fragment.carClassId == 2) "" else fragment.binding.edtCharacter.text.trim())
            paramsCheckPlaque.put(
                "plaquePart3", (if (fragment.carClassId == 2) fragment.binding.txtFiveNumDeli.text
                                else fragment.binding.edtThreeNum.text).trim()
            )
            paramsCheckPlaque.put("plaquePart4",
                if (fragment.carClassId == 2) "" else fragment.binding.edtIran.text.trim())
            // The callback is attached before send(), so the response is handled by
            // checkPlaqueCallback.
            paramsCheckPlaque.callback = fragment.checkPlaqueCallback
            paramsCheckPlaque.send()
        }
    }
}
