// A stand-in for the app's server, for local runs and tests: sign-in (password, then a mailed code
// for users who turned it on), registration of students and parents, class codes, forgotten and
// changed passwords, completing a sign-up, and sign-out.
package stubs.server;

import com.google.gson.JsonObject;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Routes sign-in, one-time codes, password resets and changes, registration, class-code checks and
 * joins, and sign-out onto handlers that read and change the shared Store. Sign-in checks the
 * password, then either signs a JWT through signIn or, for users with isOtpEnabled, keeps a
 * 6-digit code in st.otps under the user id and mails it; verifyOtp checks the code's expiry and
 * text, removes it, then signs in. Reset and sign-up links carry tokens from st.newToken ("reset"
 * for an hour, "signup" for seven days), which the completing handler looks up with st.token and
 * removes once the password is set. Registration builds a user with newUser and inserts it; a
 * student who sent a password is signed in at once, and any other new user is mailed a
 * set-password link. A student who joins with a class code takes that class's school and grade and
 * is added to its studentIds, and sign-out adds the token's jti to st.revoked.
 */
final class AuthApi {
    static final int TOKEN_SECONDS = 24 * 3600;
    static final int OTP_SECONDS = 300;
    private static final String ROLE_CLAIM = "http://schemas.microsoft.com/ws/2008/06/identity/claims/role";
    private static final String ID_CLAIM = "http://schemas.xmlsoap.org/ws/2005/05/identity/claims/nameidentifier";
    private final Store st;

    AuthApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.open("POST", "/api/TokenAuth/Authenticate", this::authenticate)
                .open("POST", "/api/authenticate-otp", this::verifyOtp)
                .open("POST", "/api/generate-otp", this::resendOtp)
                .open("POST", "/api/forgot-password", this::forgotPassword)
                .open("POST", "/api/check-token-validation", c -> {
                    st.token(c.need("passwordResetToken"), "reset");
                    return true;
                })
                .open("POST", "/api/reset-password", this::resetPassword)
                .open("POST", "/api/student/resend-new-token", this::resendSignUpLink)
                .open("POST", "/api/student/complete-sign-up", c -> completeSignUp(c, "Student"))
                .open("POST", "/api/parent/complete-sign-up", c -> completeSignUp(c, "Parent"))
                .open("POST", "/api/student/sign-up", c -> registerStudent(c, false))
                .open("POST", "/api/student/sign-up-new", c -> registerStudent(c, false))
                .open("POST", "/api/Student/self-enrollment", c -> registerStudent(c, true))
                .open("POST", "/api/parent/register", this::registerParent)
                .open("POST", "/api/parent/register-new", this::registerParent)
                .open("POST", "/api/Student/check-self-enrollment", this::checkClassCode)
                .open("POST", "/api/students/class-code-check-enrollment", this::checkClassCode)
                .open("GET", "/api/countries/list", c -> st.table("countries"))
                .open("GET", "/api/Sources", c -> st.table("sources"))
                .post("/api/students/class-code-enrollment", this::joinClass)
                .post("/api/logout", c -> {
                    st.revoked.add(Json.str(c.claims, "jti"));
                    return null;
                })
                .post("/api/change-password", c -> changePassword(c))
                .post("/api/students/password", c -> changePassword(c, "Student"))
                .post("/api/parent/password", c -> changePassword(c, "Parent"))
                .post("/api/changeTeacherPassword", c -> changePassword(c, "Teacher"));
    }

    // ---- sign-in ----

    private Object authenticate(Call c) {
        String login = c.need("userNameOrEmailAddress", "userName", "emailAddress");
        String password = c.need("password");
        JsonObject u = st.userByLogin(login);
        if (u != null && !Store.hasPassword(u))
            throw ApiError.bad("Your registration is not complete. Please use the link we sent to " + Json.str(u, "emailAddress") + " to set your password.");
        if (u == null || !st.checkPassword(u, password)) throw ApiError.bad("Invalid user name or password");
        if (!Json.bool(u, "isActive", true)) throw ApiError.bad("The user is not active and cannot sign in.");
        return Json.bool(u, "isOtpEnabled", false) ? startOtp(u) : signIn(u);
    }

    /** The LoginPojo of a signed-in user, with a fresh access token. */
    JsonObject signIn(JsonObject u) {
        long now = System.currentTimeMillis() / 1000;
        String id = String.valueOf(Store.id(u));
        String role = Json.str(u, "role");
        JsonObject claims = Json.obj("sub", id, ID_CLAIM, id, "role", role, ROLE_CLAIM, role,
                "email", Json.str(u, "emailAddress"), "unique_name", Json.str(u, "userName"),
                "jti", UUID.randomUUID().toString(), "iss", "stub-server", "aud", "school-app",
                "iat", now, "nbf", now, "exp", now + TOKEN_SECONDS);
        String token = st.jwt.sign(claims);
        JsonObject pojo = Json.obj("accessToken", token,
                "encryptedAccessToken", Base64.getEncoder().encodeToString(token.getBytes()),
                "expireInSeconds", TOKEN_SECONDS, "userId", Store.id(u), "features", st.features(u),
                "couponCode", Json.str(u, "couponCode") == null ? "" : Json.str(u, "couponCode"),
                "encryptedCode", "", "otpExpireTime", 0);
        List<JsonObject> classes = st.classesOfStudent(Store.id(u));
        if ("Student".equals(role) && !classes.isEmpty()) pojo.add("classDetail", classDetail(classes.get(0)));
        return pojo;
    }

    /** Mails a 6-digit code and answers a LoginPojo without a token, to be completed by authenticate-otp. */
    private JsonObject startOtp(JsonObject u) {
        String code = String.format("%06d", st.random.nextInt(1_000_000));
        String enc = st.randomToken();
        st.otps.put(Store.id(u), new Store.Otp(code, enc, System.currentTimeMillis() + OTP_SECONDS * 1000L));
        st.mail(Json.str(u, "emailAddress"), "Your sign-in code", "Your sign-in code is " + code + ". It is valid for 5 minutes.", null, code);
        return Json.obj("userId", Store.id(u), "encryptedCode", enc, "otpExpireTime", OTP_SECONDS,
                "expireInSeconds", 0, "features", st.features(u));
    }

    private Object verifyOtp(Call c) {
        Integer userId = Json.integer(c.json(), "userId");
        String code = c.need("otp").trim();
        Store.Otp otp = userId == null ? null : st.otps.get(userId);
        if (otp == null) throw ApiError.bad("Please sign in again to get a new code.");
        if (otp.expiresAt() < System.currentTimeMillis()) throw ApiError.bad("The code has expired. Please ask for a new one.");
        if (!otp.code().equals(code)) throw ApiError.bad("The code is not correct.");
        st.otps.remove(userId);
        return signIn(st.user(userId));
    }

    private Object resendOtp(Call c) {
        Integer userId = Json.integer(c.json(), "userId");
        String enc = Json.firstStr(c.json(), "encryptedCOde", "encryptedCode");
        Store.Otp otp = userId == null ? null : st.otps.get(userId);
        if (otp == null || !otp.encryptedCode().equals(enc)) throw ApiError.bad("Please sign in again to get a new code.");
        return startOtp(st.user(userId));
    }

    // ---- passwords ----

    private Object forgotPassword(Call c) {
        String email = c.need("email", "emailAddress", "userNameOrEmailAddress").trim();
        JsonObject u = st.userByLogin(email);
        if (u == null) throw ApiError.bad("There is no user registered with the email address " + email + ".");
        String role = Json.str(u, "role");
        if (!Store.hasPassword(u)) {
            String link = signUpLink(u);
            return Json.obj("isCompleteRegistration", false, "isSuccess", true, "confirmRegistrationUrl", link,
                    "message", "Your registration is not complete: we sent you a new link to set your password.");
        }
        String t = st.newToken("reset", Store.id(u), 3600);
        String link = st.baseUrl + "reset-password?token=" + t + "&role=" + role;
        st.mail(Json.str(u, "emailAddress"), "Reset your password", "Open " + link + " to choose a new password.", link, null);
        return Json.obj("isCompleteRegistration", true, "isSuccess", true, "passwordResetUrl", link,
                "message", "We sent a link to reset your password to " + Json.str(u, "emailAddress") + ".");
    }

    private Object resetPassword(Call c) {
        String token = c.need("passwordResetToken");
        JsonObject t = st.token(token, "reset");
        String password = checkNewPassword(Json.str(c.json(), "newPassword"), "newPassword");
        JsonObject u = st.user(Json.integer(t, "userId"));
        st.setPassword(u, password);
        st.tokens.remove(token.trim());
        return null;
    }

    /** The set-password link of a user who registered without a password; mails it again. */
    private String signUpLink(JsonObject u) {
        String t = st.newToken("signup", Store.id(u), 7 * 24 * 3600);
        String link = st.baseUrl + "set-password?token=" + t + "&role=" + Json.str(u, "role");
        st.mail(Json.str(u, "emailAddress"), "Complete your registration", "Open " + link + " to set your password.", link, null);
        return link;
    }

    private Object resendSignUpLink(Call c) {
        String token = c.need("passwordResetToken").trim();
        JsonObject t = st.token(token, "signup");
        JsonObject u = st.user(Json.integer(t, "userId"));
        t.addProperty("expires", System.currentTimeMillis() + 7 * 24 * 3600 * 1000L);
        String link = st.baseUrl + "set-password?token=" + token + "&role=" + Json.str(u, "role");
        st.mail(Json.str(u, "emailAddress"), "Complete your registration", "Open " + link + " to set your password.", link, null);
        return null;
    }

    private Object completeSignUp(Call c, String role) {
        String token = c.need("passwordResetToken").trim();
        JsonObject t = st.token(token, "signup");
        JsonObject u = st.user(Json.integer(t, "userId"));
        if (!role.equals(Json.str(u, "role")))
            throw ApiError.bad("This link is for a " + Json.str(u, "role").toLowerCase(Locale.ROOT) + " account.");
        st.setPassword(u, checkNewPassword(Json.str(c.json(), "newPassword"), "newPassword"));
        u.addProperty("isEmailConfirmed", true);
        u.addProperty("isActive", true);
        st.tokens.remove(token);
        return signIn(u);
    }

    private Object changePassword(Call c, String role) {
        c.requireRole(role);
        return changePassword(c);
    }

    /** {oldPassword, newPassword, confirmPassword}, or {password} for a user who has none yet. */
    private Object changePassword(Call c) {
        JsonObject u = c.user();
        JsonObject b = c.json();
        String fresh = Json.firstStr(b, "newPassword", "password");
        if (Store.hasPassword(u)) {
            String old = Json.str(b, "oldPassword");
            if (old == null) throw ApiError.invalid("The oldPassword field is required.", "oldPassword");
            if (!st.checkPassword(u, old)) throw ApiError.bad("Your current password is not correct.");
        }
        String confirm = Json.str(b, "confirmPassword");
        if (confirm != null && !confirm.equals(fresh)) throw ApiError.invalid("The passwords do not match.", "confirmPassword");
        st.setPassword(u, checkNewPassword(fresh, "newPassword"));
        return null;
    }

    static String checkNewPassword(String password, String field) {
        if (password == null || password.isEmpty()) throw ApiError.invalid("The " + field + " field is required.", field);
        if (password.length() < 6) throw ApiError.invalid("The password must have at least 6 characters.", field);
        return password;
    }

    // ---- registration and classes ----

    private JsonObject newUser(Call c, String role) {
        JsonObject b = c.json();
        String email = c.need("emailAddress", "email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.invalid("The email address is not valid.", "emailAddress");
        String name = c.need("name", "fullName").trim();
        if (st.userByLogin(email) != null) throw ApiError.bad("The email address " + email + " is already taken.");
        String password = Json.str(b, "password");
        if (password != null) checkNewPassword(password, "password");
        JsonObject u = Json.obj("role", role, "userName", email, "emailAddress", email, "fullName", name,
                "nickname", name.split(" ")[0], "isActive", true, "isEmailConfirmed", false, "isOtpEnabled", false,
                "countryId", Json.integer(b, "countryId"), "sourceId", Json.integer(b, "sourceId"),
                "couponCode", Json.str(b, "couponCode"));
        if (password != null) st.setPassword(u, password);
        return u;
    }

    /** Answers a LoginPojo: signed in when a password came with it, else without a token and a set-password link mailed. */
    private Object registerStudent(Call c, boolean withClass) {
        JsonObject b = c.json();
        JsonObject klass = null;
        if (withClass) {
            String code = Json.firstStr(b, "classCode") != null ? Json.str(b, "classCode") : c.query("classCode");
            klass = st.classByCode(code);
            if (klass == null) throw ApiError.bad("The class code " + code + " is not valid.");
        }
        JsonObject u = newUser(c, "Student");
        if (klass != null) {
            u.addProperty("schoolId", Json.integer(klass, "schoolId"));
            u.addProperty("gradeId", Json.integer(klass, "gradeId"));
            u.addProperty("isB2C", false);
        } else {
            u.addProperty("gradeId", Json.integer(b, "gradeId"));
            u.addProperty("schoolName", Json.str(b, "schoolName"));
            u.addProperty("isB2C", true);
        }
        st.insert("users", u);
        if (klass != null) Json.addInt(klass, "studentIds", Store.id(u));
        if (Store.hasPassword(u)) return signIn(u);
        signUpLink(u);
        JsonObject pojo = Json.obj("userId", Store.id(u), "features", st.features(u));
        if (klass != null) pojo.add("classDetail", classDetail(klass));
        return pojo;
    }

    private Object registerParent(Call c) {
        JsonObject u = st.insert("users", newUser(c, "Parent"));
        String link = Store.hasPassword(u) ? null : signUpLink(u);
        return Json.obj("userId", Store.id(u), "emailAddress", Json.str(u, "emailAddress"),
                "isCompleteRegistration", link == null, "confirmRegistrationUrl", link);
    }

    private JsonObject classFromCode(Call c) {
        String code = c.query("classCode");
        if (code == null) code = Json.str(c.json(), "classCode");
        if (code == null || code.isBlank()) throw ApiError.invalid("The classCode field is required.", "classCode");
        JsonObject klass = st.classByCode(code);
        if (klass == null) throw ApiError.bad("The class code " + code + " is not valid.");
        if (c.user != null && Json.ints(klass, "studentIds").contains(c.userId()))
            throw ApiError.bad("You have already joined the class " + Json.str(klass, "name") + ".");
        return klass;
    }

    private Object checkClassCode(Call c) {
        return classDetail(classFromCode(c));
    }

    private Object joinClass(Call c) {
        JsonObject u = c.requireRole("Student");
        JsonObject klass = classFromCode(c);
        Json.addInt(klass, "studentIds", c.userId());
        if (Json.integer(u, "schoolId") == null) u.addProperty("schoolId", Json.integer(klass, "schoolId"));
        if (Json.integer(u, "gradeId") == null) u.addProperty("gradeId", Json.integer(klass, "gradeId"));
        return classDetail(klass);
    }

    /** ClassDetailPojo: the class, its school and its (first) teacher. */
    JsonObject classDetail(JsonObject klass) {
        JsonObject school = st.row("schools", Json.integer(klass, "schoolId"));
        List<Integer> teachers = Json.ints(klass, "teacherIds");
        JsonObject teacher = teachers.isEmpty() ? null : st.user(teachers.get(0));
        return Json.obj("className", Json.str(klass, "name"), "schoolName", Json.str(school, "name"),
                "location", Json.str(school, "location"), "fullName", Json.str(teacher, "fullName"),
                "emailAddress", Json.str(teacher, "emailAddress"));
    }
}
