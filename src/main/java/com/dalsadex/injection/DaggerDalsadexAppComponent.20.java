package com.dalsadex.injection;

import com.dalsadex.activity.CommunicationsActivity;
import com.dalsadex.activity.CommunicationsActivity_MembersInjector;
import com.dalsadex.activity.CreditsInfoActivity;
import com.dalsadex.api.load.BackgroundConfigLoadProvider;
import com.dalsadex.fragment.CheckoutSendToFragment;
import com.dalsadex.fragment.CheckoutSendToFragment_MembersInjector;
import com.dalsadex.fragment.CheckoutUploadFragment;
import com.dalsadex.fragment.ConfigureRelayPointAddressFragment;
import com.dalsadex.fragment.ConfigureRelayPointAddressFragment_MembersInjector;
import com.dalsadex.fragment.ContactUsFormFragment;
import com.dalsadex.fragment.ContactUsFormFragment_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.CheckoutSendToViewModel;
import com.dalsadex.lifecycle.viewmodel.CheckoutSendToViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.CheckoutUploadViewModel;
import com.dalsadex.lifecycle.viewmodel.CheckoutUploadViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.CheckoutViewModel;
import com.dalsadex.lifecycle.viewmodel.CheckoutViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.ContactUsFormViewModel;
import com.dalsadex.lifecycle.viewmodel.ContactUsFormViewModel_MembersInjector;
import com.dalsadex.service.CartService;
import com.dalsadex.service.CheckoutService;
import com.dalsadex.service.ContactSupportService;
import com.dalsadex.service.CountryConfigService;
import com.dalsadex.service.HereAPIProvider;
import com.dalsadex.service.OrderService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedAPIProvider;
import com.dalsadex.service.PublicAPIProvider;

import dagger.internal.Preconditions;

/**
 * Holds the per-screen subcomponents and their factories. Each one keeps a single
 * DalsadexAppComponentImpl and reads every injected service from that component's providers, so all
 * screens draw from the same bindings.
 */
public final class DaggerDalsadexAppComponent {
  /**
   * The constructor is private, so only code inside DaggerDalsadexAppComponent can create this
   * factory; other callers reach it through the interface it implements.
   */
  public static final class CreditsInfoActivitySubcomponentFactory implements ActivityModule_ContributeCreditsInfoActivity.CreditsInfoActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CreditsInfoActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeCreditsInfoActivity.CreditsInfoActivitySubcomponent create(CreditsInfoActivity activity) {
      // A null activity fails here with a NullPointerException, before any subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new CreditsInfoActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
  }

  /**
   * Only the component reference is kept. The model passed to the constructor is not stored, so
   * inject must be given the instance to fill.
   */
  public static final class ContactUsFormViewModelSubcomponentImpl implements ViewModelModule_ContributeContactUsFormViewModel.ContactUsFormViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final ContactUsFormViewModelSubcomponentImpl contactUsFormViewModelSubcomponentImpl = this;

    public ContactUsFormViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, ContactUsFormViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(ContactUsFormViewModel model) {
      injectContactUsFormViewModel(model);
    }

    private ContactUsFormViewModel injectContactUsFormViewModel(ContactUsFormViewModel instance) {
      // The version name comes from a static factory call rather than from a component provider,
      // so it never reads the component's bindings.
      ContactUsFormViewModel_MembersInjector.injectAppVersionName(instance, DalsadexConfigModule_ProvideAppVersionNameFactory.provideAppVersionName());
      // The cast ties the provider's result to the member's declared type. A binding of another
      // type would fail here with a ClassCastException, not at build time.
      ContactUsFormViewModel_MembersInjector.injectPublicApi(instance, (PublicAPIProvider) dalsadexAppComponentImpl.providePublicApiProvider.get());
      return instance;
    }
  }

  public static final class ContactUsFormViewModelSubcomponentFactory implements ViewModelModule_ContributeContactUsFormViewModel.ContactUsFormViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ContactUsFormViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeContactUsFormViewModel.ContactUsFormViewModelSubcomponent create(ContactUsFormViewModel model) {
      // A null model is rejected here, so a subcomponent is never created for a missing target.
      Preconditions.checkNotNull(model);
      return new ContactUsFormViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Only the component is kept. The fragment argument is dropped, and inject works on whatever
   * fragment it receives.
   */
  public static final class ContactUsFormFragmentSubcomponentImpl implements FragmentModule_ContributeContactUsFormFragment.ContactUsFormFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final ContactUsFormFragmentSubcomponentImpl contactUsFormFragmentSubcomponentImpl = this;

    public ContactUsFormFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, ContactUsFormFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(ContactUsFormFragment fragment) {
      injectContactUsFormFragment(fragment);
    }

    /**
     * Each get() call runs once per injection. Whether two screens share an instance depends on
     * how each provider is bound on the component, not on this method.
     */
    private ContactUsFormFragment injectContactUsFormFragment(ContactUsFormFragment instance) {
      // The same properties provider also feeds CommunicationsActivity, CheckoutViewModel and
      // CheckoutSendToFragment.
      ContactUsFormFragment_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      ContactUsFormFragment_MembersInjector.injectContactSupportService(instance, (ContactSupportService) dalsadexAppComponentImpl.contactSupportServiceProvider.get());
      return instance;
    }
  }

  public static final class ContactUsFormFragmentSubcomponentFactory implements FragmentModule_ContributeContactUsFormFragment.ContactUsFormFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ContactUsFormFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeContactUsFormFragment.ContactUsFormFragmentSubcomponent create(ContactUsFormFragment fragment) {
      // A null fragment is rejected here. The subcomponent itself never checks its argument.
      Preconditions.checkNotNull(fragment);
      return new ContactUsFormFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  public static final class ConfigureRelayPointAddressFragmentSubcomponentImpl implements FragmentModule_ContributeConfigureRelayPointAddressFragment.ConfigureRelayPointAddressFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final ConfigureRelayPointAddressFragmentSubcomponentImpl configureRelayPointAddressFragmentSubcomponentImpl = this;

    public ConfigureRelayPointAddressFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, ConfigureRelayPointAddressFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(ConfigureRelayPointAddressFragment fragment) {
      injectConfigureRelayPointAddressFragment(fragment);
    }

    /**
     * The public API provider is also injected into ContactUsFormViewModel. The HERE provider is
     * read only here.
     */
    private ConfigureRelayPointAddressFragment injectConfigureRelayPointAddressFragment(ConfigureRelayPointAddressFragment instance) {
      ConfigureRelayPointAddressFragment_MembersInjector.injectPublicApi(instance, (PublicAPIProvider) dalsadexAppComponentImpl.providePublicApiProvider.get());
      ConfigureRelayPointAddressFragment_MembersInjector.injectHereApi(instance, (HereAPIProvider) dalsadexAppComponentImpl.provideHereApiProvider.get());
      ConfigureRelayPointAddressFragment_MembersInjector.injectCountryConfigService(instance, (CountryConfigService) dalsadexAppComponentImpl.countryConfigServiceProvider.get());
      return instance;
    }
  }

  public static final class ConfigureRelayPointAddressFragmentSubcomponentFactory implements FragmentModule_ContributeConfigureRelayPointAddressFragment.ConfigureRelayPointAddressFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ConfigureRelayPointAddressFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeConfigureRelayPointAddressFragment.ConfigureRelayPointAddressFragmentSubcomponent create(
        ConfigureRelayPointAddressFragment fragment) {
      // A null fragment fails here with a NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new ConfigureRelayPointAddressFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * Only the component is kept. The activity given to the constructor is not stored.
   */
  public static final class CommunicationsActivitySubcomponentImpl implements ActivityModule_ContributeCommunicationsActivity.CommunicationsActivitySubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final CommunicationsActivitySubcomponentImpl communicationsActivitySubcomponentImpl = this;

    public CommunicationsActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, CommunicationsActivity activity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(CommunicationsActivity activity) {
      injectCommunicationsActivity(activity);
    }

    /**
     * Only the properties service is set on this activity. Its other fields stay as the activity
     * initialises them.
     */
    private CommunicationsActivity injectCommunicationsActivity(CommunicationsActivity instance) {
      CommunicationsActivity_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }
  }

  public static final class CommunicationsActivitySubcomponentFactory implements ActivityModule_ContributeCommunicationsActivity.CommunicationsActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CommunicationsActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeCommunicationsActivity.CommunicationsActivitySubcomponent create(
        CommunicationsActivity activity) {
      // A null activity is rejected here, so the subcomponent never holds a missing target.
      Preconditions.checkNotNull(activity);
      return new CommunicationsActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
  }

  /**
   * The checkout screen model has the widest set of members. Each one is resolved from the shared
   * component when inject runs.
   */
  public static final class CheckoutViewModelSubcomponentImpl implements ViewModelModule_ContributeCheckoutViewModel.CheckoutViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final CheckoutViewModelSubcomponentImpl checkoutViewModelSubcomponentImpl = this;

    public CheckoutViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, CheckoutViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(CheckoutViewModel model) {
      injectCheckoutViewModel(model);
    }

    /**
     * Members are set one after another in this order. If a provider throws, the members before it
     * stay set and the ones after it stay unset.
     */
    private CheckoutViewModel injectCheckoutViewModel(CheckoutViewModel instance) {
      CheckoutViewModel_MembersInjector.injectCartService(instance, (CartService) dalsadexAppComponentImpl.cartServiceProvider.get());
      CheckoutViewModel_MembersInjector.injectProductService(instance, (ProductService) dalsadexAppComponentImpl.productServiceProvider.get());
      CheckoutViewModel_MembersInjector.injectOrderService(instance, (OrderService) dalsadexAppComponentImpl.orderServiceProvider.get());
      CheckoutViewModel_MembersInjector.injectProtectedApi(instance, (ProtectedAPIProvider) dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      CheckoutViewModel_MembersInjector.injectCheckoutService(instance, (CheckoutService) dalsadexAppComponentImpl.checkoutServiceProvider.get());
      CheckoutViewModel_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      CheckoutViewModel_MembersInjector.injectCountryConfigService(instance, (CountryConfigService) dalsadexAppComponentImpl.countryConfigServiceProvider.get());
      CheckoutViewModel_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      // The field name ends in "Provider" like the others, but here the provided type is itself
      // BackgroundConfigLoadProvider.
      CheckoutViewModel_MembersInjector.injectBackgroundConfigLoadProvider(instance, (BackgroundConfigLoadProvider) dalsadexAppComponentImpl.backgroundConfigLoadProvider.get());
      return instance;
    }
  }

  public static final class CheckoutViewModelSubcomponentFactory implements ViewModelModule_ContributeCheckoutViewModel.CheckoutViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CheckoutViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeCheckoutViewModel.CheckoutViewModelSubcomponent create(
        CheckoutViewModel model) {
      // A null model fails here with a NullPointerException.
      Preconditions.checkNotNull(model);
      return new CheckoutViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Only the component is kept. The model given to the constructor is not stored.
   */
  public static final class CheckoutUploadViewModelSubcomponentImpl implements ViewModelModule_ContributeCheckoutUploadViewModel.CheckoutUploadViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final CheckoutUploadViewModelSubcomponentImpl checkoutUploadViewModelSubcomponentImpl = this;

    public CheckoutUploadViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, CheckoutUploadViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(CheckoutUploadViewModel model) {
      injectCheckoutUploadViewModel(model);
    }

    /**
     * This model gets only the checkout and order services, a subset of what CheckoutViewModel
     * receives.
     */
    private CheckoutUploadViewModel injectCheckoutUploadViewModel(CheckoutUploadViewModel instance) {
      CheckoutUploadViewModel_MembersInjector.injectCheckoutService(instance, (CheckoutService) dalsadexAppComponentImpl.checkoutServiceProvider.get());
      CheckoutUploadViewModel_MembersInjector.injectOrderService(instance, (OrderService) dalsadexAppComponentImpl.orderServiceProvider.get());
      return instance;
    }
  }

  public static final class CheckoutUploadViewModelSubcomponentFactory implements ViewModelModule_ContributeCheckoutUploadViewModel.CheckoutUploadViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CheckoutUploadViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeCheckoutUploadViewModel.CheckoutUploadViewModelSubcomponent create(
        CheckoutUploadViewModel model) {
      // A null model is rejected here, before the subcomponent is built.
      Preconditions.checkNotNull(model);
      return new CheckoutUploadViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * The fragment argument is not stored, and inject leaves the fragment untouched.
   */
  public static final class CheckoutUploadFragmentSubcomponentImpl implements FragmentModule_ContributeCheckoutUploadFragment.CheckoutUploadFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final CheckoutUploadFragmentSubcomponentImpl checkoutUploadFragmentSubcomponentImpl = this;

    public CheckoutUploadFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, CheckoutUploadFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    // The fragment has no injected members.
    @Override
    public void inject(CheckoutUploadFragment fragment) {
    }
  }

  public static final class CheckoutUploadFragmentSubcomponentFactory implements FragmentModule_ContributeCheckoutUploadFragment.CheckoutUploadFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CheckoutUploadFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeCheckoutUploadFragment.CheckoutUploadFragmentSubcomponent create(
        CheckoutUploadFragment fragment) {
      // A null fragment is still rejected, even though injection sets nothing.
      Preconditions.checkNotNull(fragment);
      return new CheckoutUploadFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * Only the component is kept. The model given to the constructor is not stored.
   */
  public static final class CheckoutSendToViewModelSubcomponentImpl implements ViewModelModule_ContributeCheckoutSendToViewModel.CheckoutSendToViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final CheckoutSendToViewModelSubcomponentImpl checkoutSendToViewModelSubcomponentImpl = this;

    public CheckoutSendToViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, CheckoutSendToViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(CheckoutSendToViewModel model) {
      injectCheckoutSendToViewModel(model);
    }

    /**
     * Only the checkout service is set. The matching fragment also gets the properties and order
     * services.
     */
    private CheckoutSendToViewModel injectCheckoutSendToViewModel(CheckoutSendToViewModel instance) {
      CheckoutSendToViewModel_MembersInjector.injectCheckoutService(instance, (CheckoutService) dalsadexAppComponentImpl.checkoutServiceProvider.get());
      return instance;
    }
  }

  public static final class CheckoutSendToViewModelSubcomponentFactory implements ViewModelModule_ContributeCheckoutSendToViewModel.CheckoutSendToViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CheckoutSendToViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeCheckoutSendToViewModel.CheckoutSendToViewModelSubcomponent create(
        CheckoutSendToViewModel model) {
      // A null model fails here with a NullPointerException.
      Preconditions.checkNotNull(model);
      return new CheckoutSendToViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * No factory for this subcomponent appears in this class. Its public constructor lets code
   * outside the factory pattern build it directly.
   */
  public static final class CheckoutSendToFragmentSubcomponentImpl implements FragmentModule_ContributeCheckoutSendToFragment.CheckoutSendToFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final CheckoutSendToFragmentSubcomponentImpl checkoutSendToFragmentSubcomponentImpl = this;

    public CheckoutSendToFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, CheckoutSendToFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(CheckoutSendToFragment fragment) {
      injectCheckoutSendToFragment(fragment);
    }

    /**
     * The returned instance is the same object that was passed in. inject ignores the return
     * value.
     */
    private CheckoutSendToFragment injectCheckoutSendToFragment(CheckoutSendToFragment instance) {
      CheckoutSendToFragment_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      CheckoutSendToFragment_MembersInjector.injectCheckoutService(instance, (CheckoutService) dalsadexAppComponentImpl.checkoutServiceProvider.get());
      CheckoutSendToFragment_MembersInjector.injectOrderService(instance, (OrderService) dalsadexAppComponentImpl.orderServiceProvider.get());
      return instance;
    }
  }
}
