/*
 * Writes the five dependency fields shared by BaseAuthorizeLiveData and its subtypes. Its public
 * static setters are also called directly by the AuthorizeUpdateProfileLiveData and
 * MainAuthorizeLiveData injectors, before each writes its own extra field. The instance method
 * injectMembers takes one value from each of the five providers and routes it through the same
 * setters, in the same order.
 */
package com.dalsadex.lifecycle.livedata;

import com.dalsadex.service.AddressService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedAuthAPIProvider;
import com.dalsadex.service.UserService;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * RESULT only types the instance parameters. It is erased at run time, so the cast in
 * injectMembers(Object) cannot check it and accepts any BaseAuthorizeLiveData.
 */
public final class BaseAuthorizeLiveData_MembersInjector<RESULT extends Object> implements MembersInjector {
  private final Provider propertiesServiceProvider;

  private final Provider protectedAuthApiProvider;

  private final Provider addressServiceProvider;

  private final Provider userServiceProvider;

  private final Provider errorTrackerProvider;

  private BaseAuthorizeLiveData_MembersInjector(Provider propertiesServiceProvider,
      Provider protectedAuthApiProvider, Provider addressServiceProvider,
      Provider userServiceProvider, Provider errorTrackerProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.protectedAuthApiProvider = protectedAuthApiProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
  }

  /**
   * Static and generic, so the caller picks RESULT. The five providers are stored in argument
   * order without checks, so a null provider only fails when injectMembers calls get on it.
   */
  public static <RESULT extends Object> MembersInjector create(
      Provider propertiesServiceProvider, Provider protectedAuthApiProvider,
      Provider addressServiceProvider, Provider userServiceProvider,
      Provider errorTrackerProvider) {
    return new BaseAuthorizeLiveData_MembersInjector<RESULT>(propertiesServiceProvider, protectedAuthApiProvider, addressServiceProvider, userServiceProvider, errorTrackerProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((BaseAuthorizeLiveData) instance);
  }

  public void injectMembers(BaseAuthorizeLiveData<RESULT> instance) {
    injectPropertiesService(instance, (PropertiesService) this.propertiesServiceProvider.get());
    injectProtectedAuthApi(instance, (ProtectedAuthAPIProvider) this.protectedAuthApiProvider.get());
    injectAddressService(instance, (AddressService) this.addressServiceProvider.get());
    injectUserService(instance, (UserService) this.userServiceProvider.get());
    injectErrorTracker(instance, (ErrorTracker) this.errorTrackerProvider.get());
  }

  /**
   * These setters are static so subclass injectors can fill the inherited fields without building
   * this injector. Each one simply overwrites its field, so a second call replaces the earlier
   * value.
   */
  public static <RESULT extends Object> void injectPropertiesService(
      BaseAuthorizeLiveData<RESULT> instance, PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static <RESULT extends Object> void injectProtectedAuthApi(
      BaseAuthorizeLiveData<RESULT> instance, ProtectedAuthAPIProvider protectedAuthApi) {
    instance.protectedAuthApi = protectedAuthApi;
  }

  public static <RESULT extends Object> void injectAddressService(
      BaseAuthorizeLiveData<RESULT> instance, AddressService addressService) {
    instance.addressService = addressService;
  }

  public static <RESULT extends Object> void injectUserService(
      BaseAuthorizeLiveData<RESULT> instance, UserService userService) {
    instance.userService = userService;
  }

  public static <RESULT extends Object> void injectErrorTracker(
      BaseAuthorizeLiveData<RESULT> instance, ErrorTracker errorTracker) {
    instance.errorTracker = errorTracker;
  }
}
