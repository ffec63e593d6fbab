package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only maps the subcomponent factory to AndroidInjector.Factory. inject and
 * create take any Object.
 */
public abstract class ActivityModule_ContributeEditGiftCardActivity {
  private ActivityModule_ContributeEditGiftCardActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      EditGiftCardActivitySubcomponent.Factory builder);

  public interface EditGiftCardActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
