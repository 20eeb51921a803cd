// A stand-in for the Melderel checkout SDK, which no registry serves: the payment options the app
// offers.
package com.melderel.checkout.helper;

public enum PaymentPreference {
    MELDEREL, EBANKING, MOBILE_BANKING, SCT
}
