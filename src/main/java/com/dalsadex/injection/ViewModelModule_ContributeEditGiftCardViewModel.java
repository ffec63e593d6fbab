package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * The private constructor blocks instantiation. This abstract class only declares the factory
 * binding.
 */
public abstract class ViewModelModule_ContributeEditGiftCardViewModel {
  private ViewModelModule_ContributeEditGiftCardViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditGiftCardViewModelSubcomponent.Factory builder);

  /**
   * Both interfaces take Object, so the compiler checks nothing about the injection target.
   */
  public interface EditGiftCardViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
