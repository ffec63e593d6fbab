/*
 * Sets up injection of ProductCategoryActivity: the nested Factory receives the activity and
 * returns an AndroidInjector, whose inject call populates that activity's members.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.ProductCategoryActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeProductCategoryActivity {
  private ActivityModule_ContributeProductCategoryActivity() {}

  /**
   * Re-types the subcomponent factory as AndroidInjector.Factory<?>, hiding which activity it
   * serves.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProductCategoryActivitySubcomponent.Factory builder);

  public interface ProductCategoryActivitySubcomponent extends AndroidInjector<ProductCategoryActivity> {
    @Override
    void inject(ProductCategoryActivity instance);

    interface Factory extends AndroidInjector.Factory<ProductCategoryActivity> {
      @Override
      AndroidInjector<ProductCategoryActivity> create(ProductCategoryActivity instance);
    }
  }
}
