// A stand-in for the app's server, for local runs and tests: the profiles of students, teachers and
// parents (read and changed), the email-change request, and the user's notifications.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds student, teacher and parent profiles from the fields in base() plus each role's classes
 * and subjects. The student and teacher PUT routes apply edits through update() and then return
 * the rebuilt profile. An email change is sent as a link carrying a Store token. The caller's
 * notifications are listed newest first by their creationTime text, and one can be marked seen by
 * id.
 */
final class ProfileApi {
    private final Store st;

    ProfileApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.get("/api/students/profile", c -> student(c.requireRole("Student")))
                .put("/api/students/profile", c -> student(update(c, c.requireRole("Student"))))
                .get("/api/parent/profile", c -> parent(c.requireRole("Parent")))
                .put("/api/parent/profile", c -> {
                    update(c, c.requireRole("Parent"));
                    return null;
                })
                .get("/api/teacherProfile", c -> teacher(c.requireRole("Teacher")))
                .put("/api/teacherProfile/update", c -> teacher(update(c, c.requireRole("Teacher"))))
                .post("/api/generate-change-email-token", this::changeEmail)
                .get("/api/UserNotifications/user-notifications", this::notifications)
                .put("/api/UserNotifications/user-notifications/{id}/seen", this::seen);
    }

    // ---- profiles ----

    /** Fields common to the three profiles. */
    private JsonObject base(JsonObject u) {
        int id = Store.id(u);
        JsonObject school = st.school(u);
        return Json.obj("id", id, "userId", id, "userName", Json.str(u, "userName"),
                "fullName", Json.str(u, "fullName"), "nickname", Json.str(u, "nickname"),
                "emailAddress", Json.str(u, "emailAddress"), "phoneNumber", Json.str(u, "phoneNumber"),
                "photoUrl", st.url(Json.str(u, "photo")), "role", Json.str(u, "role"),
                "location", school != null ? Json.str(school, "location") : Json.str(u, "location"),
                "schoolName", school != null ? Json.str(school, "name") : Json.str(u, "schoolName"),
                "schoolPhotoUrl", school == null ? null : st.url(Json.str(school, "photo")),
                "heading", Json.str(u, "heading"), "designation", Json.str(u, "designation"),
                "isActive", Json.bool(u, "isActive", true), "isEmailConfirmed", Json.bool(u, "isEmailConfirmed", true),
                "isPasswordEmpty", !Store.hasPassword(u), "passwordEmpty", !Store.hasPassword(u),
                "isOtpEnabled", Json.bool(u, "isOtpEnabled", false), "isLite", Json.bool(u, "isLite", false),
                "userMode", Json.str(u, "userMode"));
    }

    JsonObject student(JsonObject u) {
        JsonObject p = base(u);
        List<JsonObject> classes = st.classesOfStudent(Store.id(u));
        Integer gradeId = Json.integer(u, "gradeId");
        if (gradeId == null && !classes.isEmpty()) gradeId = Json.integer(classes.get(0), "gradeId");
        p.addProperty("gradeId", gradeId == null ? null : String.valueOf(gradeId));
        p.addProperty("grade", st.gradeName(gradeId));
        p.addProperty("isB2C", Json.bool(u, "isB2C", false));
        p.addProperty("tutorCreditBalance", Json.integer(u, "tutorCreditBalance", 0));
        p.addProperty("countryId", Json.integer(u, "countryId"));
        p.add("classes", classList(classes));
        // The subjects of the student's classes; a student in no class gets those of the grade.
        Map<Integer, JsonObject> subjects = new LinkedHashMap<>();
        for (JsonObject k : classes)
            for (JsonObject s : st.rows("subjects", Json.ints(k, "subjectIds"))) subjects.putIfAbsent(Store.id(s), subject(s, k));
        if (classes.isEmpty())
            for (JsonObject s : st.rows("subjects"))
                if (gradeId != null && gradeId.equals(Json.integer(s, "gradeId"))) subjects.putIfAbsent(Store.id(s), subject(s, null));
        p.add("subjects", Json.array(subjects.values()));
        return p;
    }

    JsonObject teacher(JsonObject u) {
        JsonObject p = base(u);
        List<JsonObject> classes = st.classesOfTeacher(Store.id(u));
        p.addProperty("isEBookPrintFeatureEnabled", Json.bool(u, "isEBookPrintFeatureEnabled", false));
        p.add("classes", classList(classes));
        Map<Integer, JsonObject> subjects = new LinkedHashMap<>();
        for (JsonObject k : classes)
            for (JsonObject s : st.rows("subjects", Json.ints(k, "subjectIds"))) {
                JsonObject entry = subjects.computeIfAbsent(Store.id(s), id -> subject(s, k));
                Json.addInt(entry, "classIds", Store.id(k));
            }
        p.add("subjects", Json.array(subjects.values()));
        return p;
    }

    JsonObject parent(JsonObject u) {
        JsonObject p = base(u);
        JsonArray children = new JsonArray();
        for (Integer childId : Json.ints(u, "childIds")) {
            JsonObject child = st.user(childId);
            if (child == null) continue;
            JsonObject s = student(child);
            children.add(Json.obj("studentUserId", childId, "userId", childId, "studentName", Json.str(child, "fullName"),
                    "fullName", Json.str(child, "fullName"), "nickname", Json.str(child, "nickname"),
                    "nickName", Json.str(child, "nickname"), "emailAddress", Json.str(child, "emailAddress"),
                    "photoUrl", s.get("photoUrl"), "schoolName", s.get("schoolName"), "schoolPhotoUrl", s.get("schoolPhotoUrl"),
                    "gradeId", s.get("gradeId"), "grade", s.get("grade"), "isB2C", s.get("isB2C"),
                    "classes", s.get("classes"), "features", st.features(child), "address", s.get("location"),
                    "tutorCredit", s.get("tutorCreditBalance"), "isLite", s.get("isLite")));
        }
        p.add("childDetail", children);
        return p;
    }

    private JsonObject subject(JsonObject s, JsonObject klass) {
        Integer gradeId = Json.integer(s, "gradeId");
        return Json.obj("id", Store.id(s), "subjectId", Store.id(s), "name", Json.str(s, "name"),
                "subjectName", Json.str(s, "name"), "gradeId", gradeId, "grade", st.gradeName(gradeId),
                "photoUrl", st.url(Json.str(s, "photo")), "classId", klass == null ? null : Store.id(klass),
                "className", klass == null ? null : Json.str(klass, "name"));
    }

    private static JsonArray classList(List<JsonObject> classes) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : classes) out.add(Json.obj("classId", Store.id(k), "className", Json.str(k, "name")));
        return Json.array(out);
    }

    /** Applies the fields the app's edit-profile and two-factor screens send; the email changes only through its own link. */
    private JsonObject update(Call c, JsonObject u) {
        JsonObject b = c.json();
        String fullName = Json.str(b, "fullName");
        if (fullName != null) {
            if (fullName.isBlank()) throw ApiError.invalid("The fullName field is required.", "fullName");
            u.addProperty("fullName", fullName.trim());
        }
        copy(b, u, "nickName", "nickname");
        copy(b, u, "nickname", "nickname");
        copy(b, u, "phoneNumber", "phoneNumber");
        copy(b, u, "designation", "designation");
        copy(b, u, "heading", "heading");
        if (st.school(u) == null) {
            copy(b, u, "location", "location");
            copy(b, u, "schoolName", "schoolName");
        }
        if (b.has("photoUrl")) u.addProperty("photo", st.path(Json.str(b, "photoUrl")));
        if (b.has("isOtpEnabled")) u.addProperty("isOtpEnabled", Json.bool(b, "isOtpEnabled", false));
        Integer gradeId = Json.integer(b, "gradeId");
        if ("Student".equals(Json.str(u, "role")) && gradeId != null && gradeId > 0) {
            if (st.row("grades", gradeId) == null) throw ApiError.invalid("There is no grade " + gradeId + ".", "gradeId");
            u.addProperty("gradeId", gradeId);
        }
        return u;
    }

    private static void copy(JsonObject from, JsonObject to, String key, String as) {
        JsonElement v = from.get(key);
        if (v != null && !v.isJsonNull()) to.addProperty(as, v.getAsString());
    }

    private Object changeEmail(Call c) {
        JsonObject u = c.user();
        String email = c.need("emailAddress", "email", "newEmail", "newEmailAddress").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.invalid("The email address is not valid.", "emailAddress");
        JsonObject other = st.userByLogin(email);
        if (other == u) throw ApiError.bad("This is already your email address.");
        if (other != null) throw ApiError.bad("The email address " + email + " is already taken.");
        String t = st.newToken("email", c.userId(), 24 * 3600, "emailAddress", email);
        String link = st.baseUrl + "confirm-email?token=" + t;
        st.mail(email, "Confirm your new email address", "Open " + link + " to use this address for your account.", link, null);
        return "We sent a confirmation link to " + email + ".";
    }

    // ---- notifications ----

    private List<JsonObject> mine(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : st.rows("notifications")) if (Json.integer(n, "userId", -1) == c.userId()) out.add(n);
        return out;
    }

    private static JsonObject view(JsonObject n) {
        JsonElement payload = n.get("payload");
        String text = payload == null || payload.isJsonNull() ? "" : payload.isJsonPrimitive() ? payload.getAsString() : payload.toString();
        return Json.obj("id", Store.id(n), "userId", Json.integer(n, "userId"), "title", Json.str(n, "title"),
                "message", Json.str(n, "message"), "type", Json.str(n, "type"), "payload", text,
                "seen", Json.bool(n, "seen", false), "creationTime", shownTime(Json.str(n, "creationTime")));
    }

    /** The app's notification list reads the time as "MM/dd/yyyy HH:mm" (UTC here). */
    private static String shownTime(String iso) {
        return iso == null ? null : DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm").withZone(ZoneOffset.UTC).format(Instant.parse(iso));
    }

    private Object notifications(Call c) {
        List<JsonObject> list = mine(c);
        list.sort(Comparator.comparing((JsonObject n) -> String.valueOf(Json.str(n, "creationTime"))).reversed());
        return Json.array(list.stream().map(ProfileApi::view).toList());
    }

    private Object seen(Call c) {
        int id = c.intParam("id");
        for (JsonObject n : mine(c))
            if (Store.id(n) == id) {
                n.addProperty("seen", true);
                return view(n);
            }
        throw ApiError.notFound("There is no notification " + id + ".");
    }
}
