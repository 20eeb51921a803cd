// A stand-in for the app's server, for local runs and tests: the websocket at /api?token=... . A
// RESTRICT_SERVICES message ({"type":"RESTRICT_SERVICES","restrictions":["IVY"]}) from one of a
// user's connections is passed on to that user's other connections, so the other device stops.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

final class Sockets {
    private final Map<Integer, Set<WebSocket>> byUser = new ConcurrentHashMap<>();

    MockResponse upgrade(int userId) {
        Set<WebSocket> mine = byUser.computeIfAbsent(userId, id -> ConcurrentHashMap.newKeySet());
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                mine.add(ws);
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                if (!"RESTRICT_SERVICES".equals(Json.str(parse(text), "type"))) return;
                for (WebSocket other : mine) if (other != ws) other.send(text);
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                mine.remove(ws);
                ws.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                mine.remove(ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                mine.remove(ws);
            }
        });
    }

    /** How many connections of the user are open. */
    int open(int userId) {
        Set<WebSocket> mine = byUser.get(userId);
        return mine == null ? 0 : mine.size();
    }

    void closeAll() {
        for (Set<WebSocket> set : byUser.values())
            for (WebSocket ws : set) ws.cancel();
        byUser.clear();
    }

    private static JsonObject parse(String text) {
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return null; // e.g. the app's first message, "Connection Opened"
        }
    }
}
