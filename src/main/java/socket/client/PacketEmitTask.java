package socket.client;

import org.json.JSONArray;

import socket.parser.Packet;

public final class PacketEmitTask implements Runnable {
    public final Socket socket;
    public final String event;
    public final Object[] args;
    public final Ack ackCallback;

    public PacketEmitTask(Socket socket, String event, Object[] args, Ack ackCallback) {
        this.socket = socket;
        this.event = event;
        this.args = args;
        this.ackCallback = ackCallback;
    }

    @Override
    public final void run() {
        JSONArray jsonArgs = new JSONArray();
        // The event name is always the first element, followed by the arguments; null args send
        // the name alone.
        jsonArgs.put(this.event);

        if (this.args != null) {
            for (Object arg : this.args) {
                jsonArgs.put(arg);
            }
        }

        Packet<JSONArray> packet = new Packet<JSONArray>(2, jsonArgs);

        if (this.ackCallback != null) {
            Socket.logger.fine(String.format("emitting packet with ack id %d", socket.ackId));
            // The callback is stored under the current id before the increment; for example, ackId
            // 4 stores and tags 4, leaving 5.
            socket.acks.put(socket.ackId, this.ackCallback);
            packet.id = socket.ackId++;
        }

        // Packets made while disconnected are queued in buffer rather than sent.
        if (this.socket.connected) {
            this.socket.sendPacket(packet);
        } else {
            this.socket.buffer.add(packet);
        }
    }
}
