/*
 * Ticks once a second, counting down from Long.MAX_VALUE milliseconds, so it does not finish
 * during a call. Each tick shows controller.seconds as mm:ss and then adds one; for example, 125
 * shows "02:05".
 */
package app.ui

import android.os.CountDownTimer
import app.text.TextFormatter

class CallTimer(
    private val controller: CallController,
) : CountDownTimer(Long.Companion.MAX_VALUE, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val seconds = controller.seconds % 60
        val minutes = controller.seconds / 60
        val inWord = String.format("%02d:%02d", minutes, seconds)
        controller.binding.txtIncomeTitle.text = TextFormatter.format(inWord)
        controller.seconds = controller.seconds + 1
    }

    override fun onFinish() = Unit
}
