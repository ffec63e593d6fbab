/*
 * Declares injection for UpsellSelectionActivity: its subcomponent Factory makes an injector from
 * the activity instance, and that injector's inject populates the activity's members.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.UpsellSelectionActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeUpsellSelectionActivity {
  private ActivityModule_ContributeUpsellSelectionActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UpsellSelectionActivitySubcomponent.Factory builder);

  public interface UpsellSelectionActivitySubcomponent extends AndroidInjector<UpsellSelectionActivity> {
    @Override
    void inject(UpsellSelectionActivity instance);

    /**
     * create runs before inject, because inject can only be called on the injector that create
     * returns.
     */
    interface Factory extends AndroidInjector.Factory<UpsellSelectionActivity> {
      @Override
      AndroidInjector<UpsellSelectionActivity> create(UpsellSelectionActivity instance);
    }
  }
}
