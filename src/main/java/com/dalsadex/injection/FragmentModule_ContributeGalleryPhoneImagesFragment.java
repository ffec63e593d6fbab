/*
 * Gives GalleryPhoneImagesFragment a child subcomponent that fills its members when injection
 * looks the fragment up by class.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.GalleryPhoneImagesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the GalleryPhoneImagesFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeGalleryPhoneImagesFragment.GalleryPhoneImagesFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeGalleryPhoneImagesFragment {
  private FragmentModule_ContributeGalleryPhoneImagesFragment() {}

  /**
   * Only aliases the generated factory as the map value, so this method has no body to run.
   */
  @Binds
  @IntoMap
  @ClassKey(GalleryPhoneImagesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GalleryPhoneImagesFragmentSubcomponent.Factory builder);

  /**
   * A child of whichever component installs this module, so it shares that component's bindings.
   */
  @Subcomponent
  public interface GalleryPhoneImagesFragmentSubcomponent extends AndroidInjector<GalleryPhoneImagesFragment> {
    /**
     * Its create call receives the fragment and builds the injector for it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GalleryPhoneImagesFragment> {}
  }
}
