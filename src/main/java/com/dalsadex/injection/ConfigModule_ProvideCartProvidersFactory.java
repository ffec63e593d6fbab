/*
 * Builds a Set of CartProvider from a RegularCartProvider and a KioskCartProvider by calling
 * ConfigModule.INSTANCE. get() resolves both providers and asks the module again on every call.
 */
package com.dalsadex.injection;

import com.dalsadex.cart.CartProvider;
import com.dalsadex.cart.KioskCartProvider;
import com.dalsadex.cart.RegularCartProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

public final class ConfigModule_ProvideCartProvidersFactory implements Factory<Set<CartProvider>> {
  private final Provider<RegularCartProvider> regularProvider;

  private final Provider<KioskCartProvider> kioskProvider;

  private ConfigModule_ProvideCartProvidersFactory(Provider<RegularCartProvider> regularProvider,
      Provider<KioskCartProvider> kioskProvider) {
    this.regularProvider = regularProvider;
    this.kioskProvider = kioskProvider;
  }

  @Override
  public Set<CartProvider> get() {
    // The regular provider is resolved before the kiosk provider because Java evaluates arguments
    // left to right.
    return provideCartProviders(regularProvider.get(), kioskProvider.get());
  }

  public static ConfigModule_ProvideCartProvidersFactory create(
      Provider<RegularCartProvider> regularProvider, Provider<KioskCartProvider> kioskProvider) {
    return new ConfigModule_ProvideCartProvidersFactory(regularProvider, kioskProvider);
  }

  public static Set<CartProvider> provideCartProviders(RegularCartProvider regular,
      KioskCartProvider kiosk) {
    // An empty set passes this check; only a null set makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideCartProviders(regular, kiosk));
  }
}
