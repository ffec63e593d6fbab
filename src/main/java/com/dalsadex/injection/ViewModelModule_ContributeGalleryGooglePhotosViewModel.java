/*
 * Connects GalleryGooglePhotosViewModel to member injection: a map lookup by its class gives the
 * subcomponent factory, create(viewModel) builds an injector, and inject(viewModel) then supplies
 * the ViewModel's @Inject members.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.GalleryGooglePhotosViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the GalleryGooglePhotosViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeGalleryGooglePhotosViewModel.GalleryGooglePhotosViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeGalleryGooglePhotosViewModel {
  private ViewModelModule_ContributeGalleryGooglePhotosViewModel() {}

  /**
   * The parameter is returned as-is under the map type; no new object is made here.
   */
  @Binds
  @IntoMap
  @ClassKey(GalleryGooglePhotosViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GalleryGooglePhotosViewModelSubcomponent.Factory builder);

  /**
   * With no modules of its own, it draws on the parent's bindings.
   */
  @Subcomponent
  public interface GalleryGooglePhotosViewModelSubcomponent extends AndroidInjector<GalleryGooglePhotosViewModel> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GalleryGooglePhotosViewModel> {}
  }
}
