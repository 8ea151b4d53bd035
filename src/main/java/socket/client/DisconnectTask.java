package socket.client;

import java.util.logging.Level;

import socket.parser.Packet;

public final class DisconnectTask implements Runnable {
    public final Socket socket;

    public DisconnectTask(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void run() {
        if (this.socket.connected) {
            if (Socket.logger.isLoggable(Level.FINE)) {
                Socket.logger.fine(String.format("performing disconnect (%s)", this.socket.sessionId));
            }
            // Only a connected socket sends a packet before teardown.
            this.socket.sendPacket(new Packet(1));
        }

        this.socket.destroy();

        // connected is read again after destroy; onClose runs only if it is still set.
        if (this.socket.connected) {
            this.socket.onClose("io client disconnect");
        }
    }
}
