/*
 * Sets the backgroundConfigLoadProvider field of an existing FlyerEditViewModel from a Provider of
 * BackgroundConfigLoadProvider passed to create. The instance field receives the value returned by
 * get(), not the outer Provider.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.api.load.BackgroundConfigLoadProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FlyerEditViewModel_MembersInjector implements MembersInjector<FlyerEditViewModel> {
  private final Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider;

  private FlyerEditViewModel_MembersInjector(
      Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider) {
    this.backgroundConfigLoadProvider = backgroundConfigLoadProvider;
  }

  @Override
  public void injectMembers(FlyerEditViewModel instance) {
    // The two names look alike but hold different things: the injector's field is the Provider
    // wrapper, and the instance's field gets what that wrapper's get() returns.
    injectBackgroundConfigLoadProvider(instance, backgroundConfigLoadProvider.get());
  }

  public static MembersInjector<FlyerEditViewModel> create(
      Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider) {
    return new FlyerEditViewModel_MembersInjector(backgroundConfigLoadProvider);
  }

  public static void injectBackgroundConfigLoadProvider(FlyerEditViewModel instance,
      BackgroundConfigLoadProvider backgroundConfigLoadProvider) {
    instance.backgroundConfigLoadProvider = backgroundConfigLoadProvider;
  }
}
