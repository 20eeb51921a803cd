// A stand-in for the app's server, for local runs and tests: the student home's guide cards (which
// feature guides still pop up, and the "don't show again" choices) and the resend of the
// verify-email link.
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
                .get("/api/resend-verify-email", this::resendVerifyEmail);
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
