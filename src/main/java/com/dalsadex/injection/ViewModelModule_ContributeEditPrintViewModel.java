package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Never instantiated because the sole constructor is private. It serves only to hold the binding.
 */
public abstract class ViewModelModule_ContributeEditPrintViewModel {
  private ViewModelModule_ContributeEditPrintViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditPrintViewModelSubcomponent.Factory builder);

  /**
   * The injector and its factory take Object, so the compiler checks nothing about the target.
   */
  public interface EditPrintViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
