/*
 * Makes EnhanceEditProductViewModel injectable through Dagger's class-keyed map: looking up its
 * class returns the subcomponent factory, whose create(viewModel) yields an injector that then
 * fills the ViewModel's members.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.EnhanceEditProductViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the EnhanceEditProductViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeEnhanceEditProductViewModel.EnhanceEditProductViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeEnhanceEditProductViewModel {
  private ViewModelModule_ContributeEnhanceEditProductViewModel() {}

  /**
   * A second entry with this class key in the same component stops the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(EnhanceEditProductViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EnhanceEditProductViewModelSubcomponent.Factory builder);

  @Subcomponent
  public interface EnhanceEditProductViewModelSubcomponent extends AndroidInjector<EnhanceEditProductViewModel> {
    /**
     * Dagger generates the implementation; each create call builds a fresh injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EnhanceEditProductViewModel> {}
  }
}
