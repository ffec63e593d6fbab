/*
 * Adds DeleteAccountConfirmationActivity to dagger.android injection. It declares a subcomponent
 * for the activity and binds that subcomponent's Factory, which is handed the activity and returns
 * the injector used on it.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.DeleteAccountConfirmationActivity;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only declares the factory binding.
 */
public abstract class ActivityModule_ContributeDeleteAccountConfirmationActivity {
  private ActivityModule_ContributeDeleteAccountConfirmationActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      DeleteAccountConfirmationActivitySubcomponent.Factory builder);

  /**
   * Its inject method fills the dependencies of one DeleteAccountConfirmationActivity.
   */
  public interface DeleteAccountConfirmationActivitySubcomponent extends AndroidInjector<DeleteAccountConfirmationActivity> {
    @Override
    void inject(DeleteAccountConfirmationActivity instance);

    interface Factory extends AndroidInjector.Factory<DeleteAccountConfirmationActivity> {
      @Override
      AndroidInjector<DeleteAccountConfirmationActivity> create(DeleteAccountConfirmationActivity instance);
    }
  }
}
