/*
 * Instagram gallery tab that switches between a login prompt and a child image grid, depending on
 * whether a token is stored. onCreateView picks the initial layout from the stored token. The
 * login button opens a login dialog after a connectivity check. EventBus handlers react to login
 * results and authorization failures: they store or clear the token, and updateViews swaps the
 * child fragment and visibilities to match. The fragment is registered on the bus only between
 * onViewCreated and onDestroyView.
 */
package com.altetec.polagram.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.common.eventbus.Subscribe
import com.altetec.polagram.R
import com.altetec.polagram.domain.GalleryPictureSource
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.event.InstagramAuthErrorEvent
import com.altetec.polagram.event.InstagramStateEvent
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.task.ImageDownloadTask
import com.altetec.polagram.util.DeviceUtils
import java.io.File

class GalleryInstagramFragment : BaseGalleryTabFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.gallery_instagram, container, false)
        val showLogin: View = view.findViewById(R.id.gallery_instagram_login)

        showLogin.setOnClickListener { onLoginButtonClick(it) }
        // A non-null, non-empty stored token counts as being logged in.
        val token = PropertiesService.getInstance(this).instagramToken
        // The child is looked up by tag because the child fragment manager restores children after
        // recreation, and adding another would duplicate it.
        val imagesFragment: Fragment?= childFragmentManager.findFragmentByTag(IMAGES_FRAGMENT_TAG)
        if (!token.isNullOrEmpty()) {
            if (imagesFragment == null) {
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.gallery_instagram_authorized,
                        GalleryInstagramImagesFragment(), IMAGES_FRAGMENT_TAG)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commit()
            }
            // Only the unauthorized panel is hidden here; the authorized container keeps its
            // visibility from the layout.
            view.findViewById<View>(R.id.gallery_instagram_unauthorized).visibility = View.GONE
        } else if (imagesFragment != null) {
            childFragmentManager.beginTransaction()
                .remove(imagesFragment)
                .commit()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here and unregistering in onDestroyView limits event delivery to the
        // lifetime of the view, which the handlers update.
        EventBus.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unregister(this)
    }

    override fun getPictureSource(): GalleryPictureSource {
        return GalleryPictureSource.INSTAGRAM
    }

    override fun createPictureDownloadTask(imageId: String, downloadId: String, downloadUri: String, downloadFile: File): ImageDownloadTask {
        return ImageDownloadTask(downloadId, downloadUri, downloadFile)
    }

    private fun onLoginButtonClick(view: View) {
        // Without connectivity, only an error dialog is shown and the login dialog is never
        // opened.
        if (!DeviceUtils.isInternetAvailable()) {
            MessageDialogFragment.Builder()
                .setMessage(getString(R.string.webservice_internet_unavailable))
                .build()
                .show(parentFragmentManager, ERROR_FRAGMENT_TAG)
            return
        }
        // Produces the comma-separated scope string "user_profile,user_media".
        val scopes = listOf("user_profile", "user_media").joinToString(",")
        val clientId = getString(R.string.instagram_client_id)
        val secretId = getString(R.string.instagram_client_secret)
        val callbackUrl = getString(R.string.instagram_callback_url)
        // Client id, secret, callback URL and scopes all come from string resources or the line
        // above and are handed to the dialog unchanged.
        val fragment: InstagramLoginDialogFragment = InstagramLoginDialogFragment.createDialog(
            clientId,
            secretId,
            callbackUrl,
            scopes)
        fragment.show(parentFragmentManager, LOGIN_FRAGMENT_TAG)

    }

    @Subscribe
    fun onInstagramStateChange(event: InstagramStateEvent) {
        // On success the token is persisted before updateViews, so a later onCreateView also sees
        // the user as logged in.
        if (event.isSuccess) {
            val handle = PropertiesService.getInstance(this)
            handle.setInstagramToken(event.data.token)
            updateViews(true)
        } else {
            val errorMessage: String? = event.errorMessage
            // Showing a dialog commits a fragment transaction, which the FragmentManager rejects
            // after state is saved; an empty or null message also shows nothing.
            if (!isStateSaved() && !errorMessage.isNullOrEmpty()) {
                MessageDialogFragment.Builder()
                    .setTitle("Instagram")
                    .setMessage(errorMessage)
                    .build()
                    .show(handler, parentFragmentManager, ERROR_FRAGMENT_TAG)
            }
        }
    }

    @Subscribe
    fun onInstagramAuthError(event: InstagramAuthErrorEvent) {
        // Clearing the token makes future onCreateView calls show the login prompt, and
        // updateViews(false) removes the image grid right away.
        PropertiesService.getInstance(this).setInstagramToken(null)
        updateViews(false)
        val errorMessage: String? = event.error.message
        // The warning toast goes into the error container and is skipped after state save or when
        // the error has no message.
        if (!isStateSaved() && !errorMessage.isNullOrEmpty()) {
            ToastFragment.show(childFragmentManager,
                R.id.gallery_instagram_error_content,
                R.style.Polagram_Theme_Toast_Warn,
                errorMessage)
        }
    }

    /**
     * Returns early after state save, leaving both children and visibilities unchanged. Otherwise
     * any existing image child is removed, and when enable is true a new instance replaces it, so
     * each login starts a fresh grid.
     */
    private fun updateViews(enable: Boolean) {
        if (isStateSaved()) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        val images = childFragmentManager.findFragmentByTag(IMAGES_FRAGMENT_TAG)
        if (images != null) {
            transaction.remove(images)
        }
        if (enable) {
            transaction.replace(R.id.gallery_instagram_authorized,
                GalleryInstagramImagesFragment(),
                IMAGES_FRAGMENT_TAG)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        }
        // Skips committing when nothing was added or removed, which is the case when disabling
        // with no image child present.
        if (!transaction.isEmpty) {
            transaction.commitAllowingStateLoss()
        }
        // The handler can run when no view exists, so visibility is only updated if there is a
        // view.
        val view: View? = view
        if (view != null) {
            view.findViewById<View>(R.id.gallery_instagram_authorized).visibility = if (enable) View.VISIBLE
            else View.GONE
            view.findViewById<View>(R.id.gallery_instagram_unauthorized).visibility = if (enable) View.GONE
            else View.VISIBLE
        }
    }

    companion object {

        private const val LOGIN_FRAGMENT_TAG = "InstagramLogin"
        private const val ERROR_FRAGMENT_TAG = "InstagramError"
        private const val IMAGES_FRAGMENT_TAG = "InstagramImages"
    }
}
