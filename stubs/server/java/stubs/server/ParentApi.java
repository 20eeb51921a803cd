// A stand-in for the app's server, for local runs and tests: what a parent's dashboard calls -
// linking a child with the child's guardian key, and a child's assignments and activity log (the
// notices of a child's classes are AnnouncementApi's).
package stubs.server;

import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers a parent's dashboard calls from Store rows. Guardian-key linking counts each parent's
 * wrong keys in this object's own maps and locks linking for LOCK_MINUTES once MAX_ATTEMPTS misses
 * are reached. Assignment cards and the activity log first pass studentFor, which admits a parent
 * only for ids in their childIds and a teacher only for students of their classes.
 */
final class ParentApi {
    /** Wrong keys a parent may try before linking is locked for LOCK_MINUTES. */
    static final int MAX_ATTEMPTS = 5;
    static final int LOCK_MINUTES = 30;

    private final Store st;
    /** Wrong keys tried per parent id, and when a parent's lock ends (epoch ms). */
    private final Map<Integer, Integer> failed = new HashMap<>();
    private final Map<Integer, Long> lockedUntil = new HashMap<>();

    ParentApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.post("/api/apply-code", this::applyCode)
                .get("/api/user/assignment/card", this::assignmentCards)
                .get("/api/activity-log/activity-types", this::activityTypes)
                .get("/api/activity-log/detailed-activity", this::detailedActivity);
    }

    /** Links the student whose guardian key the parent sends (body {code}). */
    private Object applyCode(Call c) {
        JsonObject parent = c.requireRole("Parent");
        int parentId = Store.id(parent);
        String code = c.need("code").trim().toUpperCase();
        Long until = lockedUntil.get(parentId);
        if (until != null && until > System.currentTimeMillis())
            return Json.obj("isSuccess", false, "isLocked", true, "errorCode", 400, "lockedTime", remaining(until));
        JsonObject key = null;
        for (JsonObject k : st.rows("guardianKeys"))
            if (code.equalsIgnoreCase(Json.str(k, "code"))) key = k;
        if (key == null) {
            int tries = failed.merge(parentId, 1, Integer::sum);
            if (tries >= MAX_ATTEMPTS) {
                failed.remove(parentId);
                long end = System.currentTimeMillis() + LOCK_MINUTES * 60_000L;
                lockedUntil.put(parentId, end);
                return Json.obj("isSuccess", false, "isLocked", true, "errorCode", 400, "lockedTime", remaining(end));
            }
            return Json.obj("isSuccess", false, "errorCode", 404, "message", "This guardian key is not valid.",
                    "failedAttempt", tries, "maxFailedAttemptCount", MAX_ATTEMPTS);
        }
        int studentId = Json.integer(key, "studentUserId", 0);
        if (Json.ints(parent, "childIds").contains(studentId))
            return Json.obj("isSuccess", false, "isAlreadyLinked", true, "errorCode", 409,
                    "message", "This child is already linked to your account.", "studentUserId", studentId,
                    "failedAttempt", failed.getOrDefault(parentId, 0), "maxFailedAttemptCount", MAX_ATTEMPTS);
        failed.remove(parentId);
        Json.addInt(parent, "childIds", studentId);
        return Json.obj("isSuccess", true, "code", code, "studentUserId", studentId);
    }

    /** The student's own child (parent) or a student of the teacher's classes. */
    static JsonObject studentFor(Store st, Call c, int studentId) {
        JsonObject me = c.requireRole("Parent", "Teacher");
        boolean mine = "Parent".equals(c.role())
                ? Json.ints(me, "childIds").contains(studentId)
                : st.classesOfTeacher(c.userId()).stream().anyMatch(k -> Json.ints(k, "studentIds").contains(studentId));
        if (!mine) throw ApiError.forbidden("You cannot see this student's work.");
        JsonObject s = st.user(studentId);
        if (s == null) throw ApiError.notFound("There is no such student.");
        return s;
    }

    /** A student's assignments of one class with their submissions (queryString: class_id, page, limit, order). */
    private Object assignmentCards(Call c) {
        Integer userId = Json.parseInt(c.query("userId"));
        if (userId == null) throw ApiError.bad("'" + c.query("userId") + "' is not a valid userId.");
        int studentId = userId;
        studentFor(st, c, studentId);
        Map<String, String> q = new HashMap<>();
        String qs = c.query("queryString");
        if (qs != null)
            for (String kv : qs.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(kv.substring(0, i), kv.substring(i + 1));
            }
        Integer classId = Json.parseInt(q.get("class_id"));
        Integer pageQ = Json.parseInt(q.get("page"));
        int page = pageQ == null || pageQ < 1 ? 1 : pageQ;
        Integer limitQ = Json.parseInt(q.get("limit"));
        int limit = limitQ == null || limitQ < 1 ? 10 : limitQ;
        List<Integer> classIds = new ArrayList<>();
        for (JsonObject k : st.classesOfStudent(studentId)) classIds.add(Store.id(k));
        List<JsonObject> reports = new ArrayList<>();
        for (JsonObject a : st.rows("assignments")) {
            Integer k = Json.integer(a, "classId");
            if (k == null || !classIds.contains(k) || (classId != null && !classId.equals(k))) continue;
            JsonObject sub = null;
            for (JsonObject s : st.rows("submissions"))
                if (Json.str(a, "id").equals(Json.str(s, "assignmentId")) && Json.integer(s, "studentId", -1) == studentId
                        && Json.str(s, "submittedAt") != null) sub = s;
            String deadline = Json.str(a, "deadline");
            boolean missed = sub == null && deadline != null
                    && java.time.LocalDateTime.parse(deadline).isBefore(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC));
            // Like the student, the parent sees a grade and remarks only once they are published.
            boolean published = ClassroomApi.published(sub);
            JsonObject r = Json.obj("id", Json.str(a, "id"), "assignmentId", Json.str(a, "id"),
                    "title", Json.str(a, "title"), "createdAt", Json.str(a, "createdAt"), "deadline", deadline,
                    "isSubmitted", sub != null, "isDeadlineMissed", missed,
                    "isOfflineSubmission", sub != null && Json.bool(sub, "offline", false),
                    "status", sub != null ? "submitted" : missed ? "missed" : "pending",
                    "submittedAt", sub == null ? null : Json.str(sub, "submittedAt"),
                    "gradeReceived", published ? Json.str(sub, "gradeReceived") : null,
                    "teacherRemarks", published ? Json.str(sub, "teacherRemarks") : null);
            com.google.gson.JsonArray links = new com.google.gson.JsonArray();
            if (sub != null && sub.get("submissionLink") instanceof com.google.gson.JsonArray files)
                for (var f : files) {
                    if (!"file".equals(Json.str(f.getAsJsonObject(), "type"))) continue;
                    String path = Json.str(f.getAsJsonObject(), "name");
                    links.add(Json.obj("url", st.url(path), "name", path.substring(path.lastIndexOf('/') + 1), "type", "file", "label", null));
                }
            r.add("submissionLink", links);
            r.add("teacherRemarksLink", new com.google.gson.JsonArray());
            reports.add(r);
        }
        boolean asc = "asc".equalsIgnoreCase(q.get("order"));
        reports.sort((x, y) -> {
            String dx = Json.str(x, "deadline"), dy = Json.str(y, "deadline");
            int cmp = String.valueOf(dx).compareTo(String.valueOf(dy));
            return asc ? cmp : -cmp;
        });
        int from = Math.min(reports.size(), (page - 1) * limit);
        List<JsonObject> shown = reports.subList(from, Math.min(reports.size(), from + limit));
        return Json.obj("data", Json.obj("report", Json.array(shown), "total", reports.size()),
                "signedCookie", Json.obj("SignedCookiePolicy", "", "SignedCookieSignature", "", "SignedKeyPairId", ""),
                "signedCookieSubmission", null);
    }

    private int studentParam(Call c) {
        Integer userId = Json.parseInt(c.query("userId"));
        if (userId == null) throw ApiError.bad("'" + c.query("userId") + "' is not a valid userId.");
        studentFor(st, c, userId);
        return userId;
    }

    private List<JsonObject> logOf(int studentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : st.rows("activityLog")) if (Json.integer(e, "studentUserId", -1) == studentId) out.add(e);
        return out;
    }

    /** The kinds of activity the student's log holds, as {label, value}. */
    private Object activityTypes(Call c) {
        java.util.TreeSet<String> types = new java.util.TreeSet<>();
        for (JsonObject e : logOf(studentParam(c))) types.add(Json.str(e, "type"));
        List<JsonObject> out = new ArrayList<>();
        for (String t : types) {
            String label = t.charAt(0) + t.substring(1).toLowerCase().replace('_', ' ');
            out.add(Json.obj("label", label, "value", t));
        }
        return Json.array(out);
    }

    /**
     * The student's log up to endDate (and from startDate), both dd-MMM-yyyy in the caller's time
     * zone (gmtOffsetInMinutes, JavaScript sign: -345 is UTC+5:45), of one eventType or all, grouped
     * by day (newest first) and within a day by kind.
     */
    private Object detailedActivity(Call c) {
        int studentId = studentParam(c);
        java.time.format.DateTimeFormatter dmy = java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy", java.util.Locale.ENGLISH);
        java.time.LocalDate end = c.query("endDate") == null ? null : java.time.LocalDate.parse(c.query("endDate"), dmy);
        java.time.LocalDate start = c.query("startDate") == null ? null : java.time.LocalDate.parse(c.query("startDate"), dmy);
        String type = c.query("eventType");
        Integer offsetQ = Json.parseInt(c.query("gmtOffsetInMinutes"));
        java.time.ZoneOffset zone = java.time.ZoneOffset.ofTotalSeconds(-(offsetQ == null ? 0 : offsetQ) * 60);
        Integer limitQ = Json.parseInt(c.query("limit"));
        int limit = limitQ == null || limitQ < 1 ? 1000 : limitQ;
        List<JsonObject> entries = logOf(studentId);
        entries.sort((x, y) -> Json.str(y, "at").compareTo(Json.str(x, "at")));
        Map<java.time.LocalDate, Map<String, JsonObject>> days = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
        int taken = 0;
        for (JsonObject e : entries) {
            java.time.LocalDate day = java.time.Instant.parse(Json.str(e, "at")).atOffset(zone).toLocalDate();
            if ((end != null && day.isAfter(end)) || (start != null && day.isBefore(start))) continue;
            if (type != null && !type.equals(Json.str(e, "type"))) continue;
            if (taken++ >= limit) break;
            String kind = Json.str(e, "type") + "/" + Json.str(e, "subType") + "/" + Json.str(e, "serviceName");
            JsonObject event = days.computeIfAbsent(day, d -> new java.util.LinkedHashMap<>()).computeIfAbsent(kind, k -> {
                JsonObject ev = Json.obj("event", Json.obj("type", Json.str(e, "type"), "subType", Json.str(e, "subType")),
                        "serviceName", Json.str(e, "serviceName"));
                ev.add("parameters", new com.google.gson.JsonArray());
                return ev;
            });
            JsonObject p = e.get("parameters") instanceof JsonObject o ? o.deepCopy() : new JsonObject();
            p.addProperty("timeStamp", Json.str(e, "at"));
            event.getAsJsonArray("parameters").add(p);
        }
        List<JsonObject> data = new ArrayList<>();
        for (var d : days.entrySet())
            data.add(Json.obj("date", d.getKey().atStartOfDay().toString() + ":00", "totalLogin", d.getValue().size(),
                    "events", Json.array(d.getValue().values()), "lastUpdatedAt", null));
        return Json.obj("data", Json.array(data), "toTimeStamp", end == null ? null : end.toString(), "limit", limit);
    }

    /** The time left until [end] as HH:MM:SS. */
    private static String remaining(long end) {
        Duration d = Duration.ofMillis(Math.max(0, end - System.currentTimeMillis()));
        return String.format("%02d:%02d:%02d", d.toHours(), d.toMinutesPart(), d.toSecondsPart());
    }
}
