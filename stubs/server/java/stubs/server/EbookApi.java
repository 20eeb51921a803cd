// A stand-in for the app's server, for local runs and tests: ebooks. Their detail for the signed-in
// user, the download details (pages and asset archive) with the download rules (bought, per-user
// limit, primary device), the download logs, and the files a download fetches: one HTML page per
// book page, its own thumbnail picture and a small asset zip, all made here from the seed's ebooks; and online reading: the
// user's bookmarks and notes (made on the web: seed tables ebookBookmarks, ebookNotes), the pages
// read (ebookHistories), the readings with their rotation (ebookReadings) and the last page visited.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Serves the ebook routes from the shared Store plus an in-memory list of download logs. Every
 * handler first resolves the book through book(), so an unknown id gives a 404. The download rules
 * in downloadDetails combine bought() with logs: the user's first log marks the primary device,
 * and their distinct books are counted against a limit. saveLog and the delete route change that
 * list. Reading histories and readings are Store rows that lastVisited and rotationOf scan, the
 * last match winning. Pages, thumbnails and the asset zip are generated per request from the book
 * row under open routes, and fileUrl builds the links to them.
 */
final class EbookApi {
    private final Store st;
    /** Download logs: {userId, ebookId, deviceId, deviceName}, in the order they were made. */
    private final List<JsonObject> logs = new ArrayList<>();

    EbookApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        // Arguments are evaluated left to right, so a caller without a user gets the 401 from
        // c.user() before an unknown book's 404. The notes route caps its list at perPage; a
        // missing or non-numeric perPage means no cap, as for bookmarks.
        r.get("/api/readers/books/{id}", c -> detail(c.user(), book(c.param("id"))))
                .get("/api/books/download-details/{id}", this::downloadDetails)
                .post("/api/books/download-log", this::saveLog)
                .get("/api/books/download-log/{deviceId}", c -> logsOf(c.userId(), c.param("deviceId")))
                .delete("/api/books/download-log/{id}", c -> {
                    // Removes this user's logs for the book on every device, matching the path id
                    // as text against the stored ebookId, so "07" would not match "7".
                    logs.removeIf(l -> Json.integer(l, "userId", 0) == c.userId()
                            && Json.str(l, "ebookId").equals(c.param("id")));
                    return null;
                })
                .get("/api/books/{id}/last-pages-visited", this::lastVisited)
                .get("/api/books/{id}/bookmark", c -> ofBook(c, "ebookBookmarks", Integer.MAX_VALUE))
                .get("/api/books/{id}/notes", c -> ofBook(c, "ebookNotes",
                        Json.parseInt(c.query("perPage")) == null ? Integer.MAX_VALUE : Json.parseInt(c.query("perPage"))))
                .post("/api/books/histories", c -> {
                    // The single-page history and the offline batch both go through history(), so
                    // they share its checks.
                    history(c, c.json());
                    return null;
                })
                .post("/api/books/histories-for-offline", c -> {
                    if (!c.jsonAny().isJsonArray()) throw ApiError.bad("The request body must be a JSON array.");
                    // Each element is stored in turn, so a failing element leaves the elements
                    // before it already inserted.
                    for (com.google.gson.JsonElement e : c.jsonAny().getAsJsonArray()) history(c, e.getAsJsonObject());
                    return null;
                })
                .post("/api/ebook-history", c -> {
                    // Copied because Call keeps the parsed body; userId and createdAt then
                    // overwrite any values the client sent, and book() refuses a bookId that names
                    // no ebook.
                    JsonObject h = c.json().deepCopy();
                    book(Json.str(h, "bookId"));
                    h.addProperty("userId", c.userId());
                    h.addProperty("createdAt", now());
                    return st.insert("ebookReadings", h);
                })
                .get("/api/page-rotate", this::rotation)
                .open("GET", "/ebook-files/{id}/pages/{page}", c -> page(book(c.param("id")), c.param("page")))
                .open("GET", "/ebook-files/{id}/assets.zip", c -> assets(book(c.param("id"))))
                .open("GET", "/ebook-files/{id}/thumbnails/{page}", c -> thumbnail(book(c.param("id")), c.param("page")));
    }

    private JsonObject book(String id) {
        // A missing row is refused as 404, so callers can use the result without a null check.
        JsonObject b = st.row("ebooks", Json.parseInt(id));
        if (b == null) throw ApiError.notFound("There is no ebook " + id + ".");
        return b;
    }

    /** A student has bought a book whose subject one of their classes takes; teachers have all. */
    private boolean bought(JsonObject user, JsonObject book) {
        // Every role other than Student counts as having bought, not only teachers.
        if (!"Student".equals(Json.str(user, "role"))) return true;
        // A subject taken by one of the student's classes grants the book first; otherwise only
        // the user's own ebookIds list does.
        int subjectId = Json.integer(book, "subjectId", 0);
        for (JsonObject k : st.classesOfStudent(Store.id(user)))
            if (Json.ints(k, "subjectIds").contains(subjectId)) return true;
        return Json.ints(user, "ebookIds").contains(Store.id(book));
    }

    private JsonObject detail(JsonObject user, JsonObject b) {
        JsonObject subject = st.row("subjects", Json.integer(b, "subjectId"));
        String subjectName = subject == null ? null : Json.str(subject, "name");
        // bookId and subjectId are returned as text, while aPolloSubjectId carries the same
        // subject as a number. Type, completion and chapter counts are fixed values here.
        return Json.obj("bookId", String.valueOf(Store.id(b)), "bookName", Json.str(b, "title"),
                "bookTypeId", "1", "gradeId", subject == null ? null : Json.str(subject, "gradeId"),
                "subjectId", Json.str(b, "subjectId"), "subjectName", subjectName,
                "aPolloSubjectId", Json.integer(b, "subjectId"), "aPolloSubjectName", subjectName,
                "price", Json.integer(b, "price", 0), "hasBought", bought(user, b), "isSchoolPremium", false,
                "thumbnailUrl", st.url(Json.str(b, "cover")), "planEndDate", null, "completion", 0,
                "totalChapters", 1, "chaptersCompleted", 0, "packageId", null);
    }

    // ---- online reading: bookmarks and notes (made on the web), histories, last visited page ----

    private static String now() {
        // Seconds precision with the trailing Z removed, so stored createdAt values carry no zone
        // marker.
        return java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString().replace("Z", "");
    }

    /** The user's rows of a table (bookmarks or notes) for the book, at most [max], oldest first. */
    private List<JsonObject> ofBook(Call c, String table, int max) {
        // The path id goes through book() and back to text so it can be compared with the rows'
        // string bookId.
        String id = String.valueOf(Store.id(book(c.param("id"))));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.rows(table))
            if (Json.integer(o, "userId", 0) == c.userId() && id.equals(Json.str(o, "bookId")) && out.size() < max) {
                // The copy leaves the Store row untouched while id and userId are rewritten as
                // text for the answer.
                JsonObject row = o.deepCopy();
                row.addProperty("id", Json.str(o, "id"));
                row.addProperty("userId", String.valueOf(c.userId()));
                out.add(row);
            }
        return out;
    }

    /** A page read: {pageNumber, pageId, sectionId, bookId, subjectId}, kept with the user and time. */
    private void history(Call c, JsonObject body) {
        JsonObject h = body.deepCopy();
        book(Json.str(h, "bookId"));
        // bookId must name an existing ebook and pageId must be present; other fields are kept as
        // sent.
        if (Json.str(h, "pageId") == null) throw ApiError.invalid("The pageId field is required.", "pageId");
        h.addProperty("userId", c.userId());
        h.addProperty("createdAt", now());
        st.insert("ebookHistories", h);
    }

    /** The page the user read last in the book (null before any). */
    private Object lastVisited(Call c) {
        String id = String.valueOf(Store.id(book(c.param("id"))));
        JsonObject last = null;
        for (JsonObject h : st.rows("ebookHistories"))
            if (Json.integer(h, "userId", 0) == c.userId() && id.equals(Json.str(h, "bookId"))) last = h;
        // Before any history for the book, the answer body is null.
        if (last == null) return null;
        return Json.obj("id", Json.str(last, "id"), "bookId", id, "userId", String.valueOf(c.userId()),
                "pageNumber", Json.integer(last, "pageNumber"), "pageId", Json.str(last, "pageId"),
                "sectionId", Json.str(last, "sectionId"), "createdAt", Json.str(last, "createdAt"),
                "rotationData", rotationOf(c.userId(), Json.str(last, "pageId")), "subjectId", Json.str(last, "subjectId"));
    }

    /** The rotation last sent with the page's reading by the user, 0 when none. */
    private int rotationOf(int userId, String pageId) {
        int rotation = 0;
        for (JsonObject r : st.rows("ebookReadings"))
            if (Json.integer(r, "userId", 0) == userId && pageId != null && pageId.equals(Json.str(r, "pageId")))
                rotation = Json.integer(r, "rotationData", 0);
        return rotation;
    }

    private Object rotation(Call c) {
        String pageId = c.query("pageId");
        // A blank pageId is refused like a missing one rather than answered with rotation 0.
        if (pageId == null || pageId.isBlank()) throw ApiError.invalid("The pageId field is required.", "pageId");
        return Json.obj("pageId", pageId, "rotationData", rotationOf(c.userId(), pageId), "userId", String.valueOf(c.userId()));
    }

    private String fileUrl(JsonObject b, String name) {
        // These paths match the open routes for pages, thumbnails and assets.zip.
        return st.baseUrl + "ebook-files/" + Store.id(b) + "/" + name;
    }

    /** The book's pages in one section, each with its HTML page; refused downloads carry why. */
    private Object downloadDetails(Call c) {
        JsonObject user = c.user();
        JsonObject b = book(c.param("id"));
        String deviceId = c.query("deviceId");
        String id = String.valueOf(Store.id(b));
        // A book row without a downloadable flag counts as downloadable.
        boolean canDownload = bought(user, b) && Json.bool(b, "downloadable", true);
        List<String> userBooks = new ArrayList<>();
        String primary = null, primaryName = null;
        for (JsonObject l : logs) {
            if (Json.integer(l, "userId", 0) != c.userId()) continue;
            // The user's first log in list order names the primary device.
            if (primary == null) {
                primary = Json.str(l, "deviceId");
                primaryName = Json.str(l, "deviceName");
            }
            // Distinct books already downloaded by the user, on any device.
            if (!userBooks.contains(Json.str(l, "ebookId"))) userBooks.add(Json.str(l, "ebookId"));
        }
        int limit = Json.integer(st.data, "ebookDownloadLimit", 2);
        // With a limit of 2 and logs for books 3 and 5, asking for 3 is allowed again, but asking
        // for 8 gives 2 >= 2, so the limit is exceeded.
        boolean exceeded = !userBooks.contains(id) && userBooks.size() >= limit;
        // With no logs yet, any device counts as primary, including a missing deviceId.
        boolean isPrimary = primary == null || primary.equals(deviceId);
        JsonArray pages = new JsonArray();
        // A book without a pages count gets one page; page, section and file ids derive from the
        // book id, such as "12-p1" and "12-s1".
        int count = Json.integer(b, "pages", 1);
        for (int i = 1; i <= count; i++) {
            String url = fileUrl(b, "pages/" + i + ".html");
            JsonArray files = new JsonArray();
            files.add(Json.obj("id", id + "-f" + i, "version", 1, "filePath", url, "type", "CONTENT"));
            pages.add(Json.obj("id", id + "-p" + i, "pageNumber", i, "globalPageNumber", String.valueOf(i),
                    "thumbnailUrl", fileUrl(b, "thumbnails/" + i + ".png"), "sectionId", id + "-s1", "ebookId", id,
                    "files", files, "annotations", new JsonArray(), "pageWidth", 595, "pageHeight", 842));
        }
        JsonArray sections = new JsonArray();
        sections.add(Json.obj("id", id + "-s1", "isActive", true, "name", Json.str(b, "title"), "order", 1,
                "totalPages", count, "isFirstPageSingle", true, "firstPageGlobalPageNumber", "1",
                "lastPageGlobalPageNumber", String.valueOf(count), "pages", pages, "ebookId", id));
        JsonObject data = Json.obj("id", id, "pageNumberType", 1, "assetUrl", fileUrl(b, "assets.zip"),
                "sections", sections);
        // success needs all three checks, but the page data is sent even for a refused download.
        return Json.obj("success", canDownload && !exceeded && isPrimary, "message", null,
                "canDownload", canDownload, "hasExceededLimit", exceeded, "isPrimaryDevice", isPrimary,
                "primaryDeviceName", primaryName, "data", data);
    }

    private Object saveLog(Call c) {
        // The book and device come from the query, not the body.
        JsonObject b = book(c.query("ebookId"));
        String deviceId = c.query("deviceId");
        if (deviceId == null || deviceId.isBlank()) throw ApiError.invalid("The deviceId field is required.", "deviceId");
        String id = String.valueOf(Store.id(b));
        // Saving the same book on the same device replaces its log and moves it to the end.
        // Because the primary device is the first of the user's logs, re-saving that first log can
        // make another device primary.
        logs.removeIf(l -> Json.integer(l, "userId", 0) == c.userId() && id.equals(Json.str(l, "ebookId"))
                && deviceId.equals(Json.str(l, "deviceId")));
        logs.add(Json.obj("userId", c.userId(), "ebookId", id, "deviceId", deviceId,
                "deviceName", c.query("deviceName"), "subjectId", Json.str(b, "subjectId")));
        return null;
    }

    private List<JsonObject> logsOf(int userId, String deviceId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : logs) {
            if (Json.integer(l, "userId", 0) != userId) continue;
            JsonObject b = st.row("ebooks", Json.parseInt(Json.str(l, "ebookId")));
            // List ids are numbered 1, 2, … in answer order, not taken from the logs.
            out.add(Json.obj("id", out.size() + 1, "eBookId", Json.str(l, "ebookId"),
                    "ebookName", Json.str(b, "title"), "thumbnailUrl", st.url(Json.str(b, "cover")),
                    "subjectId", Json.str(l, "subjectId"), "userId", String.valueOf(userId),
                    "deviceId", Json.str(l, "deviceId"), "deviceName", Json.str(l, "deviceName"),
                    "isAvailableInDevice", deviceId.equals(Json.str(l, "deviceId"))));
        }
        return out;
    }

    private MockResponse page(JsonObject b, String name) {
        // "3.html" gives page 3; a name that is not a number becomes 0, which the range check
        // below turns into a 404.
        int n = Json.parseInt(name.replace(".html", "")) == null ? 0 : Json.parseInt(name.replace(".html", ""));
        if (n < 1 || n > Json.integer(b, "pages", 1)) throw ApiError.notFound("There is no page " + name + ".");
        // The page links css/book.css, which is the style sheet the assets zip holds.
        String html = "<!DOCTYPE html><html><head><link rel=\"stylesheet\" href=\"css/book.css\"></head><body>"
                + "<h1>" + Json.str(b, "title") + "</h1><p>Page " + n + " of " + Json.integer(b, "pages", 1)
                + "</p></body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }

    /** A page's own thumbnail: a picture made from the book's title and the page number. */
    private MockResponse thumbnail(JsonObject b, String name) {
        // As for pages, "2.png" gives page 2, and any name outside 1 to the page count is a 404.
        int n = Json.parseInt(name.replace(".png", "")) == null ? 0 : Json.parseInt(name.replace(".png", ""));
        if (n < 1 || n > Json.integer(b, "pages", 1)) throw ApiError.notFound("There is no thumbnail " + name + ".");
        return new MockResponse().setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(Files.png(Json.str(b, "title") + " page " + n)));
    }

    /** A zip with the book's style sheet and a note naming the book. */
    private MockResponse assets(JsonObject b) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The zip stream is closed before toByteArray is read, because closing writes the
        // archive's central directory; without it the archive would be incomplete.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("css/book.css"));
            zip.write("body { font-family: serif; }\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("about.txt"));
            zip.write(Json.str(b, "title").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new MockResponse().setHeader("Content-Type", "application/zip").setBody(new Buffer().write(bytes.toByteArray()));
    }
}
