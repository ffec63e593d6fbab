/*
 * Makes SmartProductViewModel injectable through Dagger-android. The module attribute declares the
 * nested subcomponent, and the @Binds method files its generated Factory under
 * SmartProductViewModel.class in the map of injector factories.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.SmartProductViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the SmartProductViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeSmartProductViewModel.SmartProductViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeSmartProductViewModel {
  private ViewModelModule_ContributeSmartProductViewModel() {}

  @Binds
  @IntoMap
  @ClassKey(SmartProductViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SmartProductViewModelSubcomponent.Factory builder);

  /**
   * The subcomponent inherits inject from AndroidInjector, so it adds no methods of its own.
   */
  @Subcomponent
  public interface SmartProductViewModelSubcomponent extends AndroidInjector<SmartProductViewModel> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SmartProductViewModel> {}
  }
}
