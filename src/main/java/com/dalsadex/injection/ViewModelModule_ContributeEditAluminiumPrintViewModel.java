package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * The private constructor prevents instantiation and outside subclassing. Only the binding
 * declaration matters here.
 */
public abstract class ViewModelModule_ContributeEditAluminiumPrintViewModel {
  private ViewModelModule_ContributeEditAluminiumPrintViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditAluminiumPrintViewModelSubcomponent.Factory builder);

  /**
   * Typed on Object, so the compiler accepts any instance as the injection target.
   */
  public interface EditAluminiumPrintViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
