/*
 * Base for photo-editing screens that share one activity-scoped EditProductViewModel. It turns the
 * model's three LiveData streams into open hooks that subclasses override, and forwards crop and
 * add-photo requests to the hosting BaseEditProductActivity. Observers follow the view lifecycle.
 * The EventBus listener is registered in onViewCreated and removed in onDestroyView, so
 * validation-popup closings reach onValidationPopupClose only while a view exists.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.google.common.eventbus.Subscribe
import com.dalsadex.activity.BaseEditProductActivity
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.event.DialogChooseEvent
import com.dalsadex.event.EventBus
import com.dalsadex.lifecycle.LiveDataExecuteState
import com.dalsadex.lifecycle.result.LiveDataExecuteResult
import com.dalsadex.lifecycle.viewmodel.EditProductViewModel
import com.dalsadex.util.LayoutSizeF

abstract class BaseEditPhotoFragment : BaseFragment() {

    /**
     * Reads through to the view model on every access, so it always reflects the shared model's
     * current state.
     */
    val productEditInfo: ProductEditInfo
        get() = viewModel.productEditInfo

    /**
     * activityViewModels scopes the model to the host activity, so every fragment in that activity
     * sees the same edit state.
     */
    open val viewModel: EditProductViewModel by activityViewModels()

    val variantSku: String
        get() = viewModel.variantSku

    val productVariantConfig: ProductVariantConfig
        get() = viewModel.productVariantConfig

    /**
     * The cast fails if the fragment is detached or hosted by any other activity type.
     */
    private val editActivity: BaseEditProductActivity
        get() = activity as BaseEditProductActivity

    /**
     * The subscriber is held in one field so that unregister removes the same instance that
     * register added.
     */
    private val eventListener = object {
        @Subscribe
        fun onDialogChoose(event: DialogChooseEvent) {
            // 790 is the validation popup dialog id
            if (event.match(activity, 790)) {
                val arguments = event.arguments!!
                onValidationPopupClose(arguments.getInt("ValidationId"))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using viewLifecycleOwner removes these observers when the view is destroyed, so
        // recreated views don't stack duplicate callbacks.
        viewModel.initEditInfoLiveData.observe(viewLifecycleOwner, ::onInitEditInfo)
        viewModel.readyEditInfoLiveData.observe(viewLifecycleOwner, ::onReadyEditInfo)
        viewModel.updateEditInfoLiveData.observe(viewLifecycleOwner, ::onUpdateEditInfoResult)
        EventBus.register(eventListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unregister(eventListener)
    }

    /**
     * Callback for client when popup presses
     */
    open fun onValidationPopupClose(validationId: Int) {}

    fun cropImage(item: ProductEditItem, size: LayoutSizeF, width: Int?, height: Int? = null) {
        editActivity.cropImage(item, size, width, height)
    }

    fun addPhotos() {
        editActivity.addPhotos()
    }

    open fun onInitProductEditInfo() {}

    open fun onUpdateProductSourceItems() {}

    open fun onUpdateProductEditItems() {}

    open fun onUpdateProductEditItem(item: ProductEditItem) {}

    open fun onReadyProductEditInfo() {}

    /**
     * Null and false are ignored. On true, the init hook runs before the full item refresh, so
     * subclasses can set up before items are bound.
     */
    private fun onInitEditInfo(isInit: Boolean?) {
        if (isInit == true) {
            onInitProductEditInfo()
            onUpdateProductEditItems()
        }
    }

    private fun onReadyEditInfo(isReady: Boolean?) {
        if (isReady == true) {
            onReadyProductEditInfo()
        }
    }

    /**
     * Only FINISH results act. The sources hook runs before the item hooks. Example:
     * isSourcesUpdated true with updatedItems [a, b] calls onUpdateProductSourceItems, then
     * onUpdateProductEditItem(a) and (b). If updatedItems is null or empty, there is one
     * onUpdateProductEditItems call instead.
     */
    private fun onUpdateEditInfoResult(result: LiveDataExecuteResult<EditProductViewModel.ProductEditInfoUpdate>?) {
        if (result?.state == LiveDataExecuteState.FINISH) {
            //Update source items
            if (result.data?.isSourcesUpdated == true) {
                onUpdateProductSourceItems()
            }
            //Update product edit items;
            val updatedItems = result.data?.updatedItems
            // isNullOrEmpty smart-casts updatedItems, so the else branch uses a non-null list.
            if (updatedItems.isNullOrEmpty()) {
                onUpdateProductEditItems()
            } else {
                updatedItems.forEach { item -> onUpdateProductEditItem(item) }
            }
        }
    }

    private fun assertViewModelInit() {
        if (viewModel.initEditInfoLiveData.value != true) {
            throw IllegalStateException("Access product view model before initialization. Use onInitProductEditInfo")
        }
    }
}
