/*
 * Connects AuthorizeViewModel to member injection through a subcomponent whose nested factory
 * creates an injector for a given view-model instance.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.AuthorizeViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeAuthorizeViewModel {
  private ViewModelModule_ContributeAuthorizeViewModel() {}

  /**
   * Returns the given factory typed only as AndroidInjector.Factory of an unknown type, so callers
   * need not name AuthorizeViewModel.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AuthorizeViewModelSubcomponent.Factory builder);

  public interface AuthorizeViewModelSubcomponent extends AndroidInjector<AuthorizeViewModel> {
    @Override
    void inject(AuthorizeViewModel instance);

    public interface Factory extends AndroidInjector.Factory<AuthorizeViewModel> {
      @Override
      AndroidInjector<AuthorizeViewModel> create(AuthorizeViewModel instance);
    }
  }
}
