/*
 * Makes ProductCategoryViewModel injectable by class lookup: the factory bound here creates a
 * subcomponent for one ViewModel, and that subcomponent's inject call supplies the ViewModel's
 * @Inject members.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.ProductCategoryViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the ProductCategoryViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeProductCategoryViewModel.ProductCategoryViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeProductCategoryViewModel {
  private ViewModelModule_ContributeProductCategoryViewModel() {}

  /**
   * Duplicate ProductCategoryViewModel.class keys in one component are a compile error.
   */
  @Binds
  @IntoMap
  @ClassKey(ProductCategoryViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProductCategoryViewModelSubcomponent.Factory builder);

  @Subcomponent
  public interface ProductCategoryViewModelSubcomponent extends AndroidInjector<ProductCategoryViewModel> {
    /**
     * Dagger generates this; create returns the injector for the given instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProductCategoryViewModel> {}
  }
}
