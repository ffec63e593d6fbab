// Stand-in for the ElneRix card form SDK (com.elnerix.fullservice), which no registry here serves: the card form's rules for one payment product.
package com.elnerix.fullservice.screen.fragment.interfaces;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.elnerix.fullservice.core.models.PaymentProduct;
import com.elnerix.fullservice.screen.helper.FormHelper;

public class CardBehaviour {
    private String productCode;

    public CardBehaviour(PaymentProduct product) {
        productCode = product.getCode();
    }

    public void updatePaymentProduct(String productCode) {
        this.productCode = productCode;
    }

    /** Limits the number and security code fields to the product's lengths and shows the security code only where it has one. */
    public void updateForm(EditText cardNumber, EditText securityCode, EditText expiryDate, View securityCodeLayout,
                           View securityCodeInfoText, View securityCodeInfoImage, View extraField, boolean showExtraField,
                           Context context) {
        int[] lengths = product().lengths;
        int longest = lengths[lengths.length - 1];
        cardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(longest + product().groups.length - 1)});
        securityCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxSecurityCodeLength())});
        if (securityCodeLayout != null) {
            securityCodeLayout.setVisibility(hasSecurityCode() ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isSecurityCodeValid(EditText securityCode) {
        String code = securityCode.getText().toString();
        if (code.isEmpty() || !code.chars().allMatch(Character::isDigit)) {
            return false;
        }
        int expected = product().securityCodeLength;
        return expected == 0 ? code.length() == 3 || code.length() == 4 : code.length() == expected;
    }

    public boolean hasSecurityCode() {
        return true;
    }

    /** Whether the formatted number takes a space at this index, between the product's digit groups. */
    public boolean hasSpaceAtIndex(int index, Context context) {
        int position = 0;
        int[] groups = product().groups;
        for (int i = 0; i < groups.length - 1; i++) {
            position += groups[i];
            if (index == position) {
                return true;
            }
            position++;
        }
        return false;
    }

    private int maxSecurityCodeLength() {
        int expected = product().securityCodeLength;
        return expected == 0 ? 4 : expected;
    }

    private FormHelper.Network product() {
        return FormHelper.network(productCode);
    }
}
