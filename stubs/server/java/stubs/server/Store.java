// A stand-in for the app's server, for local runs and tests: the in-memory state, loaded from the
// seed file at start and changed by the calls (users, schools, classes, subjects, notifications,
// one-time tokens, pending codes and the outbox of mails the server "sent").
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import okhttp3.HttpUrl;

final class Store {
    final JsonObject data;
    final Jwt jwt = new Jwt();
    final SecureRandom random = new SecureRandom();
    /** Mails the server would have sent (codes and links), newest last. */
    final List<StubServer.Mail> outbox = new ArrayList<>();
    /** Token ids (jti) of signed-out access tokens. */
    final Set<String> revoked = new HashSet<>();
    /** One-time tokens (password reset, sign-up completion, email change) → {kind, userId, expires, ...}. */
    final Map<String, JsonObject> tokens = new HashMap<>();
    /** Pending sign-in codes by user id. */
    final Map<Integer, Otp> otps = new HashMap<>();
    String baseUrl;
    boolean verbose;

    record Otp(String code, String encryptedCode, long expiresAt) {}

    Store(JsonObject seed) {
        data = seed.deepCopy();
        for (JsonObject u : rows("users")) {
            String pw = Json.str(u, "password");
            u.remove("password");
            if (pw != null) setPassword(u, pw);
        }
    }

    // ---- tables ----

    JsonArray table(String name) {
        if (!(data.get(name) instanceof JsonArray)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    List<JsonObject> rows(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject row(String table, Integer id) {
        if (id == null) return null;
        for (JsonObject o : rows(table)) if (Json.integer(o, "id", -1) == id) return o;
        return null;
    }

    List<JsonObject> rows(String table, List<Integer> ids) {
        return rows(table).stream().filter(o -> ids.contains(Json.integer(o, "id", -1))).collect(Collectors.toList());
    }

    JsonObject insert(String table, JsonObject row) {
        int id = 1;
        for (JsonObject o : rows(table)) id = Math.max(id, Json.integer(o, "id", 0) + 1);
        row.addProperty("id", id);
        table(table).add(row);
        return row;
    }

    // ---- users ----

    JsonObject user(Integer id) {
        return row("users", id);
    }

    /** A user by email address or user name, ignoring case. */
    JsonObject userByLogin(String login) {
        if (login == null) return null;
        String l = login.trim().toLowerCase(Locale.ROOT);
        for (JsonObject u : rows("users"))
            if (l.equals(lower(Json.str(u, "emailAddress"))) || l.equals(lower(Json.str(u, "userName")))) return u;
        return null;
    }

    static int id(JsonObject o) {
        return Json.integer(o, "id", 0);
    }

    static boolean hasPassword(JsonObject u) {
        return u.has("passwordHash");
    }

    void setPassword(JsonObject u, String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        u.addProperty("passwordSalt", Base64.getEncoder().encodeToString(salt));
        u.addProperty("passwordHash", hash(password, salt));
    }

    boolean checkPassword(JsonObject u, String password) {
        if (!hasPassword(u) || password == null) return false;
        byte[] salt = Base64.getDecoder().decode(Json.str(u, "passwordSalt"));
        return hash(password, salt).equals(Json.str(u, "passwordHash"));
    }

    private static String hash(String password, byte[] salt) {
        try {
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 4096, 256);
            byte[] h = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return Base64.getEncoder().encodeToString(h);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- links between rows ----

    JsonObject school(JsonObject user) {
        return row("schools", Json.integer(user, "schoolId"));
    }

    List<JsonObject> classesOfStudent(int userId) {
        return rows("classes").stream().filter(c -> Json.ints(c, "studentIds").contains(userId)).collect(Collectors.toList());
    }

    /** A student's subjects: those of their classes, or, with no class, those of their grade. */
    List<JsonObject> subjectsOfStudent(JsonObject u) {
        Map<Integer, JsonObject> out = new LinkedHashMap<>();
        List<JsonObject> classes = classesOfStudent(id(u));
        for (JsonObject k : classes)
            for (JsonObject s : rows("subjects", Json.ints(k, "subjectIds"))) out.putIfAbsent(id(s), s);
        if (classes.isEmpty()) {
            Integer grade = Json.integer(u, "gradeId");
            for (JsonObject s : rows("subjects"))
                if (grade != null && grade.equals(Json.integer(s, "gradeId"))) out.putIfAbsent(id(s), s);
        }
        return new ArrayList<>(out.values());
    }

    List<JsonObject> classesOfTeacher(int userId) {
        return rows("classes").stream().filter(c -> Json.ints(c, "teacherIds").contains(userId)).collect(Collectors.toList());
    }

    JsonObject classByCode(String code) {
        if (code == null) return null;
        for (JsonObject c : rows("classes"))
            if (code.trim().equalsIgnoreCase(Json.str(c, "joinCode"))) return c;
        return null;
    }

    String gradeName(Integer gradeId) {
        JsonObject g = row("grades", gradeId);
        return g == null ? null : Json.str(g, "name");
    }

    /** The feature switches of the user's school, else the seed's defaults. */
    JsonObject features(JsonObject user) {
        JsonObject school = school(user);
        if (school != null && school.get("features") instanceof JsonObject f) return f.deepCopy();
        return data.get("features") instanceof JsonObject f ? f.deepCopy() : new JsonObject();
    }

    // ---- one-time tokens, mails, urls ----

    String randomToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    String newToken(String kind, int userId, long ttlSeconds, Object... extra) {
        String t = randomToken();
        JsonObject o = Json.obj(extra);
        o.addProperty("kind", kind);
        o.addProperty("userId", userId);
        o.addProperty("expires", System.currentTimeMillis() + ttlSeconds * 1000);
        tokens.put(t, o);
        return t;
    }

    /** The record of a live one-time token of the kind; a 400 otherwise. */
    JsonObject token(String token, String kind) {
        JsonObject o = token == null ? null : tokens.get(token.trim());
        if (o == null || !kind.equals(Json.str(o, "kind")) || user(Json.integer(o, "userId")) == null)
            throw ApiError.bad("This link is not valid. Please ask for a new one.");
        if (o.get("expires").getAsLong() < System.currentTimeMillis())
            throw ApiError.bad("This link has expired. Please ask for a new one.");
        return o;
    }

    void mail(String to, String subject, String text, String link, String code) {
        StubServer.Mail m = new StubServer.Mail(to, subject, text, link, code);
        outbox.add(m);
        if (verbose) System.out.println("[stub-server] mail to " + to + ": " + subject + " | " + text);
    }

    /** Absolute URL of a stored path ("images/x.png" → base + "files/images/x.png"); URLs pass through. */
    String url(String pathOrUrl) {
        if (pathOrUrl == null || pathOrUrl.isBlank()) return null;
        if (pathOrUrl.contains("://")) return pathOrUrl;
        return HttpUrl.get(baseUrl).newBuilder().addPathSegment("files").addPathSegments(pathOrUrl).build().toString();
    }

    /** The stored form of a URL this server handed out: its path under files/; other URLs as they are. */
    String path(String url) {
        if (url == null || url.isBlank()) return null;
        HttpUrl u = HttpUrl.parse(url);
        HttpUrl base = HttpUrl.get(baseUrl);
        if (u == null || !u.host().equals(base.host()) || u.port() != base.port() || u.pathSize() < 2
                || !"files".equals(u.pathSegments().get(0))) return url;
        return String.join("/", u.pathSegments().subList(1, u.pathSize()));
    }

    private static String lower(String s) {
        return s == null ? null : s.toLowerCase(Locale.ROOT);
    }
}
