/*
 * Declares the injection wiring for EditFramedPrintViewModel: a subcomponent whose inject supplies
 * an instance's dependencies, created by a Factory from that instance.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.EditFramedPrintViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeEditFramedPrintViewModel {
  private ViewModelModule_ContributeEditFramedPrintViewModel() {}

  /**
   * Hands out the Factory typed as AndroidInjector.Factory<?>, so callers need not name the
   * view-model class.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditFramedPrintViewModelSubcomponent.Factory builder);

  public interface EditFramedPrintViewModelSubcomponent extends AndroidInjector<EditFramedPrintViewModel> {
    @Override
    void inject(EditFramedPrintViewModel instance);

    public interface Factory extends AndroidInjector.Factory<EditFramedPrintViewModel> {
      @Override
      AndroidInjector<EditFramedPrintViewModel> create(EditFramedPrintViewModel instance);
    }
  }
}
