/*
 * Fills the nested AuthService.Injections holder with a properties service, the auth API and a
 * user tracker. create stores three Providers, and injectMembers asks each for a value and assigns
 * it through the static setters, which write the holder's fields directly. The target is the
 * nested Injections type, not AuthService itself, so the values land on the holder object.
 */
package com.dalsadex.service;

import com.dalsadex.tracking.UserTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AuthService_Injections_MembersInjector implements MembersInjector<AuthService.Injections> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<AuthAPIProvider> authApiProvider;

  private final Provider<UserTracker> userTrackerProvider;

  private AuthService_Injections_MembersInjector(Provider<PropertiesService> propertiesServiceProvider,
      Provider<AuthAPIProvider> authApiProvider, Provider<UserTracker> userTrackerProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.authApiProvider = authApiProvider;
    this.userTrackerProvider = userTrackerProvider;
  }

  /**
   * Values are resolved in the order properties service, auth API, user tracker. If one provider
   * throws, the fields after it stay as they were.
   */
  @Override
  public void injectMembers(AuthService.Injections instance) {
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectAuthApi(instance, authApiProvider.get());
    injectUserTracker(instance, userTrackerProvider.get());
  }

  public static MembersInjector<AuthService.Injections> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<AuthAPIProvider> authApiProvider, Provider<UserTracker> userTrackerProvider) {
    return new AuthService_Injections_MembersInjector(propertiesServiceProvider, authApiProvider, userTrackerProvider);
  }

  public static void injectPropertiesService(AuthService.Injections instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  /**
   * This is a plain field write, so authApi must be reachable from package com.dalsadex.service.
   */
  public static void injectAuthApi(AuthService.Injections instance, AuthAPIProvider authApi) {
    instance.authApi = authApi;
  }

  /**
   * Replaces any tracker already on the holder.
   */
  public static void injectUserTracker(AuthService.Injections instance, UserTracker userTracker) {
    instance.userTracker = userTracker;
  }
}
