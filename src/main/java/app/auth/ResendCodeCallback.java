/*
 * Takes the reply to a new SMS code requested from the verification page and posts it to
 * MyApplication.handler: a failure as StateRunnable case 3 and a success as CarOrCodeReplyRunnable
 * case 1 with the reply arguments. outer holds that page.
 */
package app.auth;

import app.callbacks2.StateRunnable;
import app.task.HttpRequest;
import app.task.TaskRunnable;
import app.ui.CarOrCodeReplyRunnable;
import ir.cybevik.administrative.app.MyApplication;

/** The reply to a new SMS code asked for on the verification page (outer). */
public final class ResendCodeCallback implements HttpRequest.ApiCallback {
    public final VerificationFragment outer;

    public ResendCodeCallback(VerificationFragment outer) {
        this.outer = outer;
    }

        @Override
        public final void onFailure(TaskRunnable taskRunnable, Exception exc) {
            MyApplication.handler.post(new StateRunnable(3, this));
        }

        @Override
        public final void onSuccess(TaskRunnable taskRunnable, Object... objArr) {
            MyApplication.handler.post(new CarOrCodeReplyRunnable(1, this , objArr));
        }
}
