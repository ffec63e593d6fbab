// Stand-in for the resource class of PayPal's payment-buttons library, which no registry here serves: its wordmark is the app's drawable.
package com.paypal.android.ui;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int wordmark_paypal_color = com.dalsadex.ui.R.drawable.wordmark_paypal_color;

        private drawable() {
        }
    }
}
