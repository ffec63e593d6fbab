/*
 * Makes SelectProductBorderFragment injectable through a child subcomponent keyed by the
 * fragment's class.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.SelectProductBorderFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the SelectProductBorderFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeSelectProductBorderFragment.SelectProductBorderFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeSelectProductBorderFragment {
  /**
   * Every member is abstract, so Dagger never instantiates this module.
   */
  private FragmentModule_ContributeSelectProductBorderFragment() {}

  /**
   * The fragment's class must be unique as a key in this map, because duplicates fail the build.
   */
  @Binds
  @IntoMap
  @ClassKey(SelectProductBorderFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectProductBorderFragmentSubcomponent.Factory builder);

  /**
   * Has no modules, so it resolves only from the parent component and the fragment passed in.
   */
  @Subcomponent
  public interface SelectProductBorderFragmentSubcomponent extends AndroidInjector<SelectProductBorderFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SelectProductBorderFragment> {}
  }
}
