/*
 * Provides member injection for GalleryViewModel via a map keyed by class, whose value is the
 * factory of a subcomponent declared by this module.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.GalleryViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the GalleryViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeGalleryViewModel.GalleryViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeGalleryViewModel {
  /**
   * Abstract module; no instance is ever made.
   */
  private ViewModelModule_ContributeGalleryViewModel() {}

  /**
   * A second GalleryViewModel.class key in the same component fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(GalleryViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GalleryViewModelSubcomponent.Factory builder);

  @Subcomponent
  public interface GalleryViewModelSubcomponent extends AndroidInjector<GalleryViewModel> {
    /**
     * Each create call yields a fresh injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GalleryViewModel> {}
  }
}
