/*
 * Provides the app's Market value from DalsadexConfigModule.INSTANCE; the factory holds no fields,
 * so sharing the one instance from create() across callers changes nothing.
 */
package com.dalsadex.injection;

import com.dalsadex.data.domain.Market;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DalsadexConfigModule_ProvideAppMarketFactory implements Factory<Market> {
  @Override
  public Market get() {
    return provideAppMarket();
  }

  public static DalsadexConfigModule_ProvideAppMarketFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Market provideAppMarket() {
    // Throws NullPointerException if the module yields a null Market.
    return Preconditions.checkNotNullFromProvides(DalsadexConfigModule.INSTANCE.provideAppMarket());
  }

  public static final class InstanceHolder {
    static final DalsadexConfigModule_ProvideAppMarketFactory INSTANCE = new DalsadexConfigModule_ProvideAppMarketFactory();

    private InstanceHolder() {}
  }
}
