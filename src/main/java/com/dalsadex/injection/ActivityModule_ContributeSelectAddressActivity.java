/*
 * Defines the injector for SelectAddressActivity: create takes the activity instance and returns
 * an AndroidInjector, whose inject supplies the activity's dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.SelectAddressActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeSelectAddressActivity {
  private ActivityModule_ContributeSelectAddressActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SelectAddressActivitySubcomponent.Factory builder);

  public interface SelectAddressActivitySubcomponent extends AndroidInjector<SelectAddressActivity> {
    @Override
    void inject(SelectAddressActivity instance);

    /**
     * Creating an injector is separate from injecting; inject exists only on the object create
     * returns.
     */
    interface Factory extends AndroidInjector.Factory<SelectAddressActivity> {
      @Override
      AndroidInjector<SelectAddressActivity> create(SelectAddressActivity instance);
    }
  }
}
