package com.dalsadex.injection;

import com.dalsadex.activity.BaseCheckoutActivity_MembersInjector;
import com.dalsadex.activity.CartEditActivity;
import com.dalsadex.activity.CheckoutActivity;
import com.dalsadex.activity.CheckoutActivity_MembersInjector;
import com.dalsadex.adapter.CartProductsAdapter;
import com.dalsadex.adapter.CartProductsAdapter_Factory;
import com.dalsadex.adapter.CheckoutProductsAdapter;
import com.dalsadex.adapter.CheckoutProductsAdapter_Factory;
import com.dalsadex.adapter.CheckoutProductsAdapter_MembersInjector;
import com.dalsadex.adapter.SelectShippingMethodTypeRecyclerViewAdapter;
import com.dalsadex.adapter.SelectShippingMethodTypeRecyclerViewAdapter_Factory;
import com.dalsadex.adapter.SelectShippingMethodTypeRecyclerViewAdapter_MembersInjector;
import com.dalsadex.api.load.BackgroundConfigLoadProvider;
import com.dalsadex.fragment.CheckoutPaymentFragment;
import com.dalsadex.fragment.CheckoutPaymentFragment_MembersInjector;
import com.dalsadex.fragment.CheckoutSendToFragment;
import com.dalsadex.lifecycle.viewmodel.BaseCartEditViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.CartEditViewModel;
import com.dalsadex.lifecycle.viewmodel.CartEditViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.ChangeAddressViewModel;
import com.dalsadex.lifecycle.viewmodel.ChangeAddressViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.CheckoutPaymentViewModel;
import com.dalsadex.lifecycle.viewmodel.CheckoutPaymentViewModel_MembersInjector;
import com.dalsadex.service.AddressService;
import com.dalsadex.service.CartService;
import com.dalsadex.service.CheckoutService;
import com.dalsadex.service.CountryConfigService;
import com.dalsadex.service.GooglePayService;
import com.dalsadex.service.HereAPIProvider;
import com.dalsadex.service.LayoutConfigService;
import com.dalsadex.service.OrderService;
import com.dalsadex.service.PaymentService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductConfigService;
import com.dalsadex.service.ProductEditService;
import com.dalsadex.service.ProductPreviewService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedAPIProvider;
import com.dalsadex.service.UserService;
import com.dalsadex.tracking.ErrorTracker;

import dagger.internal.Preconditions;

/**
 * Holds the subcomponents of the app's injection graph. Each nested class keeps a reference to the
 * shared DalsadexAppComponentImpl and reads its provider fields, so every screen draws its services
 * from the same parent graph.
 */
public final class DaggerDalsadexAppComponent {

  /**
   * Builds the CheckoutSendToFragment subcomponent. The constructor is private, so only the
   * enclosing class can create these factories, each bound to one parent component.
   */
  public static final class CheckoutSendToFragmentSubcomponentFactory implements FragmentModule_ContributeCheckoutSendToFragment.CheckoutSendToFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CheckoutSendToFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeCheckoutSendToFragment.CheckoutSendToFragmentSubcomponent create(
        CheckoutSendToFragment fragment) {
      // A null fragment fails here with a NullPointerException, at create time, instead of later
      // during injection.
      Preconditions.checkNotNull(fragment);
      return new CheckoutSendToFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * Builds the CheckoutPaymentViewModel subcomponent. Like the other factories, it rejects a null
   * argument before building anything.
   */
  public static final class CheckoutPaymentViewModelSubcomponentFactory implements ViewModelModule_ContributeCheckoutPaymentViewModel.CheckoutPaymentViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CheckoutPaymentViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeCheckoutPaymentViewModel.CheckoutPaymentViewModelSubcomponent create(
        CheckoutPaymentViewModel model) {
      Preconditions.checkNotNull(model);
      return new CheckoutPaymentViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Injects a CheckoutPaymentViewModel from the parent's providers. The model given to the
   * constructor is not stored; only the instance passed to inject is filled.
   */
  public static final class CheckoutPaymentViewModelSubcomponentImpl implements ViewModelModule_ContributeCheckoutPaymentViewModel.CheckoutPaymentViewModelSubcomponent {
    private final CheckoutPaymentViewModelSubcomponentImpl checkoutPaymentViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public CheckoutPaymentViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        CheckoutPaymentViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(CheckoutPaymentViewModel model) {
      // The helper's return value is dropped because the model is filled in place.
      injectCheckoutPaymentViewModel(model);
    }

    private CheckoutPaymentViewModel injectCheckoutPaymentViewModel(
        CheckoutPaymentViewModel instance) {
      // Each get() call asks the parent's provider. Whether the same service instance comes back
      // each time depends on how that provider is scoped, not on this class.
      CheckoutPaymentViewModel_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      CheckoutPaymentViewModel_MembersInjector.injectProtectedApi(instance, (ProtectedAPIProvider) dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      CheckoutPaymentViewModel_MembersInjector.injectHereApi(instance, (HereAPIProvider) dalsadexAppComponentImpl.provideHereApiProvider.get());
      CheckoutPaymentViewModel_MembersInjector.injectAddressService(instance, (AddressService) dalsadexAppComponentImpl.addressServiceProvider.get());
      CheckoutPaymentViewModel_MembersInjector.injectCheckoutService(instance, (CheckoutService) dalsadexAppComponentImpl.checkoutServiceProvider.get());
      CheckoutPaymentViewModel_MembersInjector.injectOrderService(instance, (OrderService) dalsadexAppComponentImpl.orderServiceProvider.get());
      CheckoutPaymentViewModel_MembersInjector.injectPaymentService(instance, (PaymentService) dalsadexAppComponentImpl.paymentServiceProvider.get());
      CheckoutPaymentViewModel_MembersInjector.injectErrorTracker(instance, (ErrorTracker) dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builds the CheckoutPaymentFragment subcomponent and rejects a null fragment up front.
   */
  public static final class CheckoutPaymentFragmentSubcomponentFactory implements FragmentModule_ContributeCheckoutPaymentFragment.CheckoutPaymentFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CheckoutPaymentFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeCheckoutPaymentFragment.CheckoutPaymentFragmentSubcomponent create(
        CheckoutPaymentFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CheckoutPaymentFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * Injects a CheckoutPaymentFragment. Besides the shared services, it builds the fragment's two
   * adapters itself.
   */
  public static final class CheckoutPaymentFragmentSubcomponentImpl implements FragmentModule_ContributeCheckoutPaymentFragment.CheckoutPaymentFragmentSubcomponent {
    private final CheckoutPaymentFragmentSubcomponentImpl checkoutPaymentFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public CheckoutPaymentFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        CheckoutPaymentFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(CheckoutPaymentFragment fragment) {
      injectCheckoutPaymentFragment(fragment);
    }

    /**
     * Sets the adapter's prices and properties services. It is reached only through
     * checkoutProductsAdapter(), so every adapter it sees is newly built.
     */
    private CheckoutProductsAdapter injectCheckoutProductsAdapter(CheckoutProductsAdapter instance) {
      CheckoutProductsAdapter_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      CheckoutProductsAdapter_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }

    /**
     * Sets the shipping-method adapter's prices, order and country config services before the
     * adapter is handed out.
     */
    private SelectShippingMethodTypeRecyclerViewAdapter injectSelectShippingMethodTypeRecyclerViewAdapter(
        SelectShippingMethodTypeRecyclerViewAdapter instance) {
      SelectShippingMethodTypeRecyclerViewAdapter_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      SelectShippingMethodTypeRecyclerViewAdapter_MembersInjector.injectOrderService(instance, (OrderService) dalsadexAppComponentImpl.orderServiceProvider.get());
      SelectShippingMethodTypeRecyclerViewAdapter_MembersInjector.injectCountryConfigService(instance, (CountryConfigService) dalsadexAppComponentImpl.countryConfigServiceProvider.get());
      return instance;
    }

    /**
     * Builds a new adapter on every call and caches nothing. Each fragment injection therefore
     * gets its own adapter, not one shared across fragments.
     */
    public CheckoutProductsAdapter checkoutProductsAdapter() {
      return injectCheckoutProductsAdapter(CheckoutProductsAdapter_Factory.newInstance());
    }

    public SelectShippingMethodTypeRecyclerViewAdapter selectShippingMethodTypeRecyclerViewAdapter(
        ) {
      return injectSelectShippingMethodTypeRecyclerViewAdapter(SelectShippingMethodTypeRecyclerViewAdapter_Factory.newInstance());
    }

    /**
     * The services are set first, then the two adapters. Each adapter is fully injected before the
     * fragment receives it, so the fragment never holds an adapter with unset services.
     */
    private CheckoutPaymentFragment injectCheckoutPaymentFragment(CheckoutPaymentFragment instance) {
      CheckoutPaymentFragment_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      CheckoutPaymentFragment_MembersInjector.injectCheckoutService(instance, (CheckoutService) dalsadexAppComponentImpl.checkoutServiceProvider.get());
      CheckoutPaymentFragment_MembersInjector.injectProductService(instance, (ProductService) dalsadexAppComponentImpl.productServiceProvider.get());
      CheckoutPaymentFragment_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      CheckoutPaymentFragment_MembersInjector.injectGooglePayService(instance, (GooglePayService) dalsadexAppComponentImpl.googlePayServiceProvider.get());
      CheckoutPaymentFragment_MembersInjector.injectOrderService(instance, (OrderService) dalsadexAppComponentImpl.orderServiceProvider.get());
      CheckoutPaymentFragment_MembersInjector.injectPaymentService(instance, (PaymentService) dalsadexAppComponentImpl.paymentServiceProvider.get());
      // The adapter comes from the local factory method, not from a parent provider, so a new one
      // is made for each injection.
      CheckoutPaymentFragment_MembersInjector.injectProductsAdapter(instance, checkoutProductsAdapter());
      CheckoutPaymentFragment_MembersInjector.injectShippingMethodsAdapter(instance, selectShippingMethodTypeRecyclerViewAdapter());
      return instance;
    }
  }

  /**
   * Builds the CheckoutActivity subcomponent and rejects a null activity up front.
   */
  public static final class CheckoutActivitySubcomponentFactory implements ActivityModule_ContributeCheckoutActivity.CheckoutActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CheckoutActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeCheckoutActivity.CheckoutActivitySubcomponent create(
        CheckoutActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CheckoutActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
  }

  public static final class CheckoutActivitySubcomponentImpl implements ActivityModule_ContributeCheckoutActivity.CheckoutActivitySubcomponent {
    private final CheckoutActivitySubcomponentImpl checkoutActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public CheckoutActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        CheckoutActivity activity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(CheckoutActivity activity) {
      injectCheckoutActivity(activity);
    }

    /**
     * Supertype members go first. BaseCheckoutActivity's properties service is set before
     * CheckoutActivity's own fields, which is the order Dagger uses for class hierarchies.
     */
    private CheckoutActivity injectCheckoutActivity(CheckoutActivity instance) {
      BaseCheckoutActivity_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      // Navigation comes straight from the static module method, not from a provider field of the
      // parent component.
      CheckoutActivity_MembersInjector.injectNavigation(instance, DalsadexConfigModule_ProvideAppNavigationFactory.provideAppNavigation());
      CheckoutActivity_MembersInjector.injectCheckoutService(instance, (CheckoutService) dalsadexAppComponentImpl.checkoutServiceProvider.get());
      CheckoutActivity_MembersInjector.injectGooglePayService(instance, (GooglePayService) dalsadexAppComponentImpl.googlePayServiceProvider.get());
      CheckoutActivity_MembersInjector.injectOrderService(instance, (OrderService) dalsadexAppComponentImpl.orderServiceProvider.get());
      CheckoutActivity_MembersInjector.injectPaymentService(instance, (PaymentService) dalsadexAppComponentImpl.paymentServiceProvider.get());
      return instance;
    }
  }

  /**
   * Builds the ChangeAddressViewModel subcomponent and rejects a null model up front.
   */
  public static final class ChangeAddressViewModelSubcomponentFactory implements ViewModelModule_ContributeChangeAddressViewModel.ChangeAddressViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ChangeAddressViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeChangeAddressViewModel.ChangeAddressViewModelSubcomponent create(
        ChangeAddressViewModel model) {
      Preconditions.checkNotNull(model);
      return new ChangeAddressViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Injects a ChangeAddressViewModel. It receives only the protected API and the error tracker.
   */
  public static final class ChangeAddressViewModelSubcomponentImpl implements ViewModelModule_ContributeChangeAddressViewModel.ChangeAddressViewModelSubcomponent {
    private final ChangeAddressViewModelSubcomponentImpl changeAddressViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public ChangeAddressViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        ChangeAddressViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(ChangeAddressViewModel model) {
      injectChangeAddressViewModel(model);
    }

    private ChangeAddressViewModel injectChangeAddressViewModel(
        ChangeAddressViewModel instance) {
      ChangeAddressViewModel_MembersInjector.injectProtectedApi(instance, (ProtectedAPIProvider) dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      ChangeAddressViewModel_MembersInjector.injectErrorTracker(instance, (ErrorTracker) dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builds the CartEditViewModel subcomponent and rejects a null model up front.
   */
  public static final class CartEditViewModelSubcomponentFactory implements ViewModelModule_ContributeCartEditViewModel.CartEditViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CartEditViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeCartEditViewModel.CartEditViewModelSubcomponent create(
        CartEditViewModel model) {
      Preconditions.checkNotNull(model);
      return new CartEditViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Injects a CartEditViewModel. This has the longest member list, split between the base class
   * and the subclass.
   */
  public static final class CartEditViewModelSubcomponentImpl implements ViewModelModule_ContributeCartEditViewModel.CartEditViewModelSubcomponent {
    private final CartEditViewModelSubcomponentImpl cartEditViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public CartEditViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        CartEditViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(CartEditViewModel model) {
      injectCartEditViewModel(model);
    }

    /**
     * The BaseCartEditViewModel fields, navigation through the preview service, are set before
     * CartEditViewModel's own fields, the same supertype-first order used for the checkout
     * activity.
     */
    private CartEditViewModel injectCartEditViewModel(CartEditViewModel instance) {
      BaseCartEditViewModel_MembersInjector.injectNavigation(instance, DalsadexConfigModule_ProvideAppNavigationFactory.provideAppNavigation());
      BaseCartEditViewModel_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      BaseCartEditViewModel_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      BaseCartEditViewModel_MembersInjector.injectCartService(instance, (CartService) dalsadexAppComponentImpl.cartServiceProvider.get());
      BaseCartEditViewModel_MembersInjector.injectProductService(instance, (ProductService) dalsadexAppComponentImpl.productServiceProvider.get());
      BaseCartEditViewModel_MembersInjector.injectProductEditService(instance, (ProductEditService) dalsadexAppComponentImpl.productEditServiceProvider.get());
      BaseCartEditViewModel_MembersInjector.injectLayoutConfigService(instance, (LayoutConfigService) dalsadexAppComponentImpl.layoutConfigServiceProvider.get());
      BaseCartEditViewModel_MembersInjector.injectProductConfigService(instance, (ProductConfigService) dalsadexAppComponentImpl.productConfigServiceProvider.get());
      // The background config loader comes from the parent's backgroundConfigLoadProvider field,
      // which, unlike most of the others, has no "Provider" suffix on a service name.
      BaseCartEditViewModel_MembersInjector.injectBackgroundConfigLoadProvider(instance, (BackgroundConfigLoadProvider) dalsadexAppComponentImpl.backgroundConfigLoadProvider.get());
      BaseCartEditViewModel_MembersInjector.injectProductPreviewService(instance, (ProductPreviewService) dalsadexAppComponentImpl.productPreviewServiceProvider.get());
      CartEditViewModel_MembersInjector.injectCheckoutService(instance, (CheckoutService) dalsadexAppComponentImpl.checkoutServiceProvider.get());
      CartEditViewModel_MembersInjector.injectProtectedApi(instance, (ProtectedAPIProvider) dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      CartEditViewModel_MembersInjector.injectOrderService(instance, (OrderService) dalsadexAppComponentImpl.orderServiceProvider.get());
      CartEditViewModel_MembersInjector.injectUserService(instance, (UserService) dalsadexAppComponentImpl.userServiceProvider.get());
      CartEditViewModel_MembersInjector.injectErrorTracker(instance, (ErrorTracker) dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      // The app version name is taken from a static module method, not through the parent
      // component.
      CartEditViewModel_MembersInjector.injectAppVersionName(instance, DalsadexConfigModule_ProvideAppVersionNameFactory.provideAppVersionName());
      // This call must stay last. The on-init method runs only after every field above is set, so
      // it can use any injected service; moving it higher would run it while some fields are still
      // unset.
      CartEditViewModel_MembersInjector.injectOnInit(instance);
      return instance;
    }
  }

  /**
   * Injects a CartEditActivity through injectCartEditActivity and offers a factory method for its
   * products adapter.
   */
  public static final class CartEditActivitySubcomponentImpl implements ActivityModule_ContributeCartEditActivity.CartEditActivitySubcomponent {
    private final CartEditActivitySubcomponentImpl cartEditActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public CartEditActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        CartEditActivity activity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(CartEditActivity activity) {
      injectCartEditActivity(activity);
    }

    /**
     * Each call returns a new, injected CartProductsAdapter. A caller that needs one shared
     * adapter must keep the first result.
     */
    public CartProductsAdapter cartProductsAdapter() {
      return injectCartProductsAdapter(CartProductsAdapter_Factory.newInstance());
    }
  }
}
