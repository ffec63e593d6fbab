/*
 * Runs the Google Photos gallery screen. It connects a Google account, opens an external picker
 * for a picking session, and shows the picked images once the session reports its media items are
 * set. A tap on the connect button goes through onConnectGoogleClick to account selection, a
 * connection or a new session. Results return through two LiveData observers (account connection
 * and picking session) and through onActivityResult. waitingPickingSessionId and
 * isWaitingConnection survive recreation in the saved-state bundle. Error dialogs send the user's
 * choice back through an EventBus listener that is registered only while the view exists and is
 * matched by event id.
 */
package com.dalsadex.fragment

import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.common.GoogleApiAvailability
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.common.eventbus.Subscribe
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.exception.GoogleApiException
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.GalleryGooglePhotosViewModel
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel
import com.dalsadex.service.GooglePhotosService
import com.dalsadex.setOnSafeClickListener
import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.GalleryGooglePhotoBinding
import com.dalsadex.util.GooglePhotosSessionHandle
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.util.openExternalUrl
import com.dalsadex.view.BlockEventsTouchListener

class GalleryGooglePhotosFragment : BaseFragment(true) {

    companion object {
        /**
         * Bundle keys for the two waiting flags, written in onSaveInstanceState and read back in
         * onCreate.
         */
        private const val STATE_WAITING_SESSION_ID = "WaitingSessionId"
        private const val STATE_WAITING_CONNECTION = "WaitingConnection"

        /**
         * Request codes that onActivityResult uses to route results from the account chooser and
         * from recoverable-auth intents.
         */
        private const val REQUEST_ID_SELECT_ACCOUNT = 1000;
        private const val REQUEST_ID_RECOVER_GOOGLE_SERVICES = 1002;

        /**
         * Tag used by refreshContentView to find, add or remove the images child fragment.
         */
        private const val FRAGMENT_TAG_ALBUMS = "GooglePhotosAlbums"
    }

    /**
     * Must be assigned before onViewCreated runs, because the observers and click handlers read it
     * and an unassigned lateinit throws.
     */
    lateinit var googlePhotosService: GooglePhotosService

    lateinit var errorTracker: ErrorTracker

    private val galleryViewModel: GalleryViewModel by activityViewModels()
    /**
     * Both view models are activity-scoped, and the factory receives galleryViewModel, so they
     * share the activity's gallery state.
     */
    private val viewModel: GalleryGooglePhotosViewModel
            by activityViewModels { GalleryGooglePhotosViewModel.Factory { galleryViewModel } }

    /**
     * Non-null only between onCreateView and onDestroyView, which is why the LiveData callbacks
     * reach it through safe calls.
     */
    private var viewBinding: GalleryGooglePhotoBinding? = null
    /**
     * Id of the session whose picker URL was opened externally. While it is set, onResume
     * refreshes that session and refreshContentView treats the screen as authorized.
     */
    private var waitingPickingSessionId: String? = null
    /**
     * Set before each connect request so that a later FINISH connection result creates a picking
     * session. onConnectAccountSuccess clears it once used.
     */
    private var isWaitingConnection: Boolean = false

    private val eventListener = object {

        @Subscribe
        fun onDialogAction(event: DialogRetryEvent) {
            if (!event.match(this@GalleryGooglePhotosFragment)) return
            when (event.id) {
                // Id set by the retry dialog in onPickingSessionError. The dialog carries the
                // session id under "SessionId", and a retry refreshes that session.
                1521 -> {
                    val sessionId = event.arguments?.getString("SessionId") ?: return
                    galleryViewModel.googlePhotosSession.refreshPickingSession(sessionId)
                }
                // Id set by the "ServiceDisabled" dialog in onConnectAccountError.
                331 -> googlePhotosService.reconnectToAccount()
            }
        }

        @Subscribe
        fun onDialogCancel(event: DialogCloseEvent) {
            if (!event.match(this@GalleryGooglePhotosFragment)) return
            when (event.id) {
                // Cancelling the session-error dialog closes the session being waited on, if there
                // is one.
                1521 -> closeWaitingPickingSession()
                331 -> googlePhotosService.disconnectFromAccount()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both flags are kept so that a flow started before the fragment is recreated, for example
        // while the picker or chooser is in front, still completes afterwards.
        outState.putBoolean(STATE_WAITING_CONNECTION, isWaitingConnection)
        outState.putString(STATE_WAITING_SESSION_ID, waitingPickingSessionId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation there is no bundle, so the fields keep their defaults of false and
        // null.
        if (savedInstanceState != null) {
            isWaitingConnection = savedInstanceState.getBoolean(STATE_WAITING_CONNECTION)
            waitingPickingSessionId = savedInstanceState.getString(STATE_WAITING_SESSION_ID)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = GalleryGooglePhotoBinding.inflate(inflater, container, false)
        viewBinding!!.galleryGooglePhotoPreloader.root
            .setOnTouchListener(BlockEventsTouchListener())
        viewBinding!!.galleryGooglePhotoLogin.setOnSafeClickListener { onConnectGoogleClick() }
        return viewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
        // Paired with the register call in onViewCreated, so dialog events are not handled while
        // the fragment has no view.
        EventBus.unregister(eventListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are bound to viewLifecycleOwner, so callbacks stop when the view is
        // destroyed.
        googlePhotosService.accountConnectionLiveData.observe(
            viewLifecycleOwner, ::onConnectAccountResult
        )

        galleryViewModel.googlePhotosSession.pickingSessionLiveData.observe(
            viewLifecycleOwner, ::onPickingSessionResult
        )

        EventBus.register(eventListener)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        // When the user returns from the external picker, this refresh delivers the session's new
        // state through pickingSessionLiveData to onPickingSessionLoaded.
        waitingPickingSessionId?.let {
            galleryViewModel.googlePhotosSession.refreshPickingSession(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_ID_SELECT_ACCOUNT -> {
                onSelectAccountResult(resultCode, data)
            }
            REQUEST_ID_RECOVER_GOOGLE_SERVICES -> {
                onRecoverGoogleServicesResult(resultCode)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun onSelectAccountResult(resultCode: Int, data: Intent?) {
        // A cancelled chooser leaves all state unchanged, and so does a missing or empty account
        // name.
        if (resultCode != RESULT_OK) return
        val accountName = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
        if (!accountName.isNullOrEmpty()) {
            isWaitingConnection = true
            googlePhotosService.connectToAccount(accountName)
        }
    }

    /**
     * On success the account is reconnected with isWaitingConnection set, so a picking session
     * follows. Otherwise the account is disconnected.
     */
    private fun onRecoverGoogleServicesResult(resultCode: Int) {
        if (resultCode == RESULT_OK) {
            isWaitingConnection = true
            googlePhotosService.reconnectToAccount()
        } else {
            googlePhotosService.disconnectFromAccount()
        }
    }

    /**
     * Called from outside this class. It is ignored when there is no view. A non-OK result is only
     * logged, while OK restarts the connect flow.
     */
    fun onGoogleApiResolveResult(resultCode: Int) {
        if (view == null) return
        if (resultCode != RESULT_OK) {
            errorTracker.logError(
                "Product", Exception("playServicesFailed"),
                "in GalleryGooglePhotosFragment"
            )
            return
        }
        onConnectGoogleClick()
    }

    internal fun onConnectGoogleClick() {
        if (!viewModel.checkGooglePlayServicesAvailable(requireActivity())) return
        val accountName = googlePhotosService.selectedAccountName
        // No account name opens the chooser. A name without a connection starts connecting, and
        // the FINISH result then creates a session. A live connection creates a session right
        // away.
        when {
            accountName.isNullOrEmpty() -> {
                chooseAccount()
            }
            googlePhotosService.accountConnection == null -> {
                isWaitingConnection = true
                googlePhotosService.connectToAccount(accountName)
            }
            else -> {
                galleryViewModel.googlePhotosSession.createPickingSession()
            }
        }
    }

    private fun chooseAccount() {
        startActivityForResult(googlePhotosService.newChooseAccountIntent(), REQUEST_ID_SELECT_ACCOUNT)
    }

    internal fun onPickingSessionResult(result: LoaderLiveDataResult<GooglePhotosSessionHandle.GoogleConnectSession?>?) {
        // A null value comes from this class clearing the LiveData, so it is skipped. FINISH must
        // carry data and ERROR must carry an error, or the !! throws.
        result ?: return

        viewBinding?.galleryGooglePhotoPreloader?.root
            ?.setVisibility(if (result.state == LiveDataState.LOAD) View.VISIBLE else View.GONE)

        when (result.state) {
            LiveDataState.FINISH -> onPickingSessionLoaded(result.data!!)
            LiveDataState.ERROR -> {
                // Clearing the value consumes the result, so a view observer attached later does
                // not receive the same error again.
                galleryViewModel.googlePhotosSession.pickingSessionLiveData.value = null
                onPickingSessionError(result.error!!, result.data)
            }
            else -> {}
        }
    }

    private fun onPickingSessionLoaded(session: GooglePhotosSessionHandle.GoogleConnectSession) {
        // Results for sessions the view model no longer treats as valid are ignored.
        if (!galleryViewModel.googlePhotosSession.isValidPickingSession(session.sessionId)) return

        if (session.isMediaItemsSet) {
            waitingPickingSessionId = null
            galleryViewModel.googlePhotosSession.pickingSessionLiveData.value = null
            viewModel.loadSessionImages(session)
            refreshContentView()
            return
        }

        val pickerUri = session.pickerUri
        // Because && short-circuits, the URL is opened only when no session is being waited on and
        // a picker URI exists; an open that succeeds records the session as waited on. If nothing
        // is being waited on but the picker can't be opened, the session is closed. If a session
        // is already waited on, for example refreshed in onResume without media set, the waited-on
        // session is closed.
        if (waitingPickingSessionId == null && !pickerUri.isNullOrEmpty()
            && requireContext().openExternalUrl(pickerUri)
        ) {
            waitingPickingSessionId = session.sessionId
            galleryViewModel.googlePhotosSession.pickingSessionLiveData.value = null
        } else if (waitingPickingSessionId == null) {
            galleryViewModel.googlePhotosSession.pickingSessionLiveData.value = null
            galleryViewModel.googlePhotosSession.closePickingSession(session.sessionId)
            refreshContentView()
        } else {
            closeWaitingPickingSession()
        }
    }

    internal fun onConnectAccountResult(result: LoaderLiveDataResult<GooglePhotosService.GoogleAccountConnection>?) {
        // The view is refreshed before the null check, so it reflects the current connection even
        // when the value was only cleared.
        refreshContentView()
        result ?: return

        viewBinding?.galleryGooglePhotoPreloader?.root
            ?.setVisibility(if (result.state == LiveDataState.LOAD) View.VISIBLE else View.GONE)

        when (result.state) {
            LiveDataState.FINISH -> onConnectAccountSuccess()
            LiveDataState.ERROR -> {
                googlePhotosService.disconnectFromAccount()
                onConnectAccountError(result.error!!)
            }
            else -> {}
        }
    }

    private fun refreshContentView() {
        // Example: with a connection but no waited-on session and no photos, isAuthorized is
        // false. The unauthorized panel then shows and the images fragment is removed.
        val isAuthorized = googlePhotosService.accountConnection != null &&
                (waitingPickingSessionId != null || viewModel.isHasPhotos)
        viewBinding?.let {
            it.galleryGooglePhotoContent.visibility = if (isAuthorized) View.VISIBLE else View.GONE
            it.galleryGooglePhotoUnauthorized.visibility =
                if (isAuthorized) View.GONE else View.VISIBLE
        }

        val albumsFragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_ALBUMS)
        if (isAuthorized) {
            replaceFragmentIfNotExist(
                childFragmentManager, R.id.gallery_google_photo_content, FRAGMENT_TAG_ALBUMS
            ) {
                GalleryGooglePhotosImagesFragment()
            }
        } else if (albumsFragment != null) {
            // Allowing state loss lets the removal run even when it happens after the state has
            // been saved, such as from result callbacks.
            childFragmentManager.beginTransaction()
                .remove(albumsFragment)
                .commitAllowingStateLoss()
        }
    }

    private fun onPickingSessionError(
        e: Exception,
        session: GooglePhotosSessionHandle.GoogleConnectSession?
    ) {
        // Errors for a session that is no longer valid are dropped, while an error with no session
        // still gets through.
        if (session != null && !galleryViewModel.googlePhotosSession
                .isValidPickingSession(session.sessionId)
        ) return

        val isAuthError =
            e is GoogleApiException && e.isAuthorizationError
        // An authorization error ends the waited-on session. closeWaitingPickingSession also
        // refreshes the view, so only the other branch calls refreshContentView directly.
        if (isAuthError) {
            closeWaitingPickingSession()
        } else {
            refreshContentView()
        }

        // For an auth error this is evaluated after the close, so the waiting id has already been
        // cleared. The retry branch below is skipped for auth errors anyway.
        val sessionId = session?.sessionId ?: waitingPickingSessionId
        // The tag keeps a second error dialog from stacking while one is already shown.
        showDialogFragmentIfNotExist("GoogleSessionError") {
            MessageDialogFragment.Builder()
                .setMessage(requireContext().getDisplayedErrorMessage(e))
                .apply {
                    // Retry and cancel are offered only for a non-auth error with a known session
                    // id. Otherwise the dialog just shows the message.
                    if (!isAuthError && sessionId != null) {
                        setEventId(1521)
                            .setEventArguments(bundleOf("SessionId" to sessionId))
                            .setAcceptButton(getString(R.string.dialog_button_retry))
                            .setDeclineButton(getString(R.string.dialog_button_cancel))
                    }
                }
                .build()
        }
    }

    private fun closeWaitingPickingSession() {
        // Does nothing when no session is waited on. The field is cleared first, so
        // refreshContentView already sees the screen as not waiting.
        val sessionId = waitingPickingSessionId ?: return
        waitingPickingSessionId = null
        galleryViewModel.googlePhotosSession.closePickingSession(sessionId)
        refreshContentView()
    }

    private fun onConnectAccountSuccess() {
        // A connection that finishes while the flag is false only refreshes the view and starts no
        // session.
        if (isWaitingConnection) {
            isWaitingConnection = false
            galleryViewModel.googlePhotosSession.createPickingSession()
        }
    }

    private fun onConnectAccountError(e: Exception) {
        // Each handled case returns early. A UserRecoverableAuthException without an intent, and a
        // GoogleAuthException with any other message, fall through to the generic dialog below.
        when (e) {
            is GooglePlayServicesAvailabilityIOException -> {
                val connectionStatusCode = e.connectionStatusCode
                GoogleApiAvailability.getInstance()
                    .showErrorDialogFragment(
                        requireActivity(), connectionStatusCode,
                        405
                    )
                return
            }
            is UserRecoverableAuthIOException -> {
                // The account is disconnected before the recovery intent is launched, and
                // onRecoverGoogleServicesResult reconnects it or disconnects it again.
                googlePhotosService.disconnectFromAccount()
                startActivityForResult(e.intent, REQUEST_ID_RECOVER_GOOGLE_SERVICES)
                return
            }
            is UserRecoverableAuthException -> {
                googlePhotosService.disconnectFromAccount()
                e.intent?.let {
                    startActivityForResult(it, REQUEST_ID_RECOVER_GOOGLE_SERVICES)
                    return
                }
            }
            is GoogleAuthException -> {
                // Only this exact message gets the retry dialog, whose event id 331 leads to
                // reconnectToAccount or disconnectFromAccount.
                if (e.message == "ServiceDisabled") {
                    val errorMessage = getString(R.string.webservice_unavailable)
                    showDialogFragmentIfNotExist("GoogleAuthError") {
                        MessageDialogFragment.Builder()
                            .setEventId(331)
                            .setMessage(errorMessage)
                            .setAcceptButton(getString(R.string.dialog_button_retry))
                            .setDeclineButton(getString(R.string.dialog_button_cancel))
                            .build()
                    }
                    return
                }
            }
        }

        // Generic fallback: the error message is shown with no buttons, under the same tag as the
        // service dialog.
        val errorMessage = requireContext().getDisplayedErrorMessage(e)
        showDialogFragmentIfNotExist("GoogleAuthError") {
            MessageDialogFragment.Builder().setMessage(errorMessage).build()
        }
    }

}
