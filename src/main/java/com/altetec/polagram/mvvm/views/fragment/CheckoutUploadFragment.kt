/*
 * Drives the checkout upload screen: it shows a pager of the products being uploaded with an
 * overall progress bar, and moves on to the payment screen once the upload completes. Two view
 * model LiveData streams feed it. The items list refreshes the adapter and the progress, and the
 * upload state either finishes the screen, moves the pager and restarts UploadService, or sends
 * errors into warning toasts. Each toast carries an error id, so one click listener can retry
 * uploads, re-check the network or request storage permission. The isRequestingPermissions flag
 * survives recreation, so returning from the app settings screen resumes the upload.
 */
package com.altetec.polagram.mvvm.views.fragment

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.common.eventbus.Subscribe
import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.activity.BaseActivity
import com.altetec.polagram.activity.CheckoutActivity
import com.altetec.polagram.adapter.CheckoutUploadAdapter
import com.altetec.polagram.databinding.CheckoutUploadBinding
import com.altetec.polagram.domain.CurrentOrder
import com.altetec.polagram.domain.ShippingAddress
import com.altetec.polagram.event.DialogCloseEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.fragment.BaseLoaderFragment
import com.altetec.polagram.fragment.CheckoutPaymentFragment
import com.altetec.polagram.fragment.MessageDialogFragment
import com.altetec.polagram.fragment.ToastFragment
import com.altetec.polagram.fragment.ToastFragment.OnToastClickListener
import com.altetec.polagram.lifecycle.LiveDataExecuteResult
import com.altetec.polagram.lifecycle.LiveDataExecuteState
import com.altetec.polagram.mvvm.viewmodels.CheckoutUploadViewModel
import com.altetec.polagram.mvvm.viewmodels.CheckoutUploadViewModel.UploadBunchItem
import com.altetec.polagram.mvvm.viewmodels.CheckoutUploadViewModel.UploadState
import com.altetec.polagram.service.OrderPhase
import com.altetec.polagram.service.OrderService
import com.altetec.polagram.service.UploadService
import com.altetec.polagram.service.ValidationWebServiceException
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.LoaderUtils
import com.altetec.polagram.widget.BlockEventsTouchListener
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.text.NumberFormat
import java.util.ArrayList
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Must be created through createInstance, because onUploadFinished reads the shipping address
 * argument with a non-null assertion.
 */
class CheckoutUploadFragment :
    BaseLoaderFragment(),
    EasyPermissions.PermissionCallbacks {
    private val viewModel: CheckoutUploadViewModel by viewModels()

    private var viewBinding: CheckoutUploadBinding? = null

    /**
     * Set once completion has been handled, so repeated completed states don't post a second
     * navigation and later state changes are ignored; onDestroyView resets it.
     */
    private var isFinishingUpload: Boolean = false

    /**
     * True while the app settings dialog is open after a permanent denial; it is saved in the
     * instance state so that onResume can re-check the permission after the user returns.
     */
    private var isRequestingPermissions: Boolean = false

    /**
     * Null before onCreateView and after onDestroyView, because the binding is null then; the as?
     * cast also gives null if the pager holds another adapter type.
     */
    private val adapter
        get() = viewBinding?.checkoutUploadItems?.adapter as? CheckoutUploadAdapter

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(STATE_IS_REQUESTING_PERMISSIONS, isRequestingPermissions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the flag written in onSaveInstanceState, so a pending settings round trip is
        // still handled after recreation.
        if (savedInstanceState != null) {
            isRequestingPermissions = savedInstanceState.getBoolean(STATE_IS_REQUESTING_PERMISSIONS)
        }

        (parentFragmentManager.findFragmentByTag(FRAGMENT_TAG_UPLOAD_ERROR) as? ToastFragment)?.setOnClickListener(toastMessageClickListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = CheckoutUploadBinding.inflate(inflater, container, false)
        // The pager position is set only by code, either here or in onUploadStateChangeSuccess as
        // each item starts uploading.
        viewBinding!!.run {
            checkoutUploadItems.setOnTouchListener(BlockEventsTouchListener())
            checkoutUploadItems.adapter = CheckoutUploadAdapter()
            checkoutUploadItems.setCurrentItem(0, false)
        }

        // Only on first creation, so recreation after a configuration change neither resets the
        // order phase nor logs the screen opening again.
        if (savedInstanceState == null) {
            OrderService.getInstance().orderPhase = OrderPhase.UPLOAD
            AnalyticsEventHelper.onUploadScreenOpened()
        }

        return viewBinding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both observers are bound to viewLifecycleOwner, so they stop along with the view whose
        // binding onDestroyView clears.
        viewModel.uploadItemsLiveData.observe(
            viewLifecycleOwner,
            { onUploadItemsChange(it) },
        )

        viewModel.uploadStateLiveData.observe(
            viewLifecycleOwner,
            { onUploadStateChange(it) },
        )

        // Registered here and unregistered in onDestroyView; this pair must stay balanced, since
        // Android throws IllegalArgumentException when an unregistered receiver is unregistered.
        requireActivity().registerReceiver(networkStateChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        requireActivity().unregisterReceiver(networkStateChangeReceiver)

        viewBinding = null
        // Reset so that a recreated view can handle completion again.
        isFinishingUpload = false
    }

    override fun onPause() {
        super.onPause()

        EventBus.unregister(eventListener)
    }

    override fun onResume() {
        super.onResume()

        EventBus.register(eventListener)
        (requireActivity() as BaseActivity).supportActionBar?.setTitle(R.string.checkout_view_upload)

        // Handles the return from the settings dialog. If checkGalleryPermissions returns false,
        // the permission is now held and the failed items are retried; otherwise that call has
        // already stopped the upload and shown the permission toast.
        if (isRequestingPermissions) {
            isRequestingPermissions = false

            if (!checkGalleryPermissions()) {
                with(UploadService.getInstance()) {
                    retryAllFailed()
                    startUpload()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.unregister(eventListener)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied on
        // this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(
        requestCode: Int,
        perms: List<String>,
    ) {
        // A denial stops the upload and shows the permission toast. A permanent denial also sets
        // the flag and opens the settings dialog, so that onResume checks again.
        if (requestCode == REQUEST_ID_GALLERY_PERMISSION) {
            isRequestingPermissions = false
            checkGalleryPermissions()

            if (EasyPermissions.permissionPermanentlyDenied(this, READ_EXTERNAL_STORAGE)) {
                isRequestingPermissions = true

                AppSettingsDialog
                    .Builder(this)
                    .setRationale(R.string.gallery_permission_disabled)
                    .setPositiveButton(R.string.dialog_button_yes)
                    .setNegativeButton(R.string.dialog_button_cancel)
                    .build()
                    .show()
            }
        }
    }

    override fun onPermissionsGranted(
        requestCode: Int,
        perms: List<String>,
    ) {
        if (requestCode == REQUEST_ID_GALLERY_PERMISSION) {
            isRequestingPermissions = false

            // The permission toast shares the FRAGMENT_TAG_UPLOAD_ERROR tag, so this hides it
            // before the restart.
            ToastFragment.hide(parentFragmentManager, FRAGMENT_TAG_UPLOAD_ERROR)
            retryFailedUploads()
        }
    }

    override fun processGenericLoaderError(
        id: Int,
        args: Bundle?,
        e: Exception,
    ) {
        // A SecurityException leads to the storage permission prompt. HTTP 412 shows the invalid
        // order dialog, whose event id 500 is matched in eventListener. Any other error shows a
        // retry toast, unless an upload error or no internet toast is already shown, so at most
        // one such warning is visible.
        when {
            e is SecurityException -> checkGalleryPermissions()
            e is ValidationWebServiceException && e.code == 412 -> {
                MessageDialogFragment
                    .Builder()
                    .setEventId(500)
                    .setMessage(getString(R.string.api_invalid_order))
                    .build()
                    .show(handler, parentFragmentManager, FRAGMENT_TAG_INVALID_ORDER)
            }

            !isShowingFragment(FRAGMENT_TAG_UPLOAD_ERROR) && !isShowingFragment(FRAGMENT_TAG_NO_INTERNET) -> {
                ToastFragment
                    .showStatic(
                        parentFragmentManager,
                        R.id.checkout_content,
                        R.style.Polagram_Theme_Toast_Warn,
                        LoaderUtils.getErrorMessage(e),
                        FRAGMENT_TAG_UPLOAD_ERROR,
                    ).setTagArguments(ERROR_ID_RETRY_UPLOAD, null)
                    .setOnClickListener(toastMessageClickListener)
            }
        }
    }

    /**
     * If the permission is already held, the upload restarts at once; otherwise the result arrives
     * through onRequestPermissionsResult.
     */
    private fun requestGalleryPermissions() {
        if (EasyPermissions.hasPermissions(requireContext(), READ_EXTERNAL_STORAGE)) {
            retryFailedUploads()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.gallery_permission_request),
                REQUEST_ID_GALLERY_PERMISSION,
                READ_EXTERNAL_STORAGE,
            )
        }
    }

    /**
     * Failed items are reset before startUpload, the same order used everywhere in this class.
     */
    private fun retryFailedUploads() {
        UploadService.getInstance().retryAllFailed()
        UploadService.getInstance().startUpload()
    }

    private fun onUploadFinished() {
        // Runs on every call, even after completion was handled, so a late error toast is still
        // removed.
        ToastFragment.hide(parentFragmentManager, FRAGMENT_TAG_UPLOAD_ERROR)

        if (isFinishingUpload) {
            return
        }

        isFinishingUpload = true

        // Forces the bar to full and shows 100%, then swaps the pager for the completion view.
        viewBinding?.run {
            checkoutUploadProgress.progress = checkoutUploadProgress.max
            checkoutUploadProgressPercent.text = percentFormatter.format(1.0)
            checkoutUploadItems.visibility = View.INVISIBLE
            checkoutUploadCompleted.visibility = View.VISIBLE

            // With no current order, the completion view stays shown and no navigation is posted.
            val currentOrder = OrderService.getInstance(requireContext()).order

            currentOrder?.run {
                val uploadedFilesCount = UploadService.getInstance().uploadedFilesCount
                val shippingAddress = requireArguments().getParcelable<ShippingAddress>(ARGUMENT_SHIPPING_ADDRESS)!!

                // The 400 ms delay keeps the completed state visible before the payment fragment
                // replaces this one.
                handler.postDelayed(
                    {
                        openPaymentView(this, uploadedFilesCount, shippingAddress)
                    },
                    UPLOAD_FINISH_DELAY_MILLISECONDS,
                )
            }
        }
    }

    private fun openPaymentView(
        currentOrder: CurrentOrder,
        uploadedFilesCount: Int,
        shippingAddress: ShippingAddress,
    ) {
        // The delayed callback may run after the fragment is detached; the commit allows state
        // loss because it may also run after the state was saved.
        if (!isFragmentValid()) {
            return
        }

        parentFragmentManager
            .beginTransaction()
            .replace(
                R.id.checkout_content,
                CheckoutPaymentFragment.createInstance(
                    currentOrder.id,
                    currentOrder.isReorder,
                    uploadedFilesCount,
                    shippingAddress,
                ),
                CheckoutActivity.FRAGMENT_TAG_PAYMENT,
            ).commitAllowingStateLoss()
    }

    /**
     * The progress is a fraction from 0 to 1. For example, 0.4567 becomes 45.67, which rounds to
     * 46 and gives 0.46, shown as 46%. If the bar max were 100, the target would be 45.67: a
     * current value of 43 is set directly because 43 + 5 >= 45.67, while 30 is animated to 45.67
     * over 500 ms. Backward moves always pass the check and are set directly.
     */
    private fun updateProgressView(progress: Float) {
        viewBinding?.run {
            val percentValue = (100 * progress).roundToInt() / 100.0
            checkoutUploadProgressPercent.text = percentFormatter.format(percentValue)
            val targetProgress = progress * checkoutUploadProgress.max
            val currentProgress = floor(checkoutUploadProgress.progress.toDouble()).toFloat()

            if (currentProgress + ANIMATION_PROGRESS_THRESHOLD >= targetProgress) {
                // small changes are applied without animation
                checkoutUploadProgress.progress = targetProgress
                return
            }

            // larger jumps are animated through the "progress" property
            ObjectAnimator
                .ofFloat(checkoutUploadProgress, "progress", *floatArrayOf(currentProgress, targetProgress))
                .setDuration(ANIMATION_PROGRESS_FINISH_MILLISECONDS)
                .start()
        }
    }

    /**
     * Returns true only when the upload should be restarted: the state is ready, the upload is not
     * completed and no required permission is missing. While it is not ready, a waiting for
     * internet toast appears once, unless the upload is completed or already finishing.
     */
    private fun checkUploadReadyState(uploadState: UploadState): Boolean {
        if (!uploadState.isReadyToStart && !isFinishingUpload) {
            if (!uploadState.isCompleted && !isShowingFragment(FRAGMENT_TAG_NO_INTERNET)) {
                ToastFragment
                    .showStatic(
                        parentFragmentManager,
                        R.id.checkout_content,
                        R.style.Polagram_Theme_Toast_Warn,
                        getString(R.string.checkout_upload_waiting_internet),
                        FRAGMENT_TAG_NO_INTERNET,
                    ).setTagArguments(ERROR_ID_CHECK_INTERNET, null)
                    .setOnClickListener(toastMessageClickListener)
            }

            return false
        }

        // Reached when ready or already finishing, so the network warning is cleared.
        ToastFragment.hide(parentFragmentManager, FRAGMENT_TAG_NO_INTERNET)

        if (uploadState.isCompleted) {
            return false
        }

        // When the state needs gallery access and it is missing, checkGalleryPermissions stops the
        // upload and shows its toast, and this returns false.
        return !(uploadState.isRequiredGalleryPermission && checkGalleryPermissions())
    }

    /**
     * Returns true when the storage permission is missing, after stopping the upload and showing
     * the permission toast; returns false with no side effects when it is held.
     */
    private fun checkGalleryPermissions(): Boolean =
        if (!EasyPermissions.hasPermissions(requireContext(), READ_EXTERNAL_STORAGE)) {
            UploadService.getInstance().stopUpload()

            ToastFragment
                .showStatic(
                    parentFragmentManager,
                    R.id.checkout_content,
                    R.style.Polagram_Theme_Toast_Warn,
                    getString(R.string.gallery_permission_request),
                    FRAGMENT_TAG_UPLOAD_ERROR,
                ).setTagArguments(ERROR_ID_GALLERY_PERMISSION, null)
                .setOnClickListener(toastMessageClickListener)

            true
        } else {
            false
        }

    /**
     * The overall progress is the mean of the item progresses, capped at 1. For example, 1.0, 0.5
     * and 0.0 sum to 1.5, and 1.5 / 3 gives 0.5.
     */
    private fun onUploadItemsChange(items: Array<UploadBunchItem>?) {
        items ?: return
        adapter?.run {
            val imageList = ArrayList<Any>()
            var progress = 0f

            items.forEach { item ->
                imageList.add(item.bunch.mainProduct)
                progress += item.progress
            }

            progress = (progress / items.size).coerceAtMost(1f)

            clearAndAddAll(imageList)
            updateProgressView(progress)
        }
    }

    /**
     * States other than FINISH and ERROR fall through without action; everything is ignored once
     * finishing, so the upload is not restarted after navigation was posted.
     */
    private fun onUploadStateChange(stateResult: LiveDataExecuteResult<UploadState>?) {
        if (stateResult == null || isFinishingUpload) {
            return
        }

        when (stateResult.state) {
            LiveDataExecuteState.FINISH -> onUploadStateChangeSuccess(stateResult.data!!)
            LiveDataExecuteState.ERROR -> onUploadStateChangeError(stateResult.data!!, stateResult.error!!)
        }
    }

    /**
     * A completed state short-circuits. Otherwise the progress is updated, the pager scrolls to
     * the current item's product, found by equality in the adapter items (a missing product leaves
     * the pager in place), and the upload is then possibly restarted.
     */
    private fun onUploadStateChangeSuccess(stateResult: UploadState) {
        if (stateResult.isCompleted) {
            onUploadFinished()
            return
        }

        updateProgressView(stateResult.totalProgress)

        stateResult.currentItem?.run {
            val adapter = adapter
            val index = adapter?.items?.indexOf(bunch.mainProduct)

            if (index != null && index >= 0) {
                viewBinding?.checkoutUploadItems?.setCurrentItem(index, true)
            }
        }

        if (checkUploadReadyState(stateResult)) {
            with(UploadService.getInstance()) {
                retryAllFailed()
                startUpload()
            }
        }
    }

    private fun onUploadStateChangeError(
        stateResult: UploadState,
        e: Exception,
    ) {
        // Errors are reported only when a restart is possible, so no retry toast appears while
        // waiting for the network or the permission, or after completion; they go to the base
        // loader error handling with id 0 and no arguments.
        if (checkUploadReadyState(stateResult)) {
            processLoaderError(0, null, e)
        }
    }

    /**
     * Listens for the close of the invalid order dialog (event id 500); closing it completes the
     * order, requests a new one and finishes the activity.
     */
    private val eventListener =
        @Suppress("UnusedPrivateMember")
        object {
            @Subscribe
            fun onDialogClose(event: DialogCloseEvent) {
                if (event.match(requireActivity(), 500)) {
                    OrderService.getInstance().completeAndRequestNewOrder()
                    activity?.finish()
                }
            }
        }

    private val networkStateChangeReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                // The intent is not read; every connectivity broadcast only asks the view model to
                // re-evaluate.
                viewModel.onNetworkStateChanged()
            }
        }

    private val toastMessageClickListener =
        object : OnToastClickListener {
            override fun onToastClick(toastFragment: ToastFragment) {
                // The no internet toast stays on screen when clicked; it is removed only in
                // checkUploadReadyState once the state is ready.
                if (toastFragment.tagId != ERROR_ID_CHECK_INTERNET) {
                    ToastFragment.hide(parentFragmentManager, toastFragment.tag)
                }

                when (toastFragment.tagId) {
                    ERROR_ID_GALLERY_PERMISSION -> requestGalleryPermissions()
                    ERROR_ID_CHECK_INTERNET -> viewModel.onNetworkStateChanged()
                    ERROR_ID_RETRY_UPLOAD -> retryFailedUploads()
                }
            }
        }

    /**
     * Formats fractions in the app locale, so 0.46 is shown as 46%.
     */
    private val percentFormatter = NumberFormat.getPercentInstance(App.getLocale())

    companion object {
        private const val ARGUMENT_SHIPPING_ADDRESS = "ShippingAddress"

        // Matched in both permission callbacks to tell this request apart from others.
        private const val REQUEST_ID_GALLERY_PERMISSION = 95

        // Measured in progress bar units, not in percent.
        private const val ANIMATION_PROGRESS_THRESHOLD = 5
        private const val ANIMATION_PROGRESS_FINISH_MILLISECONDS = 500L
        private const val UPLOAD_FINISH_DELAY_MILLISECONDS = 400L

        // Stored on toasts through setTagArguments and read back as tagId in
        // toastMessageClickListener.
        private const val ERROR_ID_GALLERY_PERMISSION = 4
        private const val ERROR_ID_RETRY_UPLOAD = 5
        private const val ERROR_ID_CHECK_INTERNET = 6

        private const val STATE_IS_REQUESTING_PERMISSIONS = "IsRequestingPermissions"

        private const val FRAGMENT_TAG_INVALID_ORDER = "InvalidOrder"
        private const val FRAGMENT_TAG_UPLOAD_ERROR = "UploadError"
        private const val FRAGMENT_TAG_NO_INTERNET = "NoInternet"

        // The only place shown that sets the shipping address argument that onUploadFinished
        // requires.
        @JvmStatic
        fun createInstance(address: ShippingAddress): CheckoutUploadFragment =
            CheckoutUploadFragment().apply {
                arguments =
                    Bundle().apply {
                        putParcelable(ARGUMENT_SHIPPING_ADDRESS, address)
                    }
            }
    }
}
