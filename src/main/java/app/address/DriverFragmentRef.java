/*
 * Takes the driver search's HTTP reply and hands it to MyApplication.handler: a failure posts an
 * ActionRunnable with code 2 and this callback, and a success posts a JsonResponseTask with this
 * callback and the reply's arguments. The search fragment is kept in a final field and is also
 * returned by getFragment().
 */
package app.address;

import app.task.HttpRequest;
import app.task.TaskRunnable;
import app.office.ui.ActionRunnable;
import ir.cybevik.administrative.app.MyApplication;

/** The driver search's reply, for its fragment. */
public final class DriverFragmentRef implements HttpRequest.ApiCallback {
    /**
     * Set once by the constructor; the tasks posted below get this callback, not the fragment
     * itself.
     */
    public final DriverSearchFragment fragment;

    public DriverFragmentRef(DriverSearchFragment fragment) {
        this.fragment = fragment;
    }

    public DriverSearchFragment getFragment() {
        return fragment;
    }

        @Override
        public final void onFailure(TaskRunnable task, Exception e)
        {
            MyApplication.handler.post(new ActionRunnable(2, this));
        }

        @Override
        public final void onSuccess(TaskRunnable task, Object... args)
        {
            // The varargs array is passed on as received, so its count and order are whatever
            // HttpRequest supplied.
            MyApplication.handler.post(new JsonResponseTask(this, args));
        }
}
