/*
 * Makes SelectPaymentMethodViewModel injectable through Dagger-android. The subcomponent listed in
 * the module attribute gets a generated Factory, which the abstract @Binds method files under
 * SelectPaymentMethodViewModel.class in the map of injector factories.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.SelectPaymentMethodViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the SelectPaymentMethodViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeSelectPaymentMethodViewModel.SelectPaymentMethodViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeSelectPaymentMethodViewModel {
  private ViewModelModule_ContributeSelectPaymentMethodViewModel() {}

  @Binds
  @IntoMap
  @ClassKey(SelectPaymentMethodViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectPaymentMethodViewModelSubcomponent.Factory builder);

  @Subcomponent
  public interface SelectPaymentMethodViewModelSubcomponent extends AndroidInjector<SelectPaymentMethodViewModel> {
    /**
     * The factory's create takes the view model instance and returns the subcomponent whose inject
     * then fills that same instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SelectPaymentMethodViewModel> {}
  }
}
