/*
 * Supplies the factory that injects RedeemCreditsFragment, keyed by the fragment's class.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.RedeemCreditsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the RedeemCreditsFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeRedeemCreditsFragment.RedeemCreditsFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeRedeemCreditsFragment {
  private FragmentModule_ContributeRedeemCreditsFragment() {}

  /**
   * Dagger generates the factory, and this declaration only aliases it into the map.
   */
  @Binds
  @IntoMap
  @ClassKey(RedeemCreditsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RedeemCreditsFragmentSubcomponent.Factory builder);

  /**
   * A child with no modules, so every dependency comes from the installing component.
   */
  @Subcomponent
  public interface RedeemCreditsFragmentSubcomponent extends AndroidInjector<RedeemCreditsFragment> {
    /**
     * The create call takes the fragment and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RedeemCreditsFragment> {}
  }
}
