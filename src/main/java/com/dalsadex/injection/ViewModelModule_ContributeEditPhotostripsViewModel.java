package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * The private constructor keeps this abstract class from being instantiated. Only the binding
 * matters here.
 */
public abstract class ViewModelModule_ContributeEditPhotostripsViewModel {
  private ViewModelModule_ContributeEditPhotostripsViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditPhotostripsViewModelSubcomponent.Factory builder);

  /**
   * Both interfaces use Object, so the target type is not verified at compile time.
   */
  public interface EditPhotostripsViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
