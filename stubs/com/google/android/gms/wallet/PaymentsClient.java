// Stand-in for Google Pay (play-services-wallet), which no registry here serves: answers not ready and unpaid unless test code sets Wallet.testPaymentsEnabled.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Map;
import java.util.UUID;

public class PaymentsClient {
    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(Wallet.testPaymentsEnabled && !request.allowedPaymentMethods.isEmpty());
    }

    /**
     * Fails with an ApiException when Google Pay is not available or the request lacks an amount, a currency or a
     * gateway; else answers with a gateway token for the request's amount.
     */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        if (!Wallet.testPaymentsEnabled) {
            return Tasks.forException(new ApiException(
                    new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available on this device")));
        }
        TransactionInfo transaction = request.transactionInfo;
        PaymentMethodTokenizationParameters params = request.tokenizationParameters;
        try {
            if (transaction == null || transaction.currencyCode == null || transaction.currencyCode.isEmpty()
                    || new BigDecimal(transaction.totalPrice).signum() < 0 || params == null
                    || !params.parameters.containsKey("gateway")) {
                throw new IllegalArgumentException();
            }
            JSONObject token = new JSONObject();
            for (Map.Entry<String, String> parameter : params.parameters.entrySet()) {
                token.put(parameter.getKey(), parameter.getValue());
            }
            token.put("environment", environment);
            token.put("amount", transaction.totalPrice);
            token.put("currencyCode", transaction.currencyCode);
            token.put("id", UUID.randomUUID().toString());
            return Tasks.forResult(new PaymentData(new PaymentMethodToken(params.tokenizationType, token.toString())));
        } catch (IllegalArgumentException | NullPointerException | JSONException e) {
            return Tasks.forException(new ApiException(
                    new Status(CommonStatusCodes.DEVELOPER_ERROR, "Invalid payment request")));
        }
    }
}
