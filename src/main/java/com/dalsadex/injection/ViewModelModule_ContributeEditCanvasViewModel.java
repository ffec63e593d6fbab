package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * The private constructor keeps this class from being instantiated. It declares only the injector
 * binding.
 */
public abstract class ViewModelModule_ContributeEditCanvasViewModel {
  private ViewModelModule_ContributeEditCanvasViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditCanvasViewModelSubcomponent.Factory builder);

  /**
   * inject and create accept any Object, so the target type goes unchecked by the compiler.
   */
  public interface EditCanvasViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
