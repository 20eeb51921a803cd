// A stand-in for the app's server, for local runs and tests: the route table. Each route is a
// method, a path pattern and a handler; areas of the API add their routes in their own class.
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Router {
    /** Returns the envelope's result (JsonElement, String, Map, List, record, null) or a raw MockResponse. */
    interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** Who may call a route: anyone, or only a caller with a valid Bearer token. */
    enum Access { OPEN, SIGNED_IN }

    record Route(String method, String[] parts, Access access, Handler handler) {}

    record Match(Route route, Map<String, String> params) {}

    private final List<Route> routes = new ArrayList<>();

    /**
     * Pattern segments: a literal (matched case-insensitively, as the app's server does), "{name}"
     * for one segment, "{*name}" for the rest of the path.
     */
    Router add(String method, String pattern, Access access, Handler handler) {
        String[] parts = pattern.replaceAll("^/+|/+$", "").split("/");
        routes.add(new Route(method, parts, access, handler));
        return this;
    }

    Router get(String pattern, Handler h) { return add("GET", pattern, Access.SIGNED_IN, h); }
    Router post(String pattern, Handler h) { return add("POST", pattern, Access.SIGNED_IN, h); }
    Router put(String pattern, Handler h) { return add("PUT", pattern, Access.SIGNED_IN, h); }
    Router delete(String pattern, Handler h) { return add("DELETE", pattern, Access.SIGNED_IN, h); }
    Router open(String method, String pattern, Handler h) { return add(method, pattern, Access.OPEN, h); }

    /** The route for a method and decoded path segments; 405 when only another method matches. */
    Match find(String method, List<String> segments) {
        boolean otherMethod = false;
        for (Route r : routes) {
            Map<String, String> params = match(r.parts, segments);
            if (params == null) continue;
            if (r.method.equals(method)) return new Match(r, params);
            otherMethod = true;
        }
        if (otherMethod) throw new ApiError(405, "The method " + method + " is not allowed here.", null, null);
        return null;
    }

    private static Map<String, String> match(String[] parts, List<String> segs) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < parts.length; i++) {
            String p = parts[i];
            if (p.startsWith("{*")) {
                if (i >= segs.size()) return null;
                params.put(p.substring(2, p.length() - 1), String.join("/", segs.subList(i, segs.size())));
                return params;
            }
            if (i >= segs.size()) return null;
            if (p.startsWith("{")) params.put(p.substring(1, p.length() - 1), segs.get(i));
            else if (!p.toLowerCase(Locale.ROOT).equals(segs.get(i).toLowerCase(Locale.ROOT))) return null;
        }
        return parts.length == segs.size() ? params : null;
    }
}
