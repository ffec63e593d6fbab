/*
 * Produces a GooglePhotosPickerAPIProvider from the Application and an ApiFactory, both held as
 * providers; unlike the Braze and Here factories it takes no okhttp3 Cache.
 */
package com.dalsadex.injection;

import android.app.Application;

import com.dalsadex.api.ApiFactory;
import com.dalsadex.service.GooglePhotosPickerAPIProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ThirdPartyApiModule_ProvideGooglePhotoPickerApiProviderFactory implements Factory<GooglePhotosPickerAPIProvider> {
  private final Provider<Application> contextProvider;

  private final Provider<ApiFactory> apiFactoryProvider;

  private ThirdPartyApiModule_ProvideGooglePhotoPickerApiProviderFactory(
      Provider<Application> contextProvider, Provider<ApiFactory> apiFactoryProvider) {
    this.contextProvider = contextProvider;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public GooglePhotosPickerAPIProvider get() {
    // The Application is resolved before the ApiFactory, by Java's left-to-right argument order;
    // both providers are called again on each get(), so no result is cached here.
    return provideGooglePhotoPickerApiProvider(contextProvider.get(), apiFactoryProvider.get());
  }

  public static ThirdPartyApiModule_ProvideGooglePhotoPickerApiProviderFactory create(
      Provider<Application> contextProvider, Provider<ApiFactory> apiFactoryProvider) {
    // Construction only captures the providers, so create() can run before either dependency is
    // available.
    return new ThirdPartyApiModule_ProvideGooglePhotoPickerApiProviderFactory(contextProvider, apiFactoryProvider);
  }

  public static GooglePhotosPickerAPIProvider provideGooglePhotoPickerApiProvider(Application context,
      ApiFactory apiFactory) {
    return Preconditions.checkNotNullFromProvides(ThirdPartyApiModule.INSTANCE.provideGooglePhotoPickerApiProvider(context, apiFactory));
  }
}
