/*
 * Lets FlyerEditViewModel receive its dependencies: the module declares a child subcomponent, and
 * the @Binds entry files that subcomponent's factory under FlyerEditViewModel.class for
 * class-based lookup.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.FlyerEditViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the FlyerEditViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeFlyerEditViewModel.FlyerEditViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeFlyerEditViewModel {
  private ViewModelModule_ContributeFlyerEditViewModel() {}

  @Binds
  @IntoMap
  @ClassKey(FlyerEditViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FlyerEditViewModelSubcomponent.Factory builder);

  @Subcomponent
  public interface FlyerEditViewModelSubcomponent extends AndroidInjector<FlyerEditViewModel> {
    /**
     * create(viewModel) binds that instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FlyerEditViewModel> {}
  }
}
