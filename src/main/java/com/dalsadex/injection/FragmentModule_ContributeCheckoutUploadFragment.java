/*
 * Dagger-android wiring for CheckoutUploadFragment. The factory is keyed by the fragment's class,
 * so the dispatching injector creates this subcomponent when the fragment asks to be injected. The
 * binding exists only in components that include this module.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.CheckoutUploadFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the CheckoutUploadFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeCheckoutUploadFragment.CheckoutUploadFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeCheckoutUploadFragment {
  /**
   * Private, because the module holds only abstract bindings and is never created.
   */
  private FragmentModule_ContributeCheckoutUploadFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CheckoutUploadFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CheckoutUploadFragmentSubcomponent.Factory builder);

  /**
   * Lists no modules, so everything the fragment needs must come from the parent component.
   */
  @Subcomponent
  public interface CheckoutUploadFragmentSubcomponent extends AndroidInjector<CheckoutUploadFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CheckoutUploadFragment> {}
  }
}
