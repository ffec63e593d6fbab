/*
 * Declares the dagger.android subcomponent for EditGreetingCardActivity and binds its Factory,
 * which takes an activity instance and yields the injector used on it.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.EditGreetingCardActivity;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only declares the factory binding.
 */
public abstract class ActivityModule_ContributeEditGreetingCardActivity {
  private ActivityModule_ContributeEditGreetingCardActivity() {}

  /**
   * Has no body; only the parameter type determines the binding.
   */
  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      EditGreetingCardActivitySubcomponent.Factory builder);

  public interface EditGreetingCardActivitySubcomponent extends AndroidInjector<EditGreetingCardActivity> {
    @Override
    void inject(EditGreetingCardActivity instance);

    interface Factory extends AndroidInjector.Factory<EditGreetingCardActivity> {
      @Override
      AndroidInjector<EditGreetingCardActivity> create(EditGreetingCardActivity instance);
    }
  }
}
