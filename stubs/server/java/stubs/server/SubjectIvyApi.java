// A stand-in for the app's server, for local runs and tests: a lesson's (Ivy video's) report — the
// classes a user takes a subject in, and the report of one quiz interaction (seed "videoReports",
// its questions from the lesson's end-of-lesson quiz in "ivyLessons"), for the student or a teacher
// of the class.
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
