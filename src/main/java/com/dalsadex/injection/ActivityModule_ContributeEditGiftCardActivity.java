/*
 * Enables injection of EditGiftCardActivity through a nested subcomponent whose Factory receives
 * the activity and returns the AndroidInjector that fills its fields.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.EditGiftCardActivity;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only maps the subcomponent factory to AndroidInjector.Factory.
 */
public abstract class ActivityModule_ContributeEditGiftCardActivity {
  private ActivityModule_ContributeEditGiftCardActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      EditGiftCardActivitySubcomponent.Factory builder);

  /**
   * Its inject method sets the dependencies of the EditGiftCardActivity passed to it.
   */
  public interface EditGiftCardActivitySubcomponent extends AndroidInjector<EditGiftCardActivity> {
    @Override
    void inject(EditGiftCardActivity instance);

    interface Factory extends AndroidInjector.Factory<EditGiftCardActivity> {
      @Override
      AndroidInjector<EditGiftCardActivity> create(EditGiftCardActivity instance);
    }
  }
}
