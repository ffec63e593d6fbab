/*
 * Gives a RedeemCreditsFragment its ProductNavigateHelper. create keeps the provider, and
 * injectMembers fetches one helper per call and delegates to the static
 * injectProductNavigateHelper, which stores it in the fragment's field.
 */
package com.dalsadex.fragment;

import com.dalsadex.util.ProductNavigateHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RedeemCreditsFragment_MembersInjector implements MembersInjector<RedeemCreditsFragment> {
  private final Provider<ProductNavigateHelper> productNavigateHelperProvider;

  private RedeemCreditsFragment_MembersInjector(
      Provider<ProductNavigateHelper> productNavigateHelperProvider) {
    this.productNavigateHelperProvider = productNavigateHelperProvider;
  }

  public static MembersInjector<RedeemCreditsFragment> create(
      Provider<ProductNavigateHelper> productNavigateHelperProvider) {
    return new RedeemCreditsFragment_MembersInjector(productNavigateHelperProvider);
  }

  @Override
  public void injectMembers(RedeemCreditsFragment instance) {
    injectProductNavigateHelper(instance, productNavigateHelperProvider.get());
  }

  public static void injectProductNavigateHelper(
      RedeemCreditsFragment instance, ProductNavigateHelper productNavigateHelper) {
    // Plain assignment with no null check; calling it again on the same fragment replaces the
    // earlier helper.
    instance.productNavigateHelper = productNavigateHelper;
  }
}
