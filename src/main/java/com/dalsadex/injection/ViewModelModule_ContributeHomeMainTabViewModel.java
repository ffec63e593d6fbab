/*
 * Lets HomeMainTabViewModel be injected by class lookup: the map entry pairs
 * HomeMainTabViewModel.class with this module's subcomponent factory, which builds an injector per
 * instance.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.HomeMainTabViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the HomeMainTabViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeHomeMainTabViewModel.HomeMainTabViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeHomeMainTabViewModel {
  private ViewModelModule_ContributeHomeMainTabViewModel() {}

  /**
   * Duplicate class keys in one component are a compile-time error.
   */
  @Binds
  @IntoMap
  @ClassKey(HomeMainTabViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HomeMainTabViewModelSubcomponent.Factory builder);

  /**
   * No modules of its own; sees parent bindings plus the created instance.
   */
  @Subcomponent
  public interface HomeMainTabViewModelSubcomponent extends AndroidInjector<HomeMainTabViewModel> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeMainTabViewModel> {}
  }
}
