/*
 * Registers member injection for GalleryInstagramViewModel: the ViewModel's class is the map key,
 * and the value is the factory of a child subcomponent declared by this same module.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.GalleryInstagramViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the GalleryInstagramViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeGalleryInstagramViewModel.GalleryInstagramViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeGalleryInstagramViewModel {
  /**
   * Never instantiated by Dagger.
   */
  private ViewModelModule_ContributeGalleryInstagramViewModel() {}

  /**
   * Duplicate keys fail at compile time, so this class may be bound only once per component.
   */
  @Binds
  @IntoMap
  @ClassKey(GalleryInstagramViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GalleryInstagramViewModelSubcomponent.Factory builder);

  @Subcomponent
  public interface GalleryInstagramViewModelSubcomponent extends AndroidInjector<GalleryInstagramViewModel> {
    /**
     * create receives the ViewModel to inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GalleryInstagramViewModel> {}
  }
}
