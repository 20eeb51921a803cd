// A stand-in for the app's server, for local runs and tests: a teacher's announcements (the types,
// groups and receivers to choose from, the ongoing and ended ones, stopping one, creating or editing a
// general or consent one with signed upload links for its files, and the consent report), and the
// notices that reach students, parents and teachers with their consent answers.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * All handlers share one Store and change its rows in place: save inserts or rewrites an
 * announcement, stop stamps stoppedAt on it, and answer adds or updates rows of
 * announcementResponses. Nothing is cached. Every list, notice page and report is rebuilt from
 * these rows on each request. ended() is what puts an announcement in the ongoing or the history
 * list and closes it to new answers.
 */
final class AnnouncementApi {
    /**
     * Second precision with no offset. The times now() writes have no offset, so time() reads them
     * back through its LocalDateTime fallback as UTC.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Shown by the consent report for a receiver who has no matching answer.
     */
    private static final String PENDING = "Pending";
    private final Store st;
    private final Files files;

    AnnouncementApi(Store st, Files files) {
        this.st = st;
        this.files = files;
    }

    /**
     * Most handlers check the role themselves. For notices and answers, the object requireRole
     * returns becomes the caller the handler works with. The three lookup lists need no role. Both
     * POST and PUT of the general route go to save, which tells a create from an edit by the HTTP
     * method. Consent has only a POST route, so an edit always runs with consent false.
     */
    void routes(Router r) {
        r.get("/api/announcement-types", c -> st.rows("announcementTypes"))
                .get("/api/announcement-to-groups", c -> st.rows("announcementToGroups"))
                .get("/api/announcement-receiver", c -> st.rows("announcementReceivers"))
                .get("/api/v2/ongoing-announcements-teacher", c -> page(c, false))
                .get("/api/v2/history-announcements-teacher", c -> page(c, true))
                .put("/api/stop-announcement", this::stop)
                .post("/api/v2/announcement-general", c -> save(c, false))
                .put("/api/v2/announcement-general", c -> save(c, false))
                .post("/api/v2/announcement-consent", c -> save(c, true))
                .get("/api/v2/announcement-detail/{id}", this::report)
                .get("/api/teacher-classes", this::teacherClasses)
                .get("/api/teacher-grades", this::teacherGrades)
                .get("/api/v2/ongoing-announcements-student", c -> notices(c, c.requireRole("Student"), "Students", null))
                .get("/api/v2/dashboard-announcements-teacher", c -> notices(c, c.requireRole("Teacher"), "Teachers", null))
                .get("/api/v2/ongoing-announcements-parent/{childUserId}", c -> notices(c, c.requireRole("Parent"), "Parents", c.intParam("childUserId")))
                .post("/api/submit-announcement-consent", c -> answer(c, c.requireRole("Student", "Teacher"), null))
                .post("/api/submit-announcement-consent-parent", c -> answer(c, c.requireRole("Parent"), Json.integer(c.json(), "responseForUserId")));
    }

    /**
     * UTC wall-clock time without an offset, used for stoppedAt, the creation time, the default
     * availableAt and submittedDate.
     */
    private static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(TIME);
    }

    /** A UTC time as the app sends it (ISO, with or without an offset), or null. */
    static LocalDateTime time(String s) {
        // A missing end time gives null, which ended() treats as no end: such an announcement runs
        // until it is stopped.
        if (s == null || s.isBlank()) return null;
        try {
            // A value with an offset is moved to UTC and the offset is dropped, so 10:00+02:00
            // becomes 08:00.
            return OffsetDateTime.parse(s).withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime();
        } catch (RuntimeException e) {
            try {
                // A value without an offset is taken as already UTC; a trailing Z is cut off
                // first.
                return LocalDateTime.parse(s.endsWith("Z") ? s.substring(0, s.length() - 1) : s);
            } catch (RuntimeException e2) {
                // Unreadable input counts as absent, so a malformed end time never ends an
                // announcement by time.
                return null;
            }
        }
    }

    /** Stopped, or past its end time. */
    private static boolean ended(JsonObject a) {
        // A stopped announcement stays ended whatever its end time says. Otherwise it ends only
        // once the end lies strictly before the current UTC time, so an end equal to now still
        // counts as running.
        LocalDateTime end = time(Json.str(a, "announcementEndDateTimeUTC"));
        return Json.str(a, "stoppedAt") != null || (end != null && end.isBefore(LocalDateTime.now(ZoneOffset.UTC)));
    }

    /**
     * Existence is checked before ownership, so an unknown id answers not-found and someone else's
     * announcement answers forbidden. A row without creatorUserId falls back to -1 in the
     * comparison.
     */
    private JsonObject mine(Call c, int id) {
        JsonObject a = st.row("teacherAnnouncements", id);
        if (a == null) throw ApiError.notFound("There is no announcement " + id + ".");
        if (Json.integer(a, "creatorUserId", -1) != c.userId()) throw ApiError.forbidden("This is not your announcement.");
        return a;
    }

    /** The teacher's own announcements, ongoing or ended, newest first. */
    private Object page(Call c, boolean history) {
        c.requireRole("Teacher");
        List<JsonObject> items = new ArrayList<>();
        // Only the caller's own rows whose ended state matches the list asked for are kept.
        // Inserting each card at the front reverses the order the rows are read in.
        for (JsonObject a : st.rows("teacherAnnouncements"))
            if (Json.integer(a, "creatorUserId", -1) == c.userId() && ended(a) == history) items.add(0, card(a));
        // Paging is zero-based, with 100 rows per page by default, and both bounds are clamped to
        // the list. With 7 items and recordPerPage 3, pageNumber 2 gives from 6 and the single
        // item at index 6. pageNumber 5 gives from 15, both ends clamp to 7, and the page is
        // empty. A negative pageNumber is read as 0.
        int size = Json.parseInt(c.query("recordPerPage")) == null ? 100 : Json.parseInt(c.query("recordPerPage"));
        int from = Math.max(0, Json.parseInt(c.query("pageNumber")) == null ? 0 : Json.parseInt(c.query("pageNumber"))) * size;
        List<JsonObject> shown = items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()));
        // searchCount is the size of this page, and totalCount is the size of the whole filtered
        // list.
        return Json.obj("searchCount", shown.size(), "totalCount", items.size(), "items", Json.array(shown));
    }

    /** An announcement as the lists show it. */
    private JsonObject card(JsonObject a) {
        // Builds the list form of a stored announcement and leaves the row unchanged. Options go
        // out with isSelected false, which notices() then overwrites for each caller. classGrades
        // is always empty.
        JsonObject creator = st.user(Json.integer(a, "creatorUserId"));
        JsonArray classes = new JsonArray();
        for (JsonObject k : st.rows("classes", Json.ints(a, "classIds")))
            classes.add(Json.obj("classId", Store.id(k), "className", Json.str(k, "name"), "displayName", Json.str(k, "name")));
        JsonArray options = new JsonArray();
        for (JsonElement o : arr(a, "consentOptions"))
            options.add(Json.obj("announcementConsentOptionId", Json.integer(o.getAsJsonObject(), "id"),
                    "announcementId", Store.id(a), "consentOption", Json.str(o.getAsJsonObject(), "consentOption"), "isSelected", false));
        JsonArray fileList = new JsonArray();
        for (JsonElement f : arr(a, "files")) {
            JsonObject o = f.getAsJsonObject();
            // An uploaded file is answered with the URL the Store builds from its stored path; a
            // link keeps the fileUrl that save stored.
            fileList.add(Json.obj("fileTitle", Json.str(o, "fileTitle"), "fileType", Json.str(o, "fileType"),
                    "fileUrl", "file".equals(Json.str(o, "fileType")) ? st.url(Json.str(o, "path")) : Json.str(o, "fileUrl")));
        }
        // Receivers are joined with a bare comma here, while report() joins them with a comma and
        // a space. isEditable is always the opposite of hasAnnouncementEnded.
        JsonObject out = Json.obj("announcementId", Store.id(a), "message", Json.str(a, "message"),
                "announcementType", Json.str(a, "announcementType"), "announcementToGroup", Json.str(a, "announcementToGroup"),
                "announcementReceivers", String.join(",", strings(a, "announcementReceivers")),
                "announcementCreatedDateTime", Json.str(a, "announcementCreatedDateTime"),
                "announcementEndDateTimeUTC", Json.str(a, "announcementEndDateTimeUTC"),
                "availableAt", Json.str(a, "availableAt"), "isAvailable", Json.bool(a, "isAvailable", false),
                "timezone", Json.str(a, "timezone"), "creatorUserId", Json.integer(a, "creatorUserId"),
                "creatorName", creator == null ? null : Json.str(creator, "fullName"),
                "creatorDesignation", creator == null ? null : Json.str(creator, "heading"),
                "hasAnnouncementEnded", ended(a), "isEditable", !ended(a), "isPublished", true, "isCreatedByIntel", false,
                "signedCookie", null);
        out.add("classes", classes);
        out.add("classGrades", new JsonArray());
        out.add("announcementConsentOptions", options);
        out.add("announcementFiles", fileList);
        return out;
    }

    private static JsonArray arr(JsonObject o, String key) {
        // A missing key, or a value that is not an array, gives a new empty array that is not
        // attached to the object. Loops over the files or options of rows that lack them then do
        // nothing.
        return o.get(key) instanceof JsonArray a ? a : new JsonArray();
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        // Each element is read with getAsString, so the array is expected to hold strings or other
        // primitives.
        for (JsonElement e : arr(o, key)) out.add(e.getAsString());
        return out;
    }

    /** The classes the teacher teaches, each with its first subject. */
    private Object teacherClasses(Call c) {
        c.requireRole("Teacher");
        JsonArray out = new JsonArray();
        for (JsonObject k : st.classesOfTeacher(c.userId())) {
            // Only the first subject of a class is reported; a class with no subjects gets a null
            // subjectId and subjectName.
            Integer subjectId = Json.ints(k, "subjectIds").isEmpty() ? null : Json.ints(k, "subjectIds").get(0);
            JsonObject subject = st.row("subjects", subjectId);
            out.add(Json.obj("classId", Store.id(k), "className", Json.str(k, "name"), "subjectId", subjectId,
                    "subjectName", subject == null ? null : Json.str(subject, "name"), "classType", "School"));
        }
        return out;
    }

    /** The grades of the teacher's classes. */
    private Object teacherGrades(Call c) {
        c.requireRole("Teacher");
        JsonArray out = new JsonArray();
        // seen keeps grades in the order they are first met, so classes in grades 3, 3 and 5 yield
        // 3 then 5. add on the list always returns true, so the condition reduces to "not seen
        // yet". Classes without a gradeId are skipped.
        List<Integer> seen = new ArrayList<>();
        for (JsonObject k : st.classesOfTeacher(c.userId())) {
            Integer g = Json.integer(k, "gradeId");
            if (g != null && !seen.contains(g) && seen.add(g)) out.add(Json.obj("classGradeId", g, "gradeName", st.gradeName(g)));
        }
        return out;
    }

    /** Body {announcementId}: the announcement ends now. */
    private Object stop(Call c) {
        c.requireRole("Teacher");
        Integer id = Json.integer(c.json(), "announcementId");
        // The body must name the announcement; mine() then rejects an unknown announcement or one
        // that belongs to someone else.
        if (id == null) throw ApiError.invalid("The announcementId field is required.", "announcementId");
        JsonObject a = mine(c, id);
        // Stopping an announcement twice, or stopping one whose end time has passed, is refused.
        if (ended(a)) throw ApiError.bad("This announcement has already ended.");
        // Stamping the row in place is what makes ended() true for it from now on, in every list
        // and for answers.
        a.addProperty("stoppedAt", now());
        // The answer repeats the original end time, not the moment of stopping.
        return Json.obj("id", id, "message", Json.str(a, "message"), "hasAnnouncementEnded", true,
                "announcementEndDateTimeUTC", Json.str(a, "announcementEndDateTimeUTC"), "timezone", Json.str(a, "timezone"));
    }

    /**
     * Creates (POST) or edits (PUT, body id) a general or consent announcement. Files of type "file"
     * get a signed upload URL each, answered as [{announcementId, file: [{fileTitle, fileSignedUrl}]}].
     */
    private Object save(Call c, boolean consent) {
        c.requireRole("Teacher");
        JsonObject b = c.json();
        String message = Json.str(b, "message");
        // The checks run in this order, and each failure stops the call before anything is
        // written: role, message, at least one receiver, then every classId must be among the
        // classes the caller teaches.
        if (message == null || message.isBlank()) throw ApiError.invalid("The message field is required.", "message");
        List<String> receivers = strings(b, "announcementReceivers");
        if (receivers.isEmpty()) throw ApiError.invalid("The announcementReceivers field is required.", "announcementReceivers");
        List<Integer> own = new ArrayList<>();
        for (JsonObject k : st.classesOfTeacher(c.userId())) own.add(Store.id(k));
        List<Integer> classIds = Json.ints(b, "classIds");
        for (Integer k : classIds) if (!own.contains(k)) throw ApiError.forbidden("You do not teach class " + k + ".");
        // An unknown or absent announcementToGroupId leaves group null, which is stored as the All
        // group.
        JsonObject group = st.row("announcementToGroups", Json.integer(b, "announcementToGroupId"));
        boolean edit = "PUT".equals(c.request.getMethod());
        // An edit loads the caller's own stored row and rewrites it in place, so no insert
        // follows; a missing body id falls back to -1. A create starts from an empty object.
        JsonObject a = edit ? mine(c, Json.integer(b, "id", -1)) : new JsonObject();
        // Only a general announcement that has not ended can be edited.
        if (edit && (ended(a) || !"General".equals(Json.str(a, "announcementType"))))
            throw ApiError.bad("Only an ongoing general announcement can be edited.");
        a.addProperty("message", message);
        a.addProperty("announcementType", consent ? "Consent" : "General");
        a.addProperty("announcementToGroup", group == null ? "All" : Json.str(group, "displayName"));
        a.add("announcementReceivers", Json.tree(receivers));
        // An empty class list with the All group, or with no group, means every class the teacher
        // teaches: a teacher of classes 4 and 9 who sends [] stores [4, 9]. An empty list with
        // another group stays empty. received() then finds no class in common, so the announcement
        // reaches nobody.
        a.add("classIds", Json.tree(classIds.isEmpty() && (group == null || "All".equals(Json.str(group, "displayName"))) ? own : classIds));
        a.addProperty("announcementEndDateTimeUTC", Json.str(b, "announcementEndDateTimeUTC"));
        a.addProperty("timezone", Json.str(b, "timezone"));
        a.addProperty("isAvailable", Json.bool(b, "isAvailable", false));
        // A requested availableAt is kept only when isAvailable is true; otherwise the time of
        // this call is stored.
        a.addProperty("availableAt", Json.bool(b, "isAvailable", false) && Json.str(b, "availableAt") != null ? Json.str(b, "availableAt") : now());
        JsonArray signed = new JsonArray();
        JsonArray stored = new JsonArray();
        // The file list is rebuilt from the body on every save. An edit therefore drops earlier
        // files that are not sent again, and gives every resent upload a new path and a new upload
        // URL.
        for (JsonElement e : arr(b, "announcementFileV2")) {
            JsonObject f = e.getAsJsonObject();
            String title = Json.str(f, "fileTitle");
            // A file without a type counts as an upload. Each upload gets its own path under a
            // random UUID folder, ending in its title, and only uploads are answered with a signed
            // URL. A link stores its fileUrl, or its title when no fileUrl is given.
            String type = Json.str(f, "fileType") == null ? "file" : Json.str(f, "fileType");
            if ("file".equals(type)) {
                String path = "uploads/announcements/" + UUID.randomUUID() + "/" + title;
                stored.add(Json.obj("fileTitle", title, "fileType", type, "path", path));
                signed.add(Json.obj("fileTitle", title, "fileSignedUrl", files.signedUploadUrl(path)));
            } else stored.add(Json.obj("fileTitle", title, "fileType", type, "fileUrl", Json.str(f, "fileUrl") == null ? title : Json.str(f, "fileUrl")));
        }
        a.add("files", stored);
        // Creator, creation time and consent options are set only on create, so an edit keeps
        // them. Options are numbered from 1 in body order, and answers and reports refer to these
        // ids. A general announcement keeps any options it is sent, while a consent announcement
        // needs at least two.
        if (!edit) {
            a.addProperty("creatorUserId", c.userId());
            a.addProperty("announcementCreatedDateTime", now());
            JsonArray options = new JsonArray();
            int n = 1;
            for (String o : strings(b, "consentOption")) options.add(Json.obj("id", n++, "consentOption", o));
            if (consent && options.size() < 2) throw ApiError.invalid("Two consent options are required.", "consentOption");
            a.add("consentOptions", options);
            // The insert comes after every check, so a refused create leaves no row behind.
            st.insert("teacherAnnouncements", a);
        }
        // The answer is a one-element list whose file array holds only the upload entries.
        JsonObject out = Json.obj("announcementId", Store.id(a));
        out.add("file", signed);
        JsonArray list = new JsonArray();
        list.add(out);
        return list;
    }

    /**
     * The running announcements that reach a user: those sent to [receiver] (Students, Parents,
     * Teachers) for the user's classes (a parent's: the child's), each with the user's own answer
     * selected.
     */
    private List<JsonObject> received(JsonObject me, String receiver, Integer childId) {
        // A parent must name one of their own children and sees what reaches that child's classes.
        // A teacher is matched by the classes they teach, and everyone else by the classes they
        // attend.
        List<Integer> classIds = new ArrayList<>();
        if (childId != null) {
            if (!Json.ints(me, "childIds").contains(childId)) throw ApiError.forbidden("This is not your child.");
            for (JsonObject k : st.classesOfStudent(childId)) classIds.add(Store.id(k));
        } else for (JsonObject k : "Teachers".equals(receiver) ? st.classesOfTeacher(Store.id(me)) : st.classesOfStudent(Store.id(me)))
            classIds.add(Store.id(k));
        List<JsonObject> out = new ArrayList<>();
        // Ended announcements, those not addressed to this receiver group, and the caller's own
        // announcements are skipped. Any overlap between the announcement's classIds and the
        // caller's classes is enough: a child in class 4 receives an announcement for classes [4,
        // 9] sent to Parents. Prepending reverses the order the rows are read in.
        for (JsonObject a : st.rows("teacherAnnouncements")) {
            if (ended(a) || !strings(a, "announcementReceivers").contains(receiver)) continue;
            if (Json.integer(a, "creatorUserId", -1) == Store.id(me)) continue;
            if (Json.ints(a, "classIds").stream().anyMatch(classIds::contains)) out.add(0, a);
        }
        return out;
    }

    /** The notices page of the caller: newest first, paged by pageNumber and recordPerPage. */
    private Object notices(Call c, JsonObject me, String receiver, Integer childId) {
        // Each card is marked with the caller's own answer: only the option whose id equals the
        // stored announcementConsentOptionId gets isSelected true. The two different fallbacks, -1
        // and -2, keep a missing id on either side from matching.
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : received(me, receiver, childId)) {
            JsonObject card = card(a);
            JsonObject mine = response(a, Store.id(me), childId);
            for (JsonElement o : card.getAsJsonArray("announcementConsentOptions"))
                o.getAsJsonObject().addProperty("isSelected", mine != null
                        && Json.integer(mine, "announcementConsentOptionId", -1) == Json.integer(o.getAsJsonObject(), "announcementConsentOptionId", -2));
            items.add(card);
        }
        // Paged exactly as in page().
        int size = Json.parseInt(c.query("recordPerPage")) == null ? 100 : Json.parseInt(c.query("recordPerPage"));
        int from = Math.max(0, Json.parseInt(c.query("pageNumber")) == null ? 0 : Json.parseInt(c.query("pageNumber"))) * size;
        List<JsonObject> shown = items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()));
        return Json.obj("searchCount", shown.size(), "totalCount", items.size(), "items", Json.array(shown));
    }

    /** The user's answer to an announcement (a parent's: for that child), or null. */
    private JsonObject response(JsonObject a, int userId, Integer childId) {
        // The first matching row wins. Without a childId, any row of this user for this
        // announcement matches. With a childId, a row for that child matches, and so does a row
        // with no responseForUserId.
        for (JsonObject r : st.rows("announcementResponses"))
            if (Json.integer(r, "announcementId", -1) == Store.id(a) && Json.integer(r, "userId", -1) == userId
                    && (childId == null || r.get("responseForUserId") == null || childId.equals(Json.integer(r, "responseForUserId"))))
                return r;
        return null;
    }

    /**
     * Body {announcementId, announcementConsentOptionId[, responseForUserId]}: the caller's answer to
     * a running consent announcement that reaches them; a later answer replaces the earlier one.
     */
    private Object answer(Call c, JsonObject me, Integer childId) {
        JsonObject b = c.json();
        Integer id = Json.integer(b, "announcementId");
        Integer option = Json.integer(b, "announcementConsentOptionId");
        // The fields are checked before the announcement is looked up, and a parent must name the
        // child the answer is for.
        if (id == null) throw ApiError.invalid("The announcementId field is required.", "announcementId");
        if (option == null) throw ApiError.invalid("The announcementConsentOptionId field is required.", "announcementConsentOptionId");
        if ("Parent".equals(c.role()) && childId == null) throw ApiError.invalid("The responseForUserId field is required.", "responseForUserId");
        // The caller's role picks the receiver group that received() filters on.
        String receiver = "Parent".equals(c.role()) ? "Parents" : "Teacher".equals(c.role()) ? "Teachers" : "Students";
        JsonObject a = st.row("teacherAnnouncements", id);
        if (a == null) throw ApiError.notFound("There is no announcement " + id + ".");
        // This check gives an ended announcement its own message, instead of received() rejecting
        // it as not meant for the caller.
        if (ended(a)) throw ApiError.bad("This announcement has ended.");
        // The answer is accepted only if received() lists the announcement for this caller. That
        // refuses the caller's own announcements, other classes and other receiver groups.
        if (received(me, receiver, childId).stream().noneMatch(x -> Store.id(x) == id)) throw ApiError.forbidden("This announcement is not for you.");
        // The option must be one of the announcement's numbered options, so an announcement stored
        // without options accepts no answer.
        if (arr(a, "consentOptions").asList().stream().noneMatch(o -> Json.integer(o.getAsJsonObject(), "id", -1) == option))
            throw ApiError.bad("This is not an option of the announcement.");
        // An earlier answer by the same user, and for a parent by the same child, is updated in
        // place. Otherwise a new row is appended, with responseForUserId set only for a parent.
        JsonObject r = response(a, Store.id(me), childId);
        if (r == null) {
            r = Json.obj("announcementId", id, "userId", Store.id(me));
            if (childId != null) r.addProperty("responseForUserId", childId);
            st.table("announcementResponses").add(r);
        }
        r.addProperty("announcementConsentOptionId", option);
        r.addProperty("submittedDate", now());
        // hasExpired is always false, because an ended announcement was refused above.
        return Json.obj("announcementId", id, "announcementConsentOptionId", option, "responseForUserId", childId,
                "announcementEndDateTimeUTC", Json.str(a, "announcementEndDateTimeUTC"), "hasExpired", false,
                "submittedDate", Json.str(r, "submittedDate"));
    }

    /** Who received a consent announcement and what each answered ("Pending" until then). */
    private Object report(Call c) {
        c.requireRole("Teacher");
        // Any of the caller's own announcements can be reported, whatever its type.
        JsonObject a = mine(c, c.intParam("id"));
        List<String> receivers = strings(a, "announcementReceivers");
        JsonArray users = new JsonArray();
        List<String> classNames = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        // Classes are walked in classIds order, and their students in stored order. A student is
        // listed once, and only when Students is a receiver. For each student every user is
        // scanned, and each parent of that child is listed once, tied to the first of their
        // children met. Teachers are never listed. seen holds both students' and parents' user
        // ids.
        for (JsonObject k : st.rows("classes", Json.ints(a, "classIds"))) {
            classNames.add(Json.str(k, "name"));
            for (Integer sid : Json.ints(k, "studentIds")) {
                if (receivers.contains("Students") && !seen.contains(sid) && seen.add(sid)) users.add(respondent(a, st.user(sid), "Student", sid));
                for (JsonObject p : st.rows("users"))
                    if (receivers.contains("Parents") && Json.ints(p, "childIds").contains(sid) && !seen.contains(Store.id(p)) && seen.add(Store.id(p)))
                        users.add(respondent(a, p, "Parent", sid));
            }
        }
        JsonObject creator = st.user(Json.integer(a, "creatorUserId"));
        JsonArray options = new JsonArray();
        for (JsonElement o : arr(a, "consentOptions"))
            options.add(Json.obj("consentOption", Json.str(o.getAsJsonObject(), "consentOption"),
                    "announcementConsentOptionId", Json.integer(o.getAsJsonObject(), "id")));
        // announcementStartDateTimeUTC carries the creation time, not availableAt.
        JsonObject out = Json.obj("announcementId", Store.id(a), "message", Json.str(a, "message"),
                "hasAnnouncementEnded", ended(a), "announcementReceivers", String.join(", ", receivers),
                "announcementEndDateTimeUTC", Json.str(a, "announcementEndDateTimeUTC"), "timezone", Json.str(a, "timezone"),
                "announcementStartDateTimeUTC", Json.str(a, "announcementCreatedDateTime"),
                "creatorFullName", creator == null ? null : Json.str(creator, "fullName"),
                "designation", creator == null ? null : Json.str(creator, "heading"));
        out.add("announcementUsers", users);
        out.add("consentOptions", options);
        out.add("classes", Json.tree(classNames));
        out.add("classGrades", new JsonArray());
        return out;
    }

    /** One receiver and the option of their answer in announcementResponses, if any. */
    private JsonObject respondent(JsonObject a, JsonObject u, String role, int studentId) {
        // Answers are matched by announcement and user only, not by child, and the last match
        // wins: a parent who answered for two children shows whichever of those answers comes
        // last. An answer whose option id is not among the options leaves Pending.
        String option = PENDING;
        for (JsonObject r : st.rows("announcementResponses"))
            if (Json.integer(r, "announcementId", -1) == Store.id(a) && Json.integer(r, "userId", -1) == Store.id(u))
                for (JsonElement o : arr(a, "consentOptions"))
                    if (Json.integer(o.getAsJsonObject(), "id", -2) == Json.integer(r, "announcementConsentOptionId", -1))
                        option = Json.str(o.getAsJsonObject(), "consentOption");
        // responseForFullname names the student only on a parent's row.
        return Json.obj("fullName", Json.str(u, "fullName"), "photoUrl", st.url(Json.str(u, "photo")),
                "responseForFullname", "Parent".equals(role) ? Json.str(st.user(studentId), "fullName") : null,
                "announcementConsentOption", option, "announcementReceiverRole", role, "studentUserId", studentId);
    }
}
