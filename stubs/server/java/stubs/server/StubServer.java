// A stand-in for the app's server, for local runs and tests: starts a small HTTP + websocket server
// on 127.0.0.1 whose state comes from stubs/server/seed.json. ApiService paths are under /api/,
// IvyApiService paths under /api/v1/, files under /files/, the websocket at /api?token=TOKEN.
// Every JSON answer is the app's envelope {result, targetUrl, success, error, unAuthorizedRequest, __abp}.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.net.ServerSocketFactory;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StubServer {
    /** A mail the server "sent": a sign-in code, a reset or set-password link, an email confirmation. */
    public record Mail(String to, String subject, String text, String link, String code) {}

    private static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName());
    private final JsonObject seed;
    private MockWebServer server;
    private Store store;
    private Router router;
    private Sockets sockets;
    private boolean verbose;

    /** A server with the seed bundled on the class path (stubs/server/seed.json). */
    public StubServer() {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A server with another seed file. */
    public StubServer(Path seedFile) throws IOException {
        try (Reader in = java.nio.file.Files.newBufferedReader(seedFile)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /**
     * Starts on 127.0.0.1 (port 0 = a free port) with fresh state from the seed, and returns the
     * base URL "http://127.0.0.1:PORT/".
     */
    public synchronized String start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        QUIET.setLevel(Level.WARNING);
        store = new Store(seed);
        store.verbose = verbose;
        sockets = new Sockets();
        router = new Router();
        new AuthApi(store).routes(router);
        new ProfileApi(store).routes(router);
        new StudentApi(store).routes(router);
        new StudentTaskApi(store).routes(router);
        new ParentApi(store).routes(router);
        new ParentActivityApi(store).routes(router);
        new ParentLiveApi(store).routes(router);
        SubjectApi subjects = new SubjectApi(store);
        subjects.routes(router);
        new SubjectDetailApi(store, subjects).routes(router);
        new ParentIvyApi(store, subjects).routes(router);
        new ClassStudentsApi(store, subjects).routes(router);
        new MoreApi(store).routes(router);
        new SocialAccountApi(store).routes(router);
        Files files = new Files(store);
        files.routes(router);
        new IvyApi(store).routes(router);
        new SubjectIvyApi(store).routes(router);
        new EbookApi(store).routes(router);
        new ClassroomApi(store).routes(router);
        new TeacherClassroomApi(store).routes(router);
        new TeacherAssignmentApi(store).routes(router);
        new ReportApi(store).routes(router);
        new TeacherApi(store).routes(router);
        new StoreApi(store).routes(router);
        new StoreMoreApi(store).routes(router);
        new AnnouncementApi(store, files).routes(router);
        server = new MockWebServer();
        server.setServerSocketFactory(new NoDelaySockets());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        try {
            server.start(InetAddress.getByName("127.0.0.1"), port);
        } catch (IOException e) {
            server = null;
            throw e;
        }
        store.baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
        return store.baseUrl;
    }

    /** A copy of a table of the server's state (e.g. "ivyAnswers"), for tests to read what calls changed. */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.rows(table)) out.add(o.deepCopy());
        return out;
    }

    /** Adds a row to a table of the server's state (for a test to set up a day's work). */
    public synchronized void add(String table, JsonObject row) {
        store.table(table).add(row.deepCopy());
    }

    /** Takes the rows whose key holds the value out of a table (for a test to remove what it made). */
    public synchronized void remove(String table, String key, String value) {
        com.google.gson.JsonArray rows = store.table(table);
        for (int i = rows.size() - 1; i >= 0; i--)
            if (value.equals(Json.str(rows.get(i).getAsJsonObject(), key))) rows.remove(i);
    }

    /** The stored user itself, not a copy, so that a test can put back what it changed. */
    public synchronized JsonObject user(int id) {
        return store.user(id);
    }

    /** The stored row of a table itself (by its id), not a copy, so that a test can put back what the app changed. */
    public synchronized JsonObject row(String table, int id) {
        return store.row(table, id);
    }

    /** Removes the row [id] of a table (for a test to take away what the app made). */
    public synchronized void remove(String table, int id) {
        store.table(table).remove(store.row(table, id));
    }

    public synchronized void stop() {
        if (server == null) return;
        sockets.closeAll();
        try {
            server.shutdown();
        } catch (IOException e) {
            // already closed
        }
        server = null;
    }

    /** "http://127.0.0.1:PORT/" while started, else null. */
    public synchronized String baseUrl() {
        return server == null ? null : store.baseUrl;
    }

    /** Every mail sent since start, oldest first. */
    public List<Mail> outbox() {
        if (store == null) return List.of();
        synchronized (store) {
            return new ArrayList<>(store.outbox);
        }
    }

    /** The newest mail to an address, or null. */
    public Mail lastMailTo(String email) {
        List<Mail> all = outbox();
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).to().equalsIgnoreCase(email)) return all.get(i);
        return null;
    }

    /** The pending sign-in code of a user (by email or user name), or null. */
    public String pendingOtp(String login) {
        if (store == null) return null;
        synchronized (store) {
            JsonObject u = store.userByLogin(login);
            Store.Otp otp = u == null ? null : store.otps.get(Store.id(u));
            return otp == null ? null : otp.code();
        }
    }

    // ---- dispatching ----

    private MockResponse handle(RecordedRequest req) {
        try {
            server.takeRequest(0, TimeUnit.NANOSECONDS); // MockWebServer queues every request: keep the queue empty
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        List<String> segs = new ArrayList<>(req.getRequestUrl().pathSegments());
        while (!segs.isEmpty() && segs.get(segs.size() - 1).isEmpty()) segs.remove(segs.size() - 1);
        String method = req.getMethod();
        MockResponse response;
        try {
            response = route(req, method, segs);
        } catch (ApiError e) {
            response = envelope(e.status, null, e);
        } catch (Exception e) {
            e.printStackTrace();
            response = envelope(500, null, new ApiError(500, "An internal error occurred during your request!", e.toString(), null));
        }
        if (verbose) System.out.println("[stub-server] " + method + " /" + String.join("/", segs) + " -> " + response.getStatus());
        return response;
    }

    private MockResponse route(RecordedRequest req, String method, List<String> segs) throws Exception {
        if ("websocket".equalsIgnoreCase(req.getHeader("Upgrade"))) {
            if (!segs.equals(List.of("api"))) throw ApiError.notFound("The websocket is at /api?token=...");
            synchronized (store) {
                JsonObject user = signedIn(req.getRequestUrl().queryParameter("token"));
                if (user == null) throw ApiError.unauthorized();
                return sockets.upgrade(Store.id(user));
            }
        }
        Router.Match m = router.find(method, segs);
        if (m == null) throw ApiError.notFound("There is no " + method + " /" + String.join("/", segs) + " on this server.");
        Call call = new Call(req, m.params());
        Object result;
        synchronized (store) {
            String auth = req.getHeader("Authorization");
            String token = auth == null ? null : auth.replaceFirst("(?i)^\\s*bearer\\s+", "").trim();
            call.user = signedIn(token);
            if (call.user != null) call.claims = store.jwt.verify(token);
            if (m.route().access() == Router.Access.SIGNED_IN && call.user == null) throw ApiError.unauthorized();
            result = m.route().handler().handle(call);
        }
        return result instanceof MockResponse r ? r : envelope(200, result, null);
    }

    /** The active user a token belongs to, if the token is this server's, unexpired and not signed out. */
    private JsonObject signedIn(String token) {
        JsonObject claims = token == null || token.isEmpty() ? null : store.jwt.verify(token);
        if (claims == null || store.revoked.contains(Json.str(claims, "jti"))) return null;
        JsonObject u = store.user(Json.integer(claims, "sub"));
        return u != null && Json.bool(u, "isActive", true) ? u : null;
    }

    /**
     * Server sockets whose connections send small writes at once: MockWebServer flushes the headers
     * before the body, and with Nagle's algorithm each answer would wait for the client's delayed ACK.
     */
    private static final class NoDelaySockets extends ServerSocketFactory {
        @Override
        public ServerSocket createServerSocket() throws IOException {
            return new ServerSocket() {
                @Override
                public Socket accept() throws IOException {
                    Socket socket = super.accept();
                    socket.setTcpNoDelay(true);
                    return socket;
                }
            };
        }

        @Override
        public ServerSocket createServerSocket(int port) throws IOException {
            throw new UnsupportedOperationException();
        }

        @Override
        public ServerSocket createServerSocket(int port, int backlog) throws IOException {
            throw new UnsupportedOperationException();
        }

        @Override
        public ServerSocket createServerSocket(int port, int backlog, InetAddress address) throws IOException {
            throw new UnsupportedOperationException();
        }
    }

    static MockResponse envelope(int status, Object result, ApiError e) {
        JsonObject error = e == null ? null : Json.obj("code", 0, "message", e.getMessage(), "details", e.details,
                "validationErrors", e.validationErrors);
        JsonObject body = Json.obj("result", result, "targetUrl", null, "success", e == null, "error", error,
                "unAuthorizedRequest", e != null && e.unauthorized, "__abp", true);
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(Json.GSON.toJson(body));
    }

    /** Starts on the port given as argument (default 8080) and blocks; every call and mail is printed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = new StubServer();
        s.verbose = true;
        String url = s.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("[stub-server] listening on " + url + " (ApiService: " + url + "api/, Ivy: " + url
                + "api/v1/, websocket: " + url.replace("http", "ws") + "api?token=...)");
        Thread.currentThread().join();
    }
}
