/*
 * Assigns an InstagramAuthAPIProvider to an InstagramLoginDialogFragment. create holds the
 * provider, and injectMembers reads it and writes the result to instagramAuthApi through the
 * static setter.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.InstagramAuthAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InstagramLoginDialogFragment_MembersInjector implements MembersInjector<InstagramLoginDialogFragment> {
  // The dependency type is itself InstagramAuthAPIProvider. get() returns that object, which is
  // what gets stored, not this wrapper.
  private final Provider<InstagramAuthAPIProvider> instagramAuthApiProvider;

  private InstagramLoginDialogFragment_MembersInjector(
      Provider<InstagramAuthAPIProvider> instagramAuthApiProvider) {
    this.instagramAuthApiProvider = instagramAuthApiProvider;
  }

  public static MembersInjector<InstagramLoginDialogFragment> create(
      Provider<InstagramAuthAPIProvider> instagramAuthApiProvider) {
    return new InstagramLoginDialogFragment_MembersInjector(instagramAuthApiProvider);
  }

  public static void injectInstagramAuthApi(InstagramLoginDialogFragment instance,
      InstagramAuthAPIProvider instagramAuthApi) {
    instance.instagramAuthApi = instagramAuthApi;
  }

  @Override
  public void injectMembers(InstagramLoginDialogFragment instance) {
    // Reads the provider at injection time. An exception from get() leaves instagramAuthApi
    // untouched.
    injectInstagramAuthApi(instance, instagramAuthApiProvider.get());
  }
}
