/*
 * Wraps the instagram_login layout, whose FrameLayout root holds a WebView and an included
 * preloader, in typed references. inflate creates the tree and delegates to bind. bind treats the
 * root itself as the container, then resolves the preloader and the web view by id. It throws an
 * exception naming the first one that is absent.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class InstagramLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both fields.
   */
  @NonNull
  public final FrameLayout instagramLoginContainer;

  @NonNull
  public final PreloaderBinding instagramLoginPreloader;

  @NonNull
  public final WebView instagramLoginWeb;

  private InstagramLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout instagramLoginContainer,
      @NonNull PreloaderBinding instagramLoginPreloader, @NonNull WebView instagramLoginWeb) {
    this.rootView = rootView;
    this.instagramLoginContainer = instagramLoginContainer;
    this.instagramLoginPreloader = instagramLoginPreloader;
    this.instagramLoginWeb = instagramLoginWeb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstagramLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstagramLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the FrameLayout root as the return value. addView attaches it only when asked.
    View root = inflater.inflate(R.layout.instagram_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstagramLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The container is the root itself, so it needs no id lookup and cannot be missing. The cast
      // throws ClassCastException if the root is not a FrameLayout, before any id is checked.
      FrameLayout instagramLoginContainer = (FrameLayout) rootView;

      id = R.id.instagram_login_preloader;
      View instagramLoginPreloader = rootView.findViewById(id);
      if (instagramLoginPreloader == null) {
        break missingId;
      }
      // The preloader view is turned into its own binding only once it is known to be non-null.
      PreloaderBinding binding_instagramLoginPreloader = PreloaderBinding.bind(instagramLoginPreloader);

      id = R.id.instagram_login_web;
      WebView instagramLoginWeb = rootView.findViewById(id);
      if (instagramLoginWeb == null) {
        break missingId;
      }

      return new InstagramLoginBinding((FrameLayout) rootView, instagramLoginContainer,
          binding_instagramLoginPreloader, instagramLoginWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
