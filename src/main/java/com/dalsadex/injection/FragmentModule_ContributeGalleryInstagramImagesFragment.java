/*
 * Lets GalleryInstagramImagesFragment be injected through a child subcomponent that is found by
 * the fragment's class.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.GalleryInstagramImagesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the GalleryInstagramImagesFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeGalleryInstagramImagesFragment.GalleryInstagramImagesFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeGalleryInstagramImagesFragment {
  private FragmentModule_ContributeGalleryInstagramImagesFragment() {}

  /**
   * Dagger passes the generated factory straight through as the map value, so this method needs no
   * body.
   */
  @Binds
  @IntoMap
  @ClassKey(GalleryInstagramImagesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GalleryInstagramImagesFragmentSubcomponent.Factory builder);

  /**
   * Inherits the parent component's bindings, and those are what fill this fragment's injected
   * members.
   */
  @Subcomponent
  public interface GalleryInstagramImagesFragmentSubcomponent extends AndroidInjector<GalleryInstagramImagesFragment> {
    /**
     * Dagger implements this interface, and create takes the fragment instance and returns its
     * injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GalleryInstagramImagesFragment> {}
  }
}
