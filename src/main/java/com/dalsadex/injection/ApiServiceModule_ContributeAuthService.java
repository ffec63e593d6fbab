/*
 * Declares a dagger.android subcomponent for AuthService.Injections. The abstract method exposes
 * the subcomponent's Factory as a wildcard AndroidInjector.Factory.
 */
package com.dalsadex.injection;

import com.dalsadex.service.AuthService;

import dagger.android.AndroidInjector;

// Binds the injector factory of the auth service subcomponent.
public abstract class ApiServiceModule_ContributeAuthService {
  private ApiServiceModule_ContributeAuthService() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InjectionsSubcomponent.Factory builder);

  public static interface InjectionsSubcomponent extends AndroidInjector<AuthService.Injections> {
    @Override
    void inject(AuthService.Injections instance);

    /**
     * create takes the Injections instance to fill and returns an injector bound to that one
     * instance.
     */
    interface Factory extends AndroidInjector.Factory<AuthService.Injections> {
      @Override
      AndroidInjector<AuthService.Injections> create(AuthService.Injections instance);
    }
  }
}
