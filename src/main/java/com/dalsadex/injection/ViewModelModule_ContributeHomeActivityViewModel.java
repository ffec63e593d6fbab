/*
 * Wires HomeActivityViewModel into the class-keyed injector map; the subcomponent declared here is
 * created by the bound factory, and its inject call supplies the ViewModel's dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.HomeActivityViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the HomeActivityViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeHomeActivityViewModel.HomeActivityViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeHomeActivityViewModel {
  private ViewModelModule_ContributeHomeActivityViewModel() {}

  /**
   * Only the signature matters: Dagger reads it to add the entry and never calls it.
   */
  @Binds
  @IntoMap
  @ClassKey(HomeActivityViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HomeActivityViewModelSubcomponent.Factory builder);

  @Subcomponent
  public interface HomeActivityViewModelSubcomponent extends AndroidInjector<HomeActivityViewModel> {
    /**
     * create takes the ViewModel instance to inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeActivityViewModel> {}
  }
}
