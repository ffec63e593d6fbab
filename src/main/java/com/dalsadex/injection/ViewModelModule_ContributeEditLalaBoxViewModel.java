/*
 * Declares how EditLalaBoxViewModel instances receive their dependencies: via a subcomponent whose
 * Factory creates it from the instance.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.EditLalaBoxViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeEditLalaBoxViewModel {
  private ViewModelModule_ContributeEditLalaBoxViewModel() {}

  /**
   * Exposes that Factory under the wildcard type instead of its own, hiding the view-model class.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditLalaBoxViewModelSubcomponent.Factory builder);

  public interface EditLalaBoxViewModelSubcomponent extends AndroidInjector<EditLalaBoxViewModel> {
    @Override
    void inject(EditLalaBoxViewModel instance);

    public interface Factory extends AndroidInjector.Factory<EditLalaBoxViewModel> {
      @Override
      AndroidInjector<EditLalaBoxViewModel> create(EditLalaBoxViewModel instance);
    }
  }
}
