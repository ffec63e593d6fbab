package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only binds the subcomponent factory as AndroidInjector.Factory. inject
 * and create take any Object.
 */
public abstract class ActivityModule_ContributeEditCalendarActivity {
  private ActivityModule_ContributeEditCalendarActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      EditCalendarActivitySubcomponent.Factory builder);

  public interface EditCalendarActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
