/*
 * Lets KioskSummaryViewModel be member-injected: KioskSummaryViewModel.class keys the map entry,
 * whose value is the factory for the subcomponent declared by this module.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.KioskSummaryViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the KioskSummaryViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeKioskSummaryViewModel.KioskSummaryViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeKioskSummaryViewModel {
  private ViewModelModule_ContributeKioskSummaryViewModel() {}

  /**
   * Returned unchanged as the map value; no wrapper object is made.
   */
  @Binds
  @IntoMap
  @ClassKey(KioskSummaryViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(KioskSummaryViewModelSubcomponent.Factory builder);

  /**
   * Has no modules, so dependencies come from the parent component.
   */
  @Subcomponent
  public interface KioskSummaryViewModelSubcomponent extends AndroidInjector<KioskSummaryViewModel> {
    /**
     * create binds the instance being injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<KioskSummaryViewModel> {}
  }
}
