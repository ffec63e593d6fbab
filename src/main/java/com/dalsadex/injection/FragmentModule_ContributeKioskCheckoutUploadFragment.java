/*
 * Binds the subcomponent factory that injects KioskCheckoutUploadFragment, keyed by the fragment's
 * class.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.KioskCheckoutUploadFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the KioskCheckoutUploadFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeKioskCheckoutUploadFragment.KioskCheckoutUploadFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeKioskCheckoutUploadFragment {
  private FragmentModule_ContributeKioskCheckoutUploadFragment() {}

  /**
   * No code runs here, because Dagger uses the generated factory directly as the map value.
   */
  @Binds
  @IntoMap
  @ClassKey(KioskCheckoutUploadFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(KioskCheckoutUploadFragmentSubcomponent.Factory builder);

  /**
   * With no modules declared, it resolves dependencies only from the parent component and the
   * fragment it was given.
   */
  @Subcomponent
  public interface KioskCheckoutUploadFragmentSubcomponent extends AndroidInjector<KioskCheckoutUploadFragment> {
    /**
     * Dagger implements this, and create takes the fragment and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<KioskCheckoutUploadFragment> {}
  }
}
