/*
 * Enables dagger.android injection of EditPosterActivity through a nested subcomponent whose
 * Factory receives the activity and returns its AndroidInjector.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.EditPosterActivity;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only maps the subcomponent factory to AndroidInjector.Factory.
 */
public abstract class ActivityModule_ContributeEditPosterActivity {
  private ActivityModule_ContributeEditPosterActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      EditPosterActivitySubcomponent.Factory builder);

  /**
   * Its inject method fills the fields of the EditPosterActivity passed in.
   */
  public interface EditPosterActivitySubcomponent extends AndroidInjector<EditPosterActivity> {
    @Override
    void inject(EditPosterActivity instance);

    interface Factory extends AndroidInjector.Factory<EditPosterActivity> {
      @Override
      AndroidInjector<EditPosterActivity> create(EditPosterActivity instance);
    }
  }
}
