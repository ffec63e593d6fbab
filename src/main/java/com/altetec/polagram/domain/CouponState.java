/*
 * Jackson model of a coupon check with the fields coupon_code and coupon_error_text. Unknown keys
 * are ignored. Validity depends only on the code, with no status check.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("UnusedDeclaration")
@JsonIgnoreProperties(ignoreUnknown = true)
public class CouponState {
    @JsonProperty("coupon_code")
    private String code;

    /**
     * Comes from coupon_error_text and is null when the key is absent.
     */
    @JsonProperty("coupon_error_text")
    private String errorMessage;

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * валидность купона
     *
     * @return true, если код купона не пустой
     */
    public boolean isValid() {
        return StringUtils.isNotEmpty(code);
    }
}
