/*
 * Hosts the relay-address picker fragment for one shipping method and hands the choice back to the
 * caller as an activity result. Callers build the launch intent with createIntent, which stores
 * the method id, the phone-required flag and the user's address. onCreate reads the flag and the
 * address to build the fragment, and onSelectRelayAddress sends the method id back together with
 * the chosen relay address.
 */
package com.altetec.polagram.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.altetec.polagram.R
import com.altetec.polagram.domain.MondialRelayShippingAddress
import com.altetec.polagram.domain.ShippingAddress
import com.altetec.polagram.domain.ShippingMethod
import com.altetec.polagram.fragment.ConfigureMondialRelayAddressFragment

class ConfigureMondialRelayActivity : BaseActivity() {

    companion object {
        const val EXTRA_METHOD_ID = "ExtraMethodId"
        const val EXTRA_PHONE_REQUIRED = "ExtraPhoneRequired"
        const val EXTRA_USER_ADDRESS = "ExtraUserAddress"
        const val EXTRA_RELAY_ADDRESS = "ExtraRelayAddress"
        @JvmStatic
        fun createIntent(context: Context, shippingMethod: ShippingMethod, shippingAddress: ShippingAddress): Intent = Intent(context, ConfigureMondialRelayActivity::class.java).apply {
            putExtra(EXTRA_METHOD_ID, shippingMethod.id)
            putExtra(EXTRA_PHONE_REQUIRED, shippingMethod.isPhoneRequired)
            putExtra(EXTRA_USER_ADDRESS, shippingAddress)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            val isPhoneRequired = intent.getBooleanExtra(EXTRA_PHONE_REQUIRED, false)
            // The non-null assertion makes the address extra a precondition, so starting this
            // activity with an intent not built by createIntent crashes here.
            val shippingAddress = intent.getParcelableExtra<ShippingAddress>(EXTRA_USER_ADDRESS)!!
            supportFragmentManager.beginTransaction().add(R.id.base, ConfigureMondialRelayAddressFragment.createInstance(isPhoneRequired, shippingAddress)).commit()
        }
    }

    fun onSelectRelayAddress(shippingAddress: MondialRelayShippingAddress) {
        setResult(RESULT_OK, Intent().apply {
            // Falls back to -1 when the launch intent carried no method id.
            putExtra(EXTRA_METHOD_ID, intent.getIntExtra(EXTRA_METHOD_ID, -1))
            putExtra(EXTRA_RELAY_ADDRESS, shippingAddress)
        })
        finish()
    }
}
