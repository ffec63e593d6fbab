/*
 * Injects a KioskCheckoutSummaryFragment with a PricesService, a KioskUploadService and a
 * CheckoutProductsAdapter. create records three providers. injectMembers reads them in that order
 * and hands each value to a static setter that assigns one field. Each setter can also be used
 * alone, for example to swap the adapter without touching the services.
 */
package com.dalsadex.fragment;

import com.dalsadex.adapter.CheckoutProductsAdapter;
import com.dalsadex.service.KioskUploadService;
import com.dalsadex.service.PricesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KioskCheckoutSummaryFragment_MembersInjector implements MembersInjector<KioskCheckoutSummaryFragment> {
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<KioskUploadService> uploadServiceProvider;

  // The only non-service dependency here. It is fetched like the others at injection time and
  // stored in the fragment's adapter field.
  private final Provider<CheckoutProductsAdapter> adapterProvider;

  private KioskCheckoutSummaryFragment_MembersInjector(
      Provider<PricesService> pricesServiceProvider,
      Provider<KioskUploadService> uploadServiceProvider,
      Provider<CheckoutProductsAdapter> adapterProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.uploadServiceProvider = uploadServiceProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<KioskCheckoutSummaryFragment> create(
      Provider<PricesService> pricesServiceProvider,
      Provider<KioskUploadService> uploadServiceProvider,
      Provider<CheckoutProductsAdapter> adapterProvider) {
    return new KioskCheckoutSummaryFragment_MembersInjector(pricesServiceProvider, uploadServiceProvider, adapterProvider);
  }

  public static void injectPricesService(KioskCheckoutSummaryFragment instance,
      PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectUploadService(KioskCheckoutSummaryFragment instance,
      KioskUploadService uploadService) {
    instance.uploadService = uploadService;
  }

  // Overwrites adapter unconditionally. A previously set adapter is simply replaced.
  public static void injectAdapter(KioskCheckoutSummaryFragment instance,
      CheckoutProductsAdapter adapter) {
    instance.adapter = adapter;
  }

  @Override
  public void injectMembers(KioskCheckoutSummaryFragment instance) {
    injectPricesService(instance, pricesServiceProvider.get());
    injectUploadService(instance, uploadServiceProvider.get());
    // Reached only if the two service providers returned normally. Otherwise adapter keeps its old
    // value.
    injectAdapter(instance, adapterProvider.get());
  }
}
