// A stand-in for the app's server, for local runs and tests: the social sign-in accounts (Facebook
// = provider 1, Google = provider 2) linked to a user, from the seed's "socialAccounts" rows
// {userId, provider, authKey, userEmail}. The sign-in services can't be reached here, so a link
// keeps the provider key and e-mail the app sends without asking the provider.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class SocialAccountApi {
    private final Store st;

    SocialAccountApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.get("/api/users/linked-social-account", this::linked)
                .post("/api/link-social-account", this::link)
                .post("/api/unlink-social-account", this::unlink);
    }

    private static int provider(String name) {
        if ("Facebook".equalsIgnoreCase(name)) return 1;
        if ("Google".equalsIgnoreCase(name)) return 2;
        throw ApiError.bad("Unknown sign-in provider " + name + ".");
    }

    private JsonObject find(int userId, int provider) {
        for (JsonObject a : st.rows("socialAccounts"))
            if (Json.integer(a, "userId", -1) == userId && Json.integer(a, "provider", -1) == provider) return a;
        return null;
    }

    /** The caller's linked accounts. */
    private Object linked(Call c) {
        int me = Store.id(c.user());
        JsonArray out = new JsonArray();
        for (JsonObject a : st.rows("socialAccounts"))
            if (Json.integer(a, "userId", -1) == me)
                out.add(Json.obj("userId", me, "provider", Json.integer(a, "provider"), "authKey", Json.str(a, "authKey"), "userEmail", Json.str(a, "userEmail")));
        return out;
    }

    /** Links {authProvider, providerKey, userEmail} to the caller, unless that provider account is someone's already. */
    private Object link(Call c) {
        int me = Store.id(c.user());
        int provider = provider(c.need("authProvider"));
        String key = c.need("providerKey");
        for (JsonObject a : st.rows("socialAccounts"))
            if (Json.integer(a, "provider", -1) == provider && key.equals(Json.str(a, "authKey")))
                throw ApiError.bad("This account is already linked to a user.");
        if (find(me, provider) != null) throw ApiError.bad("You have linked an account of this provider already.");
        st.table("socialAccounts").add(Json.obj("userId", me, "provider", provider, "authKey", key, "userEmail", Json.str(c.json(), "userEmail")));
        return null;
    }

    /** Unlinks {provider, authKey} from the caller. */
    private Object unlink(Call c) {
        int me = Store.id(c.user());
        JsonObject a = find(me, Json.integer(c.json(), "provider", -1));
        if (a == null || !String.valueOf(Json.str(a, "authKey")).equals(Json.str(c.json(), "authKey")))
            throw ApiError.notFound("This account is not linked to you.");
        st.table("socialAccounts").remove(a);
        return null;
    }
}
