// A stand-in for the Melderel checkout SDK, which no registry serves: how the checkout answers.
package com.melderel.checkout.helper;

import java.util.Map;

public interface OnCheckOutListener {
    void onSuccess(Map<String, Object> data);

    void onError(String action, Map<String, Object> errorMap);
}
