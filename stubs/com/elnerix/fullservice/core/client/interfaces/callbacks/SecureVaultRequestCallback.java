// Stand-in for the ElneRix card vault SDK (com.elnerix.fullservice), which no registry here serves: the tokenisation callback.
package com.elnerix.fullservice.core.client.interfaces.callbacks;

import com.elnerix.fullservice.core.models.PaymentCardToken;

public interface SecureVaultRequestCallback {
    void onSuccess(PaymentCardToken paymentCardToken);

    void onError(Exception exception);
}
