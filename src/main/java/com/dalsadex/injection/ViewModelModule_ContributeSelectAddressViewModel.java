/*
 * Makes SelectAddressViewModel injectable through Dagger-android. The nested subcomponent,
 * declared in the module attribute, injects one instance, and its generated Factory is bound into
 * the class-keyed map of injector factories.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.SelectAddressViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the SelectAddressViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeSelectAddressViewModel.SelectAddressViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeSelectAddressViewModel {
  private ViewModelModule_ContributeSelectAddressViewModel() {}

  @Binds
  @IntoMap
  @ClassKey(SelectAddressViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectAddressViewModelSubcomponent.Factory builder);

  @Subcomponent
  public interface SelectAddressViewModelSubcomponent extends AndroidInjector<SelectAddressViewModel> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SelectAddressViewModel> {}
  }
}
