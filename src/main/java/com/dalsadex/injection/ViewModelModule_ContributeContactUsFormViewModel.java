package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Holds only the binding declaration. The private constructor prevents instantiation.
 */
public abstract class ViewModelModule_ContributeContactUsFormViewModel {
  private ViewModelModule_ContributeContactUsFormViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ContactUsFormViewModelSubcomponent.Factory builder);

  /**
   * The injector and its factory take Object, so the compiler checks nothing about the injected
   * type.
   */
  public interface ContactUsFormViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
