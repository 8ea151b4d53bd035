package socket.client;

public final class ConnectionException extends Exception {
    /**
     * The no-cause form has the message "timeout"; the other wraps its cause.
     */
    public ConnectionException() {
        super("timeout");
    }

    public ConnectionException(Exception e) {
        super("Connection error", e);
    }
}
