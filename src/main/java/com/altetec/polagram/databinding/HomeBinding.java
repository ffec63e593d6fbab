/*
 * Declares the data-binding contract for the home screen. It holds typed references to the base
 * container, toolbar, logo, tab content frame and bottom navigation, plus the included preloader
 * binding and the bound view model. Instances come from the static inflate and bind methods, which
 * go through ViewDataBinding with the home layout id. HomeBindingImpl implements setViewModel and
 * pushes view-model state into the views.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.altetec.polagram.R;
import com.altetec.polagram.mvvm.viewmodels.HomeActivityViewModel;

public abstract class HomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout base;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView homeLogoImageview;

  /**
   * This is the binding of the included preloader layout, not a plain view. Its root view is
   * reached through getRoot().
   */
  @NonNull
  public final PreloaderBinding homePreloader;

  @NonNull
  public final FrameLayout homeTabContent;

  @NonNull
  public final Toolbar homeToolbar;

  @Bindable
  protected HomeActivityViewModel mViewModel;

  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout base, BottomNavigationView bottomNavigation, ImageView homeLogoImageview,
      PreloaderBinding homePreloader, FrameLayout homeTabContent, Toolbar homeToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.base = base;
    this.bottomNavigation = bottomNavigation;
    this.homeLogoImageview = homeLogoImageview;
    this.homePreloader = homePreloader;
    this.homeTabContent = homeTabContent;
    this.homeToolbar = homeToolbar;
  }

  public abstract void setViewModel(@Nullable HomeActivityViewModel viewModel);

  @Nullable
  public HomeActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The non-deprecated overloads supply DataBindingUtil's default component and forward to the
    // deprecated ones, which do the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.home and returns the binding mapped to that layout. It
    // attaches to root only when attachToRoot is true.
    return ViewDataBinding.<HomeBinding>inflateInternal(inflater, R.layout.home, root, attachToRoot, component);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HomeBinding>inflateInternal(inflater, R.layout.home, null, false, component);
  }

  public static HomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast assumes the view came from the home layout.
    return (HomeBinding)bind(component, view, R.layout.home);
  }
}
