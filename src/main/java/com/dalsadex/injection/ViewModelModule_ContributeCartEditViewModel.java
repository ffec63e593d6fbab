/*
 * Declares the subcomponent and factory through which CartEditViewModel instances get their
 * dependencies injected.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.CartEditViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeCartEditViewModel {
  private ViewModelModule_ContributeCartEditViewModel() {}

  /**
   * Accepts the CartEditViewModel subcomponent factory and returns it under the wildcard type,
   * erasing the view-model type for callers.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CartEditViewModelSubcomponent.Factory builder);

  public interface CartEditViewModelSubcomponent extends AndroidInjector<CartEditViewModel> {
    @Override
    void inject(CartEditViewModel instance);

    public interface Factory extends AndroidInjector.Factory<CartEditViewModel> {
      @Override
      AndroidInjector<CartEditViewModel> create(CartEditViewModel instance);
    }
  }
}
