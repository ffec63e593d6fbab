/*
 * Gives GalleryDropboxImagesFragment a child injector, reachable from the fragment's class through
 * the factory bound below.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.GalleryDropboxImagesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the GalleryDropboxImagesFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeGalleryDropboxImagesFragment.GalleryDropboxImagesFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeGalleryDropboxImagesFragment {
  private FragmentModule_ContributeGalleryDropboxImagesFragment() {}

  /**
   * The parameter type names the generated factory, and Dagger uses that same object as the map
   * value for this key.
   */
  @Binds
  @IntoMap
  @ClassKey(GalleryDropboxImagesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GalleryDropboxImagesFragmentSubcomponent.Factory builder);

  /**
   * Adds no modules, so it relies entirely on bindings from the component that installs this
   * module.
   */
  @Subcomponent
  public interface GalleryDropboxImagesFragmentSubcomponent extends AndroidInjector<GalleryDropboxImagesFragment> {
    /**
     * Naming this factory in the module's subcomponents attribute is what lets the binding above
     * resolve it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GalleryDropboxImagesFragment> {}
  }
}
