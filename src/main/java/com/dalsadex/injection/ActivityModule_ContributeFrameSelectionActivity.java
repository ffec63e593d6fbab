/*
 * Declares how FrameSelectionActivity gets injected: a Factory builds an AndroidInjector for an
 * activity instance, and that injector's inject call supplies the activity's dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.FrameSelectionActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeFrameSelectionActivity {
  private ActivityModule_ContributeFrameSelectionActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FrameSelectionActivitySubcomponent.Factory builder);

  public interface FrameSelectionActivitySubcomponent extends AndroidInjector<FrameSelectionActivity> {
    @Override
    void inject(FrameSelectionActivity instance);

    /**
     * An injector exists only after create returns, so create must run before inject.
     */
    interface Factory extends AndroidInjector.Factory<FrameSelectionActivity> {
      @Override
      AndroidInjector<FrameSelectionActivity> create(FrameSelectionActivity instance);
    }
  }
}
