/*
 * Makes HomeProjectsTabFragment injectable through its own child subcomponent, keyed by the
 * fragment's class.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.HomeProjectsTabFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the HomeProjectsTabFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeHomeProjectsTabFragment.HomeProjectsTabFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeHomeProjectsTabFragment {
  /**
   * Dagger reads the abstract declarations below and never needs an instance of this module.
   */
  private FragmentModule_ContributeHomeProjectsTabFragment() {}

  /**
   * One entry per fragment class, because a repeated key in this map fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(HomeProjectsTabFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HomeProjectsTabFragmentSubcomponent.Factory builder);

  /**
   * Has no modules of its own, so the parent component must provide every dependency the fragment
   * asks for.
   */
  @Subcomponent
  public interface HomeProjectsTabFragmentSubcomponent extends AndroidInjector<HomeProjectsTabFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeProjectsTabFragment> {}
  }
}
