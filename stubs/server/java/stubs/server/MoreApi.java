// A stand-in for the app's server, for local runs and tests: the More tab's account calls (deleting
// one's own account, the grades a student may pick on the edit-profile and registration screens, a
// student's guardian key and guardians).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MoreApi {
    private final Store st;

    MoreApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.delete("/api/delete-user-profile", this::deleteAccount)
                .open("GET", "/api/Student/class-grade", this::classGrades)
                .get("/api/user-code", this::userCode)
                .get("/api/child-parents", this::childParents)
                .delete("/api/remove-parent", this::removeParent)
                .delete("/api/remove-child", this::removeChild);
    }

    /** The grades of the seed, each {id, name}; open, as registration asks for them signed out. */
    private Object classGrades(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject g : st.rows("grades")) out.add(Json.obj("id", Store.id(g), "name", Json.str(g, "name")));
        return out;
    }

    /** The student's guardian key (made and kept on first ask). */
    private Object userCode(Call c) {
        int id = Store.id(c.requireRole("Student"));
        for (JsonObject k : st.rows("guardianKeys")) if (Json.integer(k, "studentUserId", 0) == id) return Json.str(k, "code");
        String code = String.format("STU%04dKEY%02d", id, st.rows("guardianKeys").size());
        st.table("guardianKeys").add(Json.obj("studentUserId", id, "code", code));
        return code;
    }

    /** The parents linked to the student. */
    private Object childParents(Call c) {
        int id = Store.id(c.requireRole("Student"));
        JsonArray out = new JsonArray();
        for (JsonObject u : st.rows("users"))
            if (Json.ints(u, "childIds").contains(id))
                out.add(Json.obj("userId", Store.id(u), "emailAddress", Json.str(u, "emailAddress"),
                        "fullName", Json.str(u, "fullName"), "photoUrl", st.url(Json.str(u, "photo"))));
        return out;
    }

    /** Unlinks the parent ?userId= from the student. */
    private Object removeParent(Call c) {
        int id = Store.id(c.requireRole("Student"));
        String q = c.query("userId");
        JsonObject parent = q == null ? null : st.user(Integer.parseInt(q));
        if (parent == null || !Json.ints(parent, "childIds").contains(id)) throw ApiError.notFound("This guardian is not linked to you.");
        Json.removeInt(parent, "childIds", id);
        return null;
    }

    /** The parent drops one of their linked children (query userId: the child's user id). */
    private Object removeChild(Call c) {
        JsonObject parent = c.requireRole("Parent");
        String q = c.query("userId");
        int child = q == null ? -1 : Integer.parseInt(q);
        if (!Json.ints(parent, "childIds").contains(child)) throw ApiError.notFound("This child is not linked to you.");
        Json.removeInt(parent, "childIds", child);
        return null;
    }

    /**
     * The body is the password as a JSON string. Only a user without a school (B2C) deletes their
     * own account; the user is removed and the session ends.
     */
    private Object deleteAccount(Call c) {
        JsonObject u = c.user();
        JsonElement body = c.jsonAny();
        String password = body.isJsonPrimitive() ? body.getAsString() : Json.str(body.getAsJsonObject(), "password");
        if (!Json.bool(u, "isB2C", false))
            throw ApiError.forbidden("Please contact your school to delete your account.");
        if (password == null || !st.checkPassword(u, password)) throw ApiError.bad("Your password is not correct.");
        st.table("users").remove(u);
        st.revoked.add(Json.str(c.claims, "jti"));
        return null;
    }
}
