/*
 * Holds a user's referral code and its balances as read from JSON by Jackson: how many referees
 * have joined and how many may still join, the referral, gift card and total pots, and when the
 * first two expire; unknown keys are ignored.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReferralCode {
    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("pg_code")
    private String code;
    /**
     * Primitive fields fall back to 0 or 0.0 when their key is missing, so an absent count reads
     * the same as a real zero.
     */
    @JsonProperty("referees_count")
    private int refereesCount;
    @JsonProperty("referees_left")
    private int refereesLeft = 10;
    @JsonProperty("referral_pot")
    private double referralPot;
    @JsonProperty("pot_expiration_date")
    private Date referralPotExpiration;
    @JsonProperty("total_pot")
    private double totalPot;
    @JsonProperty("giftcard_expiry")
    private Date giftPotExpiration;
    @JsonProperty("giftcard_pot")
    private double giftPot;
    @JsonProperty("status_name")
    private String statusName;

    public String getUserId() {
        return userId;
    }

    public String getCode() {
        return code;
    }

    public double getReferralPot() {
        return referralPot;
    }

    public double getTotalPot() {
        return totalPot;
    }

    public Date getReferralPotExpiration() {
        return referralPotExpiration;
    }

    public int getRefereesCount() {
        return refereesCount;
    }

    public int getRefereesLeft() {
        return refereesLeft;
    }

    public double getGiftPot() {
        return giftPot;
    }

    public Date getGiftPotExpiration() {
        return giftPotExpiration;
    }

    public String getStatusName() {
        return statusName;
    }
}
