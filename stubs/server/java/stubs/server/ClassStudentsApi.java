// A stand-in for the app's server, for local runs and tests: the students of a class as its teacher's
// classroom lists them (All students), each with their sign-ins (from loginSessions); the Ivy list adds
// their interactive-video progress over the class's subjects (videoProgress), the ebook list the ebooks
// of those subjects and the pages they read (the activity log's EBOOK entries). Sorted by name and paged
// by pageNumber and pageSize.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.BiFunction;

final class ClassStudentsApi {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.ENGLISH);

    private final Store st;
    private final SubjectApi library;

    ClassStudentsApi(Store st, SubjectApi library) {
        this.st = st;
        this.library = library;
    }

    void routes(Router r) {
        r.post("/api/reporting/{classId}/general-student-summary-list", c -> list(c, this::general))
                .post("/api/reporting/{classId}/ivy-student-summary-list", c -> list(c, this::ivy))
                .post("/api/reporting/{classId}/ebook-student-summary-list", c -> list(c, this::ebook));
    }

    /** The class's students, each as [summary] gives them, for a teacher of the class. */
    private Object list(Call c, BiFunction<JsonObject, JsonObject, JsonObject> summary) {
        JsonObject me = c.requireRole("Teacher");
        Integer classId = Json.parseInt(c.param("classId"));
        JsonObject k = classId == null ? null : st.row("classes", classId);
        if (k == null) throw ApiError.notFound("There is no class " + c.param("classId") + ".");
        if (!Json.ints(k, "teacherIds").contains(Store.id(me))) throw ApiError.forbidden("You don't teach class " + classId + ".");
        List<JsonObject> students = st.rows("users", Json.ints(k, "studentIds"));
        Comparator<JsonObject> byName = Comparator.comparing(u -> String.valueOf(Json.str(u, "fullName")).toLowerCase(Locale.ROOT));
        students.sort("false".equals(c.query("ascendingOrder")) ? byName.reversed() : byName);
        Integer page = Json.parseInt(c.query("pageNumber")), size = Json.parseInt(c.query("pageSize"));
        int n = size == null || size < 1 ? students.size() : size;
        int from = Math.min(students.size(), ((page == null || page < 1 ? 1 : page) - 1) * n);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject u : students.subList(from, Math.min(students.size(), from + n))) items.add(summary.apply(k, u));
        return Json.obj("items", items, "searchCount", items.size(), "totalCount", students.size());
    }

    /** The student and their sign-ins: how many, and the day of the last. */
    private JsonObject general(JsonObject k, JsonObject u) {
        int count = 0;
        String last = null;
        for (JsonObject s : st.rows("loginSessions"))
            if (Json.integer(s, "studentUserId", -1) == Store.id(u)) {
                count++;
                if (last == null || last.compareTo(Json.str(s, "start")) < 0) last = Json.str(s, "start");
            }
        return Json.obj("studentId", Store.id(u), "userId", Store.id(u), "name", Json.str(u, "fullName"),
                "emailAddress", Json.str(u, "emailAddress"), "photoUrl", Json.str(u, "photo"), "loginCount", count,
                "last-login", last, "lastLoginDate", last == null ? null : DAY.format(Instant.parse(last).atZone(ZoneId.systemDefault())));
    }

    /** The general summary with the student's progress over the videos of the class's subjects. */
    private JsonObject ivy(JsonObject k, JsonObject u) {
        List<JsonObject> videos = new ArrayList<>();
        for (Integer subject : Json.ints(k, "subjectIds")) videos.addAll(library.subjectVideos(subject));
        int completed = 0, unfinished = 0;
        for (JsonObject p : st.rows("videoProgress"))
            if (Json.integer(p, "userId", -1) == Store.id(u) && videos.stream().anyMatch(v -> Json.str(v, "id").equals(Json.str(p, "videoId")))) {
                if (Json.integer(p, "completion", 0) >= 100) completed++;
                else unfinished++;
            }
        JsonObject out = general(k, u);
        out.addProperty("totalVideoCount", videos.size());
        out.addProperty("totalVideosCompleted", completed);
        out.addProperty("unfinished", unfinished);
        out.addProperty("averageMastery", library.average(u, videos)[1]);
        return out;
    }

    /** The general summary with the ebooks of the class's subjects and the pages of them the student read. */
    private JsonObject ebook(JsonObject k, JsonObject u) {
        Set<Integer> books = new HashSet<>();
        for (JsonObject b : st.rows("ebooks")) if (Json.ints(k, "subjectIds").contains(Json.integer(b, "subjectId"))) books.add(Store.id(b));
        Set<String> pages = new HashSet<>();
        for (JsonObject e : st.rows("activityLog")) {
            JsonObject p = e.getAsJsonObject("parameters");
            if (Json.integer(e, "studentUserId", -1) != Store.id(u) || !"EBOOK".equals(Json.str(e, "type")) || p == null
                    || !books.contains(Json.integer(p, "ebookId"))) continue;
            if (p.get("pageId") instanceof JsonArray ids) for (JsonElement id : ids) pages.add(Json.integer(p, "ebookId") + "/" + id.getAsString());
        }
        JsonObject out = general(k, u);
        out.addProperty("associated_ebooks", books.size());
        out.addProperty("accessed_page", pages.size());
        return out;
    }
}
