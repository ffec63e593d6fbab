/*
 * Fills the dependency fields of a MainAuthorizeLiveData instance from six providers given at
 * construction. The five fields declared for BaseAuthorizeLiveData are written through that
 * class's injector setters. Then publicApi, which belongs to this type alone, is written by the
 * local setter. Each injectMembers call takes exactly one value from each provider, in field
 * order.
 */
package com.dalsadex.lifecycle.livedata;

import com.dalsadex.service.AddressService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedAuthAPIProvider;
import com.dalsadex.service.PublicAPIProvider;
import com.dalsadex.service.UserService;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainAuthorizeLiveData_MembersInjector implements MembersInjector {
  private final Provider propertiesServiceProvider;

  private final Provider protectedAuthApiProvider;

  private final Provider addressServiceProvider;

  private final Provider userServiceProvider;

  private final Provider errorTrackerProvider;

  private final Provider publicApiProvider;

  private MainAuthorizeLiveData_MembersInjector(Provider propertiesServiceProvider,
      Provider protectedAuthApiProvider, Provider addressServiceProvider,
      Provider userServiceProvider, Provider errorTrackerProvider,
      Provider publicApiProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.protectedAuthApiProvider = protectedAuthApiProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
    this.publicApiProvider = publicApiProvider;
  }

  /**
   * The arguments are all raw Provider, so the compiler cannot catch two swapped providers; the
   * mistake surfaces as a ClassCastException on the matching cast in injectMembers.
   */
  public static MembersInjector create(Provider propertiesServiceProvider,
      Provider protectedAuthApiProvider, Provider addressServiceProvider,
      Provider userServiceProvider, Provider errorTrackerProvider,
      Provider publicApiProvider) {
    return new MainAuthorizeLiveData_MembersInjector(propertiesServiceProvider, protectedAuthApiProvider, addressServiceProvider, userServiceProvider, errorTrackerProvider, publicApiProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((MainAuthorizeLiveData) instance);
  }

  /**
   * Runs the base writes first, in the same order BaseAuthorizeLiveData_MembersInjector uses, and
   * finishes with publicApi. If any get call throws, the fields before it are already set.
   */
  public void injectMembers(MainAuthorizeLiveData instance) {
    BaseAuthorizeLiveData_MembersInjector.injectPropertiesService(instance, (PropertiesService) this.propertiesServiceProvider.get());
    BaseAuthorizeLiveData_MembersInjector.injectProtectedAuthApi(instance, (ProtectedAuthAPIProvider) this.protectedAuthApiProvider.get());
    BaseAuthorizeLiveData_MembersInjector.injectAddressService(instance, (AddressService) this.addressServiceProvider.get());
    BaseAuthorizeLiveData_MembersInjector.injectUserService(instance, (UserService) this.userServiceProvider.get());
    BaseAuthorizeLiveData_MembersInjector.injectErrorTracker(instance, (ErrorTracker) this.errorTrackerProvider.get());
    injectPublicApi(instance, (PublicAPIProvider) this.publicApiProvider.get());
  }

  /**
   * Writes only publicApi and reads no provider, so it stores whatever value it is given, null
   * included.
   */
  public static void injectPublicApi(MainAuthorizeLiveData instance, PublicAPIProvider publicApi) {
    instance.publicApi = publicApi;
  }
}
