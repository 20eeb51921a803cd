// A stand-in for the app's server, for local runs and tests: the store's jobs under More. Tutor
// credit packages come from seed "tutorCreditPackages"; a top-up is paid through payment-initiate
// (StoreApi, which records an "Initiated" purchase) and granted by students/add-tutor-credit only
// with the gateway's proof, adding the package's credits to the user's tutorCreditBalance.
// Coupons (seed "coupons") are redeemed once: a known, unexpired, unused code grants its subjects
// (premium subscriptions for its days) and its tutor credits. The payment history lists the
// user's purchases (seed and made here) newest first, a page at a time.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import java.time.Instant;
import java.time.LocalDate;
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
                .get("/api/payment-history-status", this::paymentHistory);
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
