/*
 * Wires KioskCheckoutViewModel into Dagger's class-keyed injector map; the component that includes
 * this module gains the child subcomponent and a map entry pointing at its factory.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.KioskCheckoutViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the KioskCheckoutViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeKioskCheckoutViewModel.KioskCheckoutViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeKioskCheckoutViewModel {
  /**
   * Not instantiable.
   */
  private ViewModelModule_ContributeKioskCheckoutViewModel() {}

  /**
   * Duplicate keys for this class in one component stop the build.
   */
  @Binds
  @IntoMap
  @ClassKey(KioskCheckoutViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(KioskCheckoutViewModelSubcomponent.Factory builder);

  @Subcomponent
  public interface KioskCheckoutViewModelSubcomponent extends AndroidInjector<KioskCheckoutViewModel> {
    /**
     * Each create call yields a new injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<KioskCheckoutViewModel> {}
  }
}
