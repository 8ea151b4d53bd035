/*
 * Places an outgoing audio-only call through the core held in MyApplication and shows its progress
 * in a dialog. startCall registers the listener, builds the address and sends the invite. The
 * listener restarts a CallTimer whenever media streams run, and it calls endCall when the call
 * ends, fails or is released. dialog and binding are lateinit, so the call only proceeds once both
 * are assigned.
 */
package app.ui

import android.app.Dialog
import android.os.CountDownTimer
import android.util.Log
import app.binding.TextPairBinding
import app.push.CrashReporter
import ir.cybevik.administrative.app.MyApplication
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub

class CallController {
    companion object {
        private  val tag:String
            get() = CallController::class.java.simpleName
    }

    /**
     * The elapsed call time in seconds. CallTimer reads it and adds one on every tick.
     */
    var seconds = 0
    private var timer : CountDownTimer? = null

    lateinit var dialog: Dialog
    lateinit var binding: TextPairBinding

    @JvmField
    var address = ""

    private val listener = object : CoreListenerStub() {
        override fun onCallStateChanged(core: Core, call1: Call, state: Call.State, message: String) {
            Log.i(tag, "onCallStateChanged: $state")
            when (state) {
                Call.State.End, Call.State.Error, Call.State.Released -> endCall()
                Call.State.StreamsRunning -> {
                    // A new timer replaces the old one whenever streams start running. seconds is
                    // not reset here, so the count continues from its previous value.
                    timer?.cancel()
                    timer = CallTimer(this@CallController)
                    timer?.start()
                }
                else -> {}
            }
        }
    }

    /**
     * Cancels the timer first so no further ticks write to the binding. If any step throws, for
     * example because dialog is still unassigned, the listener is removed anyway and the failure
     * is reported.
     */
    fun endCall() {
        val thisListener = listener
        try {
            timer?.cancel()
            MyApplication.core?.removeListener(thisListener)
            MyApplication.core?.terminateAllCalls()
            dialog.dismiss()
        } catch (x: java.lang.Exception) {
            MyApplication.core?.removeListener(thisListener)
            CrashReporter.report(x, tag + " class, dismiss method")
        }
    }

    fun startCall() {
        val thisListener = listener
        try {
            binding.txtIncomeTitle.text = "درحال برقراری تماس"
            MyApplication.core?.addListener(thisListener)
            // A missing preference gives an empty string, which is not "0", so the prefix is
            // empty. Any other value except "0" is prepended: for example, "9" with the address
            // "1234" dials "91234".
            val exitCall = MyApplication.preferences.prefs.getString("exitCallPref","")
            if(exitCall != "0"){
                address = exitCall + address
            }
            val remAddress = MyApplication.core?.interpretUrl(address)
            val params = MyApplication.core?.createCallParams(null)
            params?.enableVideo(false)
            MyApplication.core?.inviteAddressWithParams(remAddress, params)
        } catch (e: Exception) {
            e.printStackTrace()
            // no call: the listener goes and the dialog closes
            endCall()
        }
    }
}
