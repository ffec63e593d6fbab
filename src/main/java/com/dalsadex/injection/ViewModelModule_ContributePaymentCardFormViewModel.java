/*
 * Connects PaymentCardFormViewModel to member injection: its class keys a map entry whose factory
 * creates a subcomponent per instance, and that subcomponent's inject call fills the instance's
 * dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.PaymentCardFormViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the PaymentCardFormViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributePaymentCardFormViewModel.PaymentCardFormViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributePaymentCardFormViewModel {
  /**
   * Not instantiable.
   */
  private ViewModelModule_ContributePaymentCardFormViewModel() {}

  /**
   * Binding this class key twice in one component fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(PaymentCardFormViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PaymentCardFormViewModelSubcomponent.Factory builder);

  @Subcomponent
  public interface PaymentCardFormViewModelSubcomponent extends AndroidInjector<PaymentCardFormViewModel> {
    /**
     * create binds the instance to inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PaymentCardFormViewModel> {}
  }
}
