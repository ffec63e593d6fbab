// Stand-in for the ElneRix card vault SDK (com.elnerix.fullservice), which no registry here serves: a payment product (card network).
package com.elnerix.fullservice.core.models;

public class PaymentProduct {
    private String code;
    private boolean tokenizable;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isTokenizable() {
        return tokenizable;
    }

    public void setTokenizable(boolean tokenizable) {
        this.tokenizable = tokenizable;
    }
}
