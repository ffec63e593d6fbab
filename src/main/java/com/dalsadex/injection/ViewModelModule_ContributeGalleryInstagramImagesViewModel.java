/*
 * Wires GalleryInstagramImagesViewModel into the class-keyed injector map; including this module
 * in a component both creates the child subcomponent and publishes its factory under the
 * ViewModel's class.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.GalleryInstagramImagesViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the GalleryInstagramImagesViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeGalleryInstagramImagesViewModel.GalleryInstagramImagesViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeGalleryInstagramImagesViewModel {
  private ViewModelModule_ContributeGalleryInstagramImagesViewModel() {}

  @Binds
  @IntoMap
  @ClassKey(GalleryInstagramImagesViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GalleryInstagramImagesViewModelSubcomponent.Factory builder);

  @Subcomponent
  public interface GalleryInstagramImagesViewModelSubcomponent extends AndroidInjector<GalleryInstagramImagesViewModel> {
    /**
     * Each create call builds a new subcomponent instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GalleryInstagramImagesViewModel> {}
  }
}
