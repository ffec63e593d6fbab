package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * The private constructor means this abstract class only carries the binding and is never
 * instantiated.
 */
public abstract class ViewModelModule_ContributeCartEditViewModel {
  private ViewModelModule_ContributeCartEditViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CartEditViewModelSubcomponent.Factory builder);

  /**
   * Typed on Object, so nothing at compile time restricts what instance is passed to inject.
   */
  public interface CartEditViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
