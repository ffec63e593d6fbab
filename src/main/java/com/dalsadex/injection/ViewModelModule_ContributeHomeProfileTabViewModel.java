/*
 * Adds HomeProfileTabViewModel to the class-keyed injector map; including this module in a
 * component declares the child subcomponent and contributes its factory as the map value.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.HomeProfileTabViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the HomeProfileTabViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeHomeProfileTabViewModel.HomeProfileTabViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeHomeProfileTabViewModel {
  /**
   * Never instantiated.
   */
  private ViewModelModule_ContributeHomeProfileTabViewModel() {}

  /**
   * The factory parameter is available because of the subcomponents declaration above.
   */
  @Binds
  @IntoMap
  @ClassKey(HomeProfileTabViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HomeProfileTabViewModelSubcomponent.Factory builder);

  @Subcomponent
  public interface HomeProfileTabViewModelSubcomponent extends AndroidInjector<HomeProfileTabViewModel> {
    /**
     * Each create call builds a separate subcomponent instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeProfileTabViewModel> {}
  }
}
