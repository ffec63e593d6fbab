/*
 * Declares injection for EditPhotobookActivity through a nested subcomponent whose Factory takes
 * the activity and produces the injector that fills it.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.EditPhotobookActivity;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only declares the factory binding.
 */
public abstract class ActivityModule_ContributeEditPhotobookActivity {
  private ActivityModule_ContributeEditPhotobookActivity() {}

  /**
   * An abstract declaration; its argument type picks the factory to bind.
   */
  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      EditPhotobookActivitySubcomponent.Factory builder);

  public interface EditPhotobookActivitySubcomponent extends AndroidInjector<EditPhotobookActivity> {
    @Override
    void inject(EditPhotobookActivity instance);

    interface Factory extends AndroidInjector.Factory<EditPhotobookActivity> {
      @Override
      AndroidInjector<EditPhotobookActivity> create(EditPhotobookActivity instance);
    }
  }
}
