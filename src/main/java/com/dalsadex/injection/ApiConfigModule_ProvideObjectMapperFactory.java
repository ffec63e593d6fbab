/*
 * Supplies a Jackson ObjectMapper from ApiConfigModule.INSTANCE.provideObjectMapper; with no
 * dependencies to hold, create hands out one shared factory.
 */
package com.dalsadex.injection;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiConfigModule_ProvideObjectMapperFactory implements Factory<ObjectMapper> {
  @Override
  public ObjectMapper get() {
    return provideObjectMapper();
  }

  public static ApiConfigModule_ProvideObjectMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ObjectMapper provideObjectMapper() {
    return Preconditions.checkNotNullFromProvides(ApiConfigModule.INSTANCE.provideObjectMapper());
  }

  /**
   * Class initialization builds INSTANCE once, on first use of InstanceHolder, so every create
   * call returns the same factory object.
   */
  public static final class InstanceHolder {
    static final ApiConfigModule_ProvideObjectMapperFactory INSTANCE = new ApiConfigModule_ProvideObjectMapperFactory();

    private InstanceHolder() {}
  }
}
