/*
 * Registers LalaGameViewModel for member injection by class lookup, mapping its class to the
 * factory of a subcomponent declared in this module.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.LalaGameViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the LalaGameViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeLalaGameViewModel.LalaGameViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeLalaGameViewModel {
  /**
   * Not instantiable.
   */
  private ViewModelModule_ContributeLalaGameViewModel() {}

  /**
   * Merged with the component's other class-keyed factory entries into one map.
   */
  @Binds
  @IntoMap
  @ClassKey(LalaGameViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LalaGameViewModelSubcomponent.Factory builder);

  @Subcomponent
  public interface LalaGameViewModelSubcomponent extends AndroidInjector<LalaGameViewModel> {
    /**
     * create must run first; its injector then injects the instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LalaGameViewModel> {}
  }
}
