/*
 * Binds the injector factory for GalleryGooglePhotosFragment under that fragment's class, so
 * injection finds it by class lookup.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.GalleryGooglePhotosFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the GalleryGooglePhotosFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeGalleryGooglePhotosFragment.GalleryGooglePhotosFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeGalleryGooglePhotosFragment {
  private FragmentModule_ContributeGalleryGooglePhotosFragment() {}

  /**
   * Dagger generates the factory, and this declaration only exposes it as the map value.
   */
  @Binds
  @IntoMap
  @ClassKey(GalleryGooglePhotosFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GalleryGooglePhotosFragmentSubcomponent.Factory builder);

  /**
   * Declared as a child of the installing component, so it can use that component's bindings.
   */
  @Subcomponent
  public interface GalleryGooglePhotosFragmentSubcomponent extends AndroidInjector<GalleryGooglePhotosFragment> {
    /**
     * The factory's create call takes the fragment and builds the subcomponent that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GalleryGooglePhotosFragment> {}
  }
}
