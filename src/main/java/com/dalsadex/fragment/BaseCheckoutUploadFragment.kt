/*
 * Runs a checkout upload screen by binding a pager of upload items and a progress bar to the view
 * model's live data. Upload states arrive through onUploadStateChange, which updates progress and
 * moves the pager to the current item, then either retries failed uploads or hands an error to
 * processLoaderError. Errors become toasts, a gallery permission request, a settings dialog or an
 * invalid-order dialog, and each toast is found by a fixed tag. Once completion is shown,
 * isFinishingUpload makes the fragment ignore further states until onFinishUpload runs after a
 * short delay, and onDestroyView resets the flag.
 */
package com.dalsadex.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.common.eventbus.Subscribe
import com.dalsadex.App
import com.dalsadex.activity.BaseActivity
import com.dalsadex.adapter.CheckoutUploadAdapter
import com.dalsadex.data.domain.CheckoutProduct
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.EventBus
import com.dalsadex.exception.ValidationWebServiceException
import com.dalsadex.lifecycle.LiveDataExecuteState
import com.dalsadex.lifecycle.result.LiveDataExecuteResult
import com.dalsadex.lifecycle.viewmodel.BaseCheckoutUploadViewModel
import com.dalsadex.lifecycle.viewmodel.BaseCheckoutUploadViewModel.UploadState
import com.dalsadex.performRejectHaptic
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.CheckoutUploadBinding
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.util.getReadMediaPermissions
import com.dalsadex.util.getStoragePermission
import com.dalsadex.util.isMediaPermissionsGranted
import com.dalsadex.util.isNetworkError
import com.dalsadex.view.BlockEventsTouchListener
import java.text.NumberFormat
import kotlin.math.roundToInt

abstract class BaseCheckoutUploadFragment : BaseLoaderFragment() {

    /**
     * Subclasses provide the view model, and every user action and state callback in this class is
     * forwarded to it.
     */
    abstract val viewModel: BaseCheckoutUploadViewModel

    override val isHasInjection = true

    /**
     * Registered on EventBus in onResume and unregistered in onPause and onDestroy, so
     * dialog-close events only reach it while the fragment is resumed.
     */
    private val eventListener = object {

        @Subscribe
        fun onDialogClose(event: DialogCloseEvent) {
            // Event id 500 is the one given to the invalid-order dialog in
            // processGenericLoaderError, so closing that dialog marks the order invalid and ends
            // the activity.
            if (event.match(requireActivity(), 500)) {
                viewModel.onOrderInvalid()
                activity?.finish()
            }
        }
    }
    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so connectivity changes reach
     * the view model only while a view exists.
     */
    private val networkStateChangeReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            viewModel.onNetworkStateChanged()
        }
    }
    private val percentFormatter = NumberFormat.getPercentInstance(App.getLocale())
    /**
     * Handles the answer to the system permission request: if media access is now granted, the
     * permission toast is dropped and failed uploads are retried.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        if (requireContext().isMediaPermissionsGranted) {
            ToastFragment.hide(parentFragmentManager, FRAGMENT_TAG_UPLOAD_ERROR)
            viewModel.retryAllFailedUploads()
        } else {
            var hasPermanentlyDenied = false
            for (permission in getReadMediaPermissions()) {
                // A permission counts as permanently denied when no rationale would be shown and
                // it is still not granted, and the first such permission ends the loop.
                hasPermanentlyDenied = !shouldShowRequestPermissionRationale(permission) && requireContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                if (hasPermanentlyDenied) break
            }
            // Stops the upload and shows the permission toast again, and the settings dialog is
            // added only when the user can no longer be asked directly.
            checkGalleryPermissions()
            if (hasPermanentlyDenied) {
                showGoToSettingsDialog()
            }
        }
    }
    /**
     * Runs on return from the app settings screen, and retries only if access was granted there,
     * otherwise the permission toast stays.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (requireContext().isMediaPermissionsGranted) {
            ToastFragment.hide(parentFragmentManager, FRAGMENT_TAG_UPLOAD_ERROR)
            viewModel.retryAllFailedUploads()
        }
    }

    // Same instance for posting and removing, so the pending finish can be cancelled
    private val finishUploadCallback = Runnable { onFinishUpload() }

    /**
     * Set once completion is shown, and it keeps onUploadFinished from posting the finish callback
     * twice and makes onUploadStateChange ignore later results.
     */
    private var isFinishingUpload = false
    private var viewBinding: CheckoutUploadBinding? = null

    /**
     * Read from the binding on each access, so it is null once the view is destroyed.
     */
    private val adapter get() = viewBinding?.checkoutUploadItems?.adapter as? CheckoutUploadAdapter

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * After recreation a toast may already be attached under the error tag, and it needs its click
     * listener set again here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (parentFragmentManager.findFragmentByTag(FRAGMENT_TAG_UPLOAD_ERROR) as? ToastFragment)?.setOnClickListener(::toastMessageClickListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return CheckoutUploadBinding.inflate(inflater, container, false).also { viewBinding = it }.apply {
            checkoutUploadItems.apply {
                setOnTouchListener(BlockEventsTouchListener())
                adapter = CheckoutUploadAdapter()
                setCurrentItem(0, false)
            }
            // Starts the upload only on first creation, so a restored screen does not start it
            // again.
            if (savedInstanceState == null) viewModel.onUploadViewStart()
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.uploadItemsLiveData.observe(viewLifecycleOwner) {
            onUploadItemsChange(it)
        }
        viewModel.uploadStateLiveData.observe(viewLifecycleOwner) {
            onUploadStateChange(it)
        }
        requireActivity().registerReceiver(networkStateChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * Removing the pending callback keeps onFinishUpload from running after the view is gone, and
     * clearing the flag lets a new view handle states again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(finishUploadCallback)
        requireActivity().unregisterReceiver(networkStateChangeReceiver)
        viewBinding = null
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
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(eventListener)
    }

    /**
     * Checks run in order: a missing permission, then an invalid order (412). A generic toast
     * follows only if neither the upload-error toast nor the no-internet toast is showing, so
     * repeated errors do not stack toasts.
     */
    override fun processGenericLoaderError(loaderId: Int, args: Bundle?, exception: Exception) {
        when {
            exception is SecurityException -> checkGalleryPermissions()
            // 412: the order is no longer valid
            exception is ValidationWebServiceException && exception.code == 412 -> {
                MessageDialogFragment.Builder()
                    .setEventId(500)
                    .setMessage(getString(R.string.api_invalid_order))
                    .build()
                    .show(handler, parentFragmentManager, FRAGMENT_TAG_INVALID_ORDER)
            }
            !isShowingFragment(FRAGMENT_TAG_UPLOAD_ERROR) && !isShowingFragment(FRAGMENT_TAG_NO_INTERNET) -> {
                val errorMessage = requireContext().getDisplayedErrorMessage(exception)
                if (exception.isNetworkError()) showNoInternetError(errorMessage)
                else ToastFragment.showStatic(parentFragmentManager, R.id.checkout_content, R.style.App_Theme_Toast_Warn, errorMessage, FRAGMENT_TAG_UPLOAD_ERROR)
                    .setTagArguments(ERROR_ID_RETRY_UPLOAD, null)
                    .setOnClickListener(::toastMessageClickListener)
            }
        }
    }

    /**
     * Skips the system prompt when access is already granted and retries at once.
     */
    private fun requestGalleryPermissions() {
        if (requireContext().isMediaPermissionsGranted) {
            viewModel.retryAllFailedUploads()
        } else {
            permissionLauncher.launch(getStoragePermission())
        }
    }

    /**
     * The no-internet toast stays visible when tapped, and other toasts are hidden before their
     * action runs.
     */
    private fun toastMessageClickListener(toastFragment: ToastFragment) {
        if (toastFragment.tagId != ERROR_ID_CHECK_INTERNET) ToastFragment.hide(parentFragmentManager, toastFragment.tag)
        when (toastFragment.tagId) {
            ERROR_ID_RETRY_UPLOAD -> viewModel.retryAllFailedUploads()
            ERROR_ID_GALLERY_PERMISSION -> requestGalleryPermissions()
            ERROR_ID_CHECK_INTERNET -> viewModel.onNetworkStateChanged()
        }
    }

    private fun showGoToSettingsDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.gallery_permission_disabled)
            .setPositiveButton(R.string.dialog_button_yes) { _, _ ->
                settingsLauncher.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    setData(Uri.fromParts("package", requireContext().packageName, null))
                })
            }
            .setNegativeButton(R.string.dialog_button_cancel, null)
            .show()
    }

    abstract fun onFinishUpload()

    /**
     * The upload-error toast is hidden on every call, but the completion view and haptic feedback
     * happen only once. If the view is already gone, the method returns before anything is posted.
     */
    private fun onUploadFinished() {
        ToastFragment.hide(parentFragmentManager, FRAGMENT_TAG_UPLOAD_ERROR)
        if (!isFinishingUpload) {
            isFinishingUpload = true
            viewBinding?.apply {
                checkoutUploadProgress.setProgressCompat(checkoutUploadProgress.max, true)
                checkoutUploadProgressPercent.text = percentFormatter.format(1.0)
                checkoutUploadItems.visibility = View.INVISIBLE
                checkoutUploadCompleted.visibility = View.VISIBLE
                root.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            } ?: return
            handler.postDelayed(finishUploadCallback, UPLOAD_FINISH_DELAY_MILLISECONDS)
        }
    }

    private fun updateProgressView(progressCount: Double) {
        val viewBinding = viewBinding ?: return
        // Rounds to two decimals, so 0.4567 becomes 46 hundredths (0.46), shown as a
        // locale-formatted 46 percent, and the bar is set to 46.
        val progressNumber = (progressCount * 100).roundToInt() / 100.0
        viewBinding.checkoutUploadProgressPercent.text = percentFormatter.format(progressNumber)
        viewBinding.checkoutUploadProgress.setProgressCompat((progressNumber * 100).roundToInt(), true)
    }

    /**
     * Returns true when the caller may retry or report the error. If the upload is not ready and
     * not finishing, it shows the waiting-for-internet toast, unless the upload is complete or
     * that toast is already shown, and returns false. Otherwise it hides that toast, returns false
     * when complete, and, when gallery access is required, returns true only if access is granted.
     */
    private fun checkUploadReadyState(state: UploadState): Boolean {
        if (!state.isReadyToStart && !isFinishingUpload) {
            if (!state.isCompleted && !isShowingFragment(FRAGMENT_TAG_NO_INTERNET)) {
                showNoInternetError(getString(R.string.checkout_upload_waiting_internet))
            }
            return false
        } else {
            ToastFragment.hide(parentFragmentManager, FRAGMENT_TAG_NO_INTERNET)
        }
        if (state.isCompleted) return false
        return if (state.isRequiredGalleryPermission) {
            !checkGalleryPermissions()
        } else true
    }

    private fun showNoInternetError(message: String) {
        ToastFragment.showStatic(parentFragmentManager, R.id.checkout_content, R.style.App_Theme_Toast_Warn, message, FRAGMENT_TAG_NO_INTERNET)
            .setTagArguments(ERROR_ID_CHECK_INTERNET, null)
            .setOnClickListener(::toastMessageClickListener)
    }

    /**
     * Returns true when media access is missing, after stopping the upload and showing the
     * permission toast, and returns false when access is granted.
     */
    private fun checkGalleryPermissions(): Boolean {
        if (requireContext().isMediaPermissionsGranted) return false
        viewModel.stopUpload()
        ToastFragment.showStatic(parentFragmentManager, R.id.checkout_content, R.style.App_Theme_Toast_Warn, getString(R.string.gallery_permission_request), FRAGMENT_TAG_UPLOAD_ERROR)
            .setTagArguments(ERROR_ID_GALLERY_PERMISSION, null)
            .setOnClickListener(::toastMessageClickListener)
        return true
    }

    private fun onUploadItemsChange(items: List<CheckoutProduct>?) {
        if (items != null) {
            adapter?.setItems(items)
        }
    }

    /**
     * FINISH and ERROR results are both expected to carry data, and ERROR results an exception, so
     * the !! calls fail on anything else.
     */
    private fun onUploadStateChange(result: LiveDataExecuteResult<UploadState>?) {
        result ?: return
        if (isFinishingUpload) return
        when (result.state) {
            LiveDataExecuteState.FINISH -> {
                val state = result.data!!
                if (state.isCompleted) {
                    onUploadFinished()
                } else {
                    updateProgressView(state.totalProgress)
                    // Moves the pager only when the current item is non-null and found among the
                    // adapter's items.
                    adapter?.items
                        ?.takeIf { state.currentItem != null }
                        ?.indexOf(state.currentItem)
                        ?.takeIf { it >= 0 }
                        ?.let { viewBinding?.checkoutUploadItems?.setCurrentItem(it, true) }
                    if (checkUploadReadyState(state)) {
                        viewModel.retryAllFailedUploads()
                    }
                }
            }
            LiveDataExecuteState.ERROR -> {
                val state = result.data!!
                val exception = result.error!!
                updateProgressView(state.totalProgress)
                if (checkUploadReadyState(state)) {
                    processLoaderError(0, null, exception)
                }
                // Rejection haptic plays on every error state, even when checkUploadReadyState
                // held the error back.
                viewBinding?.root?.performRejectHaptic()
            }
        }
    }

    /**
     * Tags find toasts and dialogs in parentFragmentManager. The error ids are stored with
     * setTagArguments and read back as tagId to choose the click action.
     */
    companion object {

        private const val FRAGMENT_TAG_UPLOAD_ERROR = "UploadError"
        private const val FRAGMENT_TAG_NO_INTERNET = "NoInternet"
        private const val FRAGMENT_TAG_INVALID_ORDER = "InvalidOrder"
        private const val ERROR_ID_GALLERY_PERMISSION = 4
        private const val ERROR_ID_RETRY_UPLOAD = 5
        private const val ERROR_ID_CHECK_INTERNET = 6
        private const val UPLOAD_FINISH_DELAY_MILLISECONDS = 400L
    }
}
