package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Never instantiated since the sole constructor is private. It only carries the injector binding.
 */
public abstract class ViewModelModule_ContributeEditPhotobookViewModel {
  private ViewModelModule_ContributeEditPhotobookViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditPhotobookViewModelSubcomponent.Factory builder);

  /**
   * Typed on Object, so the compiler accepts any instance passed to inject or create.
   */
  public interface EditPhotobookViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
