// A stand-in for the app's server, for local runs and tests: the teacher's task list (assignments
// of the classes taught and the live sessions of today and tomorrow) and resources (the subjects of
// the classes taught: interactive-video subjects, ebooks and other subjects, as the library sorts them).
package stubs.server;

import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TeacherApi {
    private final Store st;
    private final SubjectApi library;

    TeacherApi(Store st) {
        this.st = st;
        this.library = new SubjectApi(st);
    }

    void routes(Router r) {
        r.get("/api/teacher-task-list", this::taskList)
                .get("/api/in-class-session-teacher-task-list", c -> sessions(c.requireRole("Teacher"), true))
                .get("/api/teacher-subject-dashboard", c -> page(subjects(c, true)))
                .get("/api/teachers-general-subjects", c -> Json.array(subjects(c, false)))
                .get("/api/teacher-eBook-dashboard", c -> page(ebooks(c)))
                .get("/api/subjects/{subjectId}/classes/{classId}/average-tree", this::classTree);
    }

    /** The average tree of a class the teacher teaches, for a subject the class studies. */
    private JsonObject classTree(Call c) {
        JsonObject me = c.requireRole("Teacher");
        int subjectId = c.intParam("subjectId"), classId = c.intParam("classId");
        JsonObject k = null;
        for (JsonObject x : st.classesOfTeacher(Store.id(me))) if (Store.id(x) == classId) k = x;
        JsonObject s = st.row("subjects", subjectId);
        if (k == null || s == null || !Json.ints(k, "subjectIds").contains(subjectId))
            throw ApiError.notFound("There is no subject with id " + subjectId + " in class " + classId + ".");
        return library.classAverageTree(me, s, k);
    }

    private static JsonObject page(List<JsonObject> items) {
        return Json.obj("searchCount", items.size(), "totalCount", items.size(), "items", Json.array(items));
    }

    /** The subjects of the teacher's classes, with the first class that studies each. */
    private Map<JsonObject, Integer> subjectsTaught(JsonObject me) {
        Map<Integer, JsonObject> byId = new LinkedHashMap<>();
        Map<JsonObject, Integer> out = new LinkedHashMap<>();
        for (JsonObject k : st.classesOfTeacher(Store.id(me)))
            for (JsonObject s : st.rows("subjects", Json.ints(k, "subjectIds")))
                if (byId.putIfAbsent(Store.id(s), s) == null) out.put(s, Store.id(k));
        return out;
    }

    /** Interactive-video subjects (with videos) or other subjects (without), filtered as asked. */
    private List<JsonObject> subjects(Call c, boolean withVideos) {
        List<JsonObject> out = new ArrayList<>();
        int year = LocalDate.now().getYear();
        JsonObject me = c.requireRole("Teacher"), plan = null;
        for (JsonObject p : st.rows("schoolPlans"))
            if (Json.integer(p, "schoolId", -1) == Json.integer(me, "schoolId", -2)) plan = p;
        for (Map.Entry<JsonObject, Integer> e : subjectsTaught(me).entrySet()) {
            JsonObject s = e.getKey();
            int id = Store.id(s);
            if (library.subjectVideos(id).isEmpty() == withVideos) continue;
            int asset = withVideos ? SubjectApi.ASSET_VIDEO : SubjectApi.ASSET_OTHER;
            if (!SubjectApi.matches(c, id, Json.integer(s, "gradeId"), asset)) continue;
            JsonObject dto = Json.obj("subjectId", id, "subjectName", Json.str(s, "name"));
            out.add(Json.obj("subjectId", id, "name", Json.str(s, "name"), "subjectName", Json.str(s, "name"),
                    "photoUrl", st.url(Json.str(s, "photo")), "classId", e.getValue(),
                    "teacherSubDto", dto, "teacherStudentSubject", dto, "assetType", SubjectApi.asset(asset), "level", library.level(s),
                    // The syllabus period: the school's plan, else this calendar year (as the student library gives it).
                    "startDate", plan == null ? year + "-01-01T00:00:00" : Json.str(plan, "startDate"),
                    "endDate", plan == null ? year + "-12-31T00:00:00" : Json.str(plan, "endDate")));
        }
        return out;
    }

    /** The ebooks of the subjects taught, filtered as asked. */
    private List<JsonObject> ebooks(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : subjectsTaught(c.requireRole("Teacher")).keySet()) {
            int sid = Store.id(s);
            if (!SubjectApi.matches(c, sid, Json.integer(s, "gradeId"), SubjectApi.ASSET_EBOOK)) continue;
            for (JsonObject b : st.rows("ebooks"))
                if (Json.integer(b, "subjectId", -1) == sid)
                    out.add(Json.obj("bookId", String.valueOf(Store.id(b)), "bookName", Json.str(b, "title"),
                            "subjectId", String.valueOf(sid), "subjectName", Json.str(s, "name"),
                            "thumbnailUrl", st.url(Json.str(b, "cover")), "photoUrl", st.url(Json.str(b, "cover")),
                            "totalPages", Json.integer(b, "pages"),
                            "teacherSubDto", Json.obj("subjectId", sid, "subjectName", Json.str(s, "name")),
                            "assetType", SubjectApi.asset(SubjectApi.ASSET_EBOOK), "level", library.level(s)));
        }
        return out;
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
