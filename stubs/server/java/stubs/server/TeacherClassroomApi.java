// A stand-in for the app's server, for local runs and tests: the teacher's classroom (the students
// of the classes taught, and live sessions made, read and changed by the teacher). Sessions made here
// are rows of liveSessions with a date (one time) or recurring weekdays between a date and an end
// date, for one or more classes or for some students of a class; ClassroomApi lists them by week.
// The class's session report counts and lists their meetings in a range of days with each student's attendance.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

final class TeacherClassroomApi {
    private final Store st;

    TeacherClassroomApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.get("/api/teachers/associatedstudents", this::students)
                .post("/api/classrooms", c -> save(c, null))
                .get("/api/classrooms/{id}", this::session)
                .put("/api/classrooms/{id}", c -> save(c, sessionOf(c)))
                .delete("/api/classrooms/{id}/{classId}", this::delete)
                .get("/api/session/{classId}/{id}/attendance-report-status", this::attendance)
                .get("/api/classrooms/{userId}/attendance-toggle/{id}", this::toggleAttendance)
                .get("/api/classrooms/{roomId}/session-count", c -> String.valueOf(meetings(c).size()))
                .get("/api/classrooms/{roomId}/session-report", this::sessionReport);
    }

    // ---- the class's report of the meetings in a range of days, with each student's attendance ----

    record Meeting(JsonObject session, LocalDate day) {}

    /** The meetings of the class's sessions (a class the teacher teaches) on the days of the call's range, by day. */
    private List<Meeting> meetings(Call c) {
        Integer classId = Store.id(ReportApi.taughtClass(st, c, Json.parseInt(c.param("roomId"))));
        LocalDate[] range = ReportApi.range(c);
        List<Meeting> out = new ArrayList<>();
        for (JsonObject row : st.rows("liveSessions"))
            if (inSession(row, classId, c.user()))
                for (LocalDate week = range[0]; !week.isAfter(range[1]); week = week.plusDays(7))
                    for (LocalDate day : daysOfWeek(row, week)) if (!day.isAfter(range[1])) out.add(new Meeting(row, day));
        out.sort(java.util.Comparator.comparing(Meeting::day));
        return out;
    }

    /** Each meeting in the range with each of its students' attendance. */
    private Object sessionReport(Call c) throws java.io.IOException {
        List<String> lines = new ArrayList<>(List.of(ReportApi.csv("Date", "Session", "Type", "Time", "Student", "Attendance")));
        List<String> names = List.of("", "Attended", "Missed", "Sick", "Permit");
        List<Meeting> meetings = meetings(c);
        List<JsonObject> students = st.rows("users", Json.ints(st.row("classes", c.intParam("roomId")), "studentIds"));
        for (Meeting m : meetings) {
            JsonObject row = m.session();
            List<Integer> only = Json.ints(row, "studentIds");
            for (JsonObject s : students)
                if (only.isEmpty() || only.contains(Store.id(s)))
                    lines.add(ReportApi.csv(m.day(), Json.str(row, "name"), Json.str(row, "sessionType"),
                            Json.str(row, "startTime") + "-" + Json.str(row, "endTime"), Json.str(s, "fullName"), names.get(status(row, Store.id(s)))));
        }
        return ReportApi.reportFile(c, "session-report", lines);
    }

    // ---- which sessions a class or a user sees, and on which days of a week ----

    /** Whether the session is held for the class and, when it is for some students only, for this user (or the teacher). */
    static boolean inSession(JsonObject row, Integer classId, JsonObject user) {
        List<Integer> classes = row.has("classIds") ? Json.ints(row, "classIds") : List.of(Json.integer(row, "classId", -1));
        if (!classes.contains(classId)) return false;
        List<Integer> students = Json.ints(row, "studentIds");
        return students.isEmpty() || !"Student".equals(Json.str(user, "role")) || students.contains(Store.id(user));
    }

    /** The days of the week starting at start on which the session meets. */
    static List<LocalDate> daysOfWeek(JsonObject row, LocalDate start) {
        List<LocalDate> out = new ArrayList<>();
        String weekday = Json.str(row, "weekday");
        if (weekday != null) {
            LocalDate day = start.with(java.time.temporal.TemporalAdjusters.nextOrSame(DayOfWeek.valueOf(weekday)));
            if (!cancelled(row, day)) out.add(day);
            return out;
        }
        LocalDate first = LocalDate.parse(Json.str(row, "date"));
        String end = Json.str(row, "endDate");
        LocalDate last = Json.bool(row, "isRecurring", false) && end != null ? LocalDate.parse(end) : first;
        List<Integer> days = Json.ints(row, "recurring");
        for (int i = 0; i < 7; i++) {
            LocalDate day = start.plusDays(i);
            if (day.isBefore(first) || day.isAfter(last) || cancelled(row, day)) continue;
            if (day.equals(first) || Json.bool(row, "isRecurring", false) && days.contains(day.getDayOfWeek().getValue() % 7)) out.add(day);
        }
        return out;
    }

    /** Whether the meeting of that day was deleted alone (the rest of a repeated session stays). */
    private static boolean cancelled(JsonObject row, LocalDate day) {
        return row.get("cancelled") instanceof JsonArray a && a.contains(new com.google.gson.JsonPrimitive(day.toString()));
    }

    // ---- the teacher's students ----

    /** The students of the classes the teacher teaches, one entry per class they are in. */
    private Object students(Call c) {
        JsonObject me = c.requireRole("Teacher");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject k : st.classesOfTeacher(Store.id(me)))
            for (JsonObject s : st.rows("users", Json.ints(k, "studentIds")))
                items.add(Json.obj("userId", Store.id(s), "studentId", Store.id(s), "studentName", Json.str(s, "fullName"),
                        "classId", Store.id(k), "className", Json.str(k, "name"), "photoUrl", null, "activationStatus", 1));
        return Json.obj("items", items, "totalCount", items.size(), "searchCount", items.size());
    }

    // ---- live sessions ----

    /** A session the teacher made for one of their classes. */
    private JsonObject sessionOf(Call c) {
        JsonObject me = c.requireRole("Teacher");
        for (JsonObject row : st.rows("liveSessions"))
            if (c.param("id").equals(Json.str(row, "id"))) {
                if (!row.has("createdBy") || Json.integer(row, "createdBy", -1) != Store.id(me))
                    throw ApiError.forbidden("This session is not yours.");
                return row;
            }
        throw ApiError.notFound("There is no session " + c.param("id") + ".");
    }

    private Object session(Call c) {
        return Json.obj("data", view(sessionOf(c)));
    }

    /**
     * Deletes a session of a class the teacher teaches: with "start=DAY" only that day's meeting,
     * with class "0" the whole session, else the session for that class (the whole session when it
     * has no other class).
     */
    private Object delete(Call c) {
        JsonObject me = c.requireRole("Teacher");
        JsonObject row = null;
        for (JsonObject r : st.rows("liveSessions")) if (c.param("id").equals(Json.str(r, "id"))) row = r;
        if (row == null) throw ApiError.notFound("There is no session " + c.param("id") + ".");
        List<Integer> classes = row.has("classIds") ? Json.ints(row, "classIds") : List.of(Json.integer(row, "classId", -1));
        boolean teaches = false;
        for (Integer k : classes) teaches |= st.row("classes", k) != null && Json.ints(st.row("classes", k), "teacherIds").contains(Store.id(me));
        if (!teaches) throw ApiError.forbidden("You don't teach this session's class.");
        String q = c.query("queryString");
        Integer classId = Json.parseInt(c.param("classId"));
        if (q != null && q.startsWith("start=")) {
            if (!(row.get("cancelled") instanceof JsonArray)) row.add("cancelled", new JsonArray());
            row.getAsJsonArray("cancelled").add(LocalDate.parse(q.substring(6)).toString());
        } else if (classId == null || classId == 0 || classes.size() <= 1 || !classes.contains(classId)) {
            JsonArray table = st.table("liveSessions");
            for (int i = 0; i < table.size(); i++)
                if (c.param("id").equals(Json.str(table.get(i).getAsJsonObject(), "id"))) table.remove(i--);
        } else {
            Json.removeInt(row, "classIds", classId);
            row.addProperty("classId", Json.ints(row, "classIds").get(0));
        }
        return null;
    }

    // ---- attendance: a student of the class is absent (2) until marked present (1), sick (3) or on permit (4) ----

    /** A session of the class that the teacher teaches. */
    private JsonObject taughtSession(Call c, Integer classId) {
        JsonObject me = c.requireRole("Teacher");
        JsonObject k = st.row("classes", classId);
        if (k == null || !Json.ints(k, "teacherIds").contains(Store.id(me))) throw ApiError.forbidden("You don't teach this class.");
        for (JsonObject row : st.rows("liveSessions"))
            if (c.param("id").equals(Json.str(row, "id")) && inSession(row, classId, me)) return row;
        throw ApiError.notFound("There is no session " + c.param("id") + " in this class.");
    }

    private static int status(JsonObject session, int userId) {
        return session.get("attendance") instanceof JsonObject a && a.has(String.valueOf(userId)) ? a.get(String.valueOf(userId)).getAsInt() : 2;
    }

    /** The students of the session's class with the status asked for. */
    private Object attendance(Call c) {
        Integer classId = Json.parseInt(c.param("classId"));
        JsonObject session = taughtSession(c, classId);
        int wanted = Json.parseInt(c.query("statusId"));
        List<Integer> only = Json.ints(session, "studentIds");
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject s : st.rows("users", Json.ints(st.row("classes", classId), "studentIds")))
            if ((only.isEmpty() || only.contains(Store.id(s))) && status(session, Store.id(s)) == wanted)
                users.add(Json.obj("id", Store.id(s), "name", Json.str(s, "fullName"), "avatar", null,
                        "isManual", session.get("attendance") instanceof JsonObject a && a.has(String.valueOf(Store.id(s)))));
        return Json.obj("data", Json.obj("total", users.size(), "users", users));
    }

    /** Marks a student of the session's class with a status (1 to 4). */
    private Object toggleAttendance(Call c) {
        JsonObject me = c.requireRole("Teacher");
        int userId = c.intParam("userId");
        Integer status = Json.parseInt(c.query("statusId"));
        if (status == null || status < 1 || status > 4) throw ApiError.invalid("The status must be 1 to 4.", "statusId");
        JsonObject session = null;
        for (JsonObject row : st.rows("liveSessions")) if (c.param("id").equals(Json.str(row, "id"))) session = row;
        if (session == null) throw ApiError.notFound("There is no session " + c.param("id") + ".");
        boolean allowed = false;
        List<Integer> classes = session.has("classIds") ? Json.ints(session, "classIds") : List.of(Json.integer(session, "classId", -1));
        for (Integer k : classes) {
            JsonObject klass = st.row("classes", k);
            allowed |= klass != null && Json.ints(klass, "teacherIds").contains(Store.id(me)) && Json.ints(klass, "studentIds").contains(userId);
        }
        if (!allowed) throw ApiError.forbidden("The student is not in a class of yours that has this session.");
        if (!(session.get("attendance") instanceof JsonObject)) session.add("attendance", new JsonObject());
        session.getAsJsonObject("attendance").addProperty(String.valueOf(userId), status);
        return "Attendance updated";
    }

    /** The session as the app's forms read it (start and end in UTC, the end date as a day). */
    private static JsonObject view(JsonObject row) {
        String date = Json.str(row, "date");
        JsonObject out = Json.obj("id", Json.str(row, "id"), "roomId", Json.str(row, "id"), "name", Json.str(row, "name"),
                "description", Json.str(row, "sessionDescription"), "roomType", Json.str(row, "roomType"),
                "startTime", date + "T" + Json.str(row, "startTime") + ":00.000Z", "endTime", date + "T" + Json.str(row, "endTime") + ":00.000Z",
                "endDate", Json.str(row, "endDate"), "passCode", Json.str(row, "passCode"), "timeZone", Json.str(row, "timeZone"),
                "timeZoneAbr", Json.str(row, "timeZoneAbr"), "sessionType", Json.str(row, "sessionType"), "externalUri", Json.str(row, "link"),
                "createdBy", Json.integer(row, "createdBy"), "isRecurring", Json.bool(row, "isRecurring", false),
                "participants", Json.obj("class", Json.ints(row, "classIds"), "student", row.has("studentIds") ? Json.ints(row, "studentIds") : null));
        out.add("recurring", row.get("recurring"));
        return out;
    }

    /** A time the app sends (ISO, with or without an offset) in UTC, or null; one it sends unreadable is refused. */
    private static LocalDateTime utc(String s) {
        LocalDateTime t = AnnouncementApi.time(s);
        if (t == null && s != null && !s.isBlank()) throw ApiError.invalid("'" + s + "' is not a valid time.", "startTime");
        return t;
    }

    /** Makes a session (row null) or changes the teacher's session from the app's form. */
    private Object save(Call c, JsonObject row) {
        JsonObject me = c.requireRole("Teacher");
        JsonObject b = c.json();
        String name = Json.str(b, "name");
        if (name == null || name.isBlank()) throw ApiError.invalid("The session name is required.", "name");
        LocalDateTime start = utc(Json.str(b, "startTime")), end = utc(Json.str(b, "endTime"));
        if (start == null || end == null) throw ApiError.invalid("The start and end time are required.", "startTime");
        if (!end.isAfter(start)) throw ApiError.invalid("The session must end after it starts.", "endTime");
        String type = Json.str(b, "sessionType");
        String link = Json.str(b, "externalUri");
        if ("EXTERNAL".equals(type) && (link == null || link.isBlank())) throw ApiError.invalid("An external session needs its link.", "externalUri");
        boolean recurring = Json.bool(b, "isRecurring", false);
        LocalDateTime until = recurring ? utc(Json.str(b, "endDate")) : null;
        if (recurring && (until == null || until.toLocalDate().isBefore(start.toLocalDate())))
            throw ApiError.invalid("A repeated session needs an end date after its start.", "endDate");

        JsonObject participants = b.get("participants") instanceof JsonObject p ? p : new JsonObject();
        List<Integer> classes = Json.ints(participants, "class");
        List<Integer> students = Json.ints(participants, "student");
        if (row == null) {
            if (classes.isEmpty()) throw ApiError.invalid("Choose a class.", "participants");
            for (Integer k : classes)
                if (!Json.ints(st.row("classes", k), "teacherIds").contains(Store.id(me)))
                    throw ApiError.forbidden("You don't teach class " + k + ".");
            for (Integer s : students)
                if (!Json.ints(st.row("classes", classes.get(0)), "studentIds").contains(s))
                    throw ApiError.invalid("Student " + s + " is not in the class.", "participants");
            row = new JsonObject();
            row.addProperty("id", "ls-" + st.randomToken().substring(0, 8));
            row.addProperty("classId", classes.get(0));
            row.add("classIds", Json.tree(classes));
            if (!students.isEmpty()) row.add("studentIds", Json.tree(students));
            row.addProperty("roomType", students.isEmpty() ? "CLASS" : "STUDENT");
            row.addProperty("createdBy", Store.id(me));
            st.table("liveSessions").add(row);
        }
        row.addProperty("name", name);
        row.addProperty("sessionDescription", Json.str(b, "description"));
        row.addProperty("sessionType", type == null ? "INTERNAL" : type);
        row.addProperty("link", "EXTERNAL".equals(type) ? link : null);
        row.addProperty("passCode", Json.str(b, "passCode"));
        row.addProperty("date", start.toLocalDate().toString());
        row.addProperty("startTime", start.toLocalTime().toString().substring(0, 5));
        row.addProperty("endTime", end.toLocalTime().toString().substring(0, 5));
        row.addProperty("isRecurring", recurring);
        row.addProperty("endDate", until == null ? null : until.toLocalDate().toString());
        JsonElement days = b.get("recurring");
        // Editing one meeting of a repeated session sends no weekdays: the session keeps its own.
        if (!Json.bool(b, "singleRecurringSessionEdit", false)) row.add("recurring", recurring && days instanceof JsonArray ? days : null);
        row.addProperty("timeZone", Json.str(b, "timeZone"));
        row.addProperty("timeZoneAbr", Json.str(b, "timeZoneAbr"));
        JsonObject out = view(row);
        out.addProperty("description", Json.str(row, "sessionDescription"));
        return out;
    }
}
