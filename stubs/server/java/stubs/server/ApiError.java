// A stand-in for the app's server, for local runs and tests: an error answer (HTTP status plus the
// envelope's error object: code, message, details, validationErrors).
package stubs.server;

import com.google.gson.JsonArray;
import java.util.List;

final class ApiError extends RuntimeException {
    final int status;
    final String details;
    final JsonArray validationErrors;
    final boolean unauthorized;

    ApiError(int status, String message, String details, JsonArray validationErrors) {
        super(message);
        this.status = status;
        this.details = details;
        this.validationErrors = validationErrors;
        this.unauthorized = status == 401;
    }

    static ApiError bad(String message) {
        return new ApiError(400, message, null, null);
    }

    /** A 400 naming the request fields that failed, as validationErrors. */
    static ApiError invalid(String message, String... members) {
        JsonArray errors = new JsonArray();
        errors.add(Json.obj("message", message, "members", List.of(members)));
        return new ApiError(400, "Your request is not valid!", message, errors);
    }

    static ApiError unauthorized() {
        return new ApiError(401, "Current user did not login to the application!", null, null);
    }

    static ApiError forbidden(String message) {
        return new ApiError(403, message, null, null);
    }

    static ApiError notFound(String message) {
        return new ApiError(404, message, null, null);
    }
}
