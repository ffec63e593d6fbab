package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Never instantiated, since its only constructor is private. It serves just to carry the binding.
 */
public abstract class ViewModelModule_ContributeEditFramedPrintViewModel {
  private ViewModelModule_ContributeEditFramedPrintViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditFramedPrintViewModelSubcomponent.Factory builder);

  /**
   * Typed on Object, so nothing at compile time restricts which instance is injected.
   */
  public interface EditFramedPrintViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
