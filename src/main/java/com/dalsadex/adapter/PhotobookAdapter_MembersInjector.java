/*
 * Sets the properties service and the isVideoTutorials flag on a PhotobookAdapter that already
 * exists. injectMembers reads each stored provider once per call and writes through two static
 * setters. PhotobookAdapter_Factory reuses those setters after construction.
 */
package com.dalsadex.adapter;

import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PhotobookAdapter_MembersInjector implements MembersInjector<PhotobookAdapter> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  /**
   * Supplies a boxed Boolean, although the target field is set from a primitive parameter.
   */
  private final Provider<Boolean> isVideoTutorialsProvider;

  private PhotobookAdapter_MembersInjector(Provider<PropertiesService> propertiesServiceProvider,
      Provider<Boolean> isVideoTutorialsProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.isVideoTutorialsProvider = isVideoTutorialsProvider;
  }

  public static MembersInjector<PhotobookAdapter> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<Boolean> isVideoTutorialsProvider) {
    return new PhotobookAdapter_MembersInjector(propertiesServiceProvider, isVideoTutorialsProvider);
  }

  @Override
  public void injectMembers(PhotobookAdapter instance) {
    injectPropertiesService(instance, propertiesServiceProvider.get());
    // Unboxing happens at this call. A provider value of true assigns true, while a null throws
    // and leaves only the properties service set.
    injectIsVideoTutorials(instance, isVideoTutorialsProvider.get());
  }

  public static void injectPropertiesService(PhotobookAdapter instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectIsVideoTutorials(PhotobookAdapter instance, boolean isVideoTutorials) {
    instance.isVideoTutorials = isVideoTutorials;
  }
}
