/*
 * Produces the ApiFactory from the API host, an optional DevToolsHandler and a Jackson
 * ObjectMapper, all passed to ConfigModule.INSTANCE. create holds the three providers. get()
 * resolves them each time and passes them to the static method, which null-checks the module's
 * result. The ApiFactory built here is itself an input to the ApiModule provider factories above.
 */
package com.dalsadex.injection;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalsadex.api.ApiFactory;
import com.dalsadex.api.ApiHostProvider;
import com.dalsadex.util.DevToolsHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Optional;

public final class ConfigModule_ProvideApiFactoryFactory implements Factory<ApiFactory> {
  private final Provider<ApiHostProvider> apiHostProvider;

  /**
   * The handler arrives wrapped in Optional, so the module receives an Optional to test for
   * presence rather than a handler that may be null.
   */
  private final Provider<Optional<DevToolsHandler>> devToolsProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private ConfigModule_ProvideApiFactoryFactory(Provider<ApiHostProvider> apiHostProvider,
      Provider<Optional<DevToolsHandler>> devToolsProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.apiHostProvider = apiHostProvider;
    this.devToolsProvider = devToolsProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public ApiFactory get() {
    // The host, devTools and objectMapper are resolved in argument order on each call.
    return provideApiFactory(apiHostProvider.get(), devToolsProvider.get(), objectMapperProvider.get());
  }

  public static ConfigModule_ProvideApiFactoryFactory create(
      Provider<ApiHostProvider> apiHostProvider, Provider<Optional<DevToolsHandler>> devToolsProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new ConfigModule_ProvideApiFactoryFactory(apiHostProvider, devToolsProvider, objectMapperProvider);
  }

  public static ApiFactory provideApiFactory(ApiHostProvider apiHost,
      Optional<DevToolsHandler> devTools, ObjectMapper objectMapper) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideApiFactory(apiHost, devTools, objectMapper));
  }
}
