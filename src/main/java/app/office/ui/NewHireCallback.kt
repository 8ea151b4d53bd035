/*
 * Sends an HTTP request's outcome back to a NewHireAdapter by posting work to the application
 * handler: ActionRunnable with code 0 on failure, or CallbackTask with code 1 and the response
 * values on success.
 */
package app.office.ui

import app.task.CallbackTask
import app.task.HttpRequest
import app.task.TaskRunnable
import ir.cybevik.administrative.app.MyApplication

class NewHireCallback(
    val owner: NewHireAdapter
) : HttpRequest.ApiCallback {
    override fun onFailure(reCall: TaskRunnable, e: Exception) {
        MyApplication.handler.post(
            ActionRunnable(0, owner)
        )
    }

    override fun onSuccess(reCall: TaskRunnable, vararg p1: Any) {
        MyApplication.handler.post(
            CallbackTask(1, p1, owner)
        )
    }
}
