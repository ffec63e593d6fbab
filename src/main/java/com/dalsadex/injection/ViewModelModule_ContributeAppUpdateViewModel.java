package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Never instantiated because its sole constructor is private. It only carries the binding declared
 * below.
 */
public abstract class ViewModelModule_ContributeAppUpdateViewModel {
  private ViewModelModule_ContributeAppUpdateViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AppUpdateViewModelSubcomponent.Factory builder);

  /**
   * inject and create both accept any Object, so the target type is not checked at compile time.
   */
  public interface AppUpdateViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
