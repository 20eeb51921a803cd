// A stand-in for the app's server, for local runs and tests: the classroom of students and teachers
// (assignments, each student's submission and its history, the teachers' shared content), and a
// parent's view of a child's classroom (the same answers, computed for the child).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Routes classroom reads and the student's submission PUT onto handlers over the shared Store
 * tables: classes, assignments, submissions, liveSessions, teacherContent, uploadLimits and
 * classroomSettings. Most access checks go through inClass, which accepts a user listed in a
 * class's studentIds or teacherIds; most parent routes first resolve the child with
 * ParentApi.studentFor and then reuse the same helpers for that child. Grades, teacher remarks and
 * remark files are shown only when publisionStatus is YES or UPDATED. Stored file links become
 * server URLs on the way out, while submit strips the query from uploaded URLs, turns them back
 * into stored paths with st.path and appends a history entry. The signed-cookie fields in answers
 * are empty strings.
 */
final class ClassroomApi {
    private final Store st;

    ClassroomApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.get("/api/assignments/details/{id}", c -> Json.obj("data", List.of(assignment(assignmentOf(c, c.param("id")))),
                        "signedCookie", cookie(), "signedCookieSubmission", cookie()))
                .get("/api/student-submission/{id}", c -> submissionData(submissionOf(Store.id(c.requireRole("Student")), c.param("id"))))
                .get("/api/user/student-submission/{id}", this::childSubmission)
                .get("/api/assignment/{id}/submission-history", this::history)
                .put("/api/update-submission/{id}", this::submit)
                .get("/api/file-upload-limit", c -> fileLimits())
                .get("/api/assignment-attachment-upload-limit", c -> Json.obj("data",
                        Json.obj("assignmentAttachmentFileUploadLimit", Json.integer(limits(), "attachmentsPerAssignment"))))
                .get("/api/announcement-attachment-upload-limit", c -> Json.obj("data",
                        Json.obj("announcementAttachmentFileUploadLimit", Json.integer(limits(), "attachmentsPerAnnouncement"))))
                .get("/api/users/content", this::content)
                .get("/api/users/content/generate-link", this::contentLink)
                .get("/api/classroom-subjects", c -> subjectsOf(classesOf(c.requireRole("Student", "Teacher"))))
                .get("/api/subject/{id}/class-detail", c -> classDetail(c.requireRole("Student", "Teacher"), Json.parseInt(c.param("id"))))
                .get("/api/classrooms/setting", this::setting)
                .get("/api/student-assignment-status", c -> studentAssignments(c.requireRole("Student"), Json.parseInt(c.query("classId"))))
                .get("/api/classes/{classId}/teachers", c -> teachers(c, c.user()))
                .get("/api/classroom", c -> Json.obj("sessions", weekSessions(c, c.user(), "date", false)))
                .get("/api/in-class-session", c -> weekSessions(c, c.user(), "date", true))
                .get("/api/classrooms/{id}/Authorization", this::sessionToken)
                // A parent's classroom: the same for the chosen child (ParentApi.studentFor checks it).
                .get("/api/user/classroom-subjects", c -> subjectsOf(classesOf(ParentApi.studentFor(st, c, c.intQuery("userId")))))
                .get("/api/user/classroom-details", c -> classDetail(ParentApi.studentFor(st, c, c.intQuery("userId")), Json.parseInt(c.query("subjectId"))))
                .get("/api/user/classroom", c -> Json.obj("sessions", weekSessions(c, ParentApi.studentFor(st, c, c.intQuery("userId")), "date", false)))
                .get("/api/in-class-session-student", c -> weekSessions(c, ParentApi.studentFor(st, c, c.intQuery("studentId")), "dateTime", true))
                .get("/api/user/assignment", c -> studentAssignments(ParentApi.studentFor(st, c, c.intQuery("userId")), Json.parseInt(ReportApi.option(c.query("queryString"), "class_id"))))
                .get("/api/classes/{classId}/teachers/{studentId}", c -> teachers(c, ParentApi.studentFor(st, c, c.intParam("studentId"))));
    }

    // ---- classes, their subjects and settings ----

    private List<JsonObject> classesOf(JsonObject u) {
        return "Teacher".equals(Json.str(u, "role")) ? st.classesOfTeacher(Store.id(u)) : st.classesOfStudent(Store.id(u));
    }

    /** The subjects taught in the given classes, in subject order. */
    private Object subjectsOf(List<JsonObject> classes) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject k : classes) for (Integer id : Json.ints(k, "subjectIds")) if (!ids.contains(id)) ids.add(id);
        ids.sort(null);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st.rows("subjects", ids))
            out.add(Json.obj("subjectId", Store.id(s), "subjectName", Json.str(s, "name"), "photoUrl", Json.str(s, "photo"), "hasSchoolProvided", true));
        return out;
    }

    /** The user's classes that study the subject. */
    private Object classDetail(JsonObject u, Integer subject) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : classesOf(u))
            if (Json.ints(k, "subjectIds").contains(subject))
                out.add(Json.obj("classId", Store.id(k), "className", Json.str(k, "name"), "photoUrl", null,
                        "totalStudents", Json.ints(k, "studentIds").size(), "assetId", subject, "assetName", "General"));
        return out;
    }

    /** The live-class switches of the caller's school. */
    private Object setting(Call c) {
        JsonObject school = st.school(c.user());
        for (JsonObject row : st.rows("classroomSettings"))
            if (school != null && Store.id(school) == Json.integer(row, "schoolId", -1)) {
                JsonObject out = row.deepCopy();
                out.remove("schoolId");
                return out;
            }
        return Json.obj("isEbookPrintFeatureEnabled", false, "isExternalEnabled", false, "isJitsiEnabled", false, "isJitsiRecordingEnabled", false);
    }

    private void requireClass(JsonObject u, Integer classId) {
        if (!inClass(Store.id(u), classId)) throw ApiError.forbidden("You are not in this class.");
    }

    /** The student's assignments of a class with their submission: open until the deadline, closed after. */
    private Object studentAssignments(JsonObject u, Integer classId) {
        requireClass(u, classId);
        String now = now();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.rows("assignments")) {
            if (!classId.equals(Json.integer(a, "classId"))) continue;
            JsonObject s = null;
            for (JsonObject row : st.rows("submissions"))
                if (Json.str(a, "id").equals(Json.str(row, "assignmentId")) && Json.integer(row, "studentId", -1) == Store.id(u)) s = row;
            JsonObject r = assignment(a);
            r.addProperty("assignmentStatus", now.compareTo(Json.str(a, "deadline")) < 0 ? "Open" : "Closed");
            r.addProperty("submissionId", s == null ? null : Json.str(s, "id"));
            r.addProperty("status", s == null ? null : Json.str(s, "status"));
            r.addProperty("publisionStatus", s == null ? null : Json.str(s, "publisionStatus"));
            // The student sees a grade only once it is published.
            r.addProperty("grade", published(s) ? Json.str(s, "gradeReceived") : null);
            out.add(r);
        }
        return Json.obj("data", out, "signedCookie", cookie(), "signedCookieSubmission", cookie());
    }

    /** The teachers of a class that the user is in. */
    private Object teachers(Call c, JsonObject u) {
        Integer classId = Json.parseInt(c.param("classId"));
        requireClass(u, classId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.rows("users", Json.ints(st.row("classes", classId), "teacherIds")))
            out.add(Json.obj("userId", Store.id(t), "teacherId", Store.id(t), "name", Json.str(t, "fullName"), "isLoggedInUser", Store.id(t) == Store.id(c.user())));
        return out;
    }

    // ---- live sessions: weekly slots of a class, dated in the week asked for ----

    /** The class's sessions of one kind that the user is in, each dated on its weekday in the week that starts at the date asked for. */
    private List<JsonObject> weekSessions(Call c, JsonObject u, String dateKey, boolean inClass) {
        Integer classId = Json.parseInt(c.query("classId"));
        requireClass(u, classId);
        java.time.LocalDate start = java.time.LocalDate.parse(c.query(dateKey).substring(0, 10));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : st.rows("liveSessions")) {
            if (!TeacherClassroomApi.inSession(row, classId, u) || inClass != "INCLASS".equals(Json.str(row, "sessionType"))) continue;
            for (java.time.LocalDate day : TeacherClassroomApi.daysOfWeek(row, start)) {
                JsonObject s = row.deepCopy();
                for (String key : List.of("weekday", "classId", "classIds", "studentIds", "date", "link", "passCode", "createdBy", "cancelled", "attendance")) s.remove(key);
                s.addProperty("startTime", day + "T" + Json.str(row, "startTime") + ":00");
                s.addProperty("endTime", day + "T" + Json.str(row, "endTime") + ":00");
                s.addProperty("isRecurring", !row.has("date") || Json.bool(row, "isRecurring", false));
                out.add(s);
            }
        }
        return out;
    }

    /** A token for joining the session's room; the room's link is where the browser goes. */
    private Object sessionToken(Call c) {
        for (JsonObject row : st.rows("liveSessions"))
            if (c.param("id").equals(Json.str(row, "id"))) {
                requireClass(c.user(), Json.integer(row, "classId"));
                return Json.obj("session", Json.obj("name", Json.str(row, "name"), "sessionType", Json.str(row, "sessionType"),
                        "token", st.randomToken(), "uri", Json.str(row, "link")));
            }
        throw ApiError.notFound("There is no session " + c.param("id") + ".");
    }

    // ---- upload limits ----

    private JsonObject limits() {
        return st.table("uploadLimits").get(0).getAsJsonObject();
    }

    /** Size limit and allowed extensions per kind of upload, from the seed's uploadLimits. */
    private Object fileLimits() {
        JsonObject l = limits();
        JsonObject out = new JsonObject();
        for (String kind : List.of("announcement", "assignmentAttachmentStudentFileSizeLimit",
                "assignmentAttachmentTeacherFileSizeLimit", "other", "userResources")) {
            int megabytes = Json.integer(l, "megabytes", 10);
            JsonObject k = Json.obj("fileUploadSizeLimit", String.valueOf(megabytes), "fileUploadSizeLimitByte", megabytes * 1024 * 1024);
            k.add("allowedUploadFileType", l.get("fileTypes"));
            k.add("allowedUploadImageType", l.get("imageTypes"));
            out.add(kind, k);
        }
        return out;
    }

    // ---- assignments and submissions ----

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString().replace("Z", "");
    }

    private static JsonObject cookie() {
        return Json.obj("signedCookiePolicy", "", "signedCookieSignature", "", "signedKeyPairId", "");
    }

    private JsonObject find(String table, String id) {
        for (JsonObject row : st.rows(table)) if (id != null && id.equals(Json.str(row, "id"))) return row;
        return null;
    }

    /** The assignment, if the caller teaches or studies in its class. */
    private JsonObject assignmentOf(Call c, String id) {
        JsonObject a = find("assignments", id);
        if (a == null || !inClass(Store.id(c.user()), Json.integer(a, "classId")))
            throw ApiError.notFound("There is no assignment " + id + ".");
        return a;
    }

    private boolean inClass(int userId, Integer classId) {
        JsonObject k = st.row("classes", classId);
        return k != null && (Json.ints(k, "studentIds").contains(userId) || Json.ints(k, "teacherIds").contains(userId));
    }

    private JsonObject submissionOf(int studentId, String id) {
        JsonObject s = find("submissions", id);
        if (s == null || Json.integer(s, "studentId", -1) != studentId) throw ApiError.notFound("There is no submission " + id + ".");
        return s;
    }

    private JsonObject assignment(JsonObject a) {
        JsonObject out = a.deepCopy();
        out.addProperty("classId", String.valueOf(Json.integer(a, "classId")));
        out.add("links", links(a.get("links")));
        return out;
    }

    /** Links as the app reads them; stored file paths become URLs of this server. */
    private JsonArray links(JsonElement stored) {
        return links(st, stored);
    }

    /** Links as the app reads them, for any area's rows (ReportApi's too). */
    static JsonArray links(Store st, JsonElement stored) {
        JsonArray out = new JsonArray();
        if (stored instanceof JsonArray list)
            for (JsonElement e : list) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                if ("file".equals(Json.str(l, "type"))) l.addProperty("name", st.url(Json.str(l, "name")));
                out.add(l);
            }
        return out;
    }

    /** Whether a submission's grade is published (YES, or UPDATED once changed and published again). */
    static boolean published(JsonObject s) {
        return s != null && List.of("YES", "UPDATED").contains(Json.str(s, "publisionStatus"));
    }

    /** The submission as its student (or the student's parent) sees it: the teacher's grade, remarks and remark files once published. */
    private JsonObject submissionData(JsonObject s) {
        JsonObject a = find("assignments", Json.str(s, "assignmentId"));
        boolean published = published(s);
        JsonObject out = Json.obj("id", Json.str(s, "id"), "classId", String.valueOf(Json.integer(a, "classId")),
                "title", Json.str(a, "title"), "description", Json.str(a, "description"),
                "createdAt", Json.str(a, "createdAt"), "deadline", Json.str(a, "deadline"),
                "serviceType", Json.str(a, "serviceType"), "status", Json.str(s, "status"),
                "studentRemarks", Json.str(s, "studentRemarks"), "teacherRemarks", published ? Json.str(s, "teacherRemarks") : null,
                "gradeReceived", published ? Json.str(s, "gradeReceived") : null, "publisionStatus", Json.str(s, "publisionStatus"),
                "submittedAt", Json.str(s, "submittedAt"), "isOfflineSubmission", false);
        out.add("assignmentLink", links(a.get("links")));
        out.add("submissionLink", links(s.get("submissionLink")));
        out.add("teacherRemarksLink", published ? links(s.get("teacherRemarksLink")) : new JsonArray());
        return Json.obj("data", List.of(out), "signedCookie", cookie(), "signedCookieSubmission", cookie());
    }

    private Object childSubmission(Call c) {
        JsonObject parent = c.requireRole("Parent");
        Integer child = Json.parseInt(c.query("userId"));
        if (child == null || !Json.ints(parent, "childIds").contains(child)) throw ApiError.forbidden("This is not your child.");
        return submissionData(submissionOf(child, c.param("id")));
    }

    /** The submission's activities, newest day first. */
    private Object history(Call c) {
        JsonObject s = find("submissions", c.param("id"));
        if (s == null || !inClass(Store.id(c.user()), Json.integer(find("assignments", Json.str(s, "assignmentId")), "classId")))
            throw ApiError.notFound("There is no submission " + c.param("id") + ".");
        List<JsonObject> days = new ArrayList<>();
        if (s.get("history") instanceof JsonArray list)
            for (JsonElement e : list) {
                JsonObject act = e.getAsJsonObject().deepCopy();
                act.add("files", links(act.get("files")));
                String day = Json.str(act, "createdAt").substring(0, 10);
                JsonObject entry = days.isEmpty() ? null : days.get(0);
                if (entry == null || !day.equals(Json.str(entry, "date"))) {
                    entry = Json.obj("date", day, "activities", new JsonArray());
                    days.add(0, entry);
                }
                entry.getAsJsonArray("activities").add(act);
            }
        return Json.obj("data", days);
    }

    /** The student's remarks and links (files already PUT at their signed URLs) replace the submission. */
    private Object submit(Call c) {
        JsonObject u = c.requireRole("Student");
        JsonObject s = submissionOf(Store.id(u), c.param("id"));
        JsonObject b = c.json();
        JsonArray links = new JsonArray();
        if (b.get("submissionLinks") instanceof JsonArray list)
            for (JsonElement e : list) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                if ("file".equals(Json.str(l, "type"))) l.addProperty("name", st.path(Json.str(l, "name").replaceAll("\\?.*", "")));
                links.add(l);
            }
        String remarks = Json.str(b, "studentRemarks");
        if ((remarks == null || remarks.isBlank()) && links.isEmpty())
            throw ApiError.invalid("Add remarks or a submission.", "studentRemarks");
        String at = now();
        s.addProperty("studentRemarks", remarks);
        s.add("submissionLink", links);
        s.addProperty("status", "SUBMITTED");
        s.addProperty("submittedAt", at);
        if (!(s.get("history") instanceof JsonArray)) s.add("history", new JsonArray());
        s.getAsJsonArray("history").add(Json.obj("id", Json.str(s, "id") + "-" + s.getAsJsonArray("history").size(),
                "submissionId", Json.str(s, "id"), "userId", Store.id(u), "role", "STUDENT", "remarks", remarks, "files", links,
                "createdAt", at, "serviceType", Json.str(find("assignments", Json.str(s, "assignmentId")), "serviceType"),
                "userName", Json.str(u, "fullName")));
        return Json.obj("submissionInfo", Json.obj("id", Json.str(s, "id"), "assignmentId", Json.str(s, "assignmentId"),
                "userId", String.valueOf(Store.id(u)), "status", "SUBMITTED", "isOfflineSubmission", false));
    }

    // ---- teachers' content ----

    /** A teacher's folders and files shared with a class, in one folder (root when folderParentId is 0 or absent). */
    private Object content(Call c) {
        Integer classId = Json.parseInt(c.query("classId"));
        Integer teacherId = Json.parseInt(c.query("teacherId"));
        Integer parent = Json.parseInt(c.query("folderParentId"));
        if (!inClass(Store.id(c.user()), classId) && !"Parent".equals(c.role()))
            throw ApiError.forbidden("You are not in this class.");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : st.rows("teacherContent")) {
            Integer folder = Json.integer(item, "folderParentId");
            if (Json.ints(item, "classIds").contains(classId) && (teacherId == null || teacherId.equals(Json.integer(item, "userId")))
                    && ((parent == null || parent == 0) ? folder == null : parent.equals(folder))) {
                JsonObject out = item.deepCopy();
                out.remove("classIds");
                out.remove("path");
                if (folder != null) out.addProperty("folderParentId", String.valueOf(folder));
                items.add(out);
            }
        }
        return Json.obj("items", items, "totalCount", items.size(), "searchCount", items.size());
    }

    private Object contentLink(Call c) {
        JsonObject item = st.row("teacherContent", Json.parseInt(c.query("resourceId")));
        Integer classId = Json.parseInt(c.query("classId"));
        if (item == null || Json.str(item, "path") == null || !Json.ints(item, "classIds").contains(classId))
            throw ApiError.notFound("There is no file " + c.query("resourceId") + ".");
        return st.url(Json.str(item, "path"));
    }
}
