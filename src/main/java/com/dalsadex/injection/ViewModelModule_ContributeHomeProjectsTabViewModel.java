/*
 * Makes HomeProjectsTabViewModel injectable: a lookup by its class returns the subcomponent
 * factory, create(viewModel) returns an injector, and inject(viewModel) then populates the
 * ViewModel's @Inject members.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.HomeProjectsTabViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the HomeProjectsTabViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeHomeProjectsTabViewModel.HomeProjectsTabViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeHomeProjectsTabViewModel {
  private ViewModelModule_ContributeHomeProjectsTabViewModel() {}

  /**
   * The entry merges into the same map as every other Class-keyed AndroidInjector.Factory entry in
   * the component.
   */
  @Binds
  @IntoMap
  @ClassKey(HomeProjectsTabViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HomeProjectsTabViewModelSubcomponent.Factory builder);

  /**
   * Declares no modules, so only parent bindings are available.
   */
  @Subcomponent
  public interface HomeProjectsTabViewModelSubcomponent extends AndroidInjector<HomeProjectsTabViewModel> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeProjectsTabViewModel> {}
  }
}
