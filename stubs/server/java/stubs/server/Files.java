// A stand-in for the app's server, for local runs and tests: files. It makes the seed's files at
// start (PNG pictures, PDF books, text), serves any stored file by path, hands out signed upload
// URLs and takes PUT uploads at them, and takes the app's multipart uploads.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

final class Files {
    static final int UPLOAD_SECONDS = 3600;
    private final Store st;
    private final Map<String, Stored> files = new HashMap<>();

    record Stored(byte[] bytes, String type) {}

    Files(Store st) {
        this.st = st;
        for (JsonObject spec : st.rows("files")) {
            String path = Json.str(spec, "path");
            String text = Json.str(spec, "text") == null ? path : Json.str(spec, "text");
            files.put(path, new Stored(make(path, text, Json.integer(spec, "pages", 1)), type(path)));
        }
    }

    void routes(Router r) {
        r.open("GET", "/files/{*path}", c -> {
                    Stored f = files.get(c.param("path"));
                    if (f == null) throw ApiError.notFound("There is no file " + c.param("path") + ".");
                    return new MockResponse().setHeader("Content-Type", f.type).setBody(new Buffer().write(f.bytes));
                })
                .open("PUT", "/files/{*path}", this::signedPut)
                .post("/api/images", c -> st.url(storeUpload(c, "uploads/images/" + UUID.randomUUID())))
                .post("/api/upload-assignment-signer", this::signer);
    }

    // ---- uploads ----

    /** A URL at which one PUT stores a file at the path, valid for an hour. */
    String signedUploadUrl(String path) {
        long expires = System.currentTimeMillis() / 1000 + UPLOAD_SECONDS;
        return st.url(path) + "?expires=" + expires + "&signature=" + st.jwt.hex("PUT\n" + path + "\n" + expires);
    }

    private Object signedPut(Call c) {
        String path = c.param("path");
        String expires = c.query("expires");
        String signature = c.query("signature");
        if (expires == null || signature == null || !st.jwt.hex("PUT\n" + path + "\n" + expires).equals(signature))
            throw ApiError.forbidden("This upload link is not valid.");
        if (Long.parseLong(expires) * 1000 < System.currentTimeMillis()) throw ApiError.forbidden("This upload link has expired.");
        String type = c.header("Content-Type");
        files.put(path, new Stored(c.bytes(), type == null || type.isBlank() ? type(path) : type));
        return new MockResponse().setResponseCode(200);
    }

    /**
     * JSON {classIds: "1,2", file: [{fileName, fileSize}], assignmentId?, submissionId?} gets, per class, the
     * files' final URLs and signed PUT URLs; a multipart body is stored at once and its URL returned.
     */
    private Object signer(Call c) throws IOException {
        if (isMultipart(c)) return st.url(storeUpload(c, "uploads/assignments/" + UUID.randomUUID()));
        JsonObject b = c.json();
        String assignmentId = Json.str(b, "assignmentId");
        List<Integer> classIds = new ArrayList<>();
        String classes = Json.str(b, "classIds");
        if (classes != null)
            for (String s : classes.split(",")) if (Json.parseInt(s) != null) classIds.add(Json.parseInt(s));
        if (classIds.isEmpty()) classIds.add(null);
        if (!(b.get("file") instanceof com.google.gson.JsonArray list) || list.isEmpty())
            throw ApiError.invalid("The file field is required.", "file");
        List<JsonObject> out = new ArrayList<>();
        for (Integer classId : classIds) {
            List<JsonObject> signed = new ArrayList<>();
            for (JsonElement e : list) {
                String name = safeName(Json.str(e.getAsJsonObject(), "fileName"));
                String path = "uploads/assignments/" + (assignmentId == null ? "new" : assignmentId) + "/"
                        + (classId == null ? "all" : classId) + "/" + UUID.randomUUID() + "/" + name;
                signed.add(Json.obj("fileName", name, "fileUrl", st.url(path), "fileSignedUrl", signedUploadUrl(path)));
            }
            out.add(Json.obj("assignmentId", assignmentId, "classId", classId, "file", signed,
                    "message", "PUT each file to its fileSignedUrl."));
        }
        return out;
    }

    private static boolean isMultipart(Call c) {
        String type = c.header("Content-Type");
        return type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/");
    }

    /** Stores the first part of a multipart body that carries a file under dir; returns its path. */
    private String storeUpload(Call c, String dir) throws IOException {
        MediaType type = isMultipart(c) ? MediaType.parse(c.header("Content-Type")) : null;
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) throw ApiError.bad("The upload must be multipart/form-data.");
        try (MultipartReader reader = new MultipartReader(new Buffer().write(c.bytes()), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                String name = disposition == null ? null : value(disposition, "filename");
                if (name == null) continue;
                String path = dir + "/" + safeName(name);
                String partType = part.headers().get("Content-Type");
                files.put(path, new Stored(part.body().readByteArray(), partType == null ? type(path) : partType));
                return path;
            }
        }
        throw ApiError.invalid("The upload has no file.", "file");
    }

    private static String value(String header, String key) {
        for (String item : header.split(";")) {
            String[] kv = item.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equalsIgnoreCase(key)) return kv[1].replace("\"", "");
        }
        return null;
    }

    private static String safeName(String name) {
        if (name == null || name.isBlank()) throw ApiError.invalid("The fileName field is required.", "fileName");
        String n = name.replaceAll(".*[/\\\\]", "").trim();
        if (n.isEmpty() || n.equals("..") || n.equals(".")) throw ApiError.invalid("The file name is not valid.", "fileName");
        return n;
    }

    // ---- making files ----

    static String type(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".pdf")) return "application/pdf";
        if (p.endsWith(".json")) return "application/json";
        if (p.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (p.endsWith(".html")) return "text/html; charset=utf-8";
        if (p.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static byte[] make(String path, String text, int pages) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) return png(text);
        if (p.endsWith(".pdf")) return pdf(text, pages);
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** A 96×96 picture in a colour taken from the text, with a lighter square in the middle (no fonts needed). */
    static byte[] png(String text) {
        int h = text.hashCode();
        int color = 0x404040 | (h & 0xbfbfbf);
        int light = color | 0x808080;
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 96; y++)
            for (int x = 0; x < 96; x++) img.setRGB(x, y, x >= 24 && x < 72 && y >= 24 && y < 72 ? light : color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A PDF of the given number of A4 pages, each showing the text and its page number. */
    private static byte[] pdf(String text, int pages) {
        List<String> contents = new ArrayList<>();
        for (int i = 1; i <= pages; i++)
            contents.add("BT /F1 20 Tf 72 770 Td (" + pdfText(text) + ") Tj 0 -30 Td (Page " + i + " of " + pages + ") Tj ET");
        return pdf(contents);
    }

    /** A PDF of the lines, 50 to an A4 page in small type (a report's rows). */
    static byte[] pdfLines(List<String> lines) {
        List<String> contents = new ArrayList<>();
        for (int from = 0; from < Math.max(1, lines.size()); from += 50) {
            StringBuilder page = new StringBuilder("BT /F1 9 Tf 36 800 Td 12 TL");
            for (String line : lines.subList(from, Math.min(lines.size(), from + 50))) page.append(" (").append(pdfText(line)).append(") '");
            contents.add(page.append(" ET").toString());
        }
        return pdf(contents);
    }

    private static String pdfText(String text) {
        return text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replaceAll("[^\\x20-\\x7e]", "?");
    }

    /** A PDF whose A4 pages draw the given content streams in Helvetica (F1). */
    private static byte[] pdf(List<String> pageContents) {
        int pages = pageContents.size();
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add(null); // the page tree, filled in below
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (String content : pageContents) {
            int pageNo = objects.size() + 1;
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (pageNo + 1) + " 0 R >>");
            objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
            kids.append(pageNo).append(" 0 R ");
        }
        objects.set(1, "<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages + " >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
