package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Cannot be instantiated because the sole constructor is private. It only holds the binding below.
 */
public abstract class ViewModelModule_ContributeEditCalendarViewModel {
  private ViewModelModule_ContributeEditCalendarViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditCalendarViewModelSubcomponent.Factory builder);

  /**
   * The injector and its factory take Object, so the injected type is not checked at compile time.
   */
  public interface EditCalendarViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
