// A stand-in for the app's server, for local runs and tests: a student's library (interactive-video
// subjects with their progress, ebooks, other subjects), the subject average trees and the library
// filters. Subjects are those of the student's classes (of the grade for a student in no class);
// a subject with videos is an interactive-video subject, one without is an "other" subject.
// Premium comes from seed "subscriptions", progress from seed "videoProgress".
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class SubjectApi {
    // Asset types of the library: what the filter's "Assets" list offers.
    static final int ASSET_EBOOK = 1, ASSET_VIDEO = 2, ASSET_OTHER = 3;

    private final Store st;

    SubjectApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.get("/api/students-subject-library", c -> library(c, true))
                .get("/api/students-general-subjects", c -> library(c, false))
                .get("/api/students-eBook-library", this::ebooks)
                .get("/api/subjects/{subjectId}/average-tree", this::averageTree)
                .get("/api/subjects/students-all-subjects", c -> filterSubjects(c))
                .get("/api/students/continue-watching", this::continueWatching);
    }


    private Integer classOf(JsonObject u, int subjectId) {
        for (JsonObject k : st.classesOfStudent(Store.id(u)))
            if (Json.ints(k, "subjectIds").contains(subjectId)) return Store.id(k);
        return null;
    }

    private List<JsonObject> chapters(int subjectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : st.rows("chapters")) if (Json.integer(ch, "subjectId", -1) == subjectId) out.add(ch);
        out.sort((a, b) -> Json.integer(a, "order", 0) - Json.integer(b, "order", 0));
        return out;
    }

    private List<JsonObject> videos(int chapterId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : st.rows("videos")) if (Json.integer(v, "chapterId", -1) == chapterId) out.add(v);
        return out;
    }

    List<JsonObject> subjectVideos(int subjectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : chapters(subjectId)) out.addAll(videos(Store.id(ch)));
        return out;
    }

    private JsonObject subscription(JsonObject u, int subjectId) {
        for (JsonObject s : st.rows("subscriptions"))
            if (Json.integer(s, "userId", -1) == Store.id(u) && Json.integer(s, "subjectId", -1) == subjectId) return s;
        return null;
    }

    private JsonObject progress(JsonObject u, String videoId) {
        for (JsonObject p : st.rows("videoProgress"))
            if (Json.integer(p, "userId", -1) == Store.id(u) && videoId.equals(Json.str(p, "videoId"))) return p;
        return null;
    }

    /** Mean of the videos' completion and mastery (an unwatched video counts 0). */
    double[] average(JsonObject u, List<JsonObject> videos) {
        if (videos.isEmpty()) return new double[] {0, 0};
        double c = 0, m = 0;
        for (JsonObject v : videos) {
            JsonObject p = progress(u, Json.str(v, "id"));
            if (p != null) {
                c += Json.integer(p, "completion", 0);
                m += Json.integer(p, "mastery", 0);
            }
        }
        return new double[] {c / videos.size(), m / videos.size()};
    }

    JsonObject level(JsonObject subject) {
        Integer g = Json.integer(subject, "gradeId");
        return Json.obj("levelId", g, "level", st.gradeName(g));
    }

    static JsonObject asset(int id) {
        return Json.obj("assetId", id, "assetName", id == ASSET_EBOOK ? "eBook" : id == ASSET_VIDEO ? "Interactive video" : "Other");
    }

    /** Keeps a row when every filter given matches it (subjectId, levelId, assetId). */
    static boolean matches(Call c, int subjectId, Integer levelId, int assetId) {
        Integer s = Json.parseInt(c.query("subjectId")), l = Json.parseInt(c.query("levelId")), a = Json.parseInt(c.query("assetId"));
        return (s == null || s == subjectId) && (l == null || l.equals(levelId)) && (a == null || a == assetId);
    }

    // ---- library ----

    private JsonArray library(Call c, boolean withVideos) {
        JsonObject u = c.requireRole("Student");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st.subjectsOfStudent(u)) {
            int id = Store.id(s);
            boolean hasVideos = !subjectVideos(id).isEmpty();
            if (hasVideos != withVideos) continue;
            int asset = withVideos ? ASSET_VIDEO : ASSET_OTHER;
            if (!matches(c, id, Json.integer(s, "gradeId"), asset)) continue;
            JsonObject sub = subscription(u, id);
            JsonObject o = Json.obj("subjectId", id, "name", Json.str(s, "name"), "subjectName", Json.str(s, "name"),
                    "photoUrl", st.url(Json.str(s, "photo")),
                    "studentSubject", Json.obj("subjectId", id, "subjectName", Json.str(s, "name")),
                    "assetType", asset(asset), "level", level(s));
            if (withVideos) {
                o.addProperty("isStudentPremium", sub != null && Json.bool(sub, "premium", false));
                o.addProperty("planEndDate", sub == null ? null : Json.str(sub, "planEndDate"));
                // The syllabus years: the plan's, else this calendar year's.
                int year = java.time.LocalDate.now().getYear();
                o.addProperty("validityStartDate", sub == null ? year + "-01-01T00:00:00" : Json.str(sub, "startDate"));
                o.addProperty("validityEndDate", sub == null ? year + "-12-31T00:00:00" : Json.str(sub, "planEndDate"));
            } else {
                o.addProperty("classId", classOf(u, id));
            }
            out.add(o);
        }
        return Json.array(out);
    }

    private JsonArray ebooks(Call c) {
        JsonObject u = c.requireRole("Student");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st.subjectsOfStudent(u)) {
            int sid = Store.id(s);
            if (!matches(c, sid, Json.integer(s, "gradeId"), ASSET_EBOOK)) continue;
            JsonObject sub = subscription(u, sid);
            for (JsonObject b : st.rows("ebooks")) {
                if (Json.integer(b, "subjectId", -1) != sid) continue;
                out.add(Json.obj("bookId", String.valueOf(Store.id(b)), "bookName", Json.str(b, "title"),
                        "subjectId", String.valueOf(sid), "subjectName", Json.str(s, "name"),
                        "aPolloSubjectId", sid, "aPolloSubjectName", Json.str(s, "name"),
                        "thumbnailUrl", st.url(Json.str(b, "cover")), "photoUrl", st.url(Json.str(b, "cover")),
                        "totalPages", Json.integer(b, "pages"),
                        "isStudentPremium", sub != null && Json.bool(sub, "premium", false),
                        "planEndDate", sub == null ? null : Json.str(sub, "planEndDate"),
                        "studentSubject", Json.obj("subjectId", sid, "subjectName", Json.str(s, "name")),
                        "assetType", asset(ASSET_EBOOK), "level", level(s)));
            }
        }
        return Json.array(out);
    }

    // ---- progress ----

    private JsonObject averageTree(Call c) {
        JsonObject u = c.requireRole("Student");
        int id = c.intParam("subjectId");
        JsonObject s = st.row("subjects", id);
        if (s == null || st.subjectsOfStudent(u).stream().noneMatch(x -> Store.id(x) == id)) throw ApiError.notFound("There is no subject with id " + id + ".");
        return studentTree(u, s);
    }

    /** The subject's tree with the student's progress: chapters, topics, videos, and time watched. */
    JsonObject studentTree(JsonObject u, JsonObject s) {
        int id = Store.id(s);
        List<JsonObject> chapters = new ArrayList<>();
        for (JsonObject ch : chapters(id)) {
            double[] a = average(u, videos(Store.id(ch)));
            chapters.add(Json.obj("chapterId", Store.id(ch), "chapterName", Json.str(ch, "name"),
                    "completion", a[0], "mastery", a[1], "isChapterActive", true, "topics", topics(u, ch, s)));
        }
        double[] a = average(u, subjectVideos(id));
        // Time watched: the completed share of each video's length.
        double watched = 0;
        for (JsonObject v : subjectVideos(id)) {
            JsonObject p = progress(u, Json.str(v, "id"));
            if (p != null) watched += Json.integer(p, "completion", 0) / 100.0 * Json.integer(v, "durationSeconds", 0);
        }
        return Json.obj("id", id, "subjectName", Json.str(s, "name"), "photoUrl", st.url(Json.str(s, "photo")),
                "completion", a[0], "mastery", a[1], "totalVideoWatchedTimeInSeconds", watched, "chapters", Json.array(chapters));
    }

    /**
     * A class's average tree for a subject (asked by its teacher): each chapter's completion and
     * mastery are the means over the class's students; topics and videos as the teacher sees them.
     */
    JsonObject classAverageTree(JsonObject teacher, JsonObject s, JsonObject k) {
        List<JsonObject> students = st.rows("users", Json.ints(k, "studentIds"));
        List<JsonObject> chapters = new ArrayList<>();
        for (JsonObject ch : chapters(Store.id(s))) {
            double[] a = classAverage(students, videos(Store.id(ch)));
            chapters.add(Json.obj("chapterId", Store.id(ch), "chapterName", Json.str(ch, "name"),
                    "completion", a[0], "mastery", a[1], "isChapterActive", true, "topics", topics(teacher, ch, s)));
        }
        double[] a = classAverage(students, subjectVideos(Store.id(s)));
        return Json.obj("id", Store.id(s), "subjectName", Json.str(s, "name"), "photoUrl", st.url(Json.str(s, "photo")),
                "completion", a[0], "mastery", a[1], "chapters", Json.array(chapters));
    }

    private double[] classAverage(List<JsonObject> students, List<JsonObject> videos) {
        double c = 0, m = 0;
        for (JsonObject u : students) {
            double[] a = average(u, videos);
            c += a[0];
            m += a[1];
        }
        return students.isEmpty() ? new double[] {0, 0} : new double[] {c / students.size(), m / students.size()};
    }

    /**
     * The chapter's topics (seed "topics"), each with its videos and the student's progress, views
     * and quiz reports (seed "videoReports"). A video is open to a premium subscriber, or when free.
     */
    private JsonArray topics(JsonObject u, JsonObject chapter, JsonObject subject) {
        JsonObject sub = subscription(u, Store.id(subject));
        boolean premium = sub != null && Json.bool(sub, "premium", false);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.rows("topics")) {
            if (Json.integer(t, "chapterId", -1) != Store.id(chapter)) continue;
            List<JsonObject> vids = new ArrayList<>();
            for (JsonObject v : videos(Store.id(chapter))) {
                if (Json.integer(v, "topicId", -1) != Store.id(t)) continue;
                String vid = Json.str(v, "id");
                JsonObject p = progress(u, vid);
                List<JsonObject> reports = new ArrayList<>();
                for (JsonObject r : st.rows("videoReports"))
                    if (Json.integer(r, "userId", -1) == Store.id(u) && vid.equals(Json.str(r, "videoId")))
                        reports.add(Json.obj("videoId", vid, "interactionId", Json.str(r, "interactionId"),
                                "interactionDate", Json.str(r, "interactionDate"), "mastery", Json.integer(r, "mastery")));
                vids.add(Json.obj("videoId", vid, "videoTitle", Json.str(v, "title"), "description", Json.str(v, "description"),
                        "thumbNailUrl", st.url(Json.str(v, "thumbnail")),
                        "videoDuration", Json.integer(v, "durationSeconds"), "subjectId", Store.id(subject),
                        "subjectName", Json.str(subject, "name"), "chapterName", Json.str(chapter, "name"), "topicId", Store.id(t),
                        "viewCount", p == null ? 0 : Json.integer(p, "views", 0),
                        "percentageCompleted", p == null ? 0 : Json.integer(p, "completion", 0),
                        "masteryLevel", p == null ? 0 : Json.integer(p, "mastery", 0),
                        "isActive", premium || Json.bool(v, "free", false),
                        "videoInteraction", Json.array(List.of(Json.obj("userId", Store.id(u), "videoId", vid, "reports", Json.array(reports))))));
            }
            double[] a = average(u, videos(Store.id(chapter)).stream().filter(v -> Json.integer(v, "topicId", -1) == Store.id(t)).toList());
            out.add(Json.obj("id", Store.id(t), "topicName", Json.str(t, "name"), "completion", a[0], "mastery", a[1], "videos", Json.array(vids)));
        }
        return Json.array(out);
    }

    private JsonArray continueWatching(Call c) {
        JsonObject u = c.requireRole("Student");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.rows("videoProgress")) {
            if (Json.integer(p, "userId", -1) != Store.id(u)) continue;
            int completion = Json.integer(p, "completion", 0);
            if (completion >= 100) continue;
            for (JsonObject v : st.rows("videos"))
                if (Json.str(v, "id").equals(Json.str(p, "videoId"))) {
                    JsonObject ch = st.row("chapters", Json.integer(v, "chapterId"));
                    out.add(Json.obj("videoId", Json.str(v, "id"), "videoTitle", Json.str(v, "title"),
                            "subjectId", Json.integer(ch, "subjectId"), "chapterId", Store.id(ch), "chapterName", Json.str(ch, "name"),
                            "topicId", Json.integer(v, "topicId"), "videoDuration", Json.integer(v, "durationSeconds"),
                            "sequenceOrder", out.size() + 1, "percentageCompleted", completion,
                            "thumbnailUrl", st.url(Json.str(v, "thumbnail"))));
                }
        }
        return Json.array(out);
    }

    // ---- filters ----

    private JsonArray filterSubjects(Call c) {
        JsonObject u = c.requireRole("Student");
        List<JsonObject> out = new ArrayList<>();
        Integer level = Json.parseInt(c.query("levelId"));
        for (JsonObject s : st.subjectsOfStudent(u))
            if (level == null || level.equals(Json.integer(s, "gradeId")))
                out.add(Json.obj("subjectId", Store.id(s), "subjectName", Json.str(s, "name")));
        return Json.array(out);
    }
}
