/*
 * Connects AddEditAddressActivity to dagger.android. The nested subcomponent can inject that
 * activity, and the abstract method exposes its Factory, which is built from the activity
 * instance.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.AddEditAddressActivity;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only maps the subcomponent factory to AndroidInjector.Factory.
 */
public abstract class ActivityModule_ContributeAddEditAddressActivity {
  private ActivityModule_ContributeAddEditAddressActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      AddEditAddressActivitySubcomponent.Factory builder);

  public interface AddEditAddressActivitySubcomponent extends AndroidInjector<AddEditAddressActivity> {
    @Override
    void inject(AddEditAddressActivity instance);

    /**
     * Takes the activity being set up and returns the injector for it.
     */
    interface Factory extends AndroidInjector.Factory<AddEditAddressActivity> {
      @Override
      AndroidInjector<AddEditAddressActivity> create(AddEditAddressActivity instance);
    }
  }
}
