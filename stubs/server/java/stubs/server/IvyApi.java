// A stand-in for the app's server, for local runs and tests: the interactive (Ivy) lessons under
// /api/v1/ — a lesson's event by its embed token (stream, annotations, where the user stopped), the
// watched timeline, and the end-of-lesson quiz answers.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import okhttp3.mockwebserver.MockResponse;

final class IvyApi {
    private final Store st;

    IvyApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.open("GET", "/api/v1/embed/{token}", this::embed)
                .open("POST", "/api/v1/videos/{videoId}/interactions", this::interactions)
                .open("POST", "/api/v1/answers", this::answers)
                .open("GET", "/api/v1/streams/{videoId}/{playlist}", this::stream);
    }

    /** The lesson (video id, embed token, annotations) whose embed token or video id is given. */
    JsonObject lesson(String token) {
        for (JsonObject l : st.rows("ivyLessons"))
            if (token != null && (token.equals(Json.str(l, "embedToken")) || token.equals(Json.str(l, "videoId")))) return l;
        throw ApiError.notFound("No lesson has this embed token.");
    }

    JsonObject video(String token) {
        String id = Json.str(lesson(token), "videoId");
        for (JsonObject v : st.rows("videos")) if (id.equals(Json.str(v, "id"))) return v;
        throw ApiError.notFound("No such video.");
    }

    private Object embed(Call c) {
        JsonObject v = video(c.param("token"));
        String provider = c.query("provider");
        String id = Json.str(v, "id");
        JsonObject e = Json.obj("videoId", id, "title", Json.str(v, "title"),
                "thumbnail", st.url(Json.str(v, "thumbnail")), "canSeek", true, "playbackRate", 1,
                "provider", provider == null ? "primary" : provider, "secondaryProvider", "secondary",
                "streamingUrl", st.baseUrl + "api/v1/streams/" + id + "/" + (provider == null ? "primary" : provider) + ".m3u8",
                "time", lastTime(id), "prevInteractions", lastTime(id) > 0);
        e.add("annotations", lesson(id).getAsJsonArray("annotations").deepCopy());
        e.add("timeLine", new JsonArray());
        return e;
    }

    /**
     * A lesson's stream: the server has no video, so each provider serves a live HLS playlist
     * whose first segment is not out yet (players keep buffering and reloading it).
     */
    private Object stream(Call c) {
        video(c.param("videoId"));
        if (!c.param("playlist").endsWith(".m3u8")) throw ApiError.notFound("Streams are HLS playlists.");
        return new MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl")
                .setBody("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:0\n");
    }

    /** Where the lesson was last left, from the timelines posted with its embed token. */
    private double lastTime(String videoId) {
        double time = 0;
        for (JsonObject i : st.rows("ivyInteractions"))
            if (videoId.equals(Json.str(i, "videoId")) && i.has("time") && !i.get("time").isJsonNull())
                time = i.get("time").getAsDouble();
        return time;
    }

    private Object interactions(Call c) {
        JsonObject v = video(c.param("videoId"));
        JsonObject row = c.json().deepCopy();
        row.addProperty("videoId", Json.str(v, "id"));
        row.addProperty("authorization", c.header("Authorization"));
        st.insert("ivyInteractions", row);
        return null;
    }

    /** Answers of end-of-lesson quizzes: a list of {item, annotation, option, duration, leftApp}, sent with the lesson's embed token. */
    private Object answers(Call c) {
        JsonElement body = c.jsonAny();
        if (!body.isJsonArray()) throw ApiError.bad("The answers must be a JSON array.");
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("hasEndOfLessonQuiz", "true".equals(c.header("x-has-end-of-lesson-quiz")));
            row.addProperty("authorization", c.header("Authorization"));
            st.insert("ivyAnswers", row);
        }
        return null;
    }
}
