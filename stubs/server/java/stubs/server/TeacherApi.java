// A stand-in for the app's server, for local runs and tests: the teacher's task list (assignments
// of the classes taught and the live sessions of today and tomorrow).
package stubs.server;

import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class TeacherApi {
    private final Store st;

    TeacherApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.get("/api/teacher-task-list", this::taskList)
                .get("/api/in-class-session-teacher-task-list", c -> sessions(c.requireRole("Teacher"), true));
    }

    /** The assignments of the teacher's classes with their new submissions, and today's and tomorrow's online sessions. */
    private Object taskList(Call c) {
        JsonObject me = c.requireRole("Teacher");
        List<JsonObject> assignments = new ArrayList<>();
        for (JsonObject k : st.classesOfTeacher(Store.id(me)))
            for (JsonObject a : st.rows("assignments")) {
                if (!Integer.valueOf(Store.id(k)).equals(Json.integer(a, "classId"))) continue;
                int submitted = 0;
                for (JsonObject s : st.rows("submissions"))
                    if (Json.str(a, "id").equals(Json.str(s, "assignmentId")) && "SUBMITTED".equals(Json.str(s, "status"))) submitted++;
                assignments.add(Json.obj("id", Json.str(a, "id"), "title", Json.str(a, "title"), "deadline", Json.str(a, "deadline"),
                        "classId", Store.id(k), "className", Json.str(k, "name"), "subjectId", Json.integer(a, "subjectId"), "newSubmission", submitted));
            }
        return Json.obj("data", Json.obj("assignment", assignments, "assignmentTotal", assignments.size(), "session", sessions(me, false)));
    }

    /** The weekly sessions of the teacher's classes (in-class or online) that fall today or tomorrow, dated on that day. */
    private List<JsonObject> sessions(JsonObject me, boolean inClass) {
        List<JsonObject> out = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (LocalDate day : List.of(today, today.plusDays(1)))
            for (JsonObject k : st.classesOfTeacher(Store.id(me)))
                for (JsonObject row : st.rows("liveSessions")) {
                    if (!Integer.valueOf(Store.id(k)).equals(Json.integer(row, "classId")) || inClass != "INCLASS".equals(Json.str(row, "sessionType"))
                            || !day.getDayOfWeek().name().equals(Json.str(row, "weekday"))) continue;
                    List<Integer> subjects = Json.ints(k, "subjectIds");
                    out.add(Json.obj("id", Json.str(row, "id"), "title", Json.str(row, "name"), "sessionType", Json.str(row, "sessionType"),
                            "startTime", day + "T" + Json.str(row, "startTime") + ":00", "endTime", day + "T" + Json.str(row, "endTime") + ":00",
                            "classId", Store.id(k), "subjectId", row.has("subjectId") || subjects.isEmpty() ? Json.integer(row, "subjectId") : subjects.get(0)));
                }
        return out;
    }
}
