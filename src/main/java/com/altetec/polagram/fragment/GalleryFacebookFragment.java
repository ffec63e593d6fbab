/*
 * Runs the Facebook gallery tab and its login through the Facebook SDK. If a current, unexpired
 * access token includes user_photos, the authorized container is shown and holds an albums child
 * fragment. Otherwise the layout's unauthorized panel with the login button stays. The button
 * shows a preloader and requests read permissions. The SDK returns the outcome through
 * onActivityResult into callbackManager, which dispatches to the callback registered in
 * onViewCreated. That callback either attaches the albums fragment, or resets the panels and may
 * show an error dialog.
 */
package com.altetec.polagram.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.GalleryPictureSource;
import com.altetec.polagram.service.DownloadService;
import com.altetec.polagram.task.ImageDownloadTask;
import com.altetec.polagram.util.Logger;
import com.altetec.polagram.util.PreloaderTouchListener;

import java.io.File;
import java.util.Arrays;

public class GalleryFacebookFragment extends BaseGalleryTabFragment {
    private static final String LOG_TAG = "GalleryFacebook";

    /**
     * Created in onCreate, so it exists before onViewCreated registers the login callback with it
     * and before onActivityResult forwards results to it.
     */
    private CallbackManager callbackManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gallery_facebook, container, false);
        v.findViewById(R.id.gallery_facebook_preloader).setOnTouchListener(new PreloaderTouchListener());
        v.findViewById(R.id.gallery_facebook_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLoginButtonClick();
            }
        });

        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        // All three conditions must hold. An expired token, or one granted without user_photos,
        // leaves the view as the layout declares it.
        if (accessToken != null && !accessToken.isExpired() && accessToken.getPermissions().contains("user_photos")) {
            v.findViewById(R.id.gallery_facebook_authorized).setVisibility(View.VISIBLE);
            v.findViewById(R.id.gallery_facebook_unauthorized).setVisibility(View.GONE);
            // Restored child fragments keep their tag, so this check avoids adding a second albums
            // fragment after recreation.
            if (getChildFragmentManager().findFragmentByTag("facebookAlbums") == null) {
                Fragment fragment = new GalleryFacebookAlbumsFragment();
                getChildFragmentManager().beginTransaction().replace(R.id.gallery_facebook_authorized, fragment, "facebookAlbums").commit();
            }
        }

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The callback is registered with the shared LoginManager on every view creation, tied to
        // this fragment's callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The login result can arrive after the view is destroyed. The early return avoids
                // dereferencing a null view.
                if (getView() == null) {
                    return;
                }
                // Login can succeed without user_photos being granted, and then only the preloader
                // is hidden.
                if (loginResult.getAccessToken().getPermissions().contains("user_photos")) {
                    getView().findViewById(R.id.gallery_facebook_authorized).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.gallery_facebook_unauthorized).setVisibility(View.GONE);
                    getView().findViewById(R.id.gallery_facebook_preloader).setVisibility(View.GONE);
                    // The transaction is posted 100 ms later. If commit throws
                    // IllegalStateException, typically because state was already saved, it is
                    // retried every 100 ms while the activity is still valid.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Fragment fragment = new GalleryFacebookAlbumsFragment();
                                getChildFragmentManager().beginTransaction().replace(R.id.gallery_facebook_authorized, fragment,
                                        "facebookAlbums").commit();
                            } catch (IllegalStateException e) {
                                if (isActivityValid()) {
                                    handler.postDelayed(this, 100);
                                }
                            }
                        }
                    }, 100);
                } else {
                    getView().findViewById(R.id.gallery_facebook_preloader).setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel() {
                if (getView() == null) {
                    return;
                }
                getView().findViewById(R.id.gallery_facebook_authorized).setVisibility(View.GONE);
                getView().findViewById(R.id.gallery_facebook_unauthorized).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.gallery_facebook_preloader).setVisibility(View.GONE);
            }

            @Override
            public void onError(FacebookException error) {
                if (getView() == null) {
                    return;
                }
                getView().findViewById(R.id.gallery_facebook_authorized).setVisibility(View.GONE);
                getView().findViewById(R.id.gallery_facebook_unauthorized).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.gallery_facebook_preloader).setVisibility(View.GONE);
                // No dialog is shown once the parent fragment manager is destroyed, or when the
                // error is itself a cancellation.
                if (getParentFragmentManager().isDestroyed() || (error instanceof FacebookOperationCanceledException)) {
                    return;
                }
                //Show error
                BaseEventDialogFragment fragment = new MessageDialogFragment.Builder()
                        .setTitle("Facebook")
                        .setMessage(error instanceof FacebookAuthorizationException ? getString(R.string.facebook_login_failed) :
                                error.getMessage())
                        .build();
                fragment.show(handler, getParentFragmentManager(), "facebookError");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without this forwarding the login result never reaches the callbacks, and the preloader
        // stays visible.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @NonNull
    @Override
    public GalleryPictureSource getPictureSource() {
        return GalleryPictureSource.FACEBOOK;
    }

    @NonNull
    @Override
    public DownloadService.DownloadTask createPictureDownloadTask(@NonNull String imageId, @NonNull String downloadId,
                                                                  @NonNull String downloadUri, @NonNull File downloadFile) {
        // Facebook images are downloaded directly from downloadUri. imageId is not needed for this
        // source.
        return new ImageDownloadTask(downloadId, downloadUri, downloadFile);
    }

    private void onLoginButtonClick() {
        try {
            // The preloader is shown before the login call. Each catch below and each login
            // callback hides it again.
            getView().findViewById(R.id.gallery_facebook_preloader).setVisibility(View.VISIBLE);
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_photos", "email"));
        } catch (UnsupportedOperationException ex) {
            Logger.warn(LOG_TAG, "Facebook: " + ex.getMessage());
            getView().findViewById(R.id.gallery_facebook_preloader).setVisibility(View.GONE);
        } catch (Exception ex) {
            getView().findViewById(R.id.gallery_facebook_preloader).setVisibility(View.GONE);
            BaseEventDialogFragment fragment = new MessageDialogFragment.Builder()
                    .setTitle("Facebook")
                    .setMessage(ex.getMessage())
                    .build();
            fragment.show(getParentFragmentManager(), "message");
        }
    }
}
