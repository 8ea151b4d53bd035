/*
 * Stand-in for the push server (README, "Stand-ins"): a socket.io server on netty-socketio 1.7,
 * which speaks Engine.IO 3, the protocol of the app's socket.io-client 1.0. It accepts the client,
 * records its authentication, sends it the config, and pushes to every connected client the
 * messages it is handed (push(...)). A message handed while no client is connected is kept in
 * `missed`, which the office stand-in serves once to the app's poll (its /push/missed, the address
 * the config gives, every `missedInterval` seconds).
 *
 * Start on its own: mvn -q -B test-compile exec:java -Dexec.classpathScope=test
 *   -Dexec.mainClass=stubserver.PushServer -Dexec.args=8090
 */
package stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushServer {

    final SocketIOServer server;
    final int port;
    /** The authentication payloads the clients sent, as text. */
    public final List<String> authenticated = new CopyOnWriteArrayList<>();
    /** The pushes no client was connected to receive. */
    public final List<String> missed;
    /** The poll interval the config gives, in seconds. */
    public volatile int missedInterval = 60;

    public PushServer(int port) throws IOException {
        this(port, new CopyOnWriteArrayList<>());
    }

    /** missed: where the pushes no client received go, OfficeServer.missedPushes to serve them. */
    public PushServer(int port, List<String> missed) throws IOException {
        this.missed = missed;
        if (port == 0) {
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }
        this.port = port;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addEventListener("authentication", Map.class, (client, data, ack) -> {
            authenticated.add(String.valueOf(data));
            client.sendEvent("config", Map.of("missingApiEnable", true, "missingApiInterval", missedInterval,
                    "missingSocketEnable", false, "missingSocketInterval", 60,
                    "missingApiUrl", "https://push.service.example" + OfficeServer.PREFIX + "/push/missed"));
        });
        server.start();
    }

    /** The value for the app's push setting (PushManager.SERVER_PROPERTY). */
    public String address() {
        return "http://127.0.0.1:" + port;
    }

    /** Sends a push: {"message": "<the type and payload as JSON text>"}, as the app reads it. */
    public void push(String message) {
        if (clients() == 0) {
            missed.add(message);
            return;
        }
        server.getBroadcastOperations().sendEvent("message", "{\"message\":" + org.json.JSONObject.quote(message) + "}");
    }

    public int clients() {
        return server.getAllClients().size();
    }

    public void stop() {
        server.stop();
    }

    public static void main(String[] args) throws IOException {
        PushServer server = new PushServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Push stand-in at " + server.address());
    }
}
