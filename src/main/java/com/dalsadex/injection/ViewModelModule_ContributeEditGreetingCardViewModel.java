/*
 * Sets up member injection for EditGreetingCardViewModel through a subcomponent built by its
 * Factory from a given view-model instance.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.EditGreetingCardViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeEditGreetingCardViewModel {
  private ViewModelModule_ContributeEditGreetingCardViewModel() {}

  /**
   * Publishes the Factory as a plain AndroidInjector.Factory of unknown type, so callers need not
   * know the view model.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditGreetingCardViewModelSubcomponent.Factory builder);

  public interface EditGreetingCardViewModelSubcomponent extends AndroidInjector<EditGreetingCardViewModel> {
    @Override
    void inject(EditGreetingCardViewModel instance);

    public interface Factory extends AndroidInjector.Factory<EditGreetingCardViewModel> {
      @Override
      AndroidInjector<EditGreetingCardViewModel> create(EditGreetingCardViewModel instance);
    }
  }
}
