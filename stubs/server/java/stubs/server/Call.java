// A stand-in for the app's server, for local runs and tests: one incoming call as a handler sees it
// (path parameters, query, JSON body, headers and the signed-in user).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

final class Call {
    final RecordedRequest request;
    final Map<String, String> params;
    /** The signed-in user, or null on an open route called without a valid token. */
    JsonObject user;
    /** The claims of the caller's token, when there is one. */
    JsonObject claims;
    private JsonElement body;

    Call(RecordedRequest request, Map<String, String> params) {
        this.request = request;
        this.params = params;
    }

    String param(String name) {
        return params.get(name);
    }

    int intParam(String name) {
        Integer v = Json.parseInt(params.get(name));
        if (v == null) throw ApiError.bad("'" + params.get(name) + "' is not a valid " + name + ".");
        return v;
    }

    /** The query value [name] as a number; a missing or other value is refused as intParam does. */
    int intQuery(String name) {
        Integer v = Json.parseInt(query(name));
        if (v == null) throw ApiError.bad("'" + query(name) + "' is not a valid " + name + ".");
        return v;
    }

    String query(String name) {
        HttpUrl url = request.getRequestUrl();
        return url == null ? null : url.queryParameter(name);
    }

    String header(String name) {
        return request.getHeader(name);
    }

    byte[] bytes() {
        return request.getBody().clone().readByteArray();
    }

    /** The body as JSON; an empty body reads as an empty object. */
    JsonElement jsonAny() {
        if (body == null) {
            String text = new String(bytes(), StandardCharsets.UTF_8).trim();
            try {
                body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            } catch (RuntimeException e) {
                throw ApiError.bad("The request body is not valid JSON.");
            }
        }
        return body;
    }

    JsonObject json() {
        JsonElement e = jsonAny();
        if (!e.isJsonObject()) throw ApiError.bad("The request body must be a JSON object.");
        return e.getAsJsonObject();
    }

    /** A required text field of the JSON body, under the first of the given names that is present. */
    String need(String... names) {
        String v = Json.firstStr(json(), names);
        if (v == null) throw ApiError.invalid("The " + names[0] + " field is required.", names[0]);
        return v;
    }

    JsonObject user() {
        if (user == null) throw ApiError.unauthorized();
        return user;
    }

    String role() {
        return Json.str(user(), "role");
    }

    int userId() {
        return Json.integer(user(), "id", 0);
    }

    /** The signed-in user, who must have one of the roles. */
    JsonObject requireRole(String... roles) {
        if (!Arrays.asList(roles).contains(role()))
            throw ApiError.forbidden("Required permissions are not granted. This call is for " + String.join(" or ", roles) + ".");
        return user();
    }
}
