/*
 * Assigns propertiesService and the isVideoTutorials flag on an EditPhotobookGlobalFragment.
 * create captures both providers, and injectMembers reads them in field order. The values go
 * through static setters that write the fields directly.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditPhotobookGlobalFragment_MembersInjector implements MembersInjector<EditPhotobookGlobalFragment> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  // Delivers a boxed Boolean, while injectIsVideoTutorials takes a primitive boolean, so the value
  // is unboxed when passed in.
  private final Provider<Boolean> isVideoTutorialsProvider;

  private EditPhotobookGlobalFragment_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<Boolean> isVideoTutorialsProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.isVideoTutorialsProvider = isVideoTutorialsProvider;
  }

  public static MembersInjector<EditPhotobookGlobalFragment> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<Boolean> isVideoTutorialsProvider) {
    return new EditPhotobookGlobalFragment_MembersInjector(propertiesServiceProvider, isVideoTutorialsProvider);
  }

  public static void injectPropertiesService(EditPhotobookGlobalFragment instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectIsVideoTutorials(EditPhotobookGlobalFragment instance,
      boolean isVideoTutorials) {
    instance.isVideoTutorials = isVideoTutorials;
  }

  @Override
  public void injectMembers(EditPhotobookGlobalFragment instance) {
    injectPropertiesService(instance, propertiesServiceProvider.get());
    // A null from this provider throws NullPointerException during unboxing, after
    // propertiesService has already been assigned.
    injectIsVideoTutorials(instance, isVideoTutorialsProvider.get());
  }
}
