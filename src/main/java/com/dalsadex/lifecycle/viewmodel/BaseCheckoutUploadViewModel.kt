/*
 * Turns the upload service's progress and the current cart into a single UploadState stream for
 * the checkout upload screen. onInit registers forever-observers on the service's state and on
 * cartLiveData, and onCleared removes them. Cart changes set the gallery-permission flag and the
 * item list, service updates pick a finished, error or progress state, and connectivity changes
 * re-emit the last state. Every state snapshot carries the shared isRequiredGalleryPermission and
 * isReadyToStart values as they were when it was built.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.dalsadex.data.domain.CheckoutCart
import com.dalsadex.data.domain.CheckoutProduct
import com.dalsadex.data.domain.OrderUploadState
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LiveDataExecuteResult
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.BaseUploadService
import com.dalsadex.util.isInternetAvailable

abstract class BaseCheckoutUploadViewModel : ViewModel() {

    /**
     * Products of the latest non-reorder cart, posted each time such a cart arrives.
     */
    val uploadItemsLiveData = InstantLiveData<List<CheckoutProduct>>()
    val uploadStateLiveData = InstantLiveData<LiveDataExecuteResult<UploadState>>()

    private var isRequiredGalleryPermission = false
    /**
     * Starts from connectivity at construction and is changed only by onNetworkStateChanged.
     */
    private var isReadyToStart = isInternetAvailable()

    /**
     * The observers are kept in fields so that onCleared can remove the same instances that onInit
     * added with observeForever.
     */
    private val cartChangeObserver = Observer<LoaderLiveDataResult<CheckoutCart>?> {
        onCartChanged(it)
    }
    private val uploadStateObserver = Observer<OrderUploadState?> {
        onUploadStateChanged(it)
    }

    abstract val uploadService: BaseUploadService<*, *>

    abstract val cartLiveData: InstantLiveData<LoaderLiveDataResult<CheckoutCart>>

    abstract fun onOrderInvalid()

    open fun onUploadViewStart() {}

    /**
     * observeForever ignores lifecycle, so both observers stay active until onCleared removes
     * them.
     */
    fun onInit() {
        uploadService.uploadStateLiveData.observeForever(uploadStateObserver)
        cartLiveData.observeForever(cartChangeObserver)
    }

    fun retryAllFailedUploads() {
        uploadService.retryAllFailed()
    }

    fun stopUpload() {
        uploadService.stopUpload()
    }

    /**
     * Acts only on a real change, for example online to offline. It then rebuilds the last state
     * with the new flag and asks the service to retry failed uploads.
     */
    fun onNetworkStateChanged() {
        val currentState = isInternetAvailable()
        if (currentState == isReadyToStart) {
            return
        }
        isReadyToStart = currentState
        updateCurrentState()
    }

    override fun onCleared() {
        super.onCleared()

        uploadService.uploadStateLiveData.removeObserver(uploadStateObserver)
        cartLiveData.removeObserver(cartChangeObserver)
    }

    private fun updateCurrentState() {
        // Does nothing until a first state with data has been posted, and reuses that state's
        // progress, item and error.
        uploadStateLiveData.value?.data?.let {
            updateUploadState(it.totalProgress, it.currentItem, uploadStateLiveData.value?.error)
            retryAllFailedUploads()
        }
    }

    /**
     * @param totalProgress Overall progress 0.0 - 1.0
     */
    private fun updateUploadState(
        totalProgress: Double,
        item: CheckoutProduct? = null,
        error: Exception? = null
    ) {
        // Completion from the service wins over any error, and the finished state always reports
        // progress 1.0.
        if (uploadService.isCompleted()) {
            notifyFinishedUploadState(item)
            return
        }

        if (error != null) {
            notifyErrorUploadState(totalProgress, item, error)
            return
        }

        notifyItemUploadState(totalProgress, item)
    }

    private fun notifyFinishedUploadState(item: CheckoutProduct?) {
        val state =
            UploadState(isRequiredGalleryPermission, isReadyToStart, true, 1.0, item)
        uploadStateLiveData.postValue(LiveDataExecuteResult.createFinishInstance(state))
    }

    private fun notifyErrorUploadState(
        totalProgress: Double,
        item: CheckoutProduct?,
        error: Exception
    ) {
        //Ignore offline error
        if (!isReadyToStart && uploadStateLiveData.value?.data?.isReadyToStart == false) {
            return
        }

        // An error is dropped only when the device is offline now and the last held state was also
        // offline, so the first error after the connection drops is still posted.
        val state =
            UploadState(isRequiredGalleryPermission, isReadyToStart, false, totalProgress, item)
        uploadStateLiveData.postValue(LiveDataExecuteResult.createErrorInstance(error, state))
    }

    private fun notifyItemUploadState(totalProgress: Double, item: CheckoutProduct?) {
        val state =
            UploadState(isRequiredGalleryPermission, isReadyToStart, false, totalProgress, item)
        // Plain progress is posted as a finish instance with no error attached.
        uploadStateLiveData.postValue(LiveDataExecuteResult.createFinishInstance(state))
    }

    private fun onCartChanged(result: LoaderLiveDataResult<CheckoutCart>?) {
        result?.data?.let { cart ->
            if (cart.isReorder) {
                return
            }

            isRequiredGalleryPermission = cart.products.any { it.isFromGallery }
            uploadItemsLiveData.postValue(cart.products)

            updateCurrentState()
        }
    }

    private fun onUploadStateChanged(state: OrderUploadState?) {
        // A null state from the service clears the UI state to null.
        state ?: return uploadStateLiveData.postValue(null)

        updateUploadState(
            state.totalProgress, state.uploadingProduct, state.lastError
        )
    }

    /**
     * Immutable snapshot built by the notify methods; totalProgress runs from 0.0 to 1.0.
     */
    class UploadState(
        val isRequiredGalleryPermission: Boolean,
        val isReadyToStart: Boolean,
        val isCompleted: Boolean,
        val totalProgress: Double,
        val currentItem: CheckoutProduct?
    )
}
