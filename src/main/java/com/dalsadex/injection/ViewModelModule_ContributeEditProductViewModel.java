/*
 * Sets up member injection for EditProductViewModel through a subcomponent created by its Factory
 * from the view-model instance.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.EditProductViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeEditProductViewModel {
  /**
   * Together with being abstract, the private constructor means no instance or outside subclass
   * can exist.
   */
  private ViewModelModule_ContributeEditProductViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditProductViewModelSubcomponent.Factory builder);

  public interface EditProductViewModelSubcomponent extends AndroidInjector<EditProductViewModel> {
    @Override
    void inject(EditProductViewModel instance);

    public interface Factory extends AndroidInjector.Factory<EditProductViewModel> {
      @Override
      AndroidInjector<EditProductViewModel> create(EditProductViewModel instance);
    }
  }
}
