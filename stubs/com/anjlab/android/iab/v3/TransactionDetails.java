/*
 * Stand-in for the in-app billing library's TransactionDetails: only the fields that EstatutosManera reads.
 */
package com.anjlab.android.iab.v3;

import java.util.Date;

public class TransactionDetails {
    public PurchaseInfo f;

    public static class PurchaseInfo {
        // The purchase's signature
        public String c;
        public PurchaseData d;
    }

    public static class PurchaseData {
        // The purchase's time
        public Date e;
        // The purchase's token
        public String h;
    }
}
