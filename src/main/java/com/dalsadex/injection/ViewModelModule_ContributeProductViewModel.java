/*
 * Wires ProductViewModel into the class-keyed injector map, pairing ProductViewModel.class with
 * the factory of the subcomponent this module declares.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.ProductViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the ProductViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeProductViewModel.ProductViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeProductViewModel {
  /**
   * Never instantiated.
   */
  private ViewModelModule_ContributeProductViewModel() {}

  /**
   * The factory parameter exists because of the subcomponents attribute above.
   */
  @Binds
  @IntoMap
  @ClassKey(ProductViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProductViewModelSubcomponent.Factory builder);

  /**
   * With no modules, it relies on parent bindings.
   */
  @Subcomponent
  public interface ProductViewModelSubcomponent extends AndroidInjector<ProductViewModel> {
    /**
     * create binds the instance to inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProductViewModel> {}
  }
}
