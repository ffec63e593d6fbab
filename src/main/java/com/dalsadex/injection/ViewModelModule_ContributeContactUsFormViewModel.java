/*
 * Wires ContactUsFormViewModel for member injection: a factory builds a subcomponent for a given
 * instance, and that subcomponent's inject supplies its dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.ContactUsFormViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeContactUsFormViewModel {
  private ViewModelModule_ContributeContactUsFormViewModel() {}

  /**
   * Exposes the factory under the wildcard type rather than its own, hiding the view-model class.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ContactUsFormViewModelSubcomponent.Factory builder);

  public interface ContactUsFormViewModelSubcomponent extends AndroidInjector<ContactUsFormViewModel> {
    @Override
    void inject(ContactUsFormViewModel instance);

    public interface Factory extends AndroidInjector.Factory<ContactUsFormViewModel> {
      @Override
      AndroidInjector<ContactUsFormViewModel> create(ContactUsFormViewModel instance);
    }
  }
}
