/*
 * Fills the dependency fields of an AuthorizeUpdateProfileLiveData instance from six providers
 * held since construction. Each injectMembers call asks every provider for one value. It writes
 * the five fields shared with BaseAuthorizeLiveData through that class's injector setters, then
 * writes protectedApi, which only this type declares. The injector keeps no other state, so one
 * instance can serve many targets.
 */
package com.dalsadex.lifecycle.livedata;

import com.dalsadex.service.AddressService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedAPIProvider;
import com.dalsadex.service.ProtectedAuthAPIProvider;
import com.dalsadex.service.UserService;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AuthorizeUpdateProfileLiveData_MembersInjector implements MembersInjector {
  private final Provider propertiesServiceProvider;

  private final Provider protectedAuthApiProvider;

  private final Provider addressServiceProvider;

  private final Provider userServiceProvider;

  private final Provider errorTrackerProvider;

  private final Provider protectedApiProvider;

  private AuthorizeUpdateProfileLiveData_MembersInjector(Provider propertiesServiceProvider,
      Provider protectedAuthApiProvider, Provider addressServiceProvider,
      Provider userServiceProvider, Provider errorTrackerProvider,
      Provider protectedApiProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.protectedAuthApiProvider = protectedAuthApiProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
    this.protectedApiProvider = protectedApiProvider;
  }

  /**
   * The constructor is private, so this is the only way to build the injector. Every argument is a
   * raw Provider, so two swapped providers still compile; the mistake only shows up later as a
   * ClassCastException in injectMembers.
   */
  public static MembersInjector create(Provider propertiesServiceProvider,
      Provider protectedAuthApiProvider, Provider addressServiceProvider,
      Provider userServiceProvider, Provider errorTrackerProvider,
      Provider protectedApiProvider) {
    return new AuthorizeUpdateProfileLiveData_MembersInjector(propertiesServiceProvider, protectedAuthApiProvider, addressServiceProvider, userServiceProvider, errorTrackerProvider, protectedApiProvider);
  }

  /**
   * Entry point for untyped callers; an object of another class throws ClassCastException here
   * before any provider is asked.
   */
  public void injectMembers(Object instance) {
    injectMembers((AuthorizeUpdateProfileLiveData) instance);
  }

  /**
   * Base fields are written before the subclass field. A null instance fails with
   * NullPointerException at the first write, after propertiesServiceProvider has already been
   * asked for its value.
   */
  public void injectMembers(AuthorizeUpdateProfileLiveData instance) {
    BaseAuthorizeLiveData_MembersInjector.injectPropertiesService(instance, (PropertiesService) this.propertiesServiceProvider.get());
    BaseAuthorizeLiveData_MembersInjector.injectProtectedAuthApi(instance, (ProtectedAuthAPIProvider) this.protectedAuthApiProvider.get());
    BaseAuthorizeLiveData_MembersInjector.injectAddressService(instance, (AddressService) this.addressServiceProvider.get());
    BaseAuthorizeLiveData_MembersInjector.injectUserService(instance, (UserService) this.userServiceProvider.get());
    BaseAuthorizeLiveData_MembersInjector.injectErrorTracker(instance, (ErrorTracker) this.errorTrackerProvider.get());
    injectProtectedApi(instance, (ProtectedAPIProvider) this.protectedApiProvider.get());
  }

  public static void injectProtectedApi(AuthorizeUpdateProfileLiveData instance,
      ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }
}
