package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Cannot be instantiated because its constructor is private. It holds only the binding
 * declaration.
 */
public abstract class ViewModelModule_ContributeEditGreetingCardViewModel {
  private ViewModelModule_ContributeEditGreetingCardViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditGreetingCardViewModelSubcomponent.Factory builder);

  /**
   * inject and create are typed on Object, so any instance compiles as the target.
   */
  public interface EditGreetingCardViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
