// Stand-in for PayPal's payment-buttons library, which no registry here serves: the PayPal checkout button, a plain button labelled "PayPal".
package com.paypal.android.paymentbuttons;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

public class PayPalButton extends Button {

    public PayPalButton(Context context) {
        this(context, null);
    }

    public PayPalButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public PayPalButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (TextUtils.isEmpty(getText())) {
            setText("PayPal");
        }
    }
}
