/*
 * Declares the data-binding holder for the preloader layout, whose only field is a FrameLayout
 * named preloader; the data-binding library builds the concrete instance. Each inflate or bind
 * overload without a component fetches DataBindingUtil's default component. It then forwards to
 * the variant that takes a component, which calls into ViewDataBinding with R.layout.preloader.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altetec.polagram.R;

public abstract class PreloaderBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout preloader;

  /**
   * Passes the binding component, the root view and the count of observed local fields up to
   * ViewDataBinding. Subclasses supply the resolved FrameLayout.
   */
  protected PreloaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout preloader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.preloader = preloader;
  }

  @NonNull
  public static PreloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PreloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.preloader and returns the binding the library creates for
    // it, attached to root when attachToRoot is true.
    return ViewDataBinding.<PreloaderBinding>inflateInternal(inflater, R.layout.preloader, root, attachToRoot, component);
  }

  @NonNull
  public static PreloaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PreloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PreloaderBinding>inflateInternal(inflater, R.layout.preloader, null, false, component);
  }

  public static PreloaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreloaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the given view, and the result
    // is cast to this type.
    return (PreloaderBinding)bind(component, view, R.layout.preloader);
  }
}
