/*
 * Binds the factory that builds the child injector for SelectProductPaperTypeFragment, keyed by
 * the fragment's class.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.SelectProductPaperTypeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the SelectProductPaperTypeFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeSelectProductPaperTypeFragment.SelectProductPaperTypeFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeSelectProductPaperTypeFragment {
  /**
   * Holds only abstract bindings, so Dagger never needs an instance of this module.
   */
  private FragmentModule_ContributeSelectProductPaperTypeFragment() {}

  /**
   * A second entry for this class key in the same map would stop the build.
   */
  @Binds
  @IntoMap
  @ClassKey(SelectProductPaperTypeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectProductPaperTypeFragmentSubcomponent.Factory builder);

  /**
   * A child of the installing component, so every dependency of the fragment must be provided
   * there.
   */
  @Subcomponent
  public interface SelectProductPaperTypeFragmentSubcomponent extends AndroidInjector<SelectProductPaperTypeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SelectProductPaperTypeFragment> {}
  }
}
