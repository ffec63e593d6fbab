/*
 * Declares a dagger.android subcomponent that injects a CheckoutPaymentFragment. The abstract
 * method exposes that subcomponent's Factory as a wildcard AndroidInjector.Factory.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.CheckoutPaymentFragment;

import dagger.android.AndroidInjector;

// Binds the injector factory of the CheckoutPaymentFragment subcomponent.
public abstract class FragmentModule_ContributeCheckoutPaymentFragment {
  private FragmentModule_ContributeCheckoutPaymentFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CheckoutPaymentFragmentSubcomponent.Factory builder);

  public static interface CheckoutPaymentFragmentSubcomponent extends AndroidInjector<CheckoutPaymentFragment> {
    @Override
    void inject(CheckoutPaymentFragment instance);

    /**
     * Each create call receives one CheckoutPaymentFragment and returns an injector bound to that
     * instance.
     */
    interface Factory extends AndroidInjector.Factory<CheckoutPaymentFragment> {
      @Override
      AndroidInjector<CheckoutPaymentFragment> create(CheckoutPaymentFragment instance);
    }
  }
}
