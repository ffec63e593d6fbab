/*
 * Declares how EditCalendarViewModel is member-injected: a nested subcomponent and the Factory
 * that builds it from a view-model instance.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.EditCalendarViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeEditCalendarViewModel {
  /**
   * Together with being abstract, the private constructor means no instance or outside subclass
   * can exist; only the declarations are used.
   */
  private ViewModelModule_ContributeEditCalendarViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditCalendarViewModelSubcomponent.Factory builder);

  public interface EditCalendarViewModelSubcomponent extends AndroidInjector<EditCalendarViewModel> {
    @Override
    void inject(EditCalendarViewModel instance);

    public interface Factory extends AndroidInjector.Factory<EditCalendarViewModel> {
      @Override
      AndroidInjector<EditCalendarViewModel> create(EditCalendarViewModel instance);
    }
  }
}
