/*
 * Adds ReorderCartViewModel to the class-keyed injector map, pairing its class with the factory
 * for the subcomponent declared by this module.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.ReorderCartViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the ReorderCartViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeReorderCartViewModel.ReorderCartViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeReorderCartViewModel {
  private ViewModelModule_ContributeReorderCartViewModel() {}

  /**
   * Binding ReorderCartViewModel.class twice in one component fails at compile time.
   */
  @Binds
  @IntoMap
  @ClassKey(ReorderCartViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReorderCartViewModelSubcomponent.Factory builder);

  /**
   * Lists no modules, so it depends on parent bindings.
   */
  @Subcomponent
  public interface ReorderCartViewModelSubcomponent extends AndroidInjector<ReorderCartViewModel> {
    /**
     * create binds the instance being injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReorderCartViewModel> {}
  }
}
