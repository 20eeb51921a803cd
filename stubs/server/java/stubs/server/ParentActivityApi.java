// A stand-in for the app's server, for local runs and tests: a child's activity overview as a parent
// (or the child's teacher) sees it - the child's classes, logins and time on the platform, and the
// credits spent, each over a range of days; the ebooks of a subject and when each page of a chapter
// was last read.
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
                .get("/api/intel/student-summary/{id}", this::studentProfile)
                .post("/api/reporting/{userId}/student-summary", this::studentSummary)
                .post("/api/reporting/{userId}/session-timing", this::sessionTiming)
                .get("/api/intel/{userId}/profile-credit-details", this::creditDetails)
                .get("/api/subjects/{subjectId}/ebooks", this::subjectEbooks)
                .get("/api/readers/{chapterId}/intel-chapters-access-report", this::chapterAccess);
    }

    /** The student's profile as the student's teacher (or parent) sees it, with the guardians. */
    private Object studentProfile(Call c) {
        int studentId = c.intParam("id");
        JsonObject s = ParentApi.studentFor(st, c, studentId);
        JsonObject school = st.school(s);
        com.google.gson.JsonArray parents = new com.google.gson.JsonArray();
        for (JsonObject u : st.rows("users"))
            if ("Parent".equals(Json.str(u, "role")) && Json.ints(u, "childIds").contains(studentId))
                parents.add(Json.obj("userId", studentId, "parentId", Store.id(u), "parentName", Json.str(u, "fullName"),
                        "photoUrl", Json.str(u, "photo"), "phoneNumber", Json.str(u, "phoneNumber"),
                        "emailAddress", Json.str(u, "emailAddress")));
        int papers = 0;
        for (JsonObject e : st.rows("creditLog"))
            if (Json.integer(e, "studentUserId", -1) == studentId && "TESTPAPER".equals(Json.str(e, "kind"))) papers++;
        JsonObject out = Json.obj("userId", studentId, "studentId", studentId, "studentName", Json.str(s, "fullName"),
                "nickName", Json.str(s, "nickname"), "photoUrl", Json.str(s, "photo"),
                "schoolName", school == null ? null : Json.str(school, "name"),
                "address", school == null ? null : Json.str(school, "location"),
                "tutorCredit", Json.integer(s, "tutorCreditBalance", 0), "emailAddress", Json.str(s, "emailAddress"),
                "totalTestPaperGenerated", papers);
        out.add("parentDetail", parents);
        return out;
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

    /** The subject's chapters in order; a book's pages are shared out among them in that order. */
    private List<JsonObject> chaptersOf(int subjectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : st.rows("chapters")) if (Json.integer(k, "subjectId", -1) == subjectId) out.add(k);
        out.sort(java.util.Comparator.comparingInt(k -> Json.integer(k, "order", 0)));
        return out;
    }

    /** Pages [first, last] of the chapter at [index] of [count] in a book of [pages] pages. */
    private static int[] pagesOf(int index, int count, int pages) {
        return new int[]{index * pages / count + 1, (index + 1) * pages / count};
    }

    /** The subject's ebooks with their chapters, for a student the caller may see. */
    private Object subjectEbooks(Call c) {
        Integer studentId = Json.parseInt(c.query("studentUserId"));
        if (studentId == null) throw ApiError.bad("'" + c.query("studentUserId") + "' is not a valid studentUserId.");
        ParentApi.studentFor(st, c, studentId);
        int subjectId = c.intParam("subjectId");
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject b : st.rows("ebooks")) {
            if (Json.integer(b, "subjectId", -1) != subjectId) continue;
            com.google.gson.JsonArray chapters = new com.google.gson.JsonArray();
            for (JsonObject k : chaptersOf(subjectId))
                chapters.add(Json.obj("bookName", Json.str(b, "title"), "eBookId", String.valueOf(Store.id(b)),
                        "classId", null, "subjectId", subjectId, "chapterName", Json.str(k, "name"),
                        "chapterId", Store.id(b) + "-" + Store.id(k), "isActive", true, "rankId", Json.integer(k, "order", 0)));
            JsonObject book = Json.obj("bookId", String.valueOf(Store.id(b)), "bookName", Json.str(b, "title"),
                    "subjectId", String.valueOf(subjectId));
            book.add("chapters", chapters);
            books.add(book);
        }
        return Json.array(books);
    }

    /**
     * When the student last opened each page of one chapter of a book (chapterId BOOK-CHAPTER), from
     * the EBOOK entries of the activity log; pages never opened read "Not Accessed".
     */
    private Object chapterAccess(Call c) {
        Integer studentId = Json.parseInt(c.query("userId"));
        if (studentId == null) throw ApiError.bad("'" + c.query("userId") + "' is not a valid userId.");
        ParentApi.studentFor(st, c, studentId);
        String[] ids = c.param("chapterId").split("-");
        JsonObject book = ids.length == 2 ? st.row("ebooks", Json.parseInt(ids[0])) : null;
        JsonObject chapter = ids.length == 2 ? st.row("chapters", Json.parseInt(ids[1])) : null;
        if (book == null || chapter == null) throw ApiError.notFound("There is no chapter " + c.param("chapterId") + ".");
        List<JsonObject> chapters = chaptersOf(Json.integer(book, "subjectId", -1));
        int index = chapters.indexOf(chapter);
        if (index < 0) throw ApiError.notFound("There is no chapter " + c.param("chapterId") + ".");
        int pages = Json.integer(book, "pages", 1);
        int[] range = pagesOf(index, chapters.size(), pages);
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);
        com.google.gson.JsonArray report = new com.google.gson.JsonArray();
        for (int p = range[0]; p <= range[1]; p++) {
            Instant last = null;
            for (JsonObject e : st.rows("activityLog")) {
                if (Json.integer(e, "studentUserId", -1) != studentId || !"EBOOK".equals(Json.str(e, "type"))) continue;
                JsonObject params = e.getAsJsonObject("parameters");
                if (params == null || Json.integer(params, "ebookId", -1) != Store.id(book)) continue;
                if (!(params.get("pageId") instanceof com.google.gson.JsonArray pageIds) || !pageIds.contains(new com.google.gson.JsonPrimitive(String.valueOf(p)))) continue;
                Instant at = Instant.parse(Json.str(e, "at"));
                if (last == null || at.isAfter(last)) last = at;
            }
            report.add(Json.obj("name", "Page " + p,
                    "accessedDate", last == null ? "Not Accessed" : shown.format(last.atZone(ZoneId.of("UTC")))));
        }
        JsonObject out = Json.obj("chapterId", c.param("chapterId"), "chapterName", Json.str(chapter, "name"),
                "pageStarts", range[0], "pageEnds", range[1], "totalPages", range[1] - range[0] + 1,
                "order", Json.integer(chapter, "order", 0));
        out.add("pageWiseReport", report);
        return out;
    }
}
