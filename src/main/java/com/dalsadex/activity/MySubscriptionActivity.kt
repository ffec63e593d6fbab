/*
 * Shows the user's subscription screen: remaining prints, remaining shipping, expiry date, offer
 * details and a list of product categories. It switches between an active layout and a finished
 * layout. Three LiveData streams from MySubscriptionViewModel (load progress, subscription info
 * and categories) are observed in onCreate, and each one drives one handler that writes into the
 * view binding. Subscription info is requested again on every onResume, while the product config
 * arrives through onProductConfigLoad. Navigation goes through ProductNavigateHelper, and an
 * AppUpdateRequiredException it throws becomes an update dialog from AppUpdateViewModel.
 */
package com.dalsadex.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.dalsadex.load
import com.dalsadex.adapter.ProductCategoryAdapter
import com.dalsadex.adapter.SubscriptionProductCategoryAdapter
import com.dalsadex.api.PreloadedState
import com.dalsadex.data.api.local.v5.CatalogContentConfig
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.exception.AppUpdateRequiredException
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.AppUpdateViewModel
import com.dalsadex.lifecycle.viewmodel.MySubscriptionViewModel
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.MyOfferItemBinding
import com.dalsadex.ui.databinding.MySubscriptionBinding
import com.dalsadex.util.ProductNavigateHelper
import com.dalsadex.view.BlockEventsTouchListener
import javax.inject.Inject

class MySubscriptionActivity : BaseProductViewActivity(), ProductCategoryAdapter.ProductCategoryListener {

    /**
     * Declared as an override, so base-class code that reads viewModel gets this screen's
     * MySubscriptionViewModel.
     */
    override val viewModel: MySubscriptionViewModel by viewModels()
    /**
     * Used only to build the update dialog when navigation throws AppUpdateRequiredException.
     */
    private val appUpdateViewModel: AppUpdateViewModel by viewModels()

    /**
     * Set as the category list's adapter in onCreate, with this activity as its listener; it is
     * later read back and cast to ProductCategoryAdapter when categories arrive.
     */
    @Inject
    lateinit var adapter: SubscriptionProductCategoryAdapter

    @Inject
    lateinit var productNavigateHelper: ProductNavigateHelper

    private lateinit var binding: MySubscriptionBinding
    override val isHasInjection: Boolean = true
    override val isShowCartMenu: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is inflated before any observer is registered, because every observer
        // callback writes into it.
        binding = MySubscriptionBinding.inflate(layoutInflater)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(binding.root)

        binding.mySubscriptionPreloader.preloader.setOnTouchListener(BlockEventsTouchListener())

        // Each stream feeds one handler below, and this activity is the lifecycle owner of all
        // three.
        viewModel.loadDataProgressLiveData.observe(this) { onLoadDataProgressResult(it) }
        viewModel.subscriptionInfoResultLiveData.observe(this, ::onSubscriptionInfoResult)
        viewModel.categoriesLiveData.observe(this, ::onSubscriptionCategoriesResult)

        binding.mySubscriptionOrderPrintsButton.setOnClickListener {
            productNavigateHelper.openCategoriesPage(this, "home_prints")
        }
        binding.seeMyOrdersButton.setOnClickListener {
            startActivity(Intent(this, MyOrdersActivity::class.java))
        }
        binding.mySubscriptionActivateSubscriptionButton.setOnClickListener {
            startActivity(Intent(this, ActivateSubscriptionActivity::class.java))
        }
        // The function reference fits View.OnClickListener, which is why onSubscriptionItemClick
        // takes an unused View.
        binding.mySubscriptionOrderANewSubscriptionButton.setOnClickListener(::onSubscriptionItemClick)

        adapter.setListener(this)
        binding.mySubscriptionProductCategory.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Refetched on every resume, so returning from ActivateSubscriptionActivity or
        // MyOrdersActivity shows the current counts and state.
        viewModel.getMySubscriptionInformation()
    }

    /**
     * Base-class hook that hands product loading to the view model, passing this activity.
     */
    override fun loadProduct() {
        viewModel.loadData(this)
    }

    private fun onLoadDataProgressResult(progress: Boolean?) {
        // A null value shows the preloader just as true does; only an explicit false hides it.
        binding.mySubscriptionPreloader.preloader.visibility = if (progress != false) View.VISIBLE else View.GONE
    }
    private fun onSubscriptionInfoResult(result: LiveDataResult?) {
        // Only the presence of a result matters here; the displayed values are read from the view
        // model, not from result.
        if (result == null) return
        binding.mySubscriptionDetails.mySubscriptionRemainingItems.text = viewModel.getRemainingPrints().toString()
        binding.mySubscriptionDetails.mySubscriptionRemainingShipping.text = viewModel.getRemainingShipping().toString()
        binding.mySubscriptionDetails.mySubscriptionExpiryDate.text = viewModel.getExpiredDateOfSubscription()
        // Active subscription: the order-prints button and the details card are shown. Inactive:
        // the activate button, the order-new-subscription button and the finished card are shown
        // instead.
        val isSubscriptionActive = viewModel.isActive()
        binding.mySubscriptionActivateSubscriptionButton.visibility = if (!isSubscriptionActive) View.VISIBLE else View.GONE
        binding.mySubscriptionOrderANewSubscriptionButton.visibility = if (!viewModel.isActive()) View.VISIBLE else View.GONE
        binding.mySubscriptionOrderPrintsButton.visibility = if (viewModel.isActive()) View.VISIBLE else View.GONE
        binding.mySubscriptionFinishedCard.visibility = if (!viewModel.isActive()) View.VISIBLE else View.GONE
        binding.mySubscriptionDetails.root.visibility = if (viewModel.isActive()) View.VISIBLE else View.GONE
        // The type title is set only for a non-empty SKU. onProductConfigLoad writes the same
        // title from config.getVariantConfig, so whichever callback runs last sets the final text.
        viewModel.getSubscriptionVariantSku()?.takeIf { it.isNotEmpty() }?.let { sku ->
            val variantConfig = viewModel.getVariantConfig(sku)
            binding.mySubscriptionTypeTitle.text = variantConfig?.name
        }
        binding.mySubscriptionOfferTitle.text = getString(if (viewModel.isActive()) R.string.my_offer else R.string.my_last_offer)
    }
    override fun onProductConfigLoad(state: PreloadedState, config: ProductConfig) {
        val techInfoList = ArrayList<com.dalsadex.data.api.local.v5.ProductTechInfo>()
        config.shipping?.let { shipping ->
            val srcProduct = com.dalsadex.data.api.local.v5.ProductTechInfo(0, shipping.description + "*", shipping.icon)
            techInfoList.add(srcProduct)
        }
        val techInfo = config.techInfo  ?: emptyList()
        // Tech rows fill the list up to min(techInfo.size, 3) entries in total, added from a
        // higher index down to 0. With shipping and 5 tech entries, needAddSize is 2, giving
        // shipping, techInfo[1], techInfo[0]. With shipping and 1 tech entry, needAddSize is 0 and
        // only shipping appears.
        val showTechInfoSize = techInfo.size.coerceAtMost(3)
        val needAddSize = showTechInfoSize - techInfoList.size
        for (index in needAddSize - 1 downTo 0) {
            val productTechInfo = techInfo[index]
            techInfoList.add(productTechInfo)
        }
        // add to view
        binding.myOfferDetailsLayout.removeAllViews()
        techInfoList.forEach { productTechInfo ->
            val mySubscriptionItemViewBinding = MyOfferItemBinding.inflate(layoutInflater, binding.myOfferDetailsLayout, false)
            mySubscriptionItemViewBinding.myOfferItemText.text = productTechInfo.title
            mySubscriptionItemViewBinding.myOfferItemImage.load(productTechInfo.imageMedia?.url)
            binding.myOfferDetailsLayout.addView(mySubscriptionItemViewBinding.root)
        }
        // update subscription title and offer visibility
        viewModel.getSubscriptionVariantSku()?.takeIf { it.isNotEmpty() }?.let { sku ->
            val variantConfig = config.getVariantConfig(sku)
            binding.mySubscriptionTypeTitle.text = variantConfig?.name
        }
        // The offer section stays hidden until a product config has been loaded.
        binding.mySubscriptionOfferContent.visibility = View.VISIBLE
        binding.mySubscriptionOfferTitle.visibility = View.VISIBLE
    }

    private fun onSubscriptionCategoriesResult(result: LoaderLiveDataResult<List<CatalogContentConfig>>?) {
        // Only the FINISH state updates the list. data!! throws if FINISH arrives with null data.
        if (result?.state == LiveDataState.FINISH) {
            result.data!!.let { items ->
                binding.mySubscriptionProductCategoryTitle.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
                (binding.mySubscriptionProductCategory.adapter as ProductCategoryAdapter).setItems(items)
            }
        }
    }

    override fun onItemClick(config: CatalogContentConfig, view: View) {
        try {
            productNavigateHelper.openCategoryOrProductPage(this, config, null, view)
        } catch (e: AppUpdateRequiredException) {
            // Both click handlers use the tag UPDATE_APP, so they share the same dialog slot.
            showDialogFragmentIfNotExist("UPDATE_APP") {
                appUpdateViewModel.createConfirmUpdateDialog(this, e)
            }
        }
    }

    /**
     * Clicks on the "all" action do nothing on this screen.
     */
    override fun onItemAllClick(config: CatalogContentConfig) {}

    private fun onSubscriptionItemClick(v: View) {
        try {
            productNavigateHelper.openProductPage(this, "subscription_print")
        } catch (e: AppUpdateRequiredException) {
            showDialogFragmentIfNotExist("UPDATE_APP") {
                appUpdateViewModel.createConfirmUpdateDialog(this, e)
            }
        }
    }
}
