// A stand-in for the app's server, for local runs and tests: JSON Web Tokens signed with HS256
// (javax.crypto), and the HMAC used to sign upload URLs.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Jwt {
    private static final Base64.Encoder B64 = Base64.getUrlEncoder().withoutPadding();
    private final byte[] key = new byte[32];

    Jwt() {
        new SecureRandom().nextBytes(key);
    }

    String sign(JsonObject claims) {
        String head = B64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = B64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + B64.encodeToString(hmac(head + "." + body));
    }

    /** The claims of a token this server signed and that has not expired; null otherwise. */
    JsonObject verify(String token) {
        if (token == null) return null;
        String[] p = token.split("\\.");
        if (p.length != 3) return null;
        try {
            byte[] given = Base64.getUrlDecoder().decode(p[2]);
            if (!MessageDigest.isEqual(given, hmac(p[0] + "." + p[1]))) return null;
            JsonObject claims = JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(p[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            Integer exp = Json.integer(claims, "exp");
            return exp != null && exp * 1000L > System.currentTimeMillis() ? claims : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Hex HMAC-SHA256 of a text with this server's key (for signed upload URLs). */
    String hex(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : hmac(text)) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
