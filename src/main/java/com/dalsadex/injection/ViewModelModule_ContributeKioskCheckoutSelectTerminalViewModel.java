/*
 * Makes KioskCheckoutSelectStoreViewModel injectable by class lookup: this module declares the
 * child subcomponent and binds its factory under KioskCheckoutSelectStoreViewModel.class, so the
 * ViewModel's class, not the module's name, is what locates this binding.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.KioskCheckoutSelectStoreViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the KioskCheckoutSelectStoreViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeKioskCheckoutSelectTerminalViewModel.KioskCheckoutSelectStoreViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeKioskCheckoutSelectTerminalViewModel {
  /**
   * Never instantiated.
   */
  private ViewModelModule_ContributeKioskCheckoutSelectTerminalViewModel() {}

  /**
   * A second KioskCheckoutSelectStoreViewModel.class key in one component fails at compile time.
   */
  @Binds
  @IntoMap
  @ClassKey(KioskCheckoutSelectStoreViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(KioskCheckoutSelectStoreViewModelSubcomponent.Factory builder);

  @Subcomponent
  public interface KioskCheckoutSelectStoreViewModelSubcomponent extends AndroidInjector<KioskCheckoutSelectStoreViewModel> {
    /**
     * create receives the ViewModel and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<KioskCheckoutSelectStoreViewModel> {}
  }
}
