/*
 * Injects AppUpdateViewModel's single updateConfigService field. Each time injectMembers runs, it
 * reads one value from the provider stored at construction and writes it through the static
 * setter, which can also be called directly.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.UpdateConfigService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AppUpdateViewModel_MembersInjector implements MembersInjector {
  private final Provider updateConfigServiceProvider;

  private AppUpdateViewModel_MembersInjector(Provider updateConfigServiceProvider) {
    this.updateConfigServiceProvider = updateConfigServiceProvider;
  }

  public static MembersInjector create(Provider updateConfigServiceProvider) {
    return new AppUpdateViewModel_MembersInjector(updateConfigServiceProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((AppUpdateViewModel) instance);
  }

  public void injectMembers(AppUpdateViewModel instance) {
    injectUpdateConfigService(instance, (UpdateConfigService) this.updateConfigServiceProvider.get());
  }

  /**
   * Overwrites the field unconditionally; a null service is stored as given.
   */
  public static void injectUpdateConfigService(AppUpdateViewModel instance,
      UpdateConfigService updateConfigService) {
    instance.updateConfigService = updateConfigService;
  }
}
