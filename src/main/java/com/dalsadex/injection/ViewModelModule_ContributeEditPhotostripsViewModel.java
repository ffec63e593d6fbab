/*
 * Provides the subcomponent and Factory through which EditPhotostripsViewModel is member-injected,
 * with the Factory exposed by the abstract method.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.EditPhotostripsViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeEditPhotostripsViewModel {
  private ViewModelModule_ContributeEditPhotostripsViewModel() {}

  /**
   * The Factory is returned typed only as AndroidInjector.Factory<?>, hiding the view-model class
   * from callers.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditPhotostripsViewModelSubcomponent.Factory builder);

  public interface EditPhotostripsViewModelSubcomponent extends AndroidInjector<EditPhotostripsViewModel> {
    @Override
    void inject(EditPhotostripsViewModel instance);

    public interface Factory extends AndroidInjector.Factory<EditPhotostripsViewModel> {
      @Override
      AndroidInjector<EditPhotostripsViewModel> create(EditPhotostripsViewModel instance);
    }
  }
}
