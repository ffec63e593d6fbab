/*
 * Holds one ReferralCode and, when run as a Runnable, posts itself to the EventBus instance so
 * subscribers get that code.
 */
package com.altetec.polagram.event;

import com.altetec.polagram.domain.ReferralCode;

public class ReferralCodeChangeEvent implements Runnable {

    private final ReferralCode referralCode;

    public ReferralCodeChangeEvent(ReferralCode referralCode) {
        this.referralCode = referralCode;
    }

    public ReferralCode getReferralCode() {
        return referralCode;
    }

    @Override
    public void run() {
        EventBus.getInstance().post(this);
    }
}
