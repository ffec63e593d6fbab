/*
 * Injects a PropertiesService into any BaseAuthorizeFragment whatever its BINDING type argument;
 * injectMembers reads the stored Provider once per call and passes the result to the static
 * setter.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseAuthorizeFragment_MembersInjector<BINDING> implements MembersInjector<BaseAuthorizeFragment<BINDING>> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private BaseAuthorizeFragment_MembersInjector(Provider<PropertiesService> propertiesServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public void injectMembers(BaseAuthorizeFragment<BINDING> instance) {
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }

  /**
   * BINDING is chosen by the caller and only fixes the static type of the returned injector; the
   * same stored provider serves every BINDING.
   */
  public static <BINDING> MembersInjector<BaseAuthorizeFragment<BINDING>> create(
      Provider<PropertiesService> propertiesServiceProvider) {
    return new BaseAuthorizeFragment_MembersInjector<BINDING>(propertiesServiceProvider);
  }

  public static <BINDING> void injectPropertiesService(
      BaseAuthorizeFragment<BINDING> instance, PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }
}
