package com.dalsadex.injection;
import com.dalsadex.activity.BaseCartEditActivity_MembersInjector;
import com.dalsadex.activity.CartEditActivity;
import com.dalsadex.activity.CartEditActivity_MembersInjector;
import com.dalsadex.activity.MainNavigationActivity_MembersInjector;
import com.dalsadex.adapter.CartProductsAdapter;
import com.dalsadex.adapter.CartProductsAdapter_MembersInjector;
import com.dalsadex.fragment.AuthorizeSignInFragment;
import com.dalsadex.fragment.AuthorizeSignUpFragment;
import com.dalsadex.fragment.BaseAuthorizeFragment_MembersInjector;
import com.dalsadex.fragment.BaseProductCreateFragment_MembersInjector;
import com.dalsadex.fragment.BaseProductFragment;
import com.dalsadex.fragment.BaseProductFragment_MembersInjector;
import com.dalsadex.lifecycle.livedata.AuthorizeUpdateProfileLiveData;
import com.dalsadex.lifecycle.livedata.AuthorizeUpdateProfileLiveData_MembersInjector;
import com.dalsadex.lifecycle.livedata.AuthorizeVerificationLiveData;
import com.dalsadex.lifecycle.livedata.BaseAuthorizeLiveData_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.AuthorizeViewModel;
import com.dalsadex.lifecycle.viewmodel.AuthorizeViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.AutocompleteSearchAddressViewModel;
import com.dalsadex.lifecycle.viewmodel.AutocompleteSearchAddressViewModel_MembersInjector;
import com.dalsadex.service.AddressService;
import com.dalsadex.service.CartService;
import com.dalsadex.service.CheckoutService;
import com.dalsadex.service.CountryConfigService;
import com.dalsadex.service.HereAPIProvider;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductEditService;
import com.dalsadex.service.ProductPreviewService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedAPIProvider;
import com.dalsadex.service.ProtectedAuthAPIProvider;
import com.dalsadex.service.UserService;
import com.dalsadex.tracking.ErrorTracker;
import com.dalsadex.util.LocationHelper;
import com.dalsadex.util.ProductNavigateHelper;

import dagger.internal.Preconditions;

/**
 * Subcomponent implementations and factories that inject activities, fragments, view models and
 * live data, using the shared component instance for their dependencies.
 */
public final class DaggerDalsadexAppComponent {

  /**
   * Builds the cart edit subcomponent. It holds only the shared component, so every subcomponent
   * it creates draws its services from the same providers.
   */
  public static final class CartEditActivitySubcomponentFactory implements ActivityModule_ContributeCartEditActivity.CartEditActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CartEditActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeCartEditActivity.CartEditActivitySubcomponent create(
        CartEditActivity activity) {
      // A null activity fails here with a NullPointerException, before any subcomponent exists.
      Preconditions.checkNotNull(activity);
      return new CartEditActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
  }

  /**
   * Injects a CartEditActivity. It also builds the CartProductsAdapter the activity receives.
   */
  public static final class CartEditActivitySubcomponentImpl implements ActivityModule_ContributeCartEditActivity.CartEditActivitySubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * Sets the adapter's preview, price and properties services on the given instance. It returns
     * that same instance so the call can wrap construction in a single expression.
     */
    private CartProductsAdapter injectCartProductsAdapter(CartProductsAdapter instance) {
      CartProductsAdapter_MembersInjector.injectProductPreviewService(instance, dalsadexAppComponentImpl.productPreviewServiceProvider.get());
      CartProductsAdapter_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      CartProductsAdapter_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }

    /**
     * Members of MainNavigationActivity are set first, then those of BaseCartEditActivity, then
     * those of CartEditActivity. Keep this order when adding a member, so the shared members are
     * in place before the more specific ones.
     */
    private CartEditActivity injectCartEditActivity(CartEditActivity instance) {
      MainNavigationActivity_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      MainNavigationActivity_MembersInjector.injectCartService(instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      BaseCartEditActivity_MembersInjector.injectProductService(instance, dalsadexAppComponentImpl.productServiceProvider.get());
      BaseCartEditActivity_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      CartEditActivity_MembersInjector.injectCheckoutService(instance, dalsadexAppComponentImpl.checkoutServiceProvider.get());
      CartEditActivity_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      CartEditActivity_MembersInjector.injectUserService(instance, dalsadexAppComponentImpl.userServiceProvider.get());
      CartEditActivity_MembersInjector.injectProductEditService(instance, dalsadexAppComponentImpl.productEditServiceProvider.get());
      CartEditActivity_MembersInjector.injectProductNavigateHelper(instance, dalsadexAppComponentImpl.productNavigateHelperProvider.get());
      // The adapter is built through this subcomponent rather than taken from a component
      // provider.
      CartEditActivity_MembersInjector.injectCartAdapter(instance, cartProductsAdapter());
      return instance;
    }
  }

  /**
   * Builds the subcomponent that injects a BaseProductFragment. Like the other factories, its
   * constructor is private, so only this enclosing class creates it.
   */
  public static final class BaseProductFragmentSubcomponentFactory implements FragmentModule_ContributeBaseProductFragment.BaseProductFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private BaseProductFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeBaseProductFragment.BaseProductFragmentSubcomponent create(
        BaseProductFragment fragment) {
      // A null fragment fails here with a NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new BaseProductFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * The fragment passed to the constructor is not stored. The instance passed to inject is the one
   * that receives the members.
   */
  public static final class BaseProductFragmentSubcomponentImpl implements FragmentModule_ContributeBaseProductFragment.BaseProductFragmentSubcomponent {
    private final BaseProductFragmentSubcomponentImpl baseProductFragmentSubcomponentImpl = this;
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public BaseProductFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        BaseProductFragment baseProductFragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(BaseProductFragment fragment) {
      injectBaseProductFragment(fragment);
    }

    /**
     * BaseProductCreateFragment members are set before BaseProductFragment members. The error
     * tracker comes last.
     */
    private BaseProductFragment injectBaseProductFragment(BaseProductFragment instance) {
      BaseProductCreateFragment_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      BaseProductCreateFragment_MembersInjector.injectProductService(instance, dalsadexAppComponentImpl.productServiceProvider.get());
      BaseProductFragment_MembersInjector.injectProductNavigateHelper(instance, dalsadexAppComponentImpl.productNavigateHelperProvider.get());
      BaseProductFragment_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      BaseProductFragment_MembersInjector.injectCartService(instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      BaseProductFragment_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builds the subcomponent for AutocompleteSearchAddressViewModel.
   */
  public static final class AutocompleteSearchAddressViewModelSubcomponentFactory implements ViewModelModule_ContributeAutocompleteSearchAddressViewModel.AutocompleteSearchAddressViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private AutocompleteSearchAddressViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeAutocompleteSearchAddressViewModel.AutocompleteSearchAddressViewModelSubcomponent create(
        AutocompleteSearchAddressViewModel model) {
      // A null view model fails here with a NullPointerException.
      Preconditions.checkNotNull(model);
      return new AutocompleteSearchAddressViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Only the shared component is kept. The view model given to the constructor is ignored, and
   * inject decides what gets populated.
   */
  public static final class AutocompleteSearchAddressViewModelSubcomponentImpl implements ViewModelModule_ContributeAutocompleteSearchAddressViewModel.AutocompleteSearchAddressViewModelSubcomponent {
    private final AutocompleteSearchAddressViewModelSubcomponentImpl autocompleteSearchAddressViewModelSubcomponentImpl = this;
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public AutocompleteSearchAddressViewModelSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        AutocompleteSearchAddressViewModel viewModel) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(AutocompleteSearchAddressViewModel model) {
      injectAutocompleteSearchAddressViewModel(model);
    }

    /**
     * The address search view model gets the HERE API client, the country configuration and a
     * location helper.
     */
    private AutocompleteSearchAddressViewModel injectAutocompleteSearchAddressViewModel(AutocompleteSearchAddressViewModel instance) {
      AutocompleteSearchAddressViewModel_MembersInjector.injectHereApi(instance, dalsadexAppComponentImpl.provideHereApiProvider.get());
      AutocompleteSearchAddressViewModel_MembersInjector.injectCountryConfigService(instance, dalsadexAppComponentImpl.countryConfigServiceProvider.get());
      // A new LocationHelper is built on every injection. No two view models share one, and it
      // does not pass through a component provider.
      AutocompleteSearchAddressViewModel_MembersInjector.injectLocationHelper(instance, new LocationHelper());
      return instance;
    }
  }

  /**
   * Builds the subcomponent for AuthorizeViewModel.
   */
  public static final class AuthorizeViewModelSubcomponentFactory implements ViewModelModule_ContributeAuthorizeViewModel.AuthorizeViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private AuthorizeViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeAuthorizeViewModel.AuthorizeViewModelSubcomponent create(
        AuthorizeViewModel model) {
      // A null view model fails here with a NullPointerException.
      Preconditions.checkNotNull(model);
      return new AuthorizeViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * The view model given to the constructor is not kept. Injection acts on the argument to inject.
   */
  public static final class AuthorizeViewModelSubcomponentImpl implements ViewModelModule_ContributeAuthorizeViewModel.AuthorizeViewModelSubcomponent {
    private final AuthorizeViewModelSubcomponentImpl authorizeViewModelSubcomponentImpl = this;
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public AuthorizeViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        AuthorizeViewModel viewModel) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(AuthorizeViewModel model) {
      injectAuthorizeViewModel(model);
    }

    private AuthorizeViewModel injectAuthorizeViewModel(AuthorizeViewModel instance) {
      AuthorizeViewModel_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      AuthorizeViewModel_MembersInjector.injectUserService(instance, dalsadexAppComponentImpl.userServiceProvider.get());
      AuthorizeViewModel_MembersInjector.injectProductNavigateHelper(instance, dalsadexAppComponentImpl.productNavigateHelperProvider.get());
      // The authorize providers are read from the market config module each time a view model is
      // injected, not through a cached provider.
      AuthorizeViewModel_MembersInjector.injectAuthorizeProviders(instance, DalsadexMarketConfigModule_ProvideAuthorizeProvidersFactory.provideAuthorizeProviders(dalsadexAppComponentImpl.dalsadexMarketConfigModule));
      return instance;
    }
  }

  /**
   * Builds the subcomponent for AuthorizeVerificationLiveData.
   */
  public static final class AuthorizeVerificationLiveDataSubcomponentFactory implements LiveDataModule_ContributeAuthorizeVerificationLiveData.AuthorizeVerificationLiveDataSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private AuthorizeVerificationLiveDataSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public LiveDataModule_ContributeAuthorizeVerificationLiveData.AuthorizeVerificationLiveDataSubcomponent create(
        AuthorizeVerificationLiveData liveData) {
      // A null live data fails here with a NullPointerException.
      Preconditions.checkNotNull(liveData);
      return new AuthorizeVerificationLiveDataSubcomponentImpl(dalsadexAppComponentImpl, liveData);
    }
  }

  /**
   * The live data given to the constructor is not kept. Only the one passed to inject is
   * populated.
   */
  public static final class AuthorizeVerificationLiveDataSubcomponentImpl implements LiveDataModule_ContributeAuthorizeVerificationLiveData.AuthorizeVerificationLiveDataSubcomponent {
    private final AuthorizeVerificationLiveDataSubcomponentImpl authorizeVerificationLiveDataSubcomponentImpl = this;
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public AuthorizeVerificationLiveDataSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        AuthorizeVerificationLiveData liveData) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(AuthorizeVerificationLiveData liveData) {
      injectAuthorizeVerificationLiveData(liveData);
    }

    /**
     * Sets only the BaseAuthorizeLiveData members, in the same order as for
     * AuthorizeUpdateProfileLiveData. A new base member has to be added to both methods.
     */
    private AuthorizeVerificationLiveData injectAuthorizeVerificationLiveData(
        AuthorizeVerificationLiveData instance) {
      BaseAuthorizeLiveData_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectProtectedAuthApi(instance, dalsadexAppComponentImpl.provideProtectedAuthApiProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectAddressService(instance, dalsadexAppComponentImpl.addressServiceProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectUserService(instance, dalsadexAppComponentImpl.userServiceProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builds the subcomponent for AuthorizeUpdateProfileLiveData.
   */
  public static final class AuthorizeUpdateProfileLiveDataSubcomponentFactory implements LiveDataModule_ContributeAuthorizeUpdateProfileLiveData.AuthorizeUpdateProfileLiveDataSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private AuthorizeUpdateProfileLiveDataSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public LiveDataModule_ContributeAuthorizeUpdateProfileLiveData.AuthorizeUpdateProfileLiveDataSubcomponent create(
        AuthorizeUpdateProfileLiveData liveData) {
      // A null live data fails here with a NullPointerException.
      Preconditions.checkNotNull(liveData);
      return new AuthorizeUpdateProfileLiveDataSubcomponentImpl(dalsadexAppComponentImpl, liveData);
    }
  }

  /**
   * The live data given to the constructor is not kept. Only the one passed to inject is
   * populated.
   */
  public static final class AuthorizeUpdateProfileLiveDataSubcomponentImpl implements LiveDataModule_ContributeAuthorizeUpdateProfileLiveData.AuthorizeUpdateProfileLiveDataSubcomponent {
    private final AuthorizeUpdateProfileLiveDataSubcomponentImpl authorizeUpdateProfileLiveDataSubcomponentImpl = this;
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public AuthorizeUpdateProfileLiveDataSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        AuthorizeUpdateProfileLiveData liveData) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(AuthorizeUpdateProfileLiveData liveData) {
      injectAuthorizeUpdateProfileLiveData(liveData);
    }

    /**
     * Sets the same five base members as the verification live data, then its own protected API
     * client.
     */
    private AuthorizeUpdateProfileLiveData injectAuthorizeUpdateProfileLiveData(
        AuthorizeUpdateProfileLiveData instance) {
      BaseAuthorizeLiveData_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectProtectedAuthApi(instance, dalsadexAppComponentImpl.provideProtectedAuthApiProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectAddressService(instance, dalsadexAppComponentImpl.addressServiceProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectUserService(instance, dalsadexAppComponentImpl.userServiceProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      // This is the only injection target here that receives the protected API client, as opposed
      // to the protected auth API client.
      AuthorizeUpdateProfileLiveData_MembersInjector.injectProtectedApi(instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      return instance;
    }
  }

  /**
   * Builds the subcomponent for AuthorizeSignUpFragment.
   */
  public static final class AuthorizeSignUpFragmentSubcomponentFactory implements FragmentModule_ContributeAuthorizeSignUpFragment.AuthorizeSignUpFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private AuthorizeSignUpFragmentSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeAuthorizeSignUpFragment.AuthorizeSignUpFragmentSubcomponent create(
        AuthorizeSignUpFragment fragment) {
      // A null fragment fails here with a NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new AuthorizeSignUpFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * The fragment given to the constructor is not kept. Only the one passed to inject is populated.
   */
  public static final class AuthorizeSignUpFragmentSubcomponentImpl implements FragmentModule_ContributeAuthorizeSignUpFragment.AuthorizeSignUpFragmentSubcomponent {
    private final AuthorizeSignUpFragmentSubcomponentImpl authorizeSignUpFragmentSubcomponentImpl = this;
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public AuthorizeSignUpFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        AuthorizeSignUpFragment signUpFragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(AuthorizeSignUpFragment fragment) {
      injectAuthorizeSignUpFragment(fragment);
    }

    /**
     * The sign-up fragment receives just one member, the properties service declared by
     * BaseAuthorizeFragment.
     */
    private AuthorizeSignUpFragment injectAuthorizeSignUpFragment(AuthorizeSignUpFragment instance) {
      BaseAuthorizeFragment_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }
  }

  /**
   * Injects an AuthorizeSignInFragment using the shared component's providers.
   */
  public static final class AuthorizeSignInFragmentSubcomponentImpl implements FragmentModule_ContributeAuthorizeSignInFragment.AuthorizeSignInFragmentSubcomponent {
    private final AuthorizeSignInFragmentSubcomponentImpl authorizeSignInFragmentSubcomponentImpl = this;
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * The fragment given to the constructor is not kept. Only the one passed to inject is
     * populated.
     */
    public AuthorizeSignInFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        AuthorizeSignInFragment signInFragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(AuthorizeSignInFragment fragment) {
      injectAuthorizeSignInFragment(fragment);
    }
  }
}
