/*
 * Lets RateDialogViewModel receive dependencies: a lookup by its class gives this module's
 * subcomponent factory, whose injector then fills the ViewModel's @Inject members.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.RateDialogViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the RateDialogViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeRateDialogViewModel.RateDialogViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeRateDialogViewModel {
  /**
   * Abstract module; never instantiated.
   */
  private ViewModelModule_ContributeRateDialogViewModel() {}

  /**
   * A second key for this class in one component stops the build.
   */
  @Binds
  @IntoMap
  @ClassKey(RateDialogViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RateDialogViewModelSubcomponent.Factory builder);

  @Subcomponent
  public interface RateDialogViewModelSubcomponent extends AndroidInjector<RateDialogViewModel> {
    /**
     * Each create call yields a new subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RateDialogViewModel> {}
  }
}
