/*
 * Declares the subcomponent that injects EditPrintActivity and binds its Factory, which takes the
 * activity and produces the injector for it.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.EditPrintActivity;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only declares the factory binding.
 */
public abstract class ActivityModule_ContributeEditPrintActivity {
  private ActivityModule_ContributeEditPrintActivity() {}

  /**
   * Declared only; the parameter type selects the factory.
   */
  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      EditPrintActivitySubcomponent.Factory builder);

  public interface EditPrintActivitySubcomponent extends AndroidInjector<EditPrintActivity> {
    @Override
    void inject(EditPrintActivity instance);

    interface Factory extends AndroidInjector.Factory<EditPrintActivity> {
      @Override
      AndroidInjector<EditPrintActivity> create(EditPrintActivity instance);
    }
  }
}
