package socket.client;

import app.task.TaskRunner;

public final class ConnectTask implements Runnable {
    public final Socket socket;

    public ConnectTask(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void run() {
        // Connecting an already connected socket does nothing.
        if (this.socket.connected) return;

        // Subscriptions are built once and reused on later connects, so manager listeners are not
        // added twice.
        if (this.socket.subscriptions == null) {
            this.socket.subscriptions = new SocketSubscriptions(this.socket, this.socket.manager);
        }

        SocketManager manager = socket.manager;
        TaskRunner.execute(new OpenTask(manager, null));

        // If the manager is already open, open handling runs here at once.
        if (SocketManager.ReadyState.OPEN == this.socket.manager.readyState) {
            Socket.onOpen(this.socket);
        }

        this.socket.changeState("connecting");
    }
}
