/*
 * Sets the hereApi field of a PhotoDetailsDialogFragment from a Dagger provider. create wraps the
 * provider, and injectMembers pulls one value from it per call and passes it to injectHereApi,
 * which does the plain field assignment.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.HereAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PhotoDetailsDialogFragment_MembersInjector implements MembersInjector<PhotoDetailsDialogFragment> {
  private final Provider<HereAPIProvider> hereApiProvider;

  private PhotoDetailsDialogFragment_MembersInjector(Provider<HereAPIProvider> hereApiProvider) {
    this.hereApiProvider = hereApiProvider;
  }

  public static MembersInjector<PhotoDetailsDialogFragment> create(
      Provider<HereAPIProvider> hereApiProvider) {
    return new PhotoDetailsDialogFragment_MembersInjector(hereApiProvider);
  }

  @Override
  public void injectMembers(PhotoDetailsDialogFragment instance) {
    // A fresh get() happens for each fragment injected; this class does not cache the value.
    injectHereApi(instance, hereApiProvider.get());
  }

  public static void injectHereApi(PhotoDetailsDialogFragment instance,
      HereAPIProvider hereApi) {
    instance.hereApi = hereApi;
  }
}
