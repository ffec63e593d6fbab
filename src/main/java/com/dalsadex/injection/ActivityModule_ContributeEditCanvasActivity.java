/*
 * Declares the subcomponent that injects EditCanvasActivity and binds its Factory, which turns an
 * activity instance into the injector for it.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.EditCanvasActivity;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only declares the factory binding.
 */
public abstract class ActivityModule_ContributeEditCanvasActivity {
  private ActivityModule_ContributeEditCanvasActivity() {}

  /**
   * An abstract declaration; the argument type selects the bound factory.
   */
  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      EditCanvasActivitySubcomponent.Factory builder);

  public interface EditCanvasActivitySubcomponent extends AndroidInjector<EditCanvasActivity> {
    @Override
    void inject(EditCanvasActivity instance);

    interface Factory extends AndroidInjector.Factory<EditCanvasActivity> {
      @Override
      AndroidInjector<EditCanvasActivity> create(EditCanvasActivity instance);
    }
  }
}
