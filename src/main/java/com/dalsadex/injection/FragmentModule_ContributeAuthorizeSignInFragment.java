/*
 * Declares a dagger.android subcomponent that fills the fields of an AuthorizeSignInFragment. Its
 * Factory is exposed through the abstract method as a wildcard AndroidInjector.Factory.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.AuthorizeSignInFragment;

import dagger.android.AndroidInjector;

// Binds the injector factory of the AuthorizeSignInFragment subcomponent.
public abstract class FragmentModule_ContributeAuthorizeSignInFragment {
  private FragmentModule_ContributeAuthorizeSignInFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AuthorizeSignInFragmentSubcomponent.Factory builder);

  public static interface AuthorizeSignInFragmentSubcomponent extends AndroidInjector<AuthorizeSignInFragment> {
    @Override
    void inject(AuthorizeSignInFragment instance);

    /**
     * Each create call takes a single fragment and returns the injector for it; inject then fills
     * that fragment.
     */
    interface Factory extends AndroidInjector.Factory<AuthorizeSignInFragment> {
      @Override
      AndroidInjector<AuthorizeSignInFragment> create(AuthorizeSignInFragment instance);
    }
  }
}
