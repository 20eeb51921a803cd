// A stand-in for the app's server, for local runs and tests: the student home's guide cards (which
// feature guides still pop up, and the "don't show again" choices), the resend of the
// verify-email link, sign-in with a linked Google or Facebook account, and the chat rooms of a
// user (a channel per class, a conversation per teacher or student met in those classes).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class StudentApi {
    private final Store st;

    StudentApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.get("/api/homepage", this::homepage)
                .post("/api/homepage", this::hidePopups)
                .get("/api/resend-verify-email", this::resendVerifyEmail)
                .get("/api/getChatRoomsOfUser", this::chatRooms)
                .open("POST", "/api/TokenAuth/ExternalAuthenticate", this::externalLogin);
    }

    /**
     * Sign-in with a Google or Facebook account: the provider's key must be linked to an active user
     * in socialLogins (the provider's own check of its access code can't be made here: a code must
     * be given). Answers the user's sign-in, as TokenAuth/Authenticate does.
     */
    private Object externalLogin(Call c) {
        String provider = c.need("authProvider");
        String key = c.need("providerKey");
        c.need("providerAccessCode");
        for (JsonObject link : st.rows("socialLogins")) {
            if (!provider.equalsIgnoreCase(Json.str(link, "authProvider")) || !key.equals(Json.str(link, "providerKey"))) continue;
            JsonObject u = st.user(Json.integer(link, "userId"));
            if (u == null || !Json.bool(u, "isActive", true)) break;
            JsonObject pojo = new AuthApi(st).signIn(u);
            pojo.addProperty("isFirstLogin", false);
            return pojo;
        }
        throw ApiError.bad("This " + provider + " account is not linked to any user.");
    }

    /** One card per guide of the seed's homepageCards; showPopup is false once the user hid it. */
    private Object homepage(Call c) {
        JsonObject u = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.table("homepageCards")) {
            String card = e.getAsString();
            out.add(Json.obj("cardName", card, "showPopup", !hidden(u).contains(e)));
        }
        return Json.array(out);
    }

    /** [{cardName, showPopup}]: each card's choice is kept on the user. */
    private Object hidePopups(Call c) {
        JsonObject u = c.user();
        JsonElement body = c.jsonAny();
        if (!body.isJsonArray()) throw ApiError.bad("The request body must be a list of cards.");
        JsonArray hidden = hidden(u);
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject card = e.getAsJsonObject();
            JsonElement name = card.get("cardName");
            if (name == null || name.isJsonNull() || Json.str(card, "cardName").isEmpty()) continue;
            hidden.remove(name);
            if (!Json.bool(card, "showPopup", true)) hidden.add(name);
        }
        return null;
    }

    private static JsonArray hidden(JsonObject u) {
        if (!(u.get("hiddenPopups") instanceof JsonArray)) u.add("hiddenPopups", new JsonArray());
        return u.getAsJsonArray("hiddenPopups");
    }

    private Object chatRooms(Call c) {
        JsonObject u = c.user();
        boolean teacher = "Teacher".equals(Json.str(u, "role"));
        List<JsonObject> classes = teacher ? st.classesOfTeacher(c.userId()) : st.classesOfStudent(c.userId());
        List<JsonObject> out = new ArrayList<>();
        List<Integer> met = new ArrayList<>();
        for (JsonObject k : classes) {
            List<Integer> members = Json.ints(k, "studentIds");
            out.add(Json.obj("id", "class-" + Store.id(k), "name", Json.str(k, "name"), "displayChannelName", Json.str(k, "name"),
                    "channelType", "Channel", "channelAccess", "Private", "active", true, "count", members.size() + Json.ints(k, "teacherIds").size(),
                    "creator", Json.obj("userName", "system"), "role", Json.str(u, "role")));
            for (Integer id : teacher ? members : Json.ints(k, "teacherIds")) if (!met.contains(id) && id != c.userId()) met.add(id);
        }
        for (Integer id : met) {
            JsonObject other = st.user(id);
            if (other == null) continue;
            out.add(Json.obj("id", "dm-" + id, "name", Json.str(other, "fullName"), "displayChannelName", Json.str(other, "fullName"),
                    "channelType", "Conversation", "participant", Json.str(other, "userName"), "participantName", Json.str(other, "fullName"),
                    "active", true, "count", 2, "creator", Json.obj("userName", Json.str(u, "userName")), "role", Json.str(other, "role")));
        }
        return Json.array(out);
    }

    /** Mails a new confirmation link to an unconfirmed address; a confirmed one is refused. */
    private Object resendVerifyEmail(Call c) {
        JsonObject u = c.user();
        if (Json.bool(u, "isEmailConfirmed", true)) throw ApiError.bad("Your email address is already confirmed.");
        String email = Json.str(u, "emailAddress");
        String t = st.newToken("confirmEmail", c.userId(), 24 * 3600, "emailAddress", email);
        String link = st.baseUrl + "confirm-email?token=" + t;
        st.mail(email, "Confirm your email address", "Open " + link + " to confirm your email address.", link, null);
        return null;
    }
}
