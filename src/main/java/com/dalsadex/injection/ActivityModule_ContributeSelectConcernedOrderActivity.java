/*
 * Declares injection for SelectConcernedOrderActivity: the subcomponent Factory creates an
 * AndroidInjector from the activity instance, and that injector's inject populates the activity.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.SelectConcernedOrderActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeSelectConcernedOrderActivity {
  private ActivityModule_ContributeSelectConcernedOrderActivity() {}

  /**
   * Takes the subcomponent's typed factory and offers it under the wildcard
   * AndroidInjector.Factory<?> type, so the concrete activity type is hidden from whoever receives
   * it.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SelectConcernedOrderActivitySubcomponent.Factory builder);

  public interface SelectConcernedOrderActivitySubcomponent extends AndroidInjector<SelectConcernedOrderActivity> {
    @Override
    void inject(SelectConcernedOrderActivity instance);

    interface Factory extends AndroidInjector.Factory<SelectConcernedOrderActivity> {
      @Override
      AndroidInjector<SelectConcernedOrderActivity> create(SelectConcernedOrderActivity instance);
    }
  }
}
