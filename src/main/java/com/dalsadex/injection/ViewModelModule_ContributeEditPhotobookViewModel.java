/*
 * Wires EditPhotobookViewModel for member injection: the nested Factory turns an instance into a
 * subcomponent, and the subcomponent's inject supplies that instance's dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.EditPhotobookViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeEditPhotobookViewModel {
  /**
   * Together with being abstract, the private constructor means no instance or outside subclass
   * can exist.
   */
  private ViewModelModule_ContributeEditPhotobookViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditPhotobookViewModelSubcomponent.Factory builder);

  public interface EditPhotobookViewModelSubcomponent extends AndroidInjector<EditPhotobookViewModel> {
    @Override
    void inject(EditPhotobookViewModel instance);

    public interface Factory extends AndroidInjector.Factory<EditPhotobookViewModel> {
      @Override
      AndroidInjector<EditPhotobookViewModel> create(EditPhotobookViewModel instance);
    }
  }
}
