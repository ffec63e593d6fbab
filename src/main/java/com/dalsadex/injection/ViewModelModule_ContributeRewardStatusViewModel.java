/*
 * Connects RewardStatusViewModel to member injection: a lookup by its class returns this module's
 * subcomponent factory, whose injector supplies the ViewModel's @Inject members.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.RewardStatusViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the RewardStatusViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeRewardStatusViewModel.RewardStatusViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeRewardStatusViewModel {
  /**
   * Not instantiable.
   */
  private ViewModelModule_ContributeRewardStatusViewModel() {}

  /**
   * Returned unchanged as the map value; Dagger never calls this method.
   */
  @Binds
  @IntoMap
  @ClassKey(RewardStatusViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RewardStatusViewModelSubcomponent.Factory builder);

  /**
   * With no modules, it sees only parent bindings and the created instance.
   */
  @Subcomponent
  public interface RewardStatusViewModelSubcomponent extends AndroidInjector<RewardStatusViewModel> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RewardStatusViewModel> {}
  }
}
