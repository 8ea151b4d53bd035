/*
 * On each run, builds a PushManager for the stored service, stores it in PushManager.instance with
 * that service set, then calls PushManager.start().
 */
package app.push;

import java.util.TimerTask;

public final class SocketPollTask extends TimerTask {
    public final PushService service;

    public SocketPollTask(PushService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        PushService fragment = service;
        (PushManager.instance = PushManager.create(fragment)).service = fragment;
        PushManager.start();
    }
}
