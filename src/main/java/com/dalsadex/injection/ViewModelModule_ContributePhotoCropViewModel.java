/*
 * Registers PhotoCropViewModel for injection through the class-keyed map, whose entry for
 * PhotoCropViewModel.class holds this module's subcomponent factory.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.PhotoCropViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the PhotoCropViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributePhotoCropViewModel.PhotoCropViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributePhotoCropViewModel {
  private ViewModelModule_ContributePhotoCropViewModel() {}

  /**
   * Merged into one map with the component's other Class-keyed injector factories.
   */
  @Binds
  @IntoMap
  @ClassKey(PhotoCropViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PhotoCropViewModelSubcomponent.Factory builder);

  /**
   * Draws only on parent bindings, as it lists no modules.
   */
  @Subcomponent
  public interface PhotoCropViewModelSubcomponent extends AndroidInjector<PhotoCropViewModel> {
    /**
     * Each create call builds a new injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PhotoCropViewModel> {}
  }
}
