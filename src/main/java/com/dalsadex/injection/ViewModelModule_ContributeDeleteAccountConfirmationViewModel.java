/*
 * Declares member injection for DeleteAccountConfirmationViewModel through a nested subcomponent
 * and its Factory, which the abstract method hands out as a plain AndroidInjector.Factory; the
 * class has no instances.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.DeleteAccountConfirmationViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeDeleteAccountConfirmationViewModel {
  private ViewModelModule_ContributeDeleteAccountConfirmationViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DeleteAccountConfirmationViewModelSubcomponent.Factory builder);

  public interface DeleteAccountConfirmationViewModelSubcomponent extends AndroidInjector<DeleteAccountConfirmationViewModel> {
    @Override
    void inject(DeleteAccountConfirmationViewModel instance);

    /**
     * create takes the instance to be injected and returns the injector for it.
     */
    public interface Factory extends AndroidInjector.Factory<DeleteAccountConfirmationViewModel> {
      @Override
      AndroidInjector<DeleteAccountConfirmationViewModel> create(DeleteAccountConfirmationViewModel instance);
    }
  }
}
