/*
 * Connects KioskCheckoutUploadViewModel to member injection: the class-keyed map returns this
 * subcomponent's factory, create(viewModel) builds the injector, and inject(viewModel) fills the
 * ViewModel's dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.KioskCheckoutUploadViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the KioskCheckoutUploadViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeKioskCheckoutUploadViewModel.KioskCheckoutUploadViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeKioskCheckoutUploadViewModel {
  private ViewModelModule_ContributeKioskCheckoutUploadViewModel() {}

  /**
   * Dagger reads this abstract signature to add the map entry; it is never called.
   */
  @Binds
  @IntoMap
  @ClassKey(KioskCheckoutUploadViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(KioskCheckoutUploadViewModelSubcomponent.Factory builder);

  /**
   * Without modules, it can use only parent bindings and the created instance.
   */
  @Subcomponent
  public interface KioskCheckoutUploadViewModelSubcomponent extends AndroidInjector<KioskCheckoutUploadViewModel> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<KioskCheckoutUploadViewModel> {}
  }
}
