/*
 * Socket event listener that only logs an error, ignoring any arguments it receives.
 */
package app.push;

import app.log.AppLogger;
import io.socket.emitter.Emitter;

public final class DisconnectListener implements Emitter.Listener {
    @Override
    public void call(final Object... args) {
        AppLogger.error("Ava disconnectSocket :(");
    }
}
