package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * The private constructor prevents instantiation. This class exists only to declare the binding
 * below.
 */
public abstract class ViewModelModule_ContributeEditLalaBoxViewModel {
  private ViewModelModule_ContributeEditLalaBoxViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditLalaBoxViewModelSubcomponent.Factory builder);

  /**
   * The injector and factory take Object, so no compile-time check limits the injected type.
   */
  public interface EditLalaBoxViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
