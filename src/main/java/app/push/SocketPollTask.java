package app.push;

import java.util.TimerTask;

public final class SocketPollTask extends TimerTask {
    public final AssignmentFragment service;

    public SocketPollTask(AssignmentFragment service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // Each tick replaces the shared PushManager.instance with a new manager for this fragment,
        // then starts it.
        AssignmentFragment fragment = service.fragment;
        (PushManager.instance = PushManager.create(fragment)).service = fragment;
        PushManager.start();
    }
}
