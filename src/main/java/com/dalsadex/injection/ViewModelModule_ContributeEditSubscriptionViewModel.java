/*
 * Wires EditSubscriptionViewModel into member injection: a Factory builds a subcomponent from an
 * instance, and inject supplies that instance's dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.EditSubscriptionViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeEditSubscriptionViewModel {
  private ViewModelModule_ContributeEditSubscriptionViewModel() {}

  /**
   * Exposes the Factory typed as AndroidInjector.Factory<?>, so callers need not know which view
   * model it serves.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditSubscriptionViewModelSubcomponent.Factory builder);

  public interface EditSubscriptionViewModelSubcomponent extends AndroidInjector<EditSubscriptionViewModel> {
    @Override
    void inject(EditSubscriptionViewModel instance);

    public interface Factory extends AndroidInjector.Factory<EditSubscriptionViewModel> {
      @Override
      AndroidInjector<EditSubscriptionViewModel> create(EditSubscriptionViewModel instance);
    }
  }
}
