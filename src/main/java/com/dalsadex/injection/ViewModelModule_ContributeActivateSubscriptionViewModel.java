package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * The only constructor is private, so this abstract class is never instantiated. It just declares
 * the injector binding.
 */
public abstract class ViewModelModule_ContributeActivateSubscriptionViewModel {
  private ViewModelModule_ContributeActivateSubscriptionViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ActivateSubscriptionViewModelSubcomponent.Factory builder);

  /**
   * Typed on Object, so the compiler checks nothing about which instance gets injected.
   */
  public interface ActivateSubscriptionViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
