/*
 * Dagger-android wiring for CheckoutSendToFragment. The nested subcomponent injects one fragment
 * instance. Its Factory is bound into a map keyed by the fragment class, where the dispatching
 * injector looks it up.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.CheckoutSendToFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the CheckoutSendToFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeCheckoutSendToFragment.CheckoutSendToFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeCheckoutSendToFragment {
  /**
   * Never instantiated, because Dagger only reads the annotations.
   */
  private FragmentModule_ContributeCheckoutSendToFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CheckoutSendToFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CheckoutSendToFragmentSubcomponent.Factory builder);

  /**
   * Lists no modules, so the fragment's members are injected from bindings of the parent
   * component.
   */
  @Subcomponent
  public interface CheckoutSendToFragmentSubcomponent extends AndroidInjector<CheckoutSendToFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CheckoutSendToFragment> {}
  }
}
