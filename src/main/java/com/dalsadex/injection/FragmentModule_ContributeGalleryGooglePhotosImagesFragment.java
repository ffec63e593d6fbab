/*
 * Ties GalleryGooglePhotosImagesFragment to its own child subcomponent, whose factory sits in the
 * class-keyed map under that fragment's class.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.GalleryGooglePhotosImagesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the GalleryGooglePhotosImagesFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeGalleryGooglePhotosImagesFragment.GalleryGooglePhotosImagesFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeGalleryGooglePhotosImagesFragment {
  /**
   * Holds no state and has only abstract members, so Dagger never needs an instance.
   */
  private FragmentModule_ContributeGalleryGooglePhotosImagesFragment() {}

  /**
   * A second entry with this same class key in the same map would stop the build with a
   * duplicate-key error.
   */
  @Binds
  @IntoMap
  @ClassKey(GalleryGooglePhotosImagesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GalleryGooglePhotosImagesFragmentSubcomponent.Factory builder);

  /**
   * Has no modules of its own, so it resolves only from the parent component and the fragment
   * passed in.
   */
  @Subcomponent
  public interface GalleryGooglePhotosImagesFragmentSubcomponent extends AndroidInjector<GalleryGooglePhotosImagesFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GalleryGooglePhotosImagesFragment> {}
  }
}
