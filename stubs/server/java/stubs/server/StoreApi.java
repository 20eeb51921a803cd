// A stand-in for the app's server, for local runs and tests: the student's store. Packages come
// from seed "packages" (those holding a subject of the student's classes, else of the student's
// grade); a package is purchased when the student holds a premium subscription (seed
// "subscriptions") to each of its subjects. Subject packages are the student's interactive-video
// subjects not bought yet, and store ebooks the ebooks of subjects not bought yet; their prices are
// those of the one-subject packages.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class StoreApi {
    private final Store st;

    StoreApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.get("/api/subject-package-store", this::packages)
                .get("/api/student-subjects-store", this::subjectPackages)
                .get("/api/eBook-price", this::ebooks)
                .post("/api/payment-initiate", this::initiatePayment)
                .post("/api/subject-package-subscription", this::subscribe);
    }


    private boolean bought(JsonObject u, int subjectId) {
        for (JsonObject s : st.rows("subscriptions"))
            if (Json.integer(s, "userId", -1) == Store.id(u) && Json.integer(s, "subjectId", -1) == subjectId
                    && Json.bool(s, "premium", false)) return true;
        return false;
    }

    private boolean hasVideos(int subjectId) {
        for (JsonObject ch : st.rows("chapters"))
            if (Json.integer(ch, "subjectId", -1) == subjectId)
                for (JsonObject v : st.rows("videos"))
                    if (Json.integer(v, "chapterId", -1) == Store.id(ch)) return true;
        return false;
    }

    /** The one-subject package of a subject, or null. */
    private JsonObject packageOf(int subjectId) {
        for (JsonObject p : st.rows("packages")) {
            List<Integer> ids = Json.ints(p, "subjectIds");
            if (ids.size() == 1 && ids.get(0) == subjectId) return p;
        }
        return null;
    }

    private JsonObject level(JsonObject subject) {
        Integer g = Json.integer(subject, "gradeId");
        return Json.obj("levelId", g, "level", st.gradeName(g));
    }

    private static JsonObject asset(int id) {
        return Json.obj("assetId", id, "assetName", id == SubjectApi.ASSET_EBOOK ? "eBook" : "Interactive video");
    }

    /** Keeps a row when every filter given matches it. */
    private static boolean matches(Call c, List<Integer> subjectIds, Integer levelId, int assetId) {
        Integer s = Json.parseInt(c.query("subjectId")), l = Json.parseInt(c.query("levelId")), a = Json.parseInt(c.query("assetId"));
        return (s == null || subjectIds.contains(s)) && (l == null || l.equals(levelId)) && (a == null || a == assetId);
    }

    private JsonArray packages(Call c) {
        JsonObject u = c.requireRole("Student");
        List<JsonObject> mine = st.subjectsOfStudent(u);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.rows("packages")) {
            List<Integer> ids = Json.ints(p, "subjectIds");
            List<JsonObject> subjects = new ArrayList<>();
            for (JsonObject s : mine) if (ids.contains(Store.id(s))) subjects.add(s);
            if (subjects.isEmpty()) continue;
            Integer grade = Json.integer(subjects.get(0), "gradeId");
            if (!matches(c, ids, grade, SubjectApi.ASSET_VIDEO)) continue;
            boolean purchased = true;
            StringBuilder syllabus = new StringBuilder();
            JsonArray items = new JsonArray();
            for (JsonObject s : st.rows("subjects", ids)) {
                int sid = Store.id(s);
                purchased &= bought(u, sid);
                syllabus.append("<p>").append(Json.str(s, "name")).append(" (").append(st.gradeName(Json.integer(s, "gradeId"))).append(")</p>");
                JsonObject single = packageOf(sid);
                items.add(Json.obj("subjectId", sid, "subjectName", Json.str(s, "name"), "isOptional", false,
                        "photoUrl", st.url(Json.str(s, "photo")), "price", single == null ? null : Json.integer(single, "price"),
                        "assetType", asset(SubjectApi.ASSET_VIDEO), "level", level(s)));
            }
            out.add(Json.obj("id", Store.id(p), "name", Json.str(p, "name"),
                    "description", Json.str(p, "price") + " " + Json.str(p, "currency") + " for " + Json.str(p, "durationDays") + " days",
                    "photoUrl", "/" + Json.str(subjects.get(0), "photo"), "syllabus", syllabus.toString(),
                    "isAvailableForPurchase", !purchased, "isPurchased", purchased, "assetId", SubjectApi.ASSET_VIDEO,
                    "packageGrade", st.gradeName(grade), "studentSubjectsPackage", items, "terms", Json.array(List.of(term(p)))));
        }
        return Json.array(out);
    }

    /** A package's one term: its duration and price. */
    private static JsonObject term(JsonObject p) {
        return Json.obj("termId", Store.id(p), "termName", Json.integer(p, "durationDays", 0) + " days",
                "duration", Json.integer(p, "durationDays"), "price", Json.integer(p, "price"),
                "testPaperCredit", 0, "tutorCredit", 0, "order", 1);
    }

    /**
     * Starts a payment: the package and term must exist and the amount must be the term's price.
     * A purchase-history row is written as "Initiated"; nothing is granted until the payment is
     * verified.
     */
    private JsonObject initiatePayment(Call c) {
        JsonObject u = c.requireRole("Student");
        JsonObject body = c.json();
        if (Json.integer(body, "tutorCreditBundleId") != null) return new StoreMoreApi(st).initiate(u, body);
        JsonObject p = st.row("packages", Json.integer(body, "packageId"));
        if (p == null) throw ApiError.bad("There is no such package.");
        Integer termId = Json.integer(body, "termId");
        if (termId == null || termId != Store.id(p)) throw ApiError.bad("There is no such term for this package.");
        String amount = Json.str(body, "amount");
        if (amount == null || Double.parseDouble(amount) != Json.integer(p, "price", -1))
            throw ApiError.bad("The amount does not match the package's price.");
        JsonObject row = st.insert("purchaseHistory", Json.obj("userId", Store.id(u), "packageId", Store.id(p),
                "termId", termId, "amount", Json.integer(p, "price"), "paymentMode", Json.str(body, "paymentMode"),
                "status", "Initiated", "at", java.time.Instant.now().toString()));
        return Json.obj("productName", Json.str(p, "name"), "purchaseHistoryId", Store.id(row), "termId", termId);
    }

    /**
     * Grants a package once its payment is verified: the student's "Initiated" purchase of the
     * package must exist and the body must carry the gateway's proof (a Melderel token for
     * paymentType 1, an eSewa reference id for paymentType 2). Each subject of the package becomes
     * a premium subscription for the package's duration; the purchase becomes "Completed".
     */
    private JsonObject subscribe(Call c) {
        JsonObject u = c.requireRole("Student");
        JsonObject body = c.json();
        JsonObject p = st.row("packages", Json.integer(body, "packageId"));
        if (p == null) throw ApiError.bad("There is no such package.");
        int type = Json.integer(body, "paymentType", 0);
        String proof = type == 1 ? Json.str(body, "melderelToken") : type == 2 ? Json.str(body, "rid") : null;
        JsonObject purchase = null;
        for (JsonObject h : st.rows("purchaseHistory"))
            if (Json.integer(h, "userId", -1) == Store.id(u) && Json.integer(h, "packageId", -1) == Store.id(p)
                    && "Initiated".equals(Json.str(h, "status"))) purchase = h;
        if (purchase == null || proof == null || proof.isBlank()) throw ApiError.bad("The payment could not be verified.");
        purchase.addProperty("status", "Completed");
        purchase.addProperty("proof", proof);
        LocalDate today = LocalDate.now();
        String end = today.plusDays(Json.integer(p, "durationDays", 365)) + "T00:00:00";
        JsonArray items = new JsonArray();
        for (JsonObject s : st.rows("subjects", Json.ints(p, "subjectIds"))) {
            JsonObject sub = null;
            for (JsonObject x : st.rows("subscriptions"))
                if (Json.integer(x, "userId", -1) == Store.id(u) && Json.integer(x, "subjectId", -1) == Store.id(s)) sub = x;
            if (sub == null) {
                st.table("subscriptions").add(Json.obj("userId", Store.id(u), "subjectId", Store.id(s), "premium", true,
                        "startDate", today + "T00:00:00", "planEndDate", end));
            } else {
                sub.addProperty("premium", true);
                sub.addProperty("planEndDate", end);
            }
            items.add(Json.obj("subjectId", Store.id(s), "subjectName", Json.str(s, "name"),
                    "photoUrl", st.url(Json.str(s, "photo")), "expiryDate", end.substring(0, 10)));
        }
        return Json.obj("packageId", Store.id(p), "packageName", Json.str(p, "name"), "amount", Json.integer(p, "price"),
                "termName", Json.integer(p, "durationDays", 0) + " days", "termId", Store.id(p),
                "testPaperCredit", 0, "tutorCredit", 0, "studentSubjectsPackage", items);
    }

    private JsonArray subjectPackages(Call c) {
        JsonObject u = c.requireRole("Student");
        List<JsonObject> out = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (JsonObject s : st.subjectsOfStudent(u)) {
            int sid = Store.id(s);
            if (bought(u, sid) || !hasVideos(sid)) continue;
            Integer grade = Json.integer(s, "gradeId");
            if (!matches(c, List.of(sid), grade, SubjectApi.ASSET_VIDEO)) continue;
            JsonObject p = packageOf(sid);
            Integer yearly = p == null ? null : Json.integer(p, "price");
            int days = p == null ? 365 : Json.integer(p, "durationDays", 365);
            out.add(Json.obj("subjectId", sid, "name", Json.str(s, "name"), "photoUrl", Json.str(s, "photo"),
                    "validityStartDate", today + "T00:00:00", "validityEndDate", today.plusDays(days) + "T00:00:00",
                    "yearlyPrice", yearly, "isBought", false, "isStudentPremium", false, "levelId", grade,
                    "assetId", SubjectApi.ASSET_VIDEO,
                    "studentSubject", Json.obj("subjectId", sid, "subjectName", Json.str(s, "name")),
                    "assetType", asset(SubjectApi.ASSET_VIDEO), "level", level(s)));
        }
        return Json.array(out);
    }

    private JsonObject ebooks(Call c) {
        JsonObject u = c.requireRole("Student");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st.subjectsOfStudent(u)) {
            int sid = Store.id(s);
            if (bought(u, sid) || !matches(c, List.of(sid), Json.integer(s, "gradeId"), SubjectApi.ASSET_EBOOK)) continue;
            for (JsonObject b : st.rows("ebooks")) {
                if (Json.integer(b, "subjectId", -1) != sid) continue;
                out.add(Json.obj("bookId", String.valueOf(Store.id(b)), "bookName", Json.str(b, "title"),
                        "subjectId", String.valueOf(sid), "subjectName", Json.str(s, "name"),
                        "aPolloSubjectId", sid, "aPolloSubjectName", Json.str(s, "name"),
                        "thumbnailUrl", st.url(Json.str(b, "cover")), "photoUrl", st.url(Json.str(b, "cover")),
                        "totalPages", Json.integer(b, "pages"), "isStudentPremium", false,
                        "studentSubject", Json.obj("subjectId", sid, "subjectName", Json.str(s, "name")),
                        "assetType", asset(SubjectApi.ASSET_EBOOK), "level", level(s)));
            }
        }
        return Json.obj("totalCount", out.size(), "items", Json.array(out));
    }
}
