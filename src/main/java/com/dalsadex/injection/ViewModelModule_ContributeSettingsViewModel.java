/*
 * Makes SettingsViewModel injectable through Dagger-android. The nested subcomponent's generated
 * Factory is bound into the map of injector factories, keyed by SettingsViewModel.class.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.SettingsViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the SettingsViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeSettingsViewModel.SettingsViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeSettingsViewModel {
  private ViewModelModule_ContributeSettingsViewModel() {}

  @Binds
  @IntoMap
  @ClassKey(SettingsViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsViewModelSubcomponent.Factory builder);

  @Subcomponent
  public interface SettingsViewModelSubcomponent extends AndroidInjector<SettingsViewModel> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsViewModel> {}
  }
}
