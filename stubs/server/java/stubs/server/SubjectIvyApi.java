// A stand-in for the app's server, for local runs and tests: a lesson's (Ivy video's) report — the
// classes a user takes a subject in, and the report of one quiz interaction (seed "videoReports",
// its questions from the lesson's end-of-lesson quiz in "ivyLessons"), for the student or a teacher
// of the class; a lesson's embed token and its resources (seed "videoResources").
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class SubjectIvyApi {
    private final Store st;

    SubjectIvyApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.get("/api/subject/{subjectId}/ivy-class-detail", this::classDetail)
                .get("/api/school/IvsReport", this::classReport)
                .get("/api/videos/{videoId}/embed", this::embed)
                .get("/api/videos/{videoId}/resources", this::resources)
                .get("/api/student/class/{classId}/video/{videoId}/interaction/{interactionId}/user/{userId}/ivy-report",
                        c -> report(c, c.requireRole("Student")))
                .get("/api/teacher/class/{classId}/video/{videoId}/interaction/{interactionId}/user/{userId}/ivy-report",
                        c -> report(c, c.requireRole("Teacher")));
    }

    /** The user's classes (taken or taught) that have the subject. */
    private List<JsonObject> classDetail(Call c) {
        JsonObject u = c.requireRole("Student", "Teacher");
        int subjectId = c.intParam("subjectId");
        List<JsonObject> classes = "Teacher".equals(Json.str(u, "role"))
                ? st.classesOfTeacher(Store.id(u)) : st.classesOfStudent(Store.id(u));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : classes)
            if (Json.ints(k, "subjectIds").contains(subjectId)) out.add(Json.obj("classId", Store.id(k)));
        return out;
    }

    private JsonObject report(Call c, JsonObject u) {
        int userId = c.intParam("userId");
        JsonObject k = st.row("classes", c.intParam("classId"));
        if (k == null) throw ApiError.notFound("No such class.");
        boolean teacher = "Teacher".equals(Json.str(u, "role"));
        if (teacher ? !Json.ints(k, "teacherIds").contains(Store.id(u)) : Store.id(u) != userId)
            throw ApiError.forbidden("This report is not yours to see.");
        if (!Json.ints(k, "studentIds").contains(userId)) throw ApiError.notFound("The student is not in this class.");
        String videoId = c.param("videoId");
        JsonObject rep = null;
        for (JsonObject r : st.rows("videoReports"))
            if (Json.integer(r, "userId", -1) == userId && videoId.equals(Json.str(r, "videoId"))
                    && c.param("interactionId").equals(Json.str(r, "interactionId"))) rep = r;
        if (rep == null) throw ApiError.notFound("No such report.");
        JsonObject video = null;
        for (JsonObject v : st.rows("videos")) if (videoId.equals(Json.str(v, "id"))) video = v;
        JsonObject chapter = video == null ? null : st.row("chapters", Json.integer(video, "chapterId"));
        JsonObject subject = chapter == null ? null : st.row("subjects", Json.integer(chapter, "subjectId"));
        JsonObject student = st.user(userId);
        List<String> correct = new ArrayList<>();
        if (rep.has("correctItems")) for (JsonElement e : rep.getAsJsonArray("correctItems")) correct.add(e.getAsString());
        List<JsonObject> answers = new ArrayList<>();
        List<String> remarks = new ArrayList<>();
        for (JsonObject item : quiz(videoId)) {
            boolean ok = correct.contains(Json.str(item, "id"));
            answers.add(Json.obj("questionId", Json.str(item, "id"), "question", Json.str(item, "content"),
                    "questionNumber", answers.size() + 1, "isCorrect", ok));
            if (!ok) remarks.add(Json.str(item, "content"));
        }
        JsonObject school = st.school(student);
        return Json.obj("diagnosticReportDetail", Json.obj(
                        "schoolName", school == null ? null : Json.str(school, "name"),
                        "subjectName", subject == null ? null : Json.str(subject, "name"),
                        "className", Json.str(k, "name"), "chapterName", chapter == null ? null : Json.str(chapter, "name"),
                        "userName", Json.str(student, "userName"), "displayName", Json.str(student, "fullName"),
                        "videoTitle", video == null ? null : Json.str(video, "title"),
                        "latestInteractionDate", Json.str(rep, "interactionDate"),
                        "totalCorrectAnswerCount", answers.size(),
                        "obtainedCorrectAnswerCount", answers.size() - remarks.size(),
                        "diagnosticRemarks", Json.array(remarks), "quizTime", rep.has("quizTime") ? rep.get("quizTime") : null),
                "qAndADetail", Json.array(answers));
    }

    /**
     * A teacher's summary of a lesson in a class: each student of the class with the mastery and
     * interaction of their latest quiz of the video, or mastery -1 when they have none.
     */
    private List<JsonObject> classReport(Call c) {
        JsonObject u = c.requireRole("Teacher");
        JsonObject k = st.row("classes", Json.parseInt(c.query("classId")));
        if (k == null) throw ApiError.notFound("No such class.");
        if (!Json.ints(k, "teacherIds").contains(Store.id(u))) throw ApiError.forbidden("You don't teach this class.");
        String videoId = c.query("videoId");
        JsonObject video = null;
        for (JsonObject v : st.rows("videos")) if (Json.str(v, "id").equals(videoId)) video = v;
        if (video == null) throw ApiError.notFound("No such video.");
        List<JsonObject> students = new ArrayList<>();
        for (int id : Json.ints(k, "studentIds")) {
            JsonObject s = st.user(id);
            if (s == null) continue;
            JsonObject last = null;
            for (JsonObject r : st.rows("videoReports"))
                if (Json.integer(r, "userId", -1) == id && videoId.equals(Json.str(r, "videoId"))
                        && (last == null || Json.str(r, "interactionDate").compareTo(Json.str(last, "interactionDate")) > 0)) last = r;
            JsonObject p = null;
            for (JsonObject r : st.rows("videoProgress"))
                if (Json.integer(r, "userId", -1) == id && videoId.equals(Json.str(r, "videoId"))) p = r;
            students.add(Json.obj("studentId", id, "studentUserId", id, "studentName", Json.str(s, "fullName"),
                    "completionStatus", p == null ? 0 : Json.integer(p, "completion", 0),
                    "masteryStatus", last == null ? -1 : Json.integer(last, "mastery", 0),
                    "interactionId", last == null ? null : Json.str(last, "interactionId"), "learningIssues", Json.array(List.of())));
        }
        return List.of(Json.obj("videoId", videoId, "title", Json.str(video, "title"), "students", Json.array(students)));
    }

    /** The embed token of a lesson, with which the Ivy player asks /api/v1/embed/{token}. */
    private JsonObject embed(Call c) {
        c.requireRole("Student", "Teacher");
        String videoId = c.param("videoId");
        for (JsonObject l : st.rows("ivyLessons"))
            if (videoId.equals(Json.str(l, "videoId"))) {
                String token = Json.str(l, "embedToken");
                return Json.obj("url", st.baseUrl + "api/v1/embed/" + token, "embedToken", token, "message", null);
            }
        throw ApiError.notFound("This video has no interactive lesson.");
    }

    /** The resources (files and links) given with a lesson, in their order. */
    private List<JsonObject> resources(Call c) {
        c.requireRole("Student", "Teacher");
        String videoId = c.param("videoId");
        boolean known = false;
        for (JsonObject v : st.rows("videos")) if (videoId.equals(Json.str(v, "id"))) known = true;
        if (!known) throw ApiError.notFound("No such video.");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : st.rows("videoResources"))
            if (videoId.equals(Json.str(r, "videoId"))) {
                JsonObject o = r.deepCopy();
                o.addProperty("id", String.valueOf(Json.integer(r, "id", 0)));
                out.add(o);
            }
        return out;
    }

    /** The questions of the lesson's end-of-lesson quiz (its annotation labelled ELQ). */
    private List<JsonObject> quiz(String videoId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : st.rows("ivyLessons")) {
            if (!videoId.equals(Json.str(l, "videoId")) || !l.has("annotations")) continue;
            for (JsonElement a : l.getAsJsonArray("annotations"))
                if ("ELQ".equals(Json.str(a.getAsJsonObject(), "label")))
                    for (JsonElement i : a.getAsJsonObject().getAsJsonArray("items")) out.add(i.getAsJsonObject());
        }
        return out;
    }
}
