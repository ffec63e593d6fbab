/*
 * Declares the subcomponent and Factory through which an EditPrintViewModel instance receives its
 * dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.EditPrintViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeEditPrintViewModel {
  private ViewModelModule_ContributeEditPrintViewModel() {}

  /**
   * Returns the Factory under the wildcard type, so callers need not name EditPrintViewModel.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditPrintViewModelSubcomponent.Factory builder);

  public interface EditPrintViewModelSubcomponent extends AndroidInjector<EditPrintViewModel> {
    @Override
    void inject(EditPrintViewModel instance);

    public interface Factory extends AndroidInjector.Factory<EditPrintViewModel> {
      @Override
      AndroidInjector<EditPrintViewModel> create(EditPrintViewModel instance);
    }
  }
}
