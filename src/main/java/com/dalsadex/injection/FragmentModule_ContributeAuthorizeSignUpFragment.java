/*
 * Declares a dagger.android subcomponent that injects an AuthorizeSignUpFragment. The abstract
 * method exposes its Factory as a wildcard AndroidInjector.Factory.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.AuthorizeSignUpFragment;

import dagger.android.AndroidInjector;

// Binds the injector factory of the AuthorizeSignUpFragment subcomponent.
public abstract class FragmentModule_ContributeAuthorizeSignUpFragment {
  private FragmentModule_ContributeAuthorizeSignUpFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AuthorizeSignUpFragmentSubcomponent.Factory builder);

  public static interface AuthorizeSignUpFragmentSubcomponent extends AndroidInjector<AuthorizeSignUpFragment> {
    @Override
    void inject(AuthorizeSignUpFragment instance);

    /**
     * create receives the fragment being injected and returns an injector bound to that instance.
     */
    interface Factory extends AndroidInjector.Factory<AuthorizeSignUpFragment> {
      @Override
      AndroidInjector<AuthorizeSignUpFragment> create(AuthorizeSignUpFragment instance);
    }
  }
}
