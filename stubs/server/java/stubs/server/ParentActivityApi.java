// A stand-in for the app's server, for local runs and tests: a child's activity overview as a parent
// (or the child's teacher) sees it - the child's classes, logins and time on the platform, and the
// credits spent, each over a range of days.
package stubs.server;

import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ParentActivityApi {
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);

    private final Store st;

    ParentActivityApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.get("/api/child-classes", this::childClasses)
                .get("/api/intel/{id}/class-assigned", this::assignedClasses)
                .post("/api/reporting/{userId}/student-summary", this::studentSummary)
                .post("/api/reporting/{userId}/session-timing", this::sessionTiming)
                .get("/api/intel/{userId}/profile-credit-details", this::creditDetails);
    }

    /** One entry per class and subject of the student's classes. */
    private Object childClasses(Call c) {
        Integer userId = Json.parseInt(c.query("userId"));
        if (userId == null) throw ApiError.bad("'" + c.query("userId") + "' is not a valid userId.");
        ParentApi.studentFor(st, c, userId);
        return classEntries(st.classesOfStudent(userId));
    }

    /** The same for the teacher's own classes that the student is in. */
    private Object assignedClasses(Call c) {
        int studentId = c.intParam("id");
        c.requireRole("Teacher");
        ParentApi.studentFor(st, c, studentId);
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject k : st.classesOfTeacher(c.userId()))
            if (Json.ints(k, "studentIds").contains(studentId)) classes.add(k);
        return classEntries(classes);
    }

    private Object classEntries(List<JsonObject> classes) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : classes)
            for (JsonObject s : st.rows("subjects", Json.ints(k, "subjectIds")))
                out.add(Json.obj("classId", Store.id(k), "className", Json.str(k, "name"),
                        "subjectId", Store.id(s), "subjectName", Json.str(s, "name"),
                        "isIvyClass", hasVideos(Store.id(s)), "isGeneralClass", false,
                        "photoUrl", Json.str(s, "photo"), "classType", "SUBJECT"));
        return Json.array(out);
    }

    private boolean hasVideos(int subjectId) {
        for (JsonObject v : st.rows("videos")) {
            JsonObject chapter = st.row("chapters", Json.integer(v, "chapterId"));
            if (chapter != null && Json.integer(chapter, "subjectId", -1) == subjectId) return true;
        }
        return false;
    }

    /** The student's sign-ins that began within [startDate, endDate] (dd-MMM-yyyy, both days included). */
    private List<JsonObject> sessions(Call c, int studentId) {
        LocalDate[] range = range(c);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st.rows("loginSessions"))
            if (Json.integer(s, "studentUserId", -1) == studentId && within(Json.str(s, "start"), range)) out.add(s);
        return out;
    }

    private static LocalDate[] range(Call c) {
        String from = c.query("startDate"), to = c.query("endDate");
        if (from == null || to == null) throw ApiError.bad("startDate and endDate are required.");
        try {
            return new LocalDate[]{LocalDate.parse(from, DMY), LocalDate.parse(to, DMY)};
        } catch (java.time.format.DateTimeParseException e) {
            throw ApiError.bad("Dates are dd-MMM-yyyy.");
        }
    }

    private static boolean within(String instant, LocalDate[] range) {
        LocalDate day = Instant.parse(instant).atZone(ZoneId.systemDefault()).toLocalDate();
        return !day.isBefore(range[0]) && !day.isAfter(range[1]);
    }

    private static long seconds(JsonObject session) {
        return Math.max(0, ChronoUnit.SECONDS.between(Instant.parse(Json.str(session, "start")), Instant.parse(Json.str(session, "end"))));
    }

    /** Logins in the range, their average a day, the credits spent and topped up, and minutes since the last sign-out. */
    private Object studentSummary(Call c) {
        int studentId = c.intParam("userId");
        ParentApi.studentFor(st, c, studentId);
        List<JsonObject> sessions = sessions(c, studentId);
        LocalDate[] range = range(c);
        long days = Math.max(1, ChronoUnit.DAYS.between(range[0], range[1]) + 1);
        int spent = 0, added = 0;
        for (JsonObject e : credits(c, studentId)) {
            int n = Json.integer(e, "credits", 0);
            if (n < 0) spent -= n;
            else added += n;
        }
        Instant last = null;
        for (JsonObject s : st.rows("loginSessions"))
            if (Json.integer(s, "studentUserId", -1) == studentId) {
                Instant end = Instant.parse(Json.str(s, "end"));
                if (last == null || end.isAfter(last)) last = end;
            }
        long minutes = last == null ? 0 : Math.max(0, ChronoUnit.MINUTES.between(last, Instant.now()));
        return Json.obj("login_count", sessions.size(), "avg_login", Math.round(sessions.size() * 100.0 / days) / 100.0,
                "credit_deducted", spent, "credit_added", added, "last_updated", String.valueOf(minutes));
    }

    /** Seconds spent signed in over the range and per sign-in. */
    private Object sessionTiming(Call c) {
        int studentId = c.intParam("userId");
        ParentApi.studentFor(st, c, studentId);
        List<JsonObject> sessions = sessions(c, studentId);
        long total = 0;
        for (JsonObject s : sessions) total += seconds(s);
        LocalDate[] range = range(c);
        return Json.obj("timeSpent", total, "averageSessionTime", sessions.isEmpty() ? 0 : total / sessions.size(),
                "lastUpdated", null, "testPaperGenerated", null,
                "isPastDateRange", range[1].isBefore(LocalDate.now()), "message", null);
    }

    /** The student's credit movements (creditLog) within the range. */
    private List<JsonObject> credits(Call c, int studentId) {
        LocalDate[] range = range(c);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : st.rows("creditLog"))
            if (Json.integer(e, "studentUserId", -1) == studentId && within(Json.str(e, "at"), range)) out.add(e);
        return out;
    }

    /** Test papers generated and credits spent within the range. */
    private Object creditDetails(Call c) {
        int studentId = c.intParam("userId");
        ParentApi.studentFor(st, c, studentId);
        int papers = 0, spent = 0;
        for (JsonObject e : credits(c, studentId)) {
            int n = Json.integer(e, "credits", 0);
            if (n < 0) spent -= n;
            if ("TESTPAPER".equals(Json.str(e, "kind"))) papers++;
        }
        return Json.obj("userId", c.userId(), "studentId", studentId, "testPaperGenerated", papers, "creditSpent", spent);
    }
}
