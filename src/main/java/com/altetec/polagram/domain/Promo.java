/*
 * Holds one promotion read from JSON by Jackson: a coupon code, a quantity range, a percentage
 * discount, a plain discount value and the product codes it covers; unknown JSON keys are skipped,
 * and the fields are only read through getters.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Promo {
    @JsonProperty("coupon_code")
    private String couponCode;
    @JsonProperty("min_qty")
    private Integer minQuantity;
    @JsonProperty("max_qty")
    private Integer maxQuantity;
    @JsonProperty("percent_discount")
    private Double discountPercent;
    @JsonProperty("discount")
    private Double discount;
    @JsonProperty("products")
    private String[] productCodes;

    public String getCouponCode() {
        return couponCode;
    }

    public Integer getMinQuantity() {
        return minQuantity;
    }

    public Integer getMaxQuantity() {
        return maxQuantity;
    }

    public Double getDiscountPercent() {
        return discountPercent;
    }

    public Double getDiscount() {
        return discount;
    }

    public String[] getProductCodes() {
        return productCodes;
    }
}
