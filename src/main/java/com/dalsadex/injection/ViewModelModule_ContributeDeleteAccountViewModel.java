/*
 * Connects DeleteAccountViewModel to member injection using a subcomponent whose Factory turns a
 * view-model instance into the injector for it.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.DeleteAccountViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeDeleteAccountViewModel {
  private ViewModelModule_ContributeDeleteAccountViewModel() {}

  /**
   * Hands back that Factory typed only as AndroidInjector.Factory<?>, hiding which class it
   * serves.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DeleteAccountViewModelSubcomponent.Factory builder);

  public interface DeleteAccountViewModelSubcomponent extends AndroidInjector<DeleteAccountViewModel> {
    @Override
    void inject(DeleteAccountViewModel instance);

    public interface Factory extends AndroidInjector.Factory<DeleteAccountViewModel> {
      @Override
      AndroidInjector<DeleteAccountViewModel> create(DeleteAccountViewModel instance);
    }
  }
}
