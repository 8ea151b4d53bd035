package socket.client;

import app.task.TaskRunner;

public final class EmitTask implements Runnable {
    public final Socket socket;
    public final String event;
    public final Object[] args;

    public EmitTask(Socket socket, String event, Object[] args) {
        this.socket = socket;
        this.event = event;
        this.args = args;
    }

    @Override
    public final void run() {
        // Reserved event names go to emitReserved and are never sent as packets.
        if (Socket.reservedEvents.containsKey(this.event)) {
            Socket.emitReserved(this.socket, this.event, this.args);
            return;
        }

        int size = this.args.length - 1;
        Object[] parsedArgs;
        Ack ack;
        // A trailing Ack is split off as the callback; for example, [a, b, ack] sends [a, b]. The
        // length check keeps empty args from reading index -1.
        if (this.args.length > 0 && this.args[size] instanceof Ack) {
            parsedArgs = new Object[size];
            for (int i = 0; i < size; i++) {
                parsedArgs[i] = this.args[i];
            }
            ack = (Ack) this.args[size];
        } else {
            parsedArgs = this.args;
            ack = null;
        }

        TaskRunner.execute(new PacketEmitTask(socket, this.event, parsedArgs, ack));
    }
}
