package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * A student's interactive-video activity in a class, as their parent or their teacher sees it: the
 * chapters of the class's subjects (those with videos) with the student's progress, views and quiz
 * reports, the mean completion and mastery over those videos, and the time watched.
 */
final class ParentIvyApi {
    private final Store st;
    private final SubjectApi library;

    ParentIvyApi(Store st, SubjectApi library) {
        this.st = st;
        this.library = library;
    }

    void routes(Router r) {
        r.get("/api/class/{classId}/user/{userId}/average-tree", this::tree);
    }

    private JsonObject tree(Call c) {
        JsonObject me = c.requireRole("Parent", "Teacher");
        int classId = c.intParam("classId"), userId = c.intParam("userId");
        JsonObject k = st.row("classes", classId);
        JsonObject child = st.row("users", userId);
        boolean allowed = "Parent".equals(Json.str(me, "role"))
                ? Json.ints(me, "childIds").contains(userId)
                : k != null && Json.ints(k, "teacherIds").contains(Store.id(me));
        if (!allowed) throw ApiError.forbidden("This student's activity is not yours to see.");
        if (k == null || child == null || !Json.ints(k, "studentIds").contains(userId))
            throw ApiError.notFound("The student is not in class " + classId + ".");
        JsonArray chapters = new JsonArray();
        List<JsonObject> videos = new ArrayList<>();
        double watched = 0;
        for (JsonObject s : st.rows("subjects", Json.ints(k, "subjectIds"))) {
            List<JsonObject> vs = library.subjectVideos(Store.id(s));
            if (vs.isEmpty()) continue;
            videos.addAll(vs);
            JsonObject t = library.studentTree(child, s);
            for (JsonElement ch : t.getAsJsonArray("chapters")) chapters.add(ch);
            watched += t.get("totalVideoWatchedTimeInSeconds").getAsDouble();
        }
        double[] a = library.average(child, videos);
        return Json.obj("id", classId, "subjectName", Json.str(k, "name"), "completion", a[0], "mastery", a[1],
                "totalVideoWatchedTimeInSeconds", watched, "chapters", chapters);
    }
}
