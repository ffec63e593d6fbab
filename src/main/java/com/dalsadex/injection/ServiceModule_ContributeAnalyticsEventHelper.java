/*
 * Provides injection for AnalyticsEventHelper.Injections, a nested type rather than the helper
 * itself, through a subcomponent named InjectionsSubcomponent and its Factory.
 */
package com.dalsadex.injection;

import com.dalsadex.util.AnalyticsEventHelper;

import dagger.android.AndroidInjector;

public abstract class ServiceModule_ContributeAnalyticsEventHelper {
  private ServiceModule_ContributeAnalyticsEventHelper() {}

  /**
   * Accepts the subcomponent's Factory and returns it widened to AndroidInjector.Factory<?>, so
   * the object injected is an Injections instance.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InjectionsSubcomponent.Factory builder);

  public interface InjectionsSubcomponent extends AndroidInjector<AnalyticsEventHelper.Injections> {
    @Override
    void inject(AnalyticsEventHelper.Injections instance);

    interface Factory extends AndroidInjector.Factory<AnalyticsEventHelper.Injections> {
      @Override
      AndroidInjector<AnalyticsEventHelper.Injections> create(AnalyticsEventHelper.Injections instance);
    }
  }
}
