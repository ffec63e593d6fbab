/*
 * Explains the referral program using amounts passed in through startIntent, formatting each with
 * the current currency from pricesService. Two buttons lead on: one opens the referrals screen,
 * the other returns to the home screen's main tab and closes this one.
 */
package com.dalsadex.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalsadex.service.PricesService
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.CreditsInfoBinding
import com.dalsadex.util.ViewHelper
import javax.inject.Inject

class CreditsInfoActivity : BaseActivity(true) {

    private lateinit var binding: CreditsInfoBinding

    @Inject
    lateinit var pricesService: PricesService

    @Inject
    lateinit var propertiesService: PropertiesService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreditsInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Missing extras fall back to 0.0 for both amounts and to 10 for the referee limit.
        val creditAmount = intent.getDoubleExtra(EXTRA_REFERRAL_SPONSOR_CREDIT, 0.0)
        val creditDisplayPrice: String = ViewHelper.getDisplayPrice(pricesService.currency, creditAmount)
        val discountAmount = intent.getDoubleExtra(EXTRA_REFERRAL_SPONSORED_DISCOUNT, 0.0)
        val discountDisplayPrice: String = ViewHelper.getDisplayPrice(pricesService.currency, discountAmount)
        val refereesMax = intent.getIntExtra(EXTRA_REFERRAL_REFEREES_MAX, 10)
        // The format string takes five arguments: discount, credit, discount, credit and the
        // referee limit, so each formatted price appears twice; a 5.0 discount and 10.0 credit
        // fill slots one and three with the discount text and two and four with the credit text.
        binding.creditInfoSection1.text = getString(R.string.credit_info_section_1, discountDisplayPrice, creditDisplayPrice, discountDisplayPrice, creditDisplayPrice, refereesMax)

        // This screen stays on the back stack so the user can come back from referrals.
        binding.creditInfoShareButton.setOnClickListener {
            startActivity(Intent(this@CreditsInfoActivity, ReferralsActivity::class.java))
        }
        binding.creditInfoOrderButton.setOnClickListener { _: View? ->
            propertiesService.navigationHomeTab = "mainTab"
            startActivity(Intent(this@CreditsInfoActivity, HomeActivity::class.java))
            finish()
        }
    }

    companion object {
        private const val EXTRA_REFERRAL_SPONSORED_DISCOUNT = "extra_referral_sponsored_discount"
        private const val EXTRA_REFERRAL_SPONSOR_CREDIT = "extra_referral_sponsor_credit"
        private const val EXTRA_REFERRAL_REFEREES_MAX = "extra_referral_referees_max"

        /**
         * Starts the activity directly instead of returning an intent.
         */
        fun startIntent(context: Context, sponsoredDiscount: Double, sponsorCredit: Double, refereesMax: Int) {
            val intent = Intent(context, CreditsInfoActivity::class.java)
            intent.putExtra(EXTRA_REFERRAL_SPONSORED_DISCOUNT, sponsoredDiscount)
            intent.putExtra(EXTRA_REFERRAL_SPONSOR_CREDIT, sponsorCredit)
            intent.putExtra(EXTRA_REFERRAL_REFEREES_MAX, refereesMax)
            context.startActivity(intent)
        }
    }

}
