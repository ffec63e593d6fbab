/*
 * Declares how an AppUpdateViewModel receives its dependencies: a subcomponent injects a passed
 * instance and is built by its nested factory.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.AppUpdateViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeAppUpdateViewModel {
  private ViewModelModule_ContributeAppUpdateViewModel() {}

  /**
   * The subcomponent factory is handed back under the wildcard type, so callers need not know
   * AppUpdateViewModel.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AppUpdateViewModelSubcomponent.Factory builder);

  public interface AppUpdateViewModelSubcomponent extends AndroidInjector<AppUpdateViewModel> {
    @Override
    void inject(AppUpdateViewModel instance);

    public interface Factory extends AndroidInjector.Factory<AppUpdateViewModel> {
      @Override
      AndroidInjector<AppUpdateViewModel> create(AppUpdateViewModel instance);
    }
  }
}
