// Stand-in for Google Pay (play-services-wallet), which no registry here serves: the entry point that makes a PaymentsClient.
package com.google.android.gms.wallet;

import android.content.Context;

public final class Wallet {

    /**
     * Whether Google Pay can pay on this machine. There is no Google Pay here, so it stays false: clients answer not ready,
     * and a payment request fails unpaid. Only test code sets it to true, to make requests answer with a payment token.
     */
    public static volatile boolean testPaymentsEnabled = false;

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient(options.environment);
    }

    public static final class WalletOptions {
        final int environment;

        private WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
