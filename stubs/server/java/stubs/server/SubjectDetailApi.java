// A stand-in for the app's server, for local runs and tests: what a subject's detail screen reads
// besides the average tree (SubjectApi): the class's completion and mastery of a subject, the mean
// over the students of the student's class that has it (over the student alone outside a class).
package stubs.server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class SubjectDetailApi {
    private final Store st;
    private final SubjectApi subjects;

    SubjectDetailApi(Store st, SubjectApi subjects) {
        this.st = st;
        this.subjects = subjects;
    }

    void routes(Router r) {
        r.get("/api/subjects/{subjectId}/completion-report-summary", this::completionSummary);
    }

    private JsonObject completionSummary(Call c) {
        JsonObject u = c.requireRole("Student");
        int id = c.intParam("subjectId");
        if (st.subjectsOfStudent(u).stream().noneMatch(x -> Store.id(x) == id)) throw ApiError.notFound("There is no subject with id " + id + ".");
        List<JsonObject> students = new ArrayList<>();
        for (JsonObject k : st.classesOfStudent(Store.id(u)))
            if (Json.ints(k, "subjectIds").contains(id))
                for (int s : Json.ints(k, "studentIds")) students.add(st.user(s));
        if (students.isEmpty()) students.add(u);
        double c0 = 0, m0 = 0;
        for (JsonObject s : students) {
            double[] a = subjects.average(s, subjects.subjectVideos(id));
            c0 += a[0];
            m0 += a[1];
        }
        return Json.obj("id", id, "completion", c0 / students.size(), "mastery", m0 / students.size());
    }
}
