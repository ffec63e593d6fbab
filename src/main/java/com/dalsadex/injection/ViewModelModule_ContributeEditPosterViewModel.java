/*
 * Connects EditPosterViewModel to member injection via a subcomponent whose Factory receives the
 * instance and returns its injector.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.EditPosterViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeEditPosterViewModel {
  private ViewModelModule_ContributeEditPosterViewModel() {}

  /**
   * Hands back that Factory as an untyped AndroidInjector.Factory rather than its specific
   * interface.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditPosterViewModelSubcomponent.Factory builder);

  public interface EditPosterViewModelSubcomponent extends AndroidInjector<EditPosterViewModel> {
    @Override
    void inject(EditPosterViewModel instance);

    public interface Factory extends AndroidInjector.Factory<EditPosterViewModel> {
      @Override
      AndroidInjector<EditPosterViewModel> create(EditPosterViewModel instance);
    }
  }
}
