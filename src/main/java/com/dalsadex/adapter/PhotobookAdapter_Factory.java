/*
 * Builds a PhotobookAdapter and sets its properties service and its isVideoTutorials flag. get
 * constructs the adapter first. It then passes each provider's value to the static setters on
 * PhotobookAdapter_MembersInjector.
 */
package com.dalsadex.adapter;

import com.dalsadex.service.PropertiesService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhotobookAdapter_Factory implements Factory<PhotobookAdapter> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<Boolean> isVideoTutorialsProvider;

  private PhotobookAdapter_Factory(Provider<PropertiesService> propertiesServiceProvider,
      Provider<Boolean> isVideoTutorialsProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.isVideoTutorialsProvider = isVideoTutorialsProvider;
  }

  @Override
  public PhotobookAdapter get() {
    PhotobookAdapter instance = newInstance();
    PhotobookAdapter_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    // The provider yields a Boolean but the setter takes a boolean, so the value is unboxed here.
    // A null from the provider raises NullPointerException before the field is set.
    PhotobookAdapter_MembersInjector.injectIsVideoTutorials(instance, isVideoTutorialsProvider.get());
    return instance;
  }

  public static PhotobookAdapter_Factory create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<Boolean> isVideoTutorialsProvider) {
    return new PhotobookAdapter_Factory(propertiesServiceProvider, isVideoTutorialsProvider);
  }

  public static PhotobookAdapter newInstance() {
    return new PhotobookAdapter();
  }
}
