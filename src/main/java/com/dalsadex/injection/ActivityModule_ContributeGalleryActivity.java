package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Binds the gallery activity subcomponent factory; the private constructor keeps this holder from
 * being instantiated.
 */
public abstract class ActivityModule_ContributeGalleryActivity {
  private ActivityModule_ContributeGalleryActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GalleryActivitySubcomponent.Factory builder);

  /**
   * Injector scoped to one activity instance, created through Factory.
   */
  public interface GalleryActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
