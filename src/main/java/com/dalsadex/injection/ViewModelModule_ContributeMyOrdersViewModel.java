/*
 * Makes MyOrdersViewModel injectable: a lookup by its class returns the subcomponent factory, and
 * the injector that factory creates supplies the ViewModel's @Inject members.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.MyOrdersViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the MyOrdersViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeMyOrdersViewModel.MyOrdersViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeMyOrdersViewModel {
  /**
   * Never instantiated by Dagger.
   */
  private ViewModelModule_ContributeMyOrdersViewModel() {}

  /**
   * A second MyOrdersViewModel.class key in the component is a build error.
   */
  @Binds
  @IntoMap
  @ClassKey(MyOrdersViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyOrdersViewModelSubcomponent.Factory builder);

  @Subcomponent
  public interface MyOrdersViewModelSubcomponent extends AndroidInjector<MyOrdersViewModel> {
    /**
     * Each create call builds a fresh subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyOrdersViewModel> {}
  }
}
