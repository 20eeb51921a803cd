// A stand-in for the Melderel checkout SDK, which no registry serves: the checkout's configuration
// and its builder, with only the members the app calls.
package com.melderel.checkout.helper;

import java.util.List;
import java.util.Map;

public class Config {
    final String productIdentity;
    final long amount;
    final OnCheckOutListener listener;

    private Config(Builder b) {
        productIdentity = b.productIdentity;
        amount = b.amount;
        listener = b.listener;
    }

    public static class Builder {
        private final String productIdentity;
        private final long amount;
        private final OnCheckOutListener listener;

        public Builder(String publicKey, String productIdentity, String productName, long amount, OnCheckOutListener listener) {
            this.productIdentity = productIdentity;
            this.amount = amount;
            this.listener = listener;
        }

        public Builder paymentPreferences(List<PaymentPreference> preferences) {
            return this;
        }

        public Builder additionalData(Map<String, Object> data) {
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
