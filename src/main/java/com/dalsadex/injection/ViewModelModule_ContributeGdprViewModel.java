/*
 * Registers GDPRViewModel for member injection: its class keys the map entry, and the entry's
 * factory builds a subcomponent per instance to inject.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.GDPRViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the GDPRViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeGdprViewModel.GDPRViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeGdprViewModel {
  private ViewModelModule_ContributeGdprViewModel() {}

  /**
   * Merged by Dagger into the component's single map of class-keyed injector factories.
   */
  @Binds
  @IntoMap
  @ClassKey(GDPRViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GDPRViewModelSubcomponent.Factory builder);

  /**
   * Has no modules of its own, so it relies on parent bindings and the created instance.
   */
  @Subcomponent
  public interface GDPRViewModelSubcomponent extends AndroidInjector<GDPRViewModel> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GDPRViewModel> {}
  }
}
