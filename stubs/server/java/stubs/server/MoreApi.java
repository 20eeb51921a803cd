// A stand-in for the app's server, for local runs and tests: the More tab's account calls (deleting
// one's own account, the grades a student may pick on the edit-profile screen).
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
                .get("/api/Student/class-grade", this::classGrades);
    }

    /** The grades of the seed, each {id, name}. */
    private Object classGrades(Call c) {
        c.requireRole("Student");
        JsonArray out = new JsonArray();
        for (JsonObject g : st.rows("grades")) out.add(Json.obj("id", Store.id(g), "name", Json.str(g, "name")));
        return out;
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
