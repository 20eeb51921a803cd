// A stand-in for the app's server, for local runs and tests: a teacher's assignments of a class with
// their submission counts, an assignment's report (its submissions, filtered and searched), grading a
// submission, publishing grades to the students, and deleting an assignment; the class's report of the
// assignments given in a range of days (their count, and the file: a PDF, or a zip holding a CSV).
// The teacher's calls name a submission not yet handed in (stored PENDING) CREATED, as the app reads it.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

final class ReportApi {
    private final Store st;

    ReportApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.get("/api/teacher-assignment-status", this::assignments)
                .get("/api/assignment/{id}", this::report)
                .get("/api/assignment/{id}/unpublished", this::unpublished)
                .put("/api/update-student-assignment/{id}", this::grade)
                .put("/api/publish-assignment/{id}", this::publish)
                .delete("/api/assignment/{id}", this::delete)
                .get("/api/classrooms/{roomId}/report-count", c -> String.valueOf(givenIn(c).size()))
                .get("/api/classrooms/{roomId}/assignment-report", this::rangeReport);
    }

    private static JsonObject cookie() {
        return Json.obj("signedCookiePolicy", "", "signedCookieSignature", "", "signedKeyPairId", "");
    }

    private static JsonObject find(Store st, String table, String id) {
        for (JsonObject row : st.rows(table)) if (id != null && id.equals(Json.str(row, "id"))) return row;
        return null;
    }

    /** The class, which the signed-in teacher must teach. */
    static JsonObject taughtClass(Store st, Call c, Integer classId) {
        JsonObject me = c.requireRole("Teacher");
        JsonObject k = classId == null ? null : st.row("classes", classId);
        if (k == null) throw ApiError.notFound("There is no class " + classId + ".");
        if (!Json.ints(k, "teacherIds").contains(Store.id(me))) throw ApiError.forbidden("You don't teach class " + classId + ".");
        return k;
    }

    /** The assignment, of a class the signed-in teacher teaches. */
    static JsonObject assignmentOf(Store st, Call c, String id) {
        JsonObject a = find(st, "assignments", id);
        if (a == null) throw ApiError.notFound("There is no assignment " + id + ".");
        taughtClass(st, c, Json.integer(a, "classId"));
        return a;
    }

    private List<JsonObject> submissionsOf(JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st.rows("submissions")) if (Json.str(a, "id").equals(Json.str(s, "assignmentId"))) out.add(s);
        return out;
    }

    private static String status(JsonObject s) {
        String status = Json.str(s, "status");
        return status == null || "PENDING".equals(status) ? "CREATED" : status;
    }

    private JsonArray links(JsonElement stored) {
        return ClassroomApi.links(st, stored);
    }

    private JsonObject summary(JsonObject a) {
        JsonObject out = Json.obj("id", Json.str(a, "id"), "classId", Json.integer(a, "classId"), "subjectId", Json.integer(a, "subjectId"),
                "title", Json.str(a, "title"), "description", Json.str(a, "description"), "createdAt", Json.str(a, "createdAt"),
                "deadline", Json.str(a, "deadline"), "serviceType", Json.str(a, "serviceType"),
                "isScheduled", Json.bool(a, "isScheduled", false), "timeZone", Json.str(a, "timeZone"));
        out.add("links", links(a.get("links")));
        return out;
    }

    /** A submission as the report's row: the student, what was handed in, the grade and whether it is published. */
    private JsonObject row(JsonObject s) {
        JsonObject u = st.user(Json.integer(s, "studentId"));
        boolean submitted = "SUBMITTED".equals(Json.str(s, "status")) || Json.str(s, "submittedAt") != null;
        JsonObject out = Json.obj("id", Json.str(s, "id"), "userId", Store.id(u), "name", Json.str(u, "fullName"),
                "profileUrl", Json.str(u, "photo") == null ? null : st.url(Json.str(u, "photo")), "isSubmitted", submitted,
                "isOfflineSubmission", Json.bool(s, "isOfflineSubmission", false), "submittedAt", Json.str(s, "submittedAt"),
                "status", status(s), "publisionStatus", Json.str(s, "publisionStatus"), "grade", Json.str(s, "gradeReceived"),
                "teacherRemarks", Json.str(s, "teacherRemarks"), "hasHistory", s.get("history") instanceof JsonArray);
        out.add("submissionLinks", links(s.get("submissionLink")));
        out.add("teacherRemarksLink", links(s.get("teacherRemarksLink")));
        return out;
    }

    /** The class's assignments, each with how many of its submissions are CREATED, SUBMITTED and GRADED. */
    private Object assignments(Call c) {
        JsonObject k = taughtClass(st, c, Json.parseInt(c.query("classId")));
        String now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString().replace("Z", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.rows("assignments")) {
            if (!Integer.valueOf(Store.id(k)).equals(Json.integer(a, "classId"))) continue;
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject s : submissionsOf(a)) counts.merge(status(s), 1, Integer::sum);
            List<JsonObject> report = new ArrayList<>();
            counts.forEach((status, n) -> report.add(Json.obj("status", status, "count", n)));
            JsonObject row = a.deepCopy();
            row.addProperty("classId", String.valueOf(Json.integer(a, "classId")));
            row.add("links", links(a.get("links")));
            row.add("report", Json.tree(report));
            row.addProperty("assignmentStatus", now.compareTo(Json.str(a, "deadline")) < 0 ? "Open" : "Closed");
            out.add(row);
        }
        return Json.obj("data", out, "signedCookie", cookie(), "signedCookieSubmission", cookie());
    }

    /** The value of one key of the app's queryString ("page=1&limit=1000&is_graded=yes"), or null. */
    static String option(String queryString, String key) {
        if (queryString != null)
            for (String pair : queryString.split("&")) if (pair.startsWith(key + "=")) return pair.substring(key.length() + 1);
        return null;
    }

    // ---- a class's report over a range of days (queryString "fromDate=09-Dec-2026&toDate=16-Dec-2026&timezone=..&type=csv|pdf") ----

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);

    /** The first and the last day of the call's range. */
    static LocalDate[] range(Call c) {
        String q = c.query("queryString");
        try {
            return new LocalDate[] {LocalDate.parse(option(q, "fromDate"), DAY), LocalDate.parse(option(q, "toDate"), DAY)};
        } catch (RuntimeException e) {
            throw ApiError.bad("The range needs fromDate and toDate (dd-MMM-yyyy).");
        }
    }

    /** One CSV line of the cells (quoted where they hold a comma or a quote). */
    static String csv(Object... cells) {
        List<String> out = new ArrayList<>();
        for (Object cell : cells) {
            String s = cell == null ? "" : cell.toString();
            out.add(s.contains(",") || s.contains("\"") ? "\"" + s.replace("\"", "\"\"") + "\"" : s);
        }
        return String.join(",", out);
    }

    /** The report of the lines in the type asked: a PDF, or for csv a zip holding name.csv (the app saves it as .zip). */
    static MockResponse reportFile(Call c, String name, List<String> lines) throws IOException {
        String type = option(c.query("queryString"), "type");
        if ("pdf".equals(type))
            return new MockResponse().setHeader("Content-Type", "application/pdf").setBody(new Buffer().write(Files.pdfLines(lines)));
        if (!"csv".equals(type)) throw ApiError.bad("The report type must be csv or pdf.");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name + ".csv"));
            zip.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new MockResponse().setHeader("Content-Type", "application/zip").setBody(new Buffer().write(bytes.toByteArray()));
    }

    /** The assignments given to the class (the teacher's) on a day of the range. */
    private List<JsonObject> givenIn(Call c) {
        JsonObject k = taughtClass(st, c, Json.parseInt(c.param("roomId")));
        LocalDate[] range = range(c);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.rows("assignments")) {
            String given = Json.str(a, "createdAt");
            if (!Integer.valueOf(Store.id(k)).equals(Json.integer(a, "classId")) || given == null) continue;
            LocalDate day = LocalDate.parse(given.substring(0, 10));
            if (!day.isBefore(range[0]) && !day.isAfter(range[1])) out.add(a);
        }
        return out;
    }

    /** Each assignment given in the range with each student's submission: its status and grade. */
    private Object rangeReport(Call c) throws IOException {
        List<String> lines = new ArrayList<>(List.of(csv("Assignment", "Given", "Deadline", "Student", "Status", "Grade")));
        for (JsonObject a : givenIn(c))
            for (JsonObject s : submissionsOf(a))
                lines.add(csv(Json.str(a, "title"), Json.str(a, "createdAt").substring(0, 10), Json.str(a, "deadline"),
                        Json.str(st.user(Json.integer(s, "studentId")), "fullName"), status(s), Json.str(s, "gradeReceived")));
        return reportFile(c, "assignment-report", lines);
    }

    /** The assignment's submissions, narrowed by is_submitted / is_graded of queryString and by a name search. */
    private Object report(Call c) {
        JsonObject a = assignmentOf(st, c, c.param("id"));
        String submitted = option(c.query("queryString"), "is_submitted");
        String graded = option(c.query("queryString"), "is_graded");
        String search = c.query("search");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : submissionsOf(a)) {
            JsonObject row = row(s);
            if (submitted != null && Json.bool(row, "isSubmitted", false) != "yes".equals(submitted)) continue;
            if (graded != null && (Json.str(row, "grade") != null) != "yes".equals(graded)) continue;
            if (search != null && !search.isBlank() && !Json.str(row, "name").toLowerCase().contains(search.toLowerCase())) continue;
            rows.add(row);
        }
        JsonObject data = Json.obj("assignmentSummary", List.of(summary(a)), "studentSubmissions", rows, "total", rows.size());
        return Json.obj("data", data, "signedCookie", cookie(), "signedCookieSubmission", cookie());
    }

    /** The graded submissions whose grade the students don't see yet (never published, or changed since). */
    private Object unpublished(Call c) {
        JsonObject a = assignmentOf(st, c, c.param("id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : submissionsOf(a))
            if (Json.str(s, "gradeReceived") != null && !"YES".equals(Json.str(s, "publisionStatus"))) rows.add(row(s));
        return Json.obj("data", Json.obj("assignmentSummary", summary(a), "studentSubmissions", rows, "total", rows.size()));
    }

    /** The teacher's grade, remarks and remark links for a submission; a published one becomes UPDATED. */
    private Object grade(Call c) {
        JsonObject s = find(st, "submissions", c.param("id"));
        if (s == null) throw ApiError.notFound("There is no submission " + c.param("id") + ".");
        assignmentOf(st, c, Json.str(s, "assignmentId"));
        JsonObject b = c.json();
        String grade = Json.str(b, "grade");
        if (grade == null || grade.isBlank()) throw ApiError.invalid("The grade is required.", "grade");
        JsonArray links = new JsonArray();
        if (b.get("remarkLink") instanceof JsonArray list)
            for (JsonElement e : list) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                if ("file".equals(Json.str(l, "type"))) l.addProperty("name", st.path(Json.str(l, "name").replaceAll("\\?.*", "")));
                links.add(l);
            }
        s.addProperty("gradeReceived", grade);
        s.addProperty("teacherRemarks", Json.str(b, "teacherRemarks"));
        s.add("teacherRemarksLink", links);
        s.addProperty("status", "GRADED");
        s.addProperty("publisionStatus", ClassroomApi.published(s) ? "UPDATED" : "NO");
        return Json.obj("id", Json.str(s, "id"), "status", "GRADED");
    }

    /** Publishes the grades of the chosen submissions (by submission id, or by student) of the assignment. */
    private Object publish(Call c) {
        JsonObject a = assignmentOf(st, c, c.param("id"));
        JsonObject b = c.json();
        List<String> ids = new ArrayList<>();
        if (b.get("submission") instanceof JsonArray list) for (JsonElement e : list) if (!e.isJsonNull()) ids.add(e.getAsString());
        List<Integer> users = Json.ints(b, "userIds");
        if (ids.isEmpty() && users.isEmpty()) throw ApiError.invalid("Choose the submissions to publish.", "submission");
        int published = 0;
        for (JsonObject s : submissionsOf(a))
            if ((ids.contains(Json.str(s, "id")) || users.contains(Json.integer(s, "studentId"))) && Json.str(s, "gradeReceived") != null) {
                s.addProperty("publisionStatus", "YES");
                published++;
            }
        return Json.obj("published", published);
    }

    /** Deletes the assignment and its submissions. */
    private Object delete(Call c) {
        JsonObject a = assignmentOf(st, c, c.param("id"));
        st.table("assignments").remove(a);
        for (JsonObject s : submissionsOf(a)) st.table("submissions").remove(s);
        return Json.obj("id", Json.str(a, "id"));
    }
}
