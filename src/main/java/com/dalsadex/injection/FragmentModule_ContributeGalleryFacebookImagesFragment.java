/*
 * Connects GalleryFacebookImagesFragment to a dedicated child subcomponent so that its injected
 * members are filled on request.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.GalleryFacebookImagesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the GalleryFacebookImagesFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeGalleryFacebookImagesFragment.GalleryFacebookImagesFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeGalleryFacebookImagesFragment {
  /**
   * Dagger reads this module's declarations but never creates it, because every member is
   * abstract.
   */
  private FragmentModule_ContributeGalleryFacebookImagesFragment() {}

  /**
   * Each contributed class needs exactly one entry here, because Dagger rejects duplicate class
   * keys in one map at build time.
   */
  @Binds
  @IntoMap
  @ClassKey(GalleryFacebookImagesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GalleryFacebookImagesFragmentSubcomponent.Factory builder);

  /**
   * A subcomponent sees every binding of its parent, which is where this fragment's dependencies
   * come from.
   */
  @Subcomponent
  public interface GalleryFacebookImagesFragmentSubcomponent extends AndroidInjector<GalleryFacebookImagesFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GalleryFacebookImagesFragment> {}
  }
}
