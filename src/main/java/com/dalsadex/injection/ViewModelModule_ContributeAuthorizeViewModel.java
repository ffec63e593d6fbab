package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * The private constructor blocks instantiation and outside subclassing. It serves only as a holder
 * for the binding.
 */
public abstract class ViewModelModule_ContributeAuthorizeViewModel {
  private ViewModelModule_ContributeAuthorizeViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AuthorizeViewModelSubcomponent.Factory builder);

  /**
   * The injector and its factory take Object, so no compile-time check ties them to one type.
   */
  public interface AuthorizeViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
