// A stand-in for the app's server, for local runs and tests: a child's live sessions as the parent
// (or the child's teacher) sees them - the online and the in-class sessions of one of the child's
// classes, each at its last meeting before today, with the child's attendance.
package stubs.server;

import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class ParentLiveApi {
    private final Store st;

    ParentLiveApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.get("/api/session/{classId}/student/{studentUserId}", c -> {
                    List<JsonObject> online = sessions(c, false);
                    return Json.obj("data", Json.obj("session", online, "total", online.size()));
                })
                .get("/api/in-class-session/{classId}/student/{studentUserId}", c -> List.of(Json.obj("session", sessions(c, true),
                        "signedCookie", Json.obj("signedCookiePolicy", "", "signedCookieSignature", "", "signedKeyPairId", ""))));
    }

    /** The class's sessions of one kind that the child is in, dated at their last meeting in the week before today. */
    private List<JsonObject> sessions(Call c, boolean inClass) {
        int childId = c.intParam("studentUserId");
        JsonObject child = ParentApi.studentFor(st, c, childId);
        Integer classId = Json.parseInt(c.param("classId"));
        if (classId == null || !Json.ints(st.row("classes", classId), "studentIds").contains(childId))
            throw ApiError.notFound("The student is not in class " + c.param("classId") + ".");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : st.rows("liveSessions")) {
            if (!TeacherClassroomApi.inSession(row, classId, child) || inClass != "INCLASS".equals(Json.str(row, "sessionType"))) continue;
            for (LocalDate day : TeacherClassroomApi.daysOfWeek(row, LocalDate.now().minusDays(7))) {
                JsonObject s = Json.obj("id", Json.str(row, "id"), "sessionId", Json.str(row, "id"), "name", Json.str(row, "name"),
                        "sessionType", Json.str(row, "sessionType"), "sessionDescription", Json.str(row, "sessionDescription"),
                        "startTime", day + "T" + Json.str(row, "startTime") + ":00", "endTime", day + "T" + Json.str(row, "endTime") + ":00",
                        "status", row.get("attendance") instanceof JsonObject a && a.has(String.valueOf(childId)) ? a.get(String.valueOf(childId)).getAsInt() : 2,
                        "hasRecording", Json.bool(row, "hasRecording", false));
                if (row.has("sessionAttachmentDetails")) s.add("sessionAttachmentDetails", row.get("sessionAttachmentDetails"));
                out.add(s);
            }
        }
        return out;
    }
}
