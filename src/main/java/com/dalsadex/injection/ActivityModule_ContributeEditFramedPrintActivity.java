/*
 * Registers EditFramedPrintActivity for dagger.android injection. The nested subcomponent injects
 * the activity, and its Factory, given the activity, is exposed as an AndroidInjector.Factory.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.EditFramedPrintActivity;

import dagger.android.AndroidInjector;

/**
 * The private constructor and abstract method make this a binding declaration only.
 */
public abstract class ActivityModule_ContributeEditFramedPrintActivity {
  private ActivityModule_ContributeEditFramedPrintActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      EditFramedPrintActivitySubcomponent.Factory builder);

  public interface EditFramedPrintActivitySubcomponent extends AndroidInjector<EditFramedPrintActivity> {
    @Override
    void inject(EditFramedPrintActivity instance);

    /**
     * create is called with the activity and returns the injector for it.
     */
    interface Factory extends AndroidInjector.Factory<EditFramedPrintActivity> {
      @Override
      AndroidInjector<EditFramedPrintActivity> create(EditFramedPrintActivity instance);
    }
  }
}
