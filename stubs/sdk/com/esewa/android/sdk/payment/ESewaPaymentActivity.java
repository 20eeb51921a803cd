// A stand-in for the eSewa SDK's payment screen, which no registry serves. Nothing can be paid
// here: the screen answers RESULT_CANCELED at once. Only a test's own call to paid() makes its
// next answer a payment confirmation (RESULT_OK with the confirmation JSON the app reads).
package com.esewa.android.sdk.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ESewaPaymentActivity extends Activity {
    public static final String EXTRA_RESULT_MESSAGE = "com.esewa.android.sdk.paymentConfirmation";

    private static String nextReferenceId;

    /** For tests only: the next payment succeeds with [referenceId]. */
    public static void paid(String referenceId) {
        nextReferenceId = referenceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String ref = nextReferenceId;
        nextReferenceId = null;
        if (ref == null) {
            setResult(RESULT_CANCELED, new Intent());
        } else {
            ESewaPayment p = (ESewaPayment) getIntent().getSerializableExtra("com.esewa.android.sdk.payment");
            String pid = p == null ? null : p.getProductId();
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_MESSAGE,
                    "{\"productId\":\"" + pid + "\",\"transactionDetails\":{\"referenceId\":\"" + ref + "\"}}"));
        }
        finish();
    }
}
