/*
 * A home-screen fragment that inflates its layout, checks that each required child view exists,
 * and builds a HomeBinding from them. It then fills the text fields from cached shared-preference
 * values and wires the click handlers. Each time the screen becomes visible, through
 * setUserVisibleHint(true) or onResume, it sends a charge request whose result goes to
 * chargeCallback. The enter/exit button switches the ViewFlipper and sends a status request
 * handled by statusCallback. Both callbacks post their work to MyApplication.handler instead of
 * touching views directly. Between onResume and onPause a local broadcast receiver forwards
 * "refreshUserStatus" broadcasts to LoginStateTask on the UI thread.
 */
package app.driver.flow

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import de.hdodenhof.circleimageview.CircleImageView

import io.sentry.ReplyRunnable

import app.binding.HomeBinding
import views.ViewFinder
import app.push.CrashReporter
import app.task.HttpRequest
import app.task.TaskRunnable
import app.ui.BindingClickListener
import app.text.TextFormatter
import views.ViewUtils

import ir.cybevik.administrative.app.MyApplication
import ir.cybevik.office.turbo.R

class HomeFragment: Fragment() {
    companion object {
        const val STATUS_IDLE: Int = 0
    }

    /**
     * One receiver instance, holding this fragment, is created with the fragment and reused.
     * onResume registers it and onPause unregisters it, so registration depends on those two calls
     * alternating. onResume dereferences it with !!, so setting this field to null would make
     * resuming throw.
     */
    private var userStatusReceiver: BroadcastReceiver? = UserStatusReceiver(this)

    /**
     * Assigned only in onCreateView, after every required view has been found. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeBinding

    /** The enter/exit status callback; btnEnterExit sends the status request with it. */
    @JvmField
    val statusCallback: HttpRequest.ApiCallback = object : HttpRequest.ApiCallback {
            // A failed status request posts UiTask(0, fragment) to the shared handler. Only if
            // posting itself throws is the stack trace printed and the request's exception sent to
            // CrashReporter with a context label.
            override fun onFailure(task: TaskRunnable, exception: java.lang.Exception) {
                try {
                    MyApplication.handler.post(UiTask(0, this@HomeFragment))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    CrashReporter.report(exception, "g" + " class, setStatus onFailure method")
                }
            }

            // The args array is handed unchanged to ResponseHandler along with the fragment, and
            // it is read later when the handler runs the task.
            override fun onSuccess(task: TaskRunnable, vararg args: Any?) {
                MyApplication.handler.post(ResponseHandler(this@HomeFragment, args))
            }
    }

    /**
     * The success result is posted to MyApplication.handler, so ReplyRunnable runs on that handler's thread
     * rather than the request's.
     */
    @JvmField
    val chargeCallback: HttpRequest.ApiCallback = object : HttpRequest.ApiCallback {
        override fun onSuccess(task: TaskRunnable, vararg args: Any?) {
            MyApplication.handler.post(ReplyRunnable(1, args, this@HomeFragment))
        }
    }

    /**
     * Every true call creates and runs a new request. onResume also calls this, so a host that
     * sets the hint as well sends two charge requests.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            val taskRunnable: HttpRequest = HttpRequest.create("https://api.office-app.example/api/office/v1/charge")
            // The callback must be attached before execute so that the response reaches
            // chargeCallback.
            taskRunnable.callback = chargeCallback
            taskRunnable.execute()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // Inflated with no parent, so the root is not attached here. The root is later cast to
        // LinearLayout for the binding.
        val view: View = inflater.inflate(R.layout.fragment_home, null, false)

        // Every view of the layout must be present; the id of the first missing one is reported.
        var missingId = R.id.btnEnterExit
        // A do-while(false) body runs exactly once. Each lookup ends in ?: break@bind, so the
        // first null jumps past the loop to the throw. For example, if imgPerson is absent, the
        // earlier lookups succeed, missingId is R.id.imgPerson when the break happens, and the
        // exception names that view.
        bind@ do {
            // The as Button? cast throws ClassCastException if the view exists but has another
            // type, rather than taking the break path.
            val btnEnterExit = ViewFinder.findChildViewById(R.id.btnEnterExit, view) as Button? ?: break@bind
            missingId = R.id.constraintHomeBottom
            // A lookup whose result is discarded only proves the view exists. Only the views kept
            // in vals are passed to HomeBinding.
            ViewFinder.findChildViewById(R.id.constraintHomeBottom, view) as ConstraintLayout? ?: break@bind
            missingId = R.id.constraintHomeTop
            ViewFinder.findChildViewById(R.id.constraintHomeTop, view) as ConstraintLayout? ?: break@bind
            missingId = R.id.constraintLevelOne
            ViewFinder.findChildViewById(R.id.constraintLevelOne, view) as ConstraintLayout? ?: break@bind
            missingId = R.id.constraintLevelThree
            ViewFinder.findChildViewById(R.id.constraintLevelThree, view) as ConstraintLayout? ?: break@bind
            missingId = R.id.constraintLevelTwo
            ViewFinder.findChildViewById(R.id.constraintLevelTwo, view) as ConstraintLayout? ?: break@bind
            missingId = R.id.constraintShortCut
            ViewFinder.findChildViewById(R.id.constraintShortCut, view) as ConstraintLayout? ?: break@bind
            missingId = R.id.imgCallInfo
            val imgCallInfo = ViewFinder.findChildViewById(R.id.imgCallInfo, view) as ImageButton? ?: break@bind
            missingId = R.id.imgHomeMessage
            val imgHomeMessage = ViewFinder.findChildViewById(R.id.imgHomeMessage, view) as ImageButton? ?: break@bind
            missingId = R.id.imgNotification
            val imgNotification = ViewFinder.findChildViewById(R.id.imgNotification, view) as ImageButton? ?: break@bind
            missingId = R.id.imgPerson
            ViewFinder.findChildViewById(R.id.imgPerson, view) as CircleImageView? ?: break@bind
            missingId = R.id.llBottom
            ViewFinder.findChildViewById(R.id.llBottom, view) as LinearLayout? ?: break@bind
            missingId = R.id.llCharge
            ViewFinder.findChildViewById(R.id.llCharge, view) as LinearLayout? ?: break@bind
            missingId = R.id.llTop
            ViewFinder.findChildViewById(R.id.llTop, view) as LinearLayout? ?: break@bind
            missingId = R.id.rlTop
            ViewFinder.findChildViewById(R.id.rlTop, view) as RelativeLayout? ?: break@bind
            missingId = R.id.txtBadgeCount
            ViewFinder.findChildViewById(R.id.txtBadgeCount, view) as TextView? ?: break@bind
            missingId = R.id.txtCharge
            val txtCharge = ViewFinder.findChildViewById(R.id.txtCharge, view) as TextView? ?: break@bind
            missingId = R.id.txtEmploymentDate
            val txtEmploymentDate = ViewFinder.findChildViewById(R.id.txtEmploymentDate, view) as TextView? ?: break@bind
            missingId = R.id.txtLastMonthIncome
            val txtLastMonthIncome = ViewFinder.findChildViewById(R.id.txtLastMonthIncome, view) as TextView? ?: break@bind
            missingId = R.id.txtLastMonthWorkedDays
            val txtLastMonthWorkedDays = ViewFinder.findChildViewById(R.id.txtLastMonthWorkedDays, view) as TextView? ?: break@bind
            missingId = R.id.txtLastMonthWorkedHour
            val txtLastMonthWorkedHour = ViewFinder.findChildViewById(R.id.txtLastMonthWorkedHour, view) as TextView? ?: break@bind
            missingId = R.id.txtPersonName
            val txtPersonName = ViewFinder.findChildViewById(R.id.txtPersonName, view) as TextView? ?: break@bind
            missingId = R.id.txtThisMonthIncome
            val txtThisMonthIncome = ViewFinder.findChildViewById(R.id.txtThisMonthIncome, view) as TextView? ?: break@bind
            missingId = R.id.txtThisMonthWorkedDays
            val txtThisMonthWorkedDays = ViewFinder.findChildViewById(R.id.txtThisMonthWorkedDays, view) as TextView? ?: break@bind
            missingId = R.id.txtTitleCharge
            ViewFinder.findChildViewById(R.id.txtTitleCharge, view) as TextView? ?: break@bind
            missingId = R.id.txtTitleLastMonthIncome
            ViewFinder.findChildViewById(R.id.txtTitleLastMonthIncome, view) as TextView? ?: break@bind
            missingId = R.id.txtTitleLastMonthWorkedDays
            ViewFinder.findChildViewById(R.id.txtTitleLastMonthWorkedDays, view) as TextView? ?: break@bind
            missingId = R.id.txtTitleLastMonthWorkedHour
            ViewFinder.findChildViewById(R.id.txtTitleLastMonthWorkedHour, view) as TextView? ?: break@bind
            missingId = R.id.txtTitleThisMonthIncome
            ViewFinder.findChildViewById(R.id.txtTitleThisMonthIncome, view) as TextView? ?: break@bind
            missingId = R.id.txtTitleThisMonthWorkedDay
            ViewFinder.findChildViewById(R.id.txtTitleThisMonthWorkedDay, view) as TextView? ?: break@bind
            missingId = R.id.txtTitleThisMonthWorkedHour
            ViewFinder.findChildViewById(R.id.txtTitleThisMonthWorkedHour, view) as TextView? ?: break@bind
            missingId = R.id.txtWorkedHours
            val txtWorkedHours = ViewFinder.findChildViewById(R.id.txtWorkedHours, view) as TextView? ?: break@bind
            missingId = R.id.vfEnterExit
            val vfEnterExit = ViewFinder.findChildViewById(R.id.vfEnterExit, view) as ViewFlipper? ?: break@bind

            // The constructor's argument order must match HomeBinding's parameters. The cast fails
            // with ClassCastException if the layout root is not a LinearLayout.
            binding = HomeBinding(view as LinearLayout, btnEnterExit, imgCallInfo, imgHomeMessage, imgNotification,
                txtCharge, txtEmploymentDate, txtLastMonthIncome, txtLastMonthWorkedDays, txtLastMonthWorkedHour,
                txtPersonName, txtThisMonthIncome, txtThisMonthWorkedDays, txtWorkedHours, vfEnterExit)

            // Throws NullPointerException if the fragment has no host activity at this point.
            val activity: Activity = getActivity()!!
            // The keyboard neither resizes nor pans the window. This setting applies to the whole
            // activity window, not just this fragment.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

            val iranSansMediumFont = MyApplication.iranSansMediumTypeface
            ViewUtils.applyTypeface(binding.root, iranSansMediumFont)

            val iranSansBoldFont = MyApplication.iranSansBoldTypeface
            // Applied after the root-wide call, so the charge text ends up bold even if the root
            // call also reached txtCharge.
            ViewUtils.applyTypeface(binding.txtCharge, iranSansBoldFont)

            // getInt throws ClassCastException when a key holds another type. The catch reports
            // the failure, and any fields not yet set keep their layout text. The click listeners
            // below are still attached because they follow the catch.
            try {
                // The int is turned into text, grouped by formatNumber, then passed through
                // formatText. A missing key yields 0, so "0" goes through both formatters.
                binding!!.txtCharge.text = TextFormatter.formatText(TextFormatter.formatNumber((MyApplication.preferences.sharedPreferences.getInt("charge", 0).toString())))
                // The name is shown without formatText and falls back to the text "0" when the key
                // is absent.
                binding!!.txtPersonName.text = MyApplication.preferences.sharedPreferences.getString("userName", "0")
                binding!!.txtEmploymentDate.text = TextFormatter.formatText(MyApplication.preferences.sharedPreferences.getString("startWorkDate", ""))
                binding!!.txtWorkedHours.text = TextFormatter.formatText(MyApplication.preferences.sharedPreferences.getInt("hourWorkCurrent", 0).toString())
                binding!!.txtLastMonthWorkedHour.text = TextFormatter.formatText(MyApplication.preferences.sharedPreferences.getInt("hourWorkBefore", 0).toString())

                // The income fields use the same number-formatting chain as the charge. The
                // worked-day and worked-hour fields skip formatNumber.
                binding!!.txtLastMonthIncome.text = TextFormatter.formatText(TextFormatter.formatNumber((MyApplication.preferences.sharedPreferences.getInt("inComeBefore", 0).toString())))
                binding!!.txtThisMonthIncome.text = TextFormatter.formatText(TextFormatter.formatNumber((MyApplication.preferences.sharedPreferences.getInt("inComeCurrent", 0).toString())))
                binding!!.txtLastMonthWorkedDays.text = TextFormatter.formatText(MyApplication.preferences.sharedPreferences.getInt("dayWorkBefore", 0).toString())
                binding!!.txtThisMonthWorkedDays.text = TextFormatter.formatText(MyApplication.preferences.sharedPreferences.getInt("dayWorkCurrent", 0).toString())
            }catch (ex: Exception){
                ex.printStackTrace()
                CrashReporter.report(ex, "TAG onCreate HomeFragment, setTexts")
            }
            binding!!.imgHomeMessage.setOnClickListener(BindingClickListener(1))
            binding!!.imgNotification.setOnClickListener(ReportClickListener(this@HomeFragment))
            binding!!.imgCallInfo.setOnClickListener(IndexedClickListener(0))
            // The flipper switches to child index 1 before the request is sent. Each tap sends a
            // new status request, and its result arrives later through statusCallback on
            // MyApplication.handler.
            binding!!.btnEnterExit.setOnClickListener {
                binding.vfEnterExit.displayedChild = 1
                val request: HttpRequest = HttpRequest.create("https://api.office-app.example/api/office/v1/setStatus")
                request.callback = statusCallback
                request.execute()
            }
            // The only normal exit. The while (false) never repeats, so code after the loop runs
            // only after a break.
            return binding!!.root
        } while (false)

        // getResourceName returns the full package:type/entry name of the view that was missing.
        // The exception then aborts view creation.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here means broadcasts sent while the fragment is paused are not delivered.
        // LocalBroadcastManager.getInstance works from the application context, so
        // MyApplication.activity reaches the same manager that onResume used.
        if (userStatusReceiver != null) LocalBroadcastManager.getInstance(MyApplication.activity).unregisterReceiver(userStatusReceiver!!)
    }

    override fun onResume() {
        super.onResume()
        // ViewPager2 never calls setUserVisibleHint: Home being shown loads the charge
        setUserVisibleHint(true)
        // Registered for the action string only, so any local broadcast with that action reaches
        // the receiver while the fragment is resumed.
        LocalBroadcastManager.getInstance(MyApplication.activity).registerReceiver(userStatusReceiver!!, IntentFilter("refreshUserStatus"))
    }

    /**
     * Holds a strong reference to the fragment for as long as the receiver object lives.
     */
    class UserStatusReceiver(
        private val fragment : HomeFragment
    ) : BroadcastReceiver() {

        companion object {
            const val RESET_CODE = 0
        }
        override fun onReceive(context: Context, intent: Intent) {
            intent.getStringExtra("messageStatus")
            // A broadcast without this extra is treated as false.
            val userState = intent.getBooleanExtra("userStatus", false)
            // LocalBroadcastManager already delivers on the main thread, so runOnUiThread runs the
            // task immediately there. The task receives the state and the fragment.
            MyApplication.activity.runOnUiThread(LoginStateTask(userState, fragment))
        }
    }
}
