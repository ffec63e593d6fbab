/*
 * Registers RedeemCreditsViewModel for member injection: the module declares a child subcomponent
 * and files its factory under RedeemCreditsViewModel.class in the class-keyed map.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.RedeemCreditsViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the RedeemCreditsViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeRedeemCreditsViewModel.RedeemCreditsViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeRedeemCreditsViewModel {
  private ViewModelModule_ContributeRedeemCreditsViewModel() {}

  /**
   * Dagger reads only this signature to add the entry; it is never invoked.
   */
  @Binds
  @IntoMap
  @ClassKey(RedeemCreditsViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RedeemCreditsViewModelSubcomponent.Factory builder);

  /**
   * No modules of its own; parent bindings and the created instance are all it sees.
   */
  @Subcomponent
  public interface RedeemCreditsViewModelSubcomponent extends AndroidInjector<RedeemCreditsViewModel> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RedeemCreditsViewModel> {}
  }
}
