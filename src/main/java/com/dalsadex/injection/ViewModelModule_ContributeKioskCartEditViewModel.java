/*
 * Registers KioskCartEditViewModel for member injection: the ViewModel's class is the key, and the
 * value is the factory of the child subcomponent declared by this module.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.KioskCartEditViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the KioskCartEditViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeKioskCartEditViewModel.KioskCartEditViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeKioskCartEditViewModel {
  private ViewModelModule_ContributeKioskCartEditViewModel() {}

  /**
   * Binding the same class key again in this component fails the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(KioskCartEditViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(KioskCartEditViewModelSubcomponent.Factory builder);

  @Subcomponent
  public interface KioskCartEditViewModelSubcomponent extends AndroidInjector<KioskCartEditViewModel> {
    /**
     * Dagger generates the factory; create binds the instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<KioskCartEditViewModel> {}
  }
}
