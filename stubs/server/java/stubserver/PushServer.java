/*
 * Stand-in for the push server (README, "Stand-ins"): a socket.io server on netty-socketio 1.7,
 * which speaks Engine.IO 3, the protocol of the app's socket.io-client 1.0. It accepts the client,
 * records its authentication, sends it the config, answers its pings with a pong, and pushes to
 * every connected client the messages it is handed (push(...)).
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

    public PushServer(int port) throws IOException {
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
            client.sendEvent("config", Map.of("missingApiEnable", false, "missingApiInterval", 60,
                    "missingSocketEnable", false, "missingSocketInterval", 60, "missingApiUrl", ""));
        });
        server.addEventListener("ping", Object.class, (client, data, ack) -> client.sendEvent("pong", System.currentTimeMillis()));
        server.start();
    }

    /** The value for the app's push setting (PushManager.SERVER_PROPERTY). */
    public String address() {
        return "http://127.0.0.1:" + port;
    }

    /** Sends a push: {"message": "<the type and payload as JSON text>"}, as the app reads it. */
    public void push(String message) {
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
