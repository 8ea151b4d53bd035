package socket.client;

import java.util.logging.Level;

import org.json.JSONArray;

import app.task.TaskRunner;
import socket.parser.Packet;

/**
 * Replies to one received ack id at most once. acked is a one-element array so the flag can be
 * shared and set from the inner task.
 */
public final class AckSender implements Ack {
    public final boolean[] acked;
    public final int ackId;
    public final Socket socket;

    public AckSender(boolean[] acked, int ackId, Socket socket) {
        this.acked = acked;
        this.ackId = ackId;
        this.socket = socket;
    }

    @Override
    public final void call(final Object... args) {
        TaskRunner.execute(new Runnable() {
            @Override
            public final void run() {
                // The flag is checked and set on the task thread, so calls after the first send
                // nothing.
                if (AckSender.this.acked[0]) return;
                AckSender.this.acked[0] = true;

                if (Socket.logger.isLoggable(Level.FINE)) {
                    Socket.logger.fine(String.format("sending ack %s",
                            args.length != 0 ? args : null));
                }

                JSONArray jsonArgs = new JSONArray();

                for (Object arg : args) {
                    jsonArgs.put(arg);
                }

                Packet<JSONArray> packet = new Packet<JSONArray>(3, jsonArgs);
                // The reply carries the id this sender was created with, so the peer can match it.
                packet.id = AckSender.this.ackId;
                AckSender.this.socket.sendPacket(packet);
            }
        });
    }
}
