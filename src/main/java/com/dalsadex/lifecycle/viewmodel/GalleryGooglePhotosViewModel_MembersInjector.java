/*
 * Wires three dependencies into a GalleryGooglePhotosViewModel: pickerApi, propertiesService and
 * googlePhotosService. create keeps the three providers, and each injectMembers call asks every
 * provider once, in that order, storing the results through the matching static setters. The
 * setters are public, so a caller can replace one field on an existing instance without building
 * an injector.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.GooglePhotosPickerAPIProvider;
import com.dalsadex.service.GooglePhotosService;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GalleryGooglePhotosViewModel_MembersInjector implements MembersInjector<GalleryGooglePhotosViewModel> {
  /**
   * The type is Provider<GooglePhotosPickerAPIProvider>; the result of its get(), not this
   * wrapper, is stored in the instance's pickerApi field.
   */
  private final Provider<GooglePhotosPickerAPIProvider> pickerApiProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<GooglePhotosService> googlePhotosServiceProvider;

  private GalleryGooglePhotosViewModel_MembersInjector(
      Provider<GooglePhotosPickerAPIProvider> pickerApiProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<GooglePhotosService> googlePhotosServiceProvider) {
    this.pickerApiProvider = pickerApiProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.googlePhotosServiceProvider = googlePhotosServiceProvider;
  }

  @Override
  public void injectMembers(GalleryGooglePhotosViewModel instance) {
    // pickerApi is set first, so a failure in its provider leaves propertiesService and
    // googlePhotosService unassigned.
    injectPickerApi(instance, pickerApiProvider.get());
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectGooglePhotosService(instance, googlePhotosServiceProvider.get());
  }

  public static MembersInjector<GalleryGooglePhotosViewModel> create(
      Provider<GooglePhotosPickerAPIProvider> pickerApiProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<GooglePhotosService> googlePhotosServiceProvider) {
    // Each argument is a Provider with a different type argument, so passing them in the wrong
    // order fails to compile.
    return new GalleryGooglePhotosViewModel_MembersInjector(pickerApiProvider, propertiesServiceProvider, googlePhotosServiceProvider);
  }

  public static void injectPickerApi(GalleryGooglePhotosViewModel instance,
      GooglePhotosPickerAPIProvider pickerApi) {
    instance.pickerApi = pickerApi;
  }

  public static void injectPropertiesService(GalleryGooglePhotosViewModel instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectGooglePhotosService(GalleryGooglePhotosViewModel instance,
      GooglePhotosService googlePhotosService) {
    instance.googlePhotosService = googlePhotosService;
  }
}
