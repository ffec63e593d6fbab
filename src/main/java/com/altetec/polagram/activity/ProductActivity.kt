/*
 * Hosts a single ProductFragment for the SKU and optional image URI passed in the launch intent.
 * The fragment goes inside a FrameLayout created in code with id R.id.base. It is added only when
 * no fragment with its tag exists, so after recreation the restored instance is kept rather than
 * duplicated. The product-screen analytics event fires only on first creation, not on restore.
 */
package com.altetec.polagram.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import com.altetec.polagram.R
import com.altetec.polagram.fragment.ProductFragment
import com.altetec.polagram.util.AnalyticsEventHelper

class ProductActivity : CartInfoActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.base
        setContentView(container)
        supportActionBar?.setTitle(null)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The SKU extra is required; a missing one throws here.
        val sku: String = intent.getStringExtra(EXTRA_SKU)!!
        if (supportFragmentManager.findFragmentByTag(PRODUCT_FRAGMENT_TAG) == null) {
            // May be null; createIntent stores it under the standard stream extra.
            val imageUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            val productFragment = ProductFragment.createInstance(sku, imageUri)
            supportFragmentManager.beginTransaction()
                    .replace(R.id.base, productFragment, PRODUCT_FRAGMENT_TAG).commit()
        }
        if (savedInstanceState == null) {
            AnalyticsEventHelper.onProductScreenOpened(sku)
        }
    }

    companion object {
        private const val EXTRA_SKU = "Sku"
        private const val PRODUCT_FRAGMENT_TAG = "product"
        /**
         * imageUri defaults to null, which the fragment receives unchanged.
         */
        fun createIntent(context: Context, sku: String, imageUri: Uri? = null): Intent {
            val intent = Intent(context, ProductActivity::class.java)
            intent.putExtra(EXTRA_SKU, sku)
            intent.putExtra(Intent.EXTRA_STREAM, imageUri)
            return intent
        }
    }
}
