// A stand-in for the app's server, for local runs and tests: the store's jobs under More. Tutor
// credit packages come from seed "tutorCreditPackages"; a top-up is paid through payment-initiate
// (StoreApi, which records an "Initiated" purchase) and granted by students/add-tutor-credit only
// with the gateway's proof, adding the package's credits to the user's tutorCreditBalance.
// Coupons (seed "coupons") are redeemed once: a known, unexpired, unused code grants its subjects
// (premium subscriptions for its days) and its tutor credits. The payment history lists the
// user's purchases (seed and made here) newest first, a page at a time.
// Subscriptions: a student's interactive-video subjects are their own (seed "subscriptions", as
// bought or redeemed here) and their classes' other subjects on the school's plan (seed
// "schoolPlans"); their ebooks are their classes' books on that plan. Credit history is the
// student's creditLog with the balance after each entry (worked back from today's balance);
// purchase history is the student's completed purchases, newest first.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

final class StoreMoreApi {
    private final Store st;

    StoreMoreApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.get("/api/tutor-credit/package", this::tutorCreditPackages)
                .post("/api/students/add-tutor-credit", this::addTutorCredit)
                .post("/api/apply-coupon", this::applyCoupon)
                .get("/api/payment-history-status", this::paymentHistory)
                .get("/api/students/subscriptions", this::ivySubscriptions)
                .get("/api/readers/subscriptions", this::ebookSubscriptions)
                .get("/api/students/credit-history", this::creditHistory)
                .get("/api/students/purchase-history", this::purchaseHistory);
    }

    /** One subscription period as the app reads it: status 2 active, 1 ending within 30 days, 0 ended. */
    private static JsonObject period(boolean school, boolean premium, String start, String end) {
        LocalDate from = LocalDate.parse(start.substring(0, 10)), to = LocalDate.parse(end.substring(0, 10));
        long left = ChronoUnit.DAYS.between(LocalDate.now(), to);
        long days = ChronoUnit.DAYS.between(from, to);
        return Json.obj("isSchool", school, "isFreemium", !premium, "status", left > 30 ? 2 : left >= 0 ? 1 : 0,
                "isSubscribed", left >= 0, "duration", days, "subscriptionDate", start, "expirationDate", end,
                "planType", Math.max(1, Math.round(days / 30.44)), "remainingDays", Math.max(0, left));
    }

    /** The plan of the school of a class of the student's that teaches the subject, or null. */
    private JsonObject schoolPlan(JsonObject u, int subjectId) {
        for (JsonObject k : st.classesOfStudent(Store.id(u)))
            if (Json.ints(k, "subjectIds").contains(subjectId))
                for (JsonObject p : st.rows("schoolPlans"))
                    if (Json.integer(p, "schoolId", -1) == Json.integer(k, "schoolId", -2)) return p;
        return null;
    }

    private List<JsonObject> ivySubscriptions(Call c) {
        JsonObject u = c.requireRole("Student");
        List<JsonObject> out = new ArrayList<>();
        List<Integer> own = new ArrayList<>();
        for (JsonObject x : st.rows("subscriptions")) {
            JsonObject s = st.row("subjects", Json.integer(x, "subjectId"));
            if (Json.integer(x, "userId", -1) != Store.id(u) || s == null) continue;
            own.add(Store.id(s));
            out.add(ivyRow(s, false, period(false, Json.bool(x, "premium", false), Json.str(x, "startDate"), Json.str(x, "planEndDate"))));
        }
        for (JsonObject s : st.subjectsOfStudent(u)) {
            JsonObject plan = schoolPlan(u, Store.id(s));
            if (own.contains(Store.id(s)) || plan == null) continue;
            out.add(ivyRow(s, true, period(true, true, Json.str(plan, "startDate"), Json.str(plan, "endDate"))));
        }
        return out;
    }

    private JsonObject ivyRow(JsonObject s, boolean school, JsonObject detail) {
        JsonObject pack = null;
        for (JsonObject p : st.rows("packages")) if (pack == null && Json.ints(p, "subjectIds").contains(Store.id(s))) pack = p;
        int videos = 0;
        for (JsonObject v : st.rows("videos")) if (Json.integer(v, "subjectId", -1) == Store.id(s)) videos++;
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject o = Json.obj("subjectId", Store.id(s), "subjectName", Json.str(s, "name"), "isUpgradeable", !school && Json.bool(detail, "isFreemium", true),
                "monthlyPrice", null, "halfYearlyPrice", null, "yearlyPrice", pack == null ? null : Json.integer(pack, "price"),
                "isSchoolPremium", school, "videosCount", videos, "packageName", pack == null ? null : Json.str(pack, "name"),
                "packageId", pack == null ? null : Store.id(pack));
        o.add("subscriptionDetails", details);
        return o;
    }

    private List<JsonObject> ebookSubscriptions(Call c) {
        JsonObject u = c.requireRole("Student");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.rows("ebooks")) {
            JsonObject plan = schoolPlan(u, Json.integer(b, "subjectId", -1));
            if (plan == null) continue;
            JsonArray details = new JsonArray();
            details.add(period(true, true, Json.str(plan, "startDate"), Json.str(plan, "endDate")));
            JsonObject o = Json.obj("eBookId", String.valueOf(Store.id(b)), "bookName", Json.str(b, "title"),
                    "yearlyPrice", Json.integer(b, "price", 0), "isSchoolPremium", true, "isStudentOwned", false);
            o.add("subscriptionDetails", details);
            out.add(o);
        }
        return out;
    }

    private static final java.util.Map<String, String> CREDIT_DETAILS = java.util.Map.of(
            "TOPUP", "Tutor credit top-up", "TESTPAPER", "Test paper generated", "TUTOR", "Tutor session");

    private List<JsonObject> creditHistory(Call c) {
        JsonObject u = c.requireRole("Student");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject e : st.rows("creditLog")) if (Json.integer(e, "studentUserId", -1) == Store.id(u)) mine.add(e);
        mine.sort((a, b) -> Json.str(b, "at").compareTo(Json.str(a, "at")));
        int balance = Json.integer(u, "tutorCreditBalance", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : mine) {
            int credits = Json.integer(e, "credits", 0);
            String kind = Json.str(e, "kind");
            out.add(Json.obj("studentId", Store.id(u), "studentName", Json.str(u, "fullName"), "transactionDate", Json.str(e, "at"),
                    "tutorCredit", credits, "creditBalance", balance, "details", CREDIT_DETAILS.getOrDefault(kind, kind)));
            balance -= credits;
        }
        return out;
    }

    private List<JsonObject> purchaseHistory(Call c) {
        JsonObject u = c.requireRole("Student");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject h : st.rows("purchaseHistory"))
            if (Json.integer(h, "userId", -1) == Store.id(u) && "Completed".equals(Json.str(h, "status"))) mine.add(h);
        mine.sort((a, b) -> Json.str(b, "at").compareTo(Json.str(a, "at")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : mine) {
            JsonObject p = st.row("packages", Json.integer(h, "packageId"));
            JsonObject t = st.row("tutorCreditPackages", Json.integer(h, "tutorCreditPackageId"));
            out.add(Json.obj("id", Store.id(h), "transactionDate", Json.str(h, "at"), "amount", Json.integer(h, "amount"),
                    "details", p != null ? Json.str(p, "name") : t != null ? Json.integer(t, "tutorCredit", 0) + " tutor credits" : null,
                    "paymentMode", Json.str(h, "paymentMode"), "transactionCode", Json.str(h, "proof"),
                    "purchaseType", p != null ? "Package" : "TutorCredit"));
        }
        return out;
    }

    private List<JsonObject> tutorCreditPackages(Call c) {
        c.requireRole("Student");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.rows("tutorCreditPackages"))
            out.add(Json.obj("id", Store.id(p), "tutorCredit", Json.integer(p, "tutorCredit"),
                    "tutorCreditBalance", Json.integer(p, "price")));
        return out;
    }

    /** StoreApi's payment-initiate for a tutor credit package: the amount must be its price. */
    JsonObject initiate(JsonObject u, JsonObject body) {
        JsonObject p = st.row("tutorCreditPackages", Json.integer(body, "tutorCreditBundleId"));
        if (p == null) throw ApiError.bad("There is no such tutor credit package.");
        String amount = Json.str(body, "amount");
        if (amount == null || Double.parseDouble(amount) != Json.integer(p, "price", -1))
            throw ApiError.bad("The amount does not match the package's price.");
        JsonObject row = st.insert("purchaseHistory", Json.obj("userId", Store.id(u), "tutorCreditPackageId", Store.id(p),
                "amount", Json.integer(p, "price"), "paymentMode", Json.str(body, "paymentMode"), "status", "Initiated",
                "at", Instant.now().toString()));
        return Json.obj("productName", Json.integer(p, "tutorCredit", 0) + " tutor credits", "purchaseHistoryId", Store.id(row), "termId", null);
    }

    /**
     * Grants a top-up once its payment is verified: the student's "Initiated" purchase of the
     * package must exist and the body must carry the gateway's proof (a Melderel token for
     * paymentType 1, an eSewa reference id for paymentType 2).
     */
    private JsonObject addTutorCredit(Call c) {
        JsonObject u = c.requireRole("Student");
        JsonObject body = c.json();
        JsonObject p = st.row("tutorCreditPackages", Json.integer(body, "tutorCreditId"));
        if (p == null) throw ApiError.bad("There is no such tutor credit package.");
        int type = Json.integer(body, "paymentType", 0);
        String proof = type == 1 ? Json.str(body, "melderelToken") : type == 2 ? Json.str(body, "rid") : null;
        JsonObject purchase = null;
        for (JsonObject h : st.rows("purchaseHistory"))
            if (Json.integer(h, "userId", -1) == Store.id(u) && Json.integer(h, "tutorCreditPackageId", -1) == Store.id(p)
                    && "Initiated".equals(Json.str(h, "status"))) purchase = h;
        if (purchase == null || proof == null || proof.isBlank()) throw ApiError.bad("The payment could not be verified.");
        purchase.addProperty("status", "Completed");
        purchase.addProperty("proof", proof);
        int credits = Json.integer(p, "tutorCredit", 0);
        int total = Json.integer(u, "tutorCreditBalance", 0) + credits;
        u.addProperty("tutorCreditBalance", total);
        st.insert("creditLog", Json.obj("studentUserId", Store.id(u), "at", Instant.now().toString(), "kind", "TOPUP", "credits", credits));
        return Json.obj("totalTutorCredit", total, "tutorCredit", credits);
    }

    private JsonObject paymentHistory(Call c) {
        JsonObject u = c.requireRole("Student", "Parent");
        int size = Math.max(1, Json.parseInt(c.query("pageSize")) == null ? 10 : Json.parseInt(c.query("pageSize")));
        int page = Math.max(1, Json.parseInt(c.query("pageNumber")) == null ? 1 : Json.parseInt(c.query("pageNumber")));
        boolean ascending = "true".equalsIgnoreCase(c.query("ascendingOrder"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject h : st.rows("purchaseHistory")) if (Json.integer(h, "userId", -1) == Store.id(u)) mine.add(h);
        mine.sort((a, b) -> ascending ? Json.str(a, "at").compareTo(Json.str(b, "at")) : Json.str(b, "at").compareTo(Json.str(a, "at")));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject h : mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size))) {
            JsonObject p = st.row("packages", Json.integer(h, "packageId"));
            JsonObject t = st.row("tutorCreditPackages", Json.integer(h, "tutorCreditPackageId"));
            String status = Json.str(h, "status");
            items.add(Json.obj("id", Store.id(h), "packageName", p != null ? Json.str(p, "name") : t != null ? Json.integer(t, "tutorCredit", 0) + " tutor credits" : null,
                    "termName", p == null ? null : Json.integer(p, "durationDays", 0) + " days", "paymentMode", Json.str(h, "paymentMode"),
                    "referenceCode", Json.str(h, "proof"), "transactionDate", Json.str(h, "at"), "amount", Json.integer(h, "amount"), "retryCount", 0,
                    "status", "Completed".equals(status) ? "Success" : "Cancelled".equals(status) ? "0" : status));
        }
        return Json.obj("searchCount", items.size(), "totalCount", mine.size(), "items", Json.array(items));
    }

    private JsonObject applyCoupon(Call c) {
        JsonObject u = c.requireRole("Student");
        String code = Json.str(c.json(), "code");
        JsonObject coupon = null;
        for (JsonObject k : st.rows("coupons")) if (Json.str(k, "code").equalsIgnoreCase(code == null ? "" : code.trim())) coupon = k;
        if (coupon == null) throw ApiError.bad("This coupon code is not valid.");
        LocalDate today = LocalDate.now();
        if (LocalDate.parse(Json.str(coupon, "expiresOn")).isBefore(today)) throw ApiError.bad("This coupon has expired.");
        if (Json.integer(coupon, "usedBy") != null) throw ApiError.bad("This coupon has already been used.");
        coupon.addProperty("usedBy", Store.id(u));
        String end = today.plusDays(Json.integer(coupon, "durationDays", 0)) + "T00:00:00";
        JsonArray subjects = new JsonArray();
        for (JsonObject s : st.rows("subjects", Json.ints(coupon, "subjectIds"))) {
            JsonObject sub = null;
            for (JsonObject x : st.rows("subscriptions"))
                if (Json.integer(x, "userId", -1) == Store.id(u) && Json.integer(x, "subjectId", -1) == Store.id(s)) sub = x;
            if (sub == null) {
                st.insert("subscriptions", Json.obj("userId", Store.id(u), "subjectId", Store.id(s), "premium", true,
                        "startDate", today + "T00:00:00", "planEndDate", end, "couponId", Store.id(coupon)));
            } else {
                sub.addProperty("premium", true);
                sub.addProperty("planEndDate", end);
            }
            subjects.add(Json.obj("subjectId", Store.id(s), "subjectName", Json.str(s, "name"),
                    "photoUrl", st.url(Json.str(s, "photo")), "subscriptionEndDate", end.substring(0, 10)));
        }
        int credits = Json.integer(coupon, "tutorCredit", 0);
        int total = Json.integer(u, "tutorCreditBalance", 0) + credits;
        u.addProperty("tutorCreditBalance", total);
        return Json.obj("couponCode", Json.str(coupon, "code"), "isUsed", true, "isExpired", false, "isSuccess", true,
                "isSubjectPackage", !subjects.isEmpty(), "couponCredit", credits, "totalCredit", total, "subjects", subjects);
    }
}
