/*
 * Sets up member injection for EditAluminiumPrintViewModel: a subcomponent injects a passed
 * instance, and its Factory creates that subcomponent from the instance.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.EditAluminiumPrintViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeEditAluminiumPrintViewModel {
  private ViewModelModule_ContributeEditAluminiumPrintViewModel() {}

  /**
   * Publishes the Factory as an untyped AndroidInjector.Factory, hiding the view-model type from
   * callers.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditAluminiumPrintViewModelSubcomponent.Factory builder);

  public interface EditAluminiumPrintViewModelSubcomponent extends AndroidInjector<EditAluminiumPrintViewModel> {
    @Override
    void inject(EditAluminiumPrintViewModel instance);

    public interface Factory extends AndroidInjector.Factory<EditAluminiumPrintViewModel> {
      @Override
      AndroidInjector<EditAluminiumPrintViewModel> create(EditAluminiumPrintViewModel instance);
    }
  }
}
