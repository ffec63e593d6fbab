/*
 * Hooks GalleryPhoneImagesViewModel into Dagger's class-keyed injector map: a component that
 * includes this module gets a child subcomponent whose factory is stored under
 * GalleryPhoneImagesViewModel.class.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.GalleryPhoneImagesViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the GalleryPhoneImagesViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeGalleryPhoneImagesViewModel.GalleryPhoneImagesViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeGalleryPhoneImagesViewModel {
  /**
   * Not instantiable.
   */
  private ViewModelModule_ContributeGalleryPhoneImagesViewModel() {}

  /**
   * Binds the subcomponent's factory as the map value without wrapping it.
   */
  @Binds
  @IntoMap
  @ClassKey(GalleryPhoneImagesViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GalleryPhoneImagesViewModelSubcomponent.Factory builder);

  @Subcomponent
  public interface GalleryPhoneImagesViewModelSubcomponent extends AndroidInjector<GalleryPhoneImagesViewModel> {
    /**
     * create returns the injector, so it must run before inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GalleryPhoneImagesViewModel> {}
  }
}
