/*
 * Wires EditCanvasViewModel into member injection through a subcomponent whose Factory takes the
 * view model and returns its injector.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.EditCanvasViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeEditCanvasViewModel {
  private ViewModelModule_ContributeEditCanvasViewModel() {}

  /**
   * Binds that Factory under the wildcard type rather than its specific interface.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditCanvasViewModelSubcomponent.Factory builder);

  public interface EditCanvasViewModelSubcomponent extends AndroidInjector<EditCanvasViewModel> {
    @Override
    void inject(EditCanvasViewModel instance);

    public interface Factory extends AndroidInjector.Factory<EditCanvasViewModel> {
      @Override
      AndroidInjector<EditCanvasViewModel> create(EditCanvasViewModel instance);
    }
  }
}
