/*
 * Declares how EditAluminiumPrintActivity is injected. A nested subcomponent performs the
 * injection, and its Factory is bound as an AndroidInjector.Factory so the activity's injector can
 * be created from the instance.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.EditAluminiumPrintActivity;

import dagger.android.AndroidInjector;

/**
 * The private constructor and abstract method mean this only declares a binding.
 */
public abstract class ActivityModule_ContributeEditAluminiumPrintActivity {
  private ActivityModule_ContributeEditAluminiumPrintActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      EditAluminiumPrintActivitySubcomponent.Factory builder);

  public interface EditAluminiumPrintActivitySubcomponent extends AndroidInjector<EditAluminiumPrintActivity> {
    @Override
    void inject(EditAluminiumPrintActivity instance);

    /**
     * create receives the activity and returns its injector.
     */
    interface Factory extends AndroidInjector.Factory<EditAluminiumPrintActivity> {
      @Override
      AndroidInjector<EditAluminiumPrintActivity> create(EditAluminiumPrintActivity instance);
    }
  }
}
