package socket.client;

import java.util.LinkedList;

import socket.emitter.Emitter;
import socket.parser.Packet;

/**
 * Keeps each listener this socket adds to the manager, paired in a record, so all of them can be
 * found and detached together later.
 */
public final class SocketSubscriptions extends LinkedList<Subscription> {
    public final Socket socket;

    public SocketSubscriptions(Socket socket, SocketManager manager) {
        super();
        this.socket = socket;

        final Emitter.Listener openAck = new Emitter.Listener() {
            @Override
            public final void call(Object... args) {
                Socket.onOpen(SocketSubscriptions.this.socket);
            }
        };

        manager.on("open", openAck);
        // The record holds the very listener instance passed to on(), which is what removing it
        // needs.
        this.add(new EventSubscription(manager, "open", openAck));

        Emitter.Listener onPacketAck = new Emitter.Listener() {
            @Override
            public final void call(Object... args) {
                Socket.onPacket(SocketSubscriptions.this.socket, (Packet) args[0]);
            }
        };
        manager.on("packet", onPacketAck);
        this.add(new EventSubscription(manager, "packet", onPacketAck));

        Emitter.Listener onCloseAck = new Emitter.Listener() {
            @Override
            public final void call(Object... args) {
                Socket socket = SocketSubscriptions.this.socket;
                // A close event with no arguments gives a null reason.
                String reason = args.length > 0 ? (String) args[0] : null;
                socket.onClose(reason);
            }
        };
        manager.on("close", onCloseAck);
        this.add(new EventSubscription(manager, "close", onCloseAck));
    }
}
