/*
 * Socket event listener that only logs an error, ignoring any arguments the event delivers.
 */
package app.push;

import app.log.AppLogger;
import io.socket.emitter.Emitter;

public final class BlockedIpListener implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        AppLogger.error("don't access Server over this IP :(");
    }
}
