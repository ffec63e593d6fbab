/*
 * Shows the product screen by placing the fragment from the injected navigation into a container
 * layout, and clears the smart product edit state once the activity finishes for good. Callers
 * launch it with the companion's intent, which carries the SKU, an optional source URI and the
 * smart-flow flag.
 */
package com.dalsadex.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import com.dalsadex.AppNavigation
import com.dalsadex.lifecycle.viewmodel.SmartProductViewModel
import com.dalsadex.ui.R
import javax.inject.Inject

class ProductActivity : CartInfoActivity() {

    @Inject
    lateinit var navigation: AppNavigation

    private val smartViewModel: SmartProductViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_product)
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing fragment and replacing it would discard its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.base, navigation.createProductFragment()).commit()
        }
        supportActionBar?.title = null
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false on a configuration change, so the edit info survives rotation.
        if (isFinishing) {
            smartViewModel.closeEditInfo()
        }
    }

    companion object {

        const val EXTRA_SKU = "Sku"

        const val EXTRA_SMART_PRODUCT_ENABLED = "SmartProductEnabled"

        fun createIntent(
            context: Context,
            sku: String,
            sourceUri: Uri? = null,
            isSmartProductFlow: Boolean = false,
        ): Intent {
            return Intent(context, ProductActivity::class.java).apply {
                putExtra(EXTRA_SKU, sku)
                putExtra(Intent.EXTRA_STREAM, sourceUri)
                putExtra(EXTRA_SMART_PRODUCT_ENABLED, isSmartProductFlow)
            }
        }
    }
}
