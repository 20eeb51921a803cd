// A stand-in for the app's server, for local runs and tests: a teacher gives assignments. The grading
// systems come from assignmentGrades; an assignment given to several classes is one row of assignments
// per class (ClassroomApi lists a class's rows to its students), each with a submission per student of
// the class (CREATED until handed in; ReportApi lists them in the assignment's report). A request without
// a serviceType gives work done in the app (INTERNAL). The teacher's edit or extended deadline is stored on the row.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

final class TeacherAssignmentApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private final Store st;

    TeacherAssignmentApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.get("/api/assignments-grade", c -> {
                    c.requireRole("Teacher");
                    return Json.obj("grades", st.rows("assignmentGrades"));
                })
                .post("/api/assignment", this::give)
                .put("/api/update-teacher-assignment/{id}", this::update);
    }

    /** Stores a teacher's change to an assignment of a class they teach (an extended deadline, or an edit): the fields the body gives. */
    private Object update(Call c) {
        JsonObject a = ReportApi.assignmentOf(st, c, c.param("id"));
        JsonObject b = c.json();
        if (b.has("title") && (Json.str(b, "title") == null || Json.str(b, "title").isBlank()))
            throw ApiError.invalid("The title is required.", "title");
        LocalDateTime deadline = utc(Json.str(b, "deadline"));
        if (deadline == null || deadline.isBefore(LocalDateTime.now(ZoneOffset.UTC)))
            throw ApiError.invalid("The deadline must be in the future.", "deadline");
        a.addProperty("deadline", deadline.format(TIME));
        for (String key : List.of("title", "description", "gradingTypeId", "serviceType", "timeZone"))
            if (Json.str(b, key) != null && !Json.str(b, key).isBlank()) a.addProperty(key, Json.str(b, key));
        if (b.has("isScheduled") && !b.get("isScheduled").isJsonNull()) {
            boolean scheduled = Json.bool(b, "isScheduled", false);
            LocalDateTime availableAt = scheduled ? utc(Json.str(b, "availableAt")) : null;
            a.addProperty("isScheduled", scheduled);
            a.addProperty("availableAt", availableAt == null ? null : availableAt.format(TIME));
        }
        if (b.get("assignmentLink") instanceof JsonArray given) {
            JsonArray links = new JsonArray();
            for (JsonElement e : given) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                if ("file".equals(Json.str(l, "type"))) l.addProperty("name", st.path(Json.str(l, "name")));
                links.add(l);
            }
            a.add("links", links);
        }
        return null;
    }

    /** A UTC time as the app sends it (yyyy-MM-ddTHH:mm:ss), or null. */
    private static LocalDateTime utc(String s) {
        if (s == null || s.isBlank()) return null;
        try {
            return LocalDateTime.parse(s.length() > 19 ? s.substring(0, 19) : s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The assignment of the body, given to each class of assignmentClasses (id = class id, with its
     * links) or, without them, of classes with the common assignmentLink.
     */
    private Object give(Call c) {
        JsonObject me = c.requireRole("Teacher");
        JsonObject b = c.json();
        String title = Json.str(b, "title");
        if (title == null || title.isBlank()) throw ApiError.invalid("The title is required.", "title");
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS);
        LocalDateTime deadline = utc(Json.str(b, "deadline"));
        if (deadline == null || deadline.isBefore(now)) throw ApiError.invalid("The deadline must be in the future.", "deadline");
        boolean scheduled = Json.bool(b, "isScheduled", false);
        LocalDateTime availableAt = scheduled ? utc(Json.str(b, "availableAt")) : null;
        if (scheduled && (availableAt == null || availableAt.isAfter(deadline)))
            throw ApiError.invalid("The assignment must be available before its deadline.", "availableAt");
        String grading = Json.str(b, "gradingTypeId");
        boolean known = false;
        for (JsonObject g : st.rows("assignmentGrades")) known |= Json.str(g, "id").equals(grading);
        if (!known) throw ApiError.invalid("Choose a grading system.", "gradingTypeId");

        List<JsonObject> targets = new ArrayList<>();
        if (b.get("assignmentClasses") instanceof JsonArray list && !list.isEmpty())
            for (JsonElement e : list) targets.add(e.getAsJsonObject());
        else if (b.get("classes") instanceof JsonArray list)
            for (JsonElement e : list) targets.add(Json.obj("id", Json.parseInt(e.getAsString()), "assignmentLink", b.get("assignmentLink")));
        if (targets.isEmpty()) throw ApiError.invalid("Choose a class.", "classes");
        for (JsonObject t : targets) {
            JsonObject k = st.row("classes", Json.integer(t, "id"));
            if (k == null || !Json.ints(k, "teacherIds").contains(Store.id(me)))
                throw ApiError.forbidden("You don't teach class " + Json.integer(t, "id") + ".");
        }
        List<String> ids = new ArrayList<>();
        for (JsonObject t : targets) {
            JsonObject k = st.row("classes", Json.integer(t, "id"));
            String type = Json.str(b, "serviceType");
            JsonObject row = Json.obj("id", "a-" + st.randomToken().substring(0, 8), "classId", Store.id(k),
                    "subjectId", Json.ints(k, "subjectIds").isEmpty() ? null : Json.ints(k, "subjectIds").get(0),
                    "teacherId", Store.id(me), "title", title, "description", Json.str(b, "description"),
                    "serviceType", type == null || type.isBlank() ? "INTERNAL" : type, "gradingTypeId", grading,
                    "createdAt", now.format(TIME), "deadline", deadline.format(TIME), "isScheduled", scheduled,
                    "availableAt", availableAt == null ? null : availableAt.format(TIME), "timeZone", Json.str(b, "timeZone"));
            JsonArray links = new JsonArray();
            if (t.get("assignmentLink") instanceof JsonArray given)
                for (JsonElement e : given) {
                    JsonObject l = e.getAsJsonObject().deepCopy();
                    if ("file".equals(Json.str(l, "type"))) l.addProperty("name", st.path(Json.str(l, "name")));
                    links.add(l);
                }
            row.add("links", links);
            st.table("assignments").add(row);
            // Each student of the class has a submission to hand in (CREATED until they submit).
            for (Integer student : Json.ints(k, "studentIds"))
                st.table("submissions").add(Json.obj("id", "s-" + st.randomToken().substring(0, 8), "assignmentId", Json.str(row, "id"),
                        "studentId", student, "status", "CREATED", "publisionStatus", "NO"));
            ids.add(Json.str(row, "id"));
        }
        return Json.obj("ids", ids);
    }
}
