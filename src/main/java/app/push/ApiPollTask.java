/*
 * Timer task that, on each run, creates a new PollJob and passes false to its setActive.
 */
package app.push;

import java.util.TimerTask;

public final class ApiPollTask extends TimerTask {
    public final PushService service;

    public ApiPollTask(PushService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        new PollJob().setActive(false);
    }
}
