/*
 * Ties PhotoCropActivity to a subcomponent: Factory.create takes the activity and returns an
 * AndroidInjector whose inject fills its members.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.PhotoCropActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributePhotoCropActivity {
  private ActivityModule_ContributePhotoCropActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PhotoCropActivitySubcomponent.Factory builder);

  public interface PhotoCropActivitySubcomponent extends AndroidInjector<PhotoCropActivity> {
    @Override
    void inject(PhotoCropActivity instance);

    /**
     * create must be called first, since inject is only reachable on the injector it returns.
     */
    interface Factory extends AndroidInjector.Factory<PhotoCropActivity> {
      @Override
      AndroidInjector<PhotoCropActivity> create(PhotoCropActivity instance);
    }
  }
}
