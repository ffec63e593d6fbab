/*
 * Lets MyCreditsFragment be injected through a dedicated child subcomponent.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.MyCreditsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the MyCreditsFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeMyCreditsFragment.MyCreditsFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeMyCreditsFragment {
  /**
   * Every member is abstract, so Dagger never needs an instance.
   */
  private FragmentModule_ContributeMyCreditsFragment() {}

  /**
   * The fragment's class is the map key, and that key must not be bound twice in the same map.
   */
  @Binds
  @IntoMap
  @ClassKey(MyCreditsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyCreditsFragmentSubcomponent.Factory builder);

  /**
   * Draws every dependency from the component that installs this module.
   */
  @Subcomponent
  public interface MyCreditsFragmentSubcomponent extends AndroidInjector<MyCreditsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyCreditsFragment> {}
  }
}
