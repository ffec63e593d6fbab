/*
 * Binds the child-injector factory for GalleryPhoneFragment under the fragment's class key.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.GalleryPhoneFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the GalleryPhoneFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeGalleryPhoneFragment.GalleryPhoneFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeGalleryPhoneFragment {
  /**
   * Every member is abstract, so Dagger never creates an instance of this module.
   */
  private FragmentModule_ContributeGalleryPhoneFragment() {}

  /**
   * The class key must be unique within this map, because a duplicate fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(GalleryPhoneFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GalleryPhoneFragmentSubcomponent.Factory builder);

  /**
   * Lists no modules, so it sees only what the installing component provides.
   */
  @Subcomponent
  public interface GalleryPhoneFragmentSubcomponent extends AndroidInjector<GalleryPhoneFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GalleryPhoneFragment> {}
  }
}
