/*
 * Makes GalleryPhoneAlbumsViewModel injectable by class lookup: the factory bound here creates a
 * subcomponent for one ViewModel instance, and that subcomponent's inject call fills the
 * instance's dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.GalleryPhoneAlbumsViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the GalleryPhoneAlbumsViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeGalleryPhoneAlbumsViewModel.GalleryPhoneAlbumsViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeGalleryPhoneAlbumsViewModel {
  private ViewModelModule_ContributeGalleryPhoneAlbumsViewModel() {}

  /**
   * Dagger never calls this; it only reads the signature to add the map entry.
   */
  @Binds
  @IntoMap
  @ClassKey(GalleryPhoneAlbumsViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GalleryPhoneAlbumsViewModelSubcomponent.Factory builder);

  /**
   * Besides the created instance, it uses only parent bindings.
   */
  @Subcomponent
  public interface GalleryPhoneAlbumsViewModelSubcomponent extends AndroidInjector<GalleryPhoneAlbumsViewModel> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GalleryPhoneAlbumsViewModel> {}
  }
}
