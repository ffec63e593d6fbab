/*
 * Supplies the child injector for KioskCheckoutSummaryFragment, looked up through the fragment's
 * class in the injector map.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.KioskCheckoutSummaryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the KioskCheckoutSummaryFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeKioskCheckoutSummaryFragment.KioskCheckoutSummaryFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeKioskCheckoutSummaryFragment {
  /**
   * Holds only abstract bindings, so Dagger never creates an instance of this module.
   */
  private FragmentModule_ContributeKioskCheckoutSummaryFragment() {}

  /**
   * A duplicate class key in this map is reported as an error at build time, so this fragment is
   * bound only once.
   */
  @Binds
  @IntoMap
  @ClassKey(KioskCheckoutSummaryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(KioskCheckoutSummaryFragmentSubcomponent.Factory builder);

  /**
   * A child of the installing component, with no modules of its own.
   */
  @Subcomponent
  public interface KioskCheckoutSummaryFragmentSubcomponent extends AndroidInjector<KioskCheckoutSummaryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<KioskCheckoutSummaryFragment> {}
  }
}
