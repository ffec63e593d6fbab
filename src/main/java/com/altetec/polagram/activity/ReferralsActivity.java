/*
 * Shows referral information in a single fragment and rebuilds that fragment each time the
 * referral code held by UserService changes; onCreate registers the observer first and then forces
 * a refresh of the code.
 */
package com.altetec.polagram.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.ReferralCode;
import com.altetec.polagram.fragment.ReferralsAvailableFragment;
import com.altetec.polagram.service.UserService;
import com.altetec.polagram.util.AnalyticsEventHelper;

public class ReferralsActivity extends BaseActivity {

    /**
     * Ignores the value and swaps in a fresh fragment.
     */
    private final Observer<ReferralCode> referralCodeObserver = referralCode -> updateReferralsView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        UserService.INSTANCE.getReferralCodeLiveData().observeAndCallback(this, referralCodeObserver);
        // Called after the observer is attached, so the refreshed code reaches it.
        UserService.INSTANCE.forceUpdateReferralCode();

        trackCreateEvent(savedInstanceState);
    }

    protected void trackCreateEvent(Bundle savedInstance) {
        // Reports whether the screen was restored from saved state; being protected, it can be
        // overridden by subclasses.
        AnalyticsEventHelper.onReferralsScreenOpened(savedInstance != null);
    }

    private void updateReferralsView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace keeps at most one fragment in the container, however often the code changes.
        transaction.replace(R.id.base, new ReferralsAvailableFragment(), "referralsAvailable");
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
