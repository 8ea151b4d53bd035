/*
 * Holds the state of a reason picker: the loaded reasons, the choice made in its spinner and the
 * listener to notify. The dialog itself is kept in the companion's lDialog, which all instances
 * share, and ReasonDialogHelper dismisses it. Request outcomes are posted to MyApplication.handler
 * as a ResponseTask or an ErrorTask carrying this instance.
 */
package app.ui

import android.app.Dialog
import app.binding.ReasonDialogBinding
import app.push.CrashReporter
import app.task.HttpRequest
import app.task.TaskRunnable
import app.data.SoftKeyboard
import ir.cybevik.administrative.app.MyApplication
import app.model.ReasonItem

class ReasonSelectionDialog {
    lateinit var listener : ReasonListener

    /**
     * Holds the reasons in spinner order after the leading prompt row, so ReasonSpinnerListener
     * reads index position minus one. It must be assigned before any selection arrives.
     */
    lateinit var reasonList: ArrayList<ReasonItem>
    @JvmField
    var reasonNames: ArrayList<String>? = null

    @JvmField
    var selectedReasonId: Int = 0
    @JvmField
    var selectedReason: String = ""

    lateinit var binding: ReasonDialogBinding

    @JvmField
    val callback = object : HttpRequest.ApiCallback {

        override fun onSuccess(reCall: TaskRunnable, vararg output: Any) {
            MyApplication.handler.post(ResponseTask(output, this@ReasonSelectionDialog))
        }

        override fun onError(task: TaskRunnable?, error: Exception?) {
            MyApplication.handler.post(ErrorTask(0,this@ReasonSelectionDialog))
        }
    }

    companion object {

        lateinit var lDialog: Dialog

        private val TAG: String = ReasonDialogHelper::class.java.simpleName

    }

    class ReasonDialogHelper {
        companion object {
            /**
             * Resets SoftKeyboard before dismissing, and reports an unassigned dialog instead of
             * throwing. Unlike CarDialogHelper, it keeps the dialog reference.
             */
            fun dismissDialog() {
                try {
                    SoftKeyboard.hideKeyboard()
                    if (getDialog().isShowing) {
                        getDialog().dismiss()
                    }
                } catch (x: java.lang.Exception) {
                    x.printStackTrace()
                    CrashReporter.report(x, TAG + " class, dismiss method")
                }
            }
            /**
             * Throws UninitializedPropertyAccessException while lDialog is unassigned, and
             * dismissDialog catches it.
             */
            fun getDialog(): Dialog {
                return lDialog
            }
        }
    }



    /**
     * Told of the reason once the deactivation is done.
     */
    interface ReasonListener {
        fun onReasonSelected(reason: String, confirmed: Boolean)
    }
}
