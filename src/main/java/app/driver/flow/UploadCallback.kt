/*
 * Passes the outcome of an HTTP call to MyApplication.handler. Success posts a CallbackTask that
 * holds the data and the fragment, and failure prints the error and posts a MaintenanceTask.
 */
package app.driver.flow

import app.task.CallbackTask
import app.task.HttpRequest
import app.task.MaintenanceTask
import app.task.TaskRunnable
import ir.cybevik.administrative.app.MyApplication

class UploadCallback(private val fragment: ImageUploadFragment) : HttpRequest.ApiCallback {
    override fun onSuccess(reCall: TaskRunnable, vararg data: Any) {
        MyApplication.handler.post(CallbackTask(2, data, fragment))
    }

    override fun onFailure(reCall: TaskRunnable, e: Exception) {
        e.printStackTrace()
        MyApplication.handler.post(MaintenanceTask(1))
    }
}
