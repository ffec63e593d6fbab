/*
 * Wires member injection for ActivateSubscriptionViewModel through a subcomponent and its factory;
 * the class itself only carries declarations and has no instances.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.ActivateSubscriptionViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeActivateSubscriptionViewModel {
  private ViewModelModule_ContributeActivateSubscriptionViewModel() {}

  /**
   * Exposes the subcomponent factory under the wildcard injector-factory type, hiding which view
   * model it serves.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ActivateSubscriptionViewModelSubcomponent.Factory builder);

  public interface ActivateSubscriptionViewModelSubcomponent extends AndroidInjector<ActivateSubscriptionViewModel> {
    @Override
    void inject(ActivateSubscriptionViewModel instance);

    public interface Factory extends AndroidInjector.Factory<ActivateSubscriptionViewModel> {
      @Override
      AndroidInjector<ActivateSubscriptionViewModel> create(ActivateSubscriptionViewModel instance);
    }
  }
}
