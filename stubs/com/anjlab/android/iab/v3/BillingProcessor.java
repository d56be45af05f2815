/*
 * Stand-in for the in-app billing library's BillingProcessor, which no registry serves here.
 * There is no store behind it: a subscription always answers unpaid, through onBillingError.
 * Its members keep the names that EstatutosManera calls.
 */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class BillingProcessor {
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    private final IBillingHandler handler;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.handler = handler;
    }

    /**
     * Always true in this stub, whereas the library asks the device whether the Play billing
     * service can be bound.
     */
    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    // Initialise
    public void u() {
        this.handler.onBillingInitialized();
    }

    // Subscriptions supported
    public boolean A() {
        return true;
    }

    // Subscribe: with no store the product stays unpaid
    public boolean J(Activity activity, String productId) {
        // Reports the error at once, before returning, where the library would open the Play
        // purchase flow.
        this.handler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, new IllegalStateException("No store: " + productId + " is not paid"));
        return false;
    }

    // Release
    public void F() {
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
