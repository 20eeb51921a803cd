// A stand-in for the app's server, for local runs and tests: the student's (or, for a parent, the child's) task list (the
// assignments of the student's classes due today or later, and the online and in-class sessions of
// those classes today or in the coming week).
package stubs.server;

import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class StudentTaskApi {
    private final Store st;

    StudentTaskApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.get("/api/student-task", this::tasks)
                .get("/api/user/task", this::tasks)
                .get("/api/classrooms/upcoming-session", c -> Json.obj("sessionData", sessions(c, false)))
                .get("/api/in-class-session/upcoming-session", c -> List.of(sessions(c, true)));
    }

    /** The student whose tasks are asked for: the caller, or a parent's child named by userId (checked as ParentApi does). */
    private JsonObject student(Call c) {
        return "Parent".equals(c.role()) ? ParentApi.studentFor(st, c, c.intQuery("userId")) : c.requireRole("Student");
    }

    /** Whether the call asks for today only: `today` itself, or inside `queryString` ("today=true&limit=..&page=.."). */
    private static boolean today(Call c) {
        String q = c.query("queryString");
        if (q != null) for (String kv : q.split("&")) if (kv.startsWith("today=")) return Boolean.parseBoolean(kv.substring(6));
        return Boolean.parseBoolean(c.query("today"));
    }

    /** The assignments of the student's classes due today (today=true) or after today, with the student's submission. */
    private Object tasks(Call c) {
        JsonObject me = student(c);
        boolean today = today(c);
        LocalDate now = LocalDate.now();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : st.classesOfStudent(Store.id(me)))
            for (JsonObject a : st.rows("assignments")) {
                if (!Integer.valueOf(Store.id(k)).equals(Json.integer(a, "classId"))) continue;
                String deadline = Json.str(a, "deadline");
                LocalDate due = deadline == null ? null : LocalDate.parse(deadline.substring(0, 10));
                if (due == null || (today ? !due.equals(now) : !due.isAfter(now))) continue;
                JsonObject sub = null;
                for (JsonObject s : st.rows("submissions"))
                    if (Json.str(a, "id").equals(Json.str(s, "assignmentId")) && Integer.valueOf(Store.id(me)).equals(Json.integer(s, "studentId"))) sub = s;
                String status = sub == null ? "PENDING" : Json.str(sub, "status");
                out.add(Json.obj("id", sub == null ? null : Json.str(sub, "id"), "assignmentId", Json.str(a, "id"),
                        "classId", Store.id(k), "className", Json.str(k, "name"), "subjectId", Json.integer(a, "subjectId"),
                        "title", Json.str(a, "title"), "deadline", deadline, "serviceType", Json.str(a, "serviceType"),
                        "serviceId", List.of(), "status", status, "isSubmitted", "SUBMITTED".equals(status)));
            }
        return Json.obj("assignmentData", Json.obj("assignment", out, "assignmentTotal", out.size()));
    }

    /** The weekly sessions of the student's classes (in-class or online) on today (today=true) or on the next seven days, dated on their day. */
    private JsonObject sessions(Call c, boolean inClass) {
        JsonObject me = student(c);
        boolean today = today(c);
        LocalDate now = LocalDate.now();
        List<JsonObject> out = new ArrayList<>();
        for (int d = today ? 0 : 1; d <= (today ? 0 : 7); d++) {
            LocalDate day = now.plusDays(d);
            for (JsonObject k : st.classesOfStudent(Store.id(me)))
                for (JsonObject row : st.rows("liveSessions")) {
                    if (!Integer.valueOf(Store.id(k)).equals(Json.integer(row, "classId")) || inClass != "INCLASS".equals(Json.str(row, "sessionType"))
                            || !day.getDayOfWeek().name().equals(Json.str(row, "weekday"))) continue;
                    List<Integer> subjects = Json.ints(k, "subjectIds");
                    out.add(Json.obj("id", Json.str(row, "id"), "name", Json.str(row, "name"), "description", Json.str(row, "sessionDescription"),
                            "sessionType", Json.str(row, "sessionType"), "isRecurring", true,
                            "startTime", day + "T" + Json.str(row, "startTime") + ":00", "endTime", day + "T" + Json.str(row, "endTime") + ":00",
                            "classId", Store.id(k), "subjectId", row.has("subjectId") || subjects.isEmpty() ? Json.integer(row, "subjectId") : subjects.get(0)));
                }
        }
        return Json.obj("session", out, "sessions", out, "total", out.size());
    }
}
