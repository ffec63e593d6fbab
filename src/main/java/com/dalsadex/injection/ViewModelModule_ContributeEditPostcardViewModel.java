/*
 * Declares member injection for EditPostcardViewModel: a subcomponent injects a passed instance,
 * and its Factory creates that subcomponent from the instance.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.EditPostcardViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeEditPostcardViewModel {
  private ViewModelModule_ContributeEditPostcardViewModel() {}

  /**
   * Binds the Factory under the wildcard type so callers handle it without the view-model type.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditPostcardViewModelSubcomponent.Factory builder);

  public interface EditPostcardViewModelSubcomponent extends AndroidInjector<EditPostcardViewModel> {
    @Override
    void inject(EditPostcardViewModel instance);

    public interface Factory extends AndroidInjector.Factory<EditPostcardViewModel> {
      @Override
      AndroidInjector<EditPostcardViewModel> create(EditPostcardViewModel instance);
    }
  }
}
