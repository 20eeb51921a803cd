// A stand-in for the Melderel checkout SDK, which no registry serves. Nothing can be paid here:
// show() answers the listener's onError with a cancelled checkout. Only a test's own call to
// paid() makes the next checkout answer onSuccess with a token.
package com.melderel.checkout.helper;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class MelderelCheckOut {
    private static String nextToken;
    private final Config config;

    /** For tests only: the next checkout succeeds with [token]. */
    public static void paid(String token) {
        nextToken = token;
    }

    public MelderelCheckOut(Context context, Config config) {
        this.config = config;
    }

    public void show() {
        String token = nextToken;
        nextToken = null;
        Map<String, Object> data = new HashMap<>();
        if (token == null) {
            data.put("message", "Payment cancelled");
            config.listener.onError("cancelled", data);
        } else {
            data.put("token", token);
            data.put("productIdentity", config.productIdentity);
            data.put("amount", config.amount);
            config.listener.onSuccess(data);
        }
    }
}
