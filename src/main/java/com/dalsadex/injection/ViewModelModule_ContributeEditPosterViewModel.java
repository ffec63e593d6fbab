package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * The private constructor blocks instantiation. This class only carries the binding declared
 * below.
 */
public abstract class ViewModelModule_ContributeEditPosterViewModel {
  private ViewModelModule_ContributeEditPosterViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditPosterViewModelSubcomponent.Factory builder);

  /**
   * Typed on Object, so nothing at compile time ties the injector to one instance type.
   */
  public interface EditPosterViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
