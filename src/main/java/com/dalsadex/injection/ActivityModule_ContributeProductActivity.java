/*
 * Declares the injector for ProductActivity: its Factory makes an AndroidInjector from the
 * activity instance, and inject supplies that activity's dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.ProductActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeProductActivity {
  /**
   * Private constructor: the class is never instantiated and serves only as a holder.
   */
  private ActivityModule_ContributeProductActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProductActivitySubcomponent.Factory builder);

  public interface ProductActivitySubcomponent extends AndroidInjector<ProductActivity> {
    @Override
    void inject(ProductActivity instance);

    interface Factory extends AndroidInjector.Factory<ProductActivity> {
      @Override
      AndroidInjector<ProductActivity> create(ProductActivity instance);
    }
  }
}
