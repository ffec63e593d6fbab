/*
 * Ties FAQActivity to its own injector type: create receives the activity and returns an
 * AndroidInjector whose inject populates that same instance.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.FAQActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeFAQActivity {
  /**
   * Private, so the class is never instantiated; it only carries declarations.
   */
  private ActivityModule_ContributeFAQActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FAQActivitySubcomponent.Factory builder);

  public interface FAQActivitySubcomponent extends AndroidInjector<FAQActivity> {
    @Override
    void inject(FAQActivity instance);

    interface Factory extends AndroidInjector.Factory<FAQActivity> {
      @Override
      AndroidInjector<FAQActivity> create(FAQActivity instance);
    }
  }
}
