package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Cannot be instantiated because its constructor is private. It holds only the injector binding
 * below.
 */
public abstract class ViewModelModule_ContributeEditSubscriptionViewModel {
  private ViewModelModule_ContributeEditSubscriptionViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditSubscriptionViewModelSubcomponent.Factory builder);

  /**
   * Both interfaces take Object, so the injected type goes unchecked at compile time.
   */
  public interface EditSubscriptionViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
