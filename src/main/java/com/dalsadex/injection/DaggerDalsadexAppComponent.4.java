package com.dalsadex.injection;

import com.dalsadex.activity.MainNavigationActivity_MembersInjector;
import com.dalsadex.activity.ProductActivity;
import com.dalsadex.activity.ProductActivity_MembersInjector;
import com.dalsadex.activity.ProductCategoryActivity;
import com.dalsadex.adapter.ProductCategoryAdapter;
import com.dalsadex.adapter.ProductCategoryAdapter_Factory;
import com.dalsadex.adapter.ProductCategoryAdapter_MembersInjector;
import com.dalsadex.fragment.PhotoDetailsDialogFragment;
import com.dalsadex.fragment.PhotoDetailsDialogFragment_MembersInjector;
import com.dalsadex.fragment.ProductCategoryFragment;
import com.dalsadex.fragment.ProductCategoryFragment_MembersInjector;
import com.dalsadex.fragment.RateDialogFragment;
import com.dalsadex.fragment.RateDialogFragment_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.BaseProductViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.PhotoCropViewModel;
import com.dalsadex.lifecycle.viewmodel.ProductCategoryViewModel;
import com.dalsadex.lifecycle.viewmodel.ProductCategoryViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.ProductViewModel;
import com.dalsadex.lifecycle.viewmodel.ProductViewModel_MembersInjector;
import com.dalsadex.service.BaseConfigService_MembersInjector;
import com.dalsadex.service.BaseTransientConfigService_MembersInjector;
import com.dalsadex.service.PricesConfigService;

import dagger.internal.Preconditions;

/**
 * Holds, for each contributed activity, fragment, view model and service, a factory and a
 * subcomponent. Each subcomponent sets that type's fields from providers owned by
 * DalsadexAppComponentImpl.
 */
public final class DaggerDalsadexAppComponent {

  /**
   * Factory for the rate dialog subcomponent. It keeps the app component so every subcomponent it
   * creates draws on the same providers.
   */
  public static final class RateDialogFragmentSubcomponentFactory
      implements FragmentModule_ContributeRateDialogFragment.RateDialogFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * The constructor is private, so only code inside DaggerDalsadexAppComponent can create this
     * factory.
     */
    private RateDialogFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeRateDialogFragment.RateDialogFragmentSubcomponent create(
        RateDialogFragment fragment) {
      // A null fragment throws NullPointerException here, before any subcomponent is built. A
      // subcomponent therefore never exists without its bound instance.
      Preconditions.checkNotNull(fragment);
      return new RateDialogFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * Injects RateDialogFragment. The fragment passed to the constructor is not stored. inject works
   * on whatever fragment it receives.
   */
  public static final class RateDialogFragmentSubcomponentImpl
      implements FragmentModule_ContributeRateDialogFragment.RateDialogFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public RateDialogFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, RateDialogFragment rateDialogFragmentParam) {

      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(RateDialogFragment fragment) {
      injectRateDialogFragment(fragment);
    }

    /**
     * The app market comes from a static module method, not from a provider. Each injection calls
     * provideAppMarket() directly.
     */
    private RateDialogFragment injectRateDialogFragment(RateDialogFragment instance) {
      RateDialogFragment_MembersInjector.injectAppMarket(
          instance, DalsadexConfigModule_ProvideAppMarketFactory.provideAppMarket());
      return instance;
    }
  }

  public static final class ProductViewModelSubcomponentFactory
      implements ViewModelModule_ContributeProductViewModel.ProductViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ProductViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeProductViewModel.ProductViewModelSubcomponent create(
        ProductViewModel model) {
      // Rejects a null view model before constructing the subcomponent, so inject never runs for a
      // factory call made with null.
      Preconditions.checkNotNull(model);
      return new ProductViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Subcomponent for ProductViewModel. It fills twelve fields, all from providers on the app
   * component.
   */
  public static final class ProductViewModelSubcomponentImpl
      implements ViewModelModule_ContributeProductViewModel.ProductViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final ProductViewModelSubcomponentImpl productViewModelSubcomponentImpl = this;

    public ProductViewModelSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, ProductViewModel productViewModelParam) {

      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(ProductViewModel productViewModel) {
      injectProductViewModel(productViewModel);
    }

    /**
     * The three BaseProductViewModel fields are injected before the ProductViewModel fields,
     * supertype first. Each value comes from a provider on the shared app component. Whether get()
     * returns a shared or a new object depends on how that provider is bound, not on this method.
     */
    private ProductViewModel injectProductViewModel(ProductViewModel instance) {
      BaseProductViewModel_MembersInjector.injectPricesService(
          instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      BaseProductViewModel_MembersInjector.injectPublicConfigApi(
          instance, dalsadexAppComponentImpl.providePublicConfigApiProvider.get());
      BaseProductViewModel_MembersInjector.injectProductConfigLoadProvider(
          instance, dalsadexAppComponentImpl.productConfigLoadProvider.get());
      ProductViewModel_MembersInjector.injectPublicApi(
          instance, dalsadexAppComponentImpl.providePublicApiProvider.get());
      ProductViewModel_MembersInjector.injectCartService(
          instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      ProductViewModel_MembersInjector.injectAddressService(
          instance, dalsadexAppComponentImpl.addressServiceProvider.get());
      ProductViewModel_MembersInjector.injectProductService(
          instance, dalsadexAppComponentImpl.productServiceProvider.get());
      ProductViewModel_MembersInjector.injectCountryConfigService(
          instance, dalsadexAppComponentImpl.countryConfigServiceProvider.get());
      ProductViewModel_MembersInjector.injectProductEditService(
          instance, dalsadexAppComponentImpl.productEditServiceProvider.get());
      ProductViewModel_MembersInjector.injectLayoutConfigService(
          instance, dalsadexAppComponentImpl.layoutConfigServiceProvider.get());
      ProductViewModel_MembersInjector.injectLayoutsConfigLoadProvider(
          instance, dalsadexAppComponentImpl.layoutsConfigLoadProvider.get());
      ProductViewModel_MembersInjector.injectBackgroundConfigLoadProvider(
          instance, dalsadexAppComponentImpl.backgroundConfigLoadProvider.get());
      return instance;
    }
  }

  public static final class ProductCategoryViewModelSubcomponentFactory
      implements ViewModelModule_ContributeProductCategoryViewModel.ProductCategoryViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ProductCategoryViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeProductCategoryViewModel.ProductCategoryViewModelSubcomponent create(
        ProductCategoryViewModel model) {
      Preconditions.checkNotNull(model);
      return new ProductCategoryViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Subcomponent for ProductCategoryViewModel. It sets one field from the app component.
   */
  public static final class ProductCategoryViewModelSubcomponentImpl
      implements ViewModelModule_ContributeProductCategoryViewModel.ProductCategoryViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final ProductCategoryViewModelSubcomponentImpl productCategoryViewModelSubcomponentImpl =
        this;

    public ProductCategoryViewModelSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        ProductCategoryViewModel productCategoryViewModelParam) {

      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(ProductCategoryViewModel productCategoryViewModel) {
      injectProductCategoryViewModel(productCategoryViewModel);
    }

    /**
     * The only field on this view model is filled from the same public config API provider that
     * product view models use.
     */
    private ProductCategoryViewModel injectProductCategoryViewModel(
        ProductCategoryViewModel instance) {
      ProductCategoryViewModel_MembersInjector.injectConfigAPIProvider(
          instance, dalsadexAppComponentImpl.providePublicConfigApiProvider.get());
      return instance;
    }
  }

  public static final class ProductCategoryFragmentSubcomponentFactory
      implements FragmentModule_ContributeProductCategoryFragment.ProductCategoryFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ProductCategoryFragmentSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeProductCategoryFragment.ProductCategoryFragmentSubcomponent create(
        ProductCategoryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ProductCategoryFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * Subcomponent for ProductCategoryFragment. It also builds the fragment's adapter.
   */
  public static final class ProductCategoryFragmentSubcomponentImpl
      implements FragmentModule_ContributeProductCategoryFragment.ProductCategoryFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final ProductCategoryFragmentSubcomponentImpl productCategoryFragmentSubcomponentImpl =
        this;

    public ProductCategoryFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        ProductCategoryFragment productCategoryFragmentParam) {

      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(ProductCategoryFragment fragment) {
      injectProductCategoryFragment(fragment);
    }

    /**
     * The injector returns the same instance it was given. This lets productCategoryAdapter()
     * build and inject an adapter in one expression.
     */
    private ProductCategoryAdapter injectProductCategoryAdapter(
        ProductCategoryAdapter instance) {
      ProductCategoryAdapter_MembersInjector.injectPricesService(instance,
          dalsadexAppComponentImpl.pricesServiceProvider.get());
      return instance;
    }

    /**
     * Every call creates a new adapter through ProductCategoryAdapter_Factory and fills its prices
     * service before returning it. Two calls never return the same adapter.
     */
    public ProductCategoryAdapter productCategoryAdapter() {
      return injectProductCategoryAdapter(ProductCategoryAdapter_Factory.newInstance());
    }

    private ProductCategoryFragment injectProductCategoryFragment(
        ProductCategoryFragment instance) {
      // The navigate helper comes from a provider on the app component. The app market and the
      // adapter are created here on each call.
      ProductCategoryFragment_MembersInjector.injectProductNavigateHelper(
          instance, dalsadexAppComponentImpl.productNavigateHelperProvider.get());
      // Same static app market call as the rate dialog uses. No provider on the app component is
      // involved.
      ProductCategoryFragment_MembersInjector.injectAppMarket(
          instance, DalsadexConfigModule_ProvideAppMarketFactory.provideAppMarket());
      // Each fragment injection gets its own fresh adapter. Its prices service is already set by
      // the time the fragment receives it.
      ProductCategoryFragment_MembersInjector.injectAdapter(
          instance, productCategoryAdapter());
      return instance;
    }
  }

  public static final class ProductCategoryActivitySubcomponentFactory
      implements ActivityModule_ContributeProductCategoryActivity.ProductCategoryActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ProductCategoryActivitySubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeProductCategoryActivity.ProductCategoryActivitySubcomponent create(ProductCategoryActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProductCategoryActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
  }

  public static final class ProductCategoryActivitySubcomponentImpl
      implements ActivityModule_ContributeProductCategoryActivity.ProductCategoryActivitySubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final ProductCategoryActivitySubcomponentImpl productCategoryActivitySubcomponentImpl =
        this;

    public ProductCategoryActivitySubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        ProductCategoryActivity productCategoryActivityParam) {

      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(ProductCategoryActivity activity) {
      injectProductCategoryActivity(activity);
    }

    /**
     * ProductCategoryActivity only receives the two fields declared on its MainNavigationActivity
     * base. It injects nothing of its own, so this list matches the start of
     * injectProductActivity.
     */
    private ProductCategoryActivity injectProductCategoryActivity(
        ProductCategoryActivity instance) {
      MainNavigationActivity_MembersInjector.injectPropertiesService(
          instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      MainNavigationActivity_MembersInjector.injectCartService(
          instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      return instance;
    }
  }

  public static final class ProductActivitySubcomponentFactory
      implements ActivityModule_ContributeProductActivity.ProductActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ProductActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeProductActivity.ProductActivitySubcomponent create(
        ProductActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProductActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
  }

  /**
   * Subcomponent for ProductActivity. It covers base-class and own fields.
   */
  public static final class ProductActivitySubcomponentImpl
      implements ActivityModule_ContributeProductActivity.ProductActivitySubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final ProductActivitySubcomponentImpl productActivitySubcomponentImpl = this;

    public ProductActivitySubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, ProductActivity productActivityParam) {

      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(ProductActivity activity) {
      injectProductActivity(activity);
    }

    /**
     * Fields declared on MainNavigationActivity are set before ProductActivity's own navigation
     * field, following Dagger's rule that supertype members are injected before subtype members.
     * Keep this order if more fields are added, so base-class state is in place before the
     * subclass's fields.
     */
    private ProductActivity injectProductActivity(ProductActivity instance) {
      MainNavigationActivity_MembersInjector.injectPropertiesService(
          instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      MainNavigationActivity_MembersInjector.injectCartService(
          instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      // The navigation value comes from a static module method and is evaluated at every
      // injection, after the base-class fields.
      ProductActivity_MembersInjector.injectNavigation(
          instance, DalsadexConfigModule_ProvideAppNavigationFactory.provideAppNavigation());
      return instance;
    }
  }

  public static final class PricesConfigServiceSubcomponentFactory
      implements ServiceModule_ContributePricesConfigService.PricesConfigServiceSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private PricesConfigServiceSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ServiceModule_ContributePricesConfigService.PricesConfigServiceSubcomponent create(PricesConfigService service) {
      // A null service fails here with NullPointerException, not later when fields are injected.
      Preconditions.checkNotNull(service);
      return new PricesConfigServiceSubcomponentImpl(dalsadexAppComponentImpl, service);
    }
  }

  /**
   * Subcomponent for PricesConfigService. It sets the fields declared on its two base service
   * classes.
   */
  public static final class PricesConfigServiceSubcomponentImpl
      implements ServiceModule_ContributePricesConfigService.PricesConfigServiceSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final PricesConfigServiceSubcomponentImpl pricesConfigServiceSubcomponentImpl = this;

    public PricesConfigServiceSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, PricesConfigService pricesConfigServiceParam) {

      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(PricesConfigService service) {
      injectPricesConfigService(service);
    }

    /**
     * BaseConfigService's error tracker is set before BaseTransientConfigService's object mapper,
     * most basic supertype first. The service itself is passed in already constructed, so only its
     * fields are set here.
     */
    private PricesConfigService injectPricesConfigService(PricesConfigService instance) {
      BaseConfigService_MembersInjector.injectErrorTracker(
          instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      BaseTransientConfigService_MembersInjector.injectObjectMapper(
          instance, dalsadexAppComponentImpl.provideObjectMapperProvider.get());
      return instance;
    }
  }

  public static final class PhotoDetailsDialogFragmentSubcomponentFactory
      implements FragmentModule_ContributePhotoDetailsDialogFragment.PhotoDetailsDialogFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private PhotoDetailsDialogFragmentSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributePhotoDetailsDialogFragment.PhotoDetailsDialogFragmentSubcomponent create(
        PhotoDetailsDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PhotoDetailsDialogFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  public static final class PhotoDetailsDialogFragmentSubcomponentImpl
      implements FragmentModule_ContributePhotoDetailsDialogFragment.PhotoDetailsDialogFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final PhotoDetailsDialogFragmentSubcomponentImpl photoDetailsDialogFragmentSubcomponentImpl =
        this;

    public PhotoDetailsDialogFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        PhotoDetailsDialogFragment photoDetailsDialogFragmentParam) {

      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(PhotoDetailsDialogFragment fragment) {
      injectPhotoDetailsDialogFragment(fragment);
    }

    private PhotoDetailsDialogFragment injectPhotoDetailsDialogFragment(
        PhotoDetailsDialogFragment instance) {
      // The dialog's only injected field comes from the app component's HereApi provider.
      PhotoDetailsDialogFragment_MembersInjector.injectHereApi(
          instance, dalsadexAppComponentImpl.provideHereApiProvider.get());
      return instance;
    }
  }

  public static final class PhotoCropViewModelSubcomponentFactory
      implements ViewModelModule_ContributePhotoCropViewModel.PhotoCropViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private PhotoCropViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributePhotoCropViewModel.PhotoCropViewModelSubcomponent create(
        PhotoCropViewModel model) {
      Preconditions.checkNotNull(model);
      return new PhotoCropViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Subcomponent for PhotoCropViewModel. It keeps the app component reference, although inject
   * sets nothing.
   */
  public static final class PhotoCropViewModelSubcomponentImpl
      implements ViewModelModule_ContributePhotoCropViewModel.PhotoCropViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final PhotoCropViewModelSubcomponentImpl photoCropViewModelSubcomponentImpl = this;

    public PhotoCropViewModelSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, PhotoCropViewModel photoCropViewModelParam) {

      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    // The view model has no injected members.
    @Override
    public void inject(PhotoCropViewModel photoCropViewModel) {
    }
  }

  public static final class PhotoCropActivitySubcomponentImpl
      implements ActivityModule_ContributePhotoCropActivity.PhotoCropActivitySubcomponent {
    private final PhotoCropActivitySubcomponentImpl photoCropActivitySubcomponentImpl = this;
  }
}
