/*
 * Jackson model of the app configuration: referral bonus and discount integers, a Promo list,
 * product and shipping price lists, and contact options. Unknown keys are ignored. Missing
 * integers stay 0 and missing objects stay null.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Config {
    @JsonProperty("referral_program_bonus")
    private int referralBonus;

    @JsonProperty("referral_program_discount")
    private int referralDiscount;

    @JsonProperty("current_promo")
    private List<Promo> promos;

    @JsonProperty("prices")
    private PricesDataList productPricesList;

    @JsonProperty("shipping")
    private PricesDataList shippingPricesList;

    @JsonProperty("contact")
    private ContactData contactData;

    public int getReferralBonus() {
        return referralBonus;
    }

    /**
     * The getter name differs from the source: it returns the referral_program_discount value.
     */
    public int getSponsoredDiscount() {
        return referralDiscount;
    }

    public List<Promo> getPromos() {
        return promos;
    }

    public PricesDataList getProductPricesList() {
        return productPricesList;
    }

    public PricesDataList getShippingPricesList() {
        return shippingPricesList;
    }

    public ContactData getContactData() {
        return contactData;
    }
}
