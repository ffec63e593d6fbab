/*
 * Connects EditGiftCardViewModel to member injection via a subcomponent and its nested Factory,
 * which receives the instance to inject.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.EditGiftCardViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeEditGiftCardViewModel {
  private ViewModelModule_ContributeEditGiftCardViewModel() {}

  /**
   * Returns that Factory under the wildcard injector-factory type, hiding the
   * EditGiftCardViewModel type from callers.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditGiftCardViewModelSubcomponent.Factory builder);

  public interface EditGiftCardViewModelSubcomponent extends AndroidInjector<EditGiftCardViewModel> {
    @Override
    void inject(EditGiftCardViewModel instance);

    public interface Factory extends AndroidInjector.Factory<EditGiftCardViewModel> {
      @Override
      AndroidInjector<EditGiftCardViewModel> create(EditGiftCardViewModel instance);
    }
  }
}
