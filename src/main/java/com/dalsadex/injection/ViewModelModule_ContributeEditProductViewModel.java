package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * The private constructor prevents creating or extending this class from outside. It declares only
 * the binding.
 */
public abstract class ViewModelModule_ContributeEditProductViewModel {
  private ViewModelModule_ContributeEditProductViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditProductViewModelSubcomponent.Factory builder);

  /**
   * inject and create are typed on Object, so any instance compiles as the injection target.
   */
  public interface EditProductViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
