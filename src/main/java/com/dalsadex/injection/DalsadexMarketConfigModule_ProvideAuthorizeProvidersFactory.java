package com.dalsadex.injection;

import com.dalsadex.auth.AuthorizeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * This factory holds a module instance, unlike the DalsadexConfigModule ones, so create() builds a
 * new factory for each module instead of sharing one.
 */
public final class DalsadexMarketConfigModule_ProvideAuthorizeProvidersFactory implements Factory<List<AuthorizeProvider<?>>> {
  private final DalsadexMarketConfigModule module;

  private DalsadexMarketConfigModule_ProvideAuthorizeProvidersFactory(DalsadexMarketConfigModule module) {
    this.module = module;
  }

  @Override
  public List<AuthorizeProvider<?>> get() {
    return provideAuthorizeProviders(module);
  }

  public static DalsadexMarketConfigModule_ProvideAuthorizeProvidersFactory create(
      DalsadexMarketConfigModule module) {
    return new DalsadexMarketConfigModule_ProvideAuthorizeProvidersFactory(module);
  }

  public static List<AuthorizeProvider<?>> provideAuthorizeProviders(DalsadexMarketConfigModule instance) {
    // A null list throws NullPointerException, while an empty list passes through.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorizeProviders());
  }
}
