/*
 * Lets SelectPromoDialogFragment get its injected members from a child subcomponent that is looked
 * up by class.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.SelectPromoDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the SelectPromoDialogFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeSelectPromoDialogFragment.SelectPromoDialogFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeSelectPromoDialogFragment {
  private FragmentModule_ContributeSelectPromoDialogFragment() {}

  /**
   * Only aliases the generated factory into the map, so no code runs here.
   */
  @Binds
  @IntoMap
  @ClassKey(SelectPromoDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectPromoDialogFragmentSubcomponent.Factory builder);

  /**
   * Declares no modules, so only the parent component's bindings and the fragment itself are
   * visible.
   */
  @Subcomponent
  public interface SelectPromoDialogFragmentSubcomponent extends AndroidInjector<SelectPromoDialogFragment> {
    /**
     * Dagger implements this factory, and create takes the fragment and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SelectPromoDialogFragment> {}
  }
}
