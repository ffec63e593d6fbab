/*
 * Binds the web_login layout, whose root FrameLayout holds an included preloader layout and a
 * WebView. bind casts the root, wraps the preloader view in its own PreloaderBinding, then finds
 * the WebView. A missing child stops the lookup with an exception naming that child's id.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class WebLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root view to both fields.
   */
  @NonNull
  public final FrameLayout instagramLoginContainer;

  @NonNull
  public final PreloaderBinding loginPreloader;

  @NonNull
  public final WebView loginWebview;

  private WebLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout instagramLoginContainer, @NonNull PreloaderBinding loginPreloader,
      @NonNull WebView loginWebview) {
    this.rootView = rootView;
    this.instagramLoginContainer = instagramLoginContainer;
    this.loginPreloader = loginPreloader;
    this.loginWebview = loginWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachToParent alone decides whether the root is added;
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.web_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view
    int id;
    missingId: {
      // The root itself is the container, so no lookup is needed; a root that is not a FrameLayout
      // throws ClassCastException here.
      FrameLayout instagramLoginContainer = (FrameLayout) rootView;

      id = R.id.login_preloader;
      View loginPreloader = ViewBindings.findChildViewById(rootView, id);
      if (loginPreloader == null) {
        break missingId;
      }
      // The included layout gets its own binding object, so its inner views are reached through
      // loginPreloader instead of through fields on this class.
      PreloaderBinding binding_loginPreloader = PreloaderBinding.bind(loginPreloader);

      id = R.id.login_webview;
      WebView loginWebview = ViewBindings.findChildViewById(rootView, id);
      if (loginWebview == null) {
        break missingId;
      }

      return new WebLoginBinding((FrameLayout) rootView, instagramLoginContainer,
          binding_loginPreloader, loginWebview);
    }
    // id still holds whichever of the two lookups failed, giving its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
