package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Cannot be instantiated, since its only constructor is private. It just declares the factory
 * binding.
 */
public abstract class ViewModelModule_ContributeEditPostcardViewModel {
  private ViewModelModule_ContributeEditPostcardViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditPostcardViewModelSubcomponent.Factory builder);

  /**
   * inject and create accept any Object, so the compiler does not check the injected type.
   */
  public interface EditPostcardViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
