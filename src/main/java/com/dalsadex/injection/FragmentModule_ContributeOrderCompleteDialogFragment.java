/*
 * Makes OrderCompleteDialogFragment injectable by binding its subcomponent factory under the
 * fragment's class.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.OrderCompleteDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the OrderCompleteDialogFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeOrderCompleteDialogFragment.OrderCompleteDialogFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeOrderCompleteDialogFragment {
  private FragmentModule_ContributeOrderCompleteDialogFragment() {}

  /**
   * Only exposes the generated factory as a map value, so nothing here runs at injection time.
   */
  @Binds
  @IntoMap
  @ClassKey(OrderCompleteDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OrderCompleteDialogFragmentSubcomponent.Factory builder);

  /**
   * Declares no modules, so every dependency must come from the parent component.
   */
  @Subcomponent
  public interface OrderCompleteDialogFragmentSubcomponent extends AndroidInjector<OrderCompleteDialogFragment> {
    /**
     * Dagger writes this factory, and create receives the fragment and returns the injector for
     * it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OrderCompleteDialogFragment> {}
  }
}
