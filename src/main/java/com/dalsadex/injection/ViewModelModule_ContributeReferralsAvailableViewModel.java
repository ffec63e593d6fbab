/*
 * Makes ReferralsAvailableViewModel injectable: its class keys a map entry holding the
 * subcomponent factory, create(viewModel) builds an injector, and inject(viewModel) then supplies
 * the ViewModel's dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.ReferralsAvailableViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the ReferralsAvailableViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeReferralsAvailableViewModel.ReferralsAvailableViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeReferralsAvailableViewModel {
  /**
   * Not instantiable.
   */
  private ViewModelModule_ContributeReferralsAvailableViewModel() {}

  /**
   * Merged with every other Class-keyed injector factory entry in the component.
   */
  @Binds
  @IntoMap
  @ClassKey(ReferralsAvailableViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReferralsAvailableViewModelSubcomponent.Factory builder);

  @Subcomponent
  public interface ReferralsAvailableViewModelSubcomponent extends AndroidInjector<ReferralsAvailableViewModel> {
    /**
     * Dagger generates this; each create builds a fresh injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReferralsAvailableViewModel> {}
  }
}
