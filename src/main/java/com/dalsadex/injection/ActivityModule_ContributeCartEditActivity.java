/*
 * Declares the subcomponent used to inject CartEditActivity and binds its Factory under the
 * broader AndroidInjector.Factory type.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.CartEditActivity;

import dagger.android.AndroidInjector;

/**
 * The private constructor and abstract method mean this only declares a binding.
 */
public abstract class ActivityModule_ContributeCartEditActivity {
  private ActivityModule_ContributeCartEditActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      CartEditActivitySubcomponent.Factory builder);

  /**
   * Its inject method fills the activity's dependencies once the Factory has created this
   * subcomponent.
   */
  public interface CartEditActivitySubcomponent extends AndroidInjector<CartEditActivity> {
    @Override
    void inject(CartEditActivity instance);

    interface Factory extends AndroidInjector.Factory<CartEditActivity> {
      @Override
      AndroidInjector<CartEditActivity> create(CartEditActivity instance);
    }
  }
}
