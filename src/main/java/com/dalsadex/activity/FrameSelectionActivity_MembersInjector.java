/*
 * Implements Dagger's MembersInjector contract for FrameSelectionActivity. An injector is built
 * around one ProductConfigService provider, and each injectMembers call on an activity leaves that
 * activity's fields as they were.
 */
package com.dalsadex.activity;

import com.dalsadex.service.ProductConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrameSelectionActivity_MembersInjector implements MembersInjector<FrameSelectionActivity> {
  private final Provider<ProductConfigService> productConfigServiceProvider;

  public FrameSelectionActivity_MembersInjector(
      Provider<ProductConfigService> productConfigServiceProvider) {
    this.productConfigServiceProvider = productConfigServiceProvider;
  }

  /**
   * Static factory that does the same as the constructor; each call builds a new injector.
   */
  public static MembersInjector<FrameSelectionActivity> create(
      Provider<ProductConfigService> productConfigServiceProvider) {
    return new FrameSelectionActivity_MembersInjector(productConfigServiceProvider);
  }

  @Override
  public void injectMembers(FrameSelectionActivity instance) {
  }
}
