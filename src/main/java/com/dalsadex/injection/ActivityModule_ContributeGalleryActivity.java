/*
 * Gives GalleryActivity a subcomponent whose Factory creates an injector from the activity
 * instance; calling inject on that injector fills the activity's members.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.GalleryActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeGalleryActivity {
  private ActivityModule_ContributeGalleryActivity() {}

  /**
   * Widens the subcomponent Factory to AndroidInjector.Factory<?>, dropping the concrete activity
   * type.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GalleryActivitySubcomponent.Factory builder);

  public interface GalleryActivitySubcomponent extends AndroidInjector<GalleryActivity> {
    @Override
    void inject(GalleryActivity instance);

    interface Factory extends AndroidInjector.Factory<GalleryActivity> {
      @Override
      AndroidInjector<GalleryActivity> create(GalleryActivity instance);
    }
  }
}
