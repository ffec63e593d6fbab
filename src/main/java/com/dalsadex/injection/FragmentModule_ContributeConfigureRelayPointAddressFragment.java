/*
 * Dagger-android wiring for ConfigureRelayPointAddressFragment. The abstract @Binds method
 * contributes the subcomponent's Factory to the map keyed by Class. When the fragment requests
 * injection, that factory builds a subcomponent whose inject fills the fragment's @Inject members.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.ConfigureRelayPointAddressFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the ConfigureRelayPointAddressFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeConfigureRelayPointAddressFragment.ConfigureRelayPointAddressFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeConfigureRelayPointAddressFragment {
  /**
   * Blocks instantiation, because Dagger uses the class only for its annotations.
   */
  private FragmentModule_ContributeConfigureRelayPointAddressFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ConfigureRelayPointAddressFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConfigureRelayPointAddressFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ConfigureRelayPointAddressFragmentSubcomponent extends AndroidInjector<ConfigureRelayPointAddressFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConfigureRelayPointAddressFragment> {}
  }
}
