package com.dalsadex.injection;
import com.google.common.collect.ImmutableMap;
import com.dalsadex.App;
import com.dalsadex.initializer.AdjustInitializer;
import com.dalsadex.service.UserService;
import com.dalsadex.tracking.AnalyticTracker;
import com.dalsadex.tracking.UserTracker;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

/**
 * Holds the application-wide component; each subcomponent factory below receives this component so
 * that scoped graphs can reach its bindings.
 */
public final class DaggerDalsadexAppComponent {

  public static final class DalsadexAppComponentImpl implements DalsadexAppComponent {
    private final TrackingModule trackingModule;

    /**
     * Self-reference handed to every subcomponent factory, so the anonymous providers in
     * initialize pass this component rather than the provider object that encloses the call.
     */
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl = this;

    /**
     * The provider fields are raw types; every read goes through get() followed by a cast, so a
     * provider of the wrong type fails only at that cast, with a ClassCastException.
     */
    Provider appUpdateViewModelSubcomponentFactoryProvider;

    Provider authorizeUpdateProfileLiveDataSubcomponentFactoryProvider;

    Provider authorizeVerificationLiveDataSubcomponentFactoryProvider;

    Provider authorizeViewModelSubcomponentFactoryProvider;

    Provider cartEditViewModelSubcomponentFactoryProvider;

    Provider changeAddressViewModelSubcomponentFactoryProvider;

    Provider checkoutPaymentViewModelSubcomponentFactoryProvider;

    Provider checkoutViewModelSubcomponentFactoryProvider;

    Provider deleteAccountConfirmationViewModelSubcomponentFactoryProvider;

    Provider deleteAccountViewModelSubcomponentFactoryProvider;

    Provider homeActivityViewModelSubcomponentFactoryProvider;

    Provider homeProfileTabViewModelSubcomponentFactoryProvider;

    /**
     * Two different subcomponents share the simple name InjectionsSubcomponent, one under
     * ApiServiceModule_ContributeAuthService and one under
     * ServiceModule_ContributeAnalyticsEventHelper; the suffix 2 on the next field marks the
     * second one.
     */
    Provider injectionsSubcomponentFactoryProvider;

    Provider injectionsSubcomponentFactoryProvider2;

    Provider kioskCartEditViewModelSubcomponentFactoryProvider;

    Provider kioskCheckoutSelectStoreViewModelSubcomponentFactoryProvider;

    Provider kioskCheckoutUploadViewModelSubcomponentFactoryProvider;

    Provider kioskCheckoutViewModelSubcomponentFactoryProvider;

    Provider kioskSummaryViewModelSubcomponentFactoryProvider;

    Provider lalaGameViewModelSubcomponentFactoryProvider;

    Provider mainAuthorizeLiveDataSubcomponentFactoryProvider;

    Provider myOrdersViewModelSubcomponentFactoryProvider;

    Provider pricesConfigServiceSubcomponentFactoryProvider;

    Provider productViewModelSubcomponentFactoryProvider;

    Provider provideAdjustAnalyticTrackerProvider;

    Provider smartProductViewModelSubcomponentFactoryProvider;

    Provider userServiceProvider;

    /**
     * Map from a target class to the provider of its AndroidInjector factory, used as the
     * class-keyed lookup for dispatching injection.
     */
    public Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return mapOfClassOfAndProviderOfAndroidInjectorFactoryOfBuilder();
    }

    /**
     * Builds a new dispatching injector on every call. The second map, keyed by string, is always
     * empty, so lookup goes only through the class-keyed map.
     */
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * Calls the Adjust provider each time and casts its result to AdjustInitializer; the tracker
     * set depends on that cast succeeding.
     */
    public Set<AnalyticTracker> provideTrackers() {
      return ConfigModule_ProvideTrackersFactory.provideTrackers((AdjustInitializer) provideAdjustAnalyticTrackerProvider.get());
    }

    /**
     * Reads the user service from its provider on every call, so the tracker is built from
     * whatever instance that provider returns at the time.
     */
    public UserTracker userTracker() {
      return TrackingModule_ProvideUserTrackerFactory.provideUserTracker(trackingModule, (UserService) userServiceProvider.get());
    }

    /**
     * Fills in the subcomponent factory providers. Each provider builds its factory only when
     * get() is called, so the order of assignment here does not change behaviour, but every field
     * must be assigned before any injector lookup calls get() on it.
     */
    private void initialize(final TrackingModule trackingModuleParam,
        final DalsadexMarketConfigModule dalsadexMarketConfigModuleParam, final App application) {
      // Each get() returns a new factory object; nothing is cached, so two lookups yield two
      // distinct factories bound to the same parent component.
      this.injectionsSubcomponentFactoryProvider = new Provider<ApiServiceModule_ContributeAuthService.InjectionsSubcomponent.Factory>() {
        @Override
        public ApiServiceModule_ContributeAuthService.InjectionsSubcomponent.Factory get() {
          return new ASM_CAS_InjectionsSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.injectionsSubcomponentFactoryProvider2 = new Provider<ServiceModule_ContributeAnalyticsEventHelper.InjectionsSubcomponent.Factory>() {
        @Override
        public ServiceModule_ContributeAnalyticsEventHelper.InjectionsSubcomponent.Factory get() {
          return new SM_CAEH_InjectionsSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      // The prices config service and the analytics event helper get their own subcomponents, like
      // the view models, so they can be injected through the same class-keyed map.
      this.pricesConfigServiceSubcomponentFactoryProvider = new Provider<ServiceModule_ContributePricesConfigService.PricesConfigServiceSubcomponent.Factory>() {
        @Override
        public ServiceModule_ContributePricesConfigService.PricesConfigServiceSubcomponent.Factory get() {
          return new PricesConfigServiceSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      // The live-data classes for authorization, verification and profile update each have a
      // separate subcomponent, so each can be injected on its own.
      this.authorizeUpdateProfileLiveDataSubcomponentFactoryProvider = new Provider<LiveDataModule_ContributeAuthorizeUpdateProfileLiveData.AuthorizeUpdateProfileLiveDataSubcomponent.Factory>() {
        @Override
        public LiveDataModule_ContributeAuthorizeUpdateProfileLiveData.AuthorizeUpdateProfileLiveDataSubcomponent.Factory get() {
          return new AuthorizeUpdateProfileLiveDataSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.authorizeVerificationLiveDataSubcomponentFactoryProvider = new Provider<LiveDataModule_ContributeAuthorizeVerificationLiveData.AuthorizeVerificationLiveDataSubcomponent.Factory>() {
        @Override
        public LiveDataModule_ContributeAuthorizeVerificationLiveData.AuthorizeVerificationLiveDataSubcomponent.Factory get() {
          return new AuthorizeVerificationLiveDataSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.mainAuthorizeLiveDataSubcomponentFactoryProvider = new Provider<LiveDataModule_ContributeMainAuthorizeLiveData.MainAuthorizeLiveDataSubcomponent.Factory>() {
        @Override
        public LiveDataModule_ContributeMainAuthorizeLiveData.MainAuthorizeLiveDataSubcomponent.Factory get() {
          return new MainAuthorizeLiveDataSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      // From here on, each view model has its own subcomponent factory; adding a view model means
      // adding a field, a provider assignment here and an entry in the class-keyed map.
      this.appUpdateViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeAppUpdateViewModel.AppUpdateViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeAppUpdateViewModel.AppUpdateViewModelSubcomponent.Factory get() {
          return new AppUpdateViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.authorizeViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeAuthorizeViewModel.AuthorizeViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeAuthorizeViewModel.AuthorizeViewModelSubcomponent.Factory get() {
          return new AuthorizeViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.productViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeProductViewModel.ProductViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeProductViewModel.ProductViewModelSubcomponent.Factory get() {
          return new ProductViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.smartProductViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeSmartProductViewModel.SmartProductViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeSmartProductViewModel.SmartProductViewModelSubcomponent.Factory get() {
          return new SmartProductViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.lalaGameViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeLalaGameViewModel.LalaGameViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeLalaGameViewModel.LalaGameViewModelSubcomponent.Factory get() {
          return new LalaGameViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.cartEditViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeCartEditViewModel.CartEditViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeCartEditViewModel.CartEditViewModelSubcomponent.Factory get() {
          return new CartEditViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.kioskCartEditViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeKioskCartEditViewModel.KioskCartEditViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeKioskCartEditViewModel.KioskCartEditViewModelSubcomponent.Factory get() {
          return new KioskCartEditViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.kioskCheckoutViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeKioskCheckoutViewModel.KioskCheckoutViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeKioskCheckoutViewModel.KioskCheckoutViewModelSubcomponent.Factory get() {
          return new KioskCheckoutViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      // The subcomponent type sits under a module named for a select-terminal view model while the
      // field is named for select-store; search by the module name when tracing this binding.
      this.kioskCheckoutSelectStoreViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeKioskCheckoutSelectTerminalViewModel.KioskCheckoutSelectStoreViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeKioskCheckoutSelectTerminalViewModel.KioskCheckoutSelectStoreViewModelSubcomponent.Factory get() {
          return new KioskCheckoutSelectStoreViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.kioskCheckoutUploadViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeKioskCheckoutUploadViewModel.KioskCheckoutUploadViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeKioskCheckoutUploadViewModel.KioskCheckoutUploadViewModelSubcomponent.Factory get() {
          return new KioskCheckoutUploadViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.kioskSummaryViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeKioskSummaryViewModel.KioskSummaryViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeKioskSummaryViewModel.KioskSummaryViewModelSubcomponent.Factory get() {
          return new KioskSummaryViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.changeAddressViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeChangeAddressViewModel.ChangeAddressViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeChangeAddressViewModel.ChangeAddressViewModelSubcomponent.Factory get() {
          return new ChangeAddressViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.checkoutPaymentViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeCheckoutPaymentViewModel.CheckoutPaymentViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeCheckoutPaymentViewModel.CheckoutPaymentViewModelSubcomponent.Factory get() {
          return new CheckoutPaymentViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.checkoutViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeCheckoutViewModel.CheckoutViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeCheckoutViewModel.CheckoutViewModelSubcomponent.Factory get() {
          return new CheckoutViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.deleteAccountConfirmationViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeDeleteAccountConfirmationViewModel.DeleteAccountConfirmationViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeDeleteAccountConfirmationViewModel.DeleteAccountConfirmationViewModelSubcomponent.Factory get() {
          return new DeleteAccountConfirmationViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.deleteAccountViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeDeleteAccountViewModel.DeleteAccountViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeDeleteAccountViewModel.DeleteAccountViewModelSubcomponent.Factory get() {
          return new DeleteAccountViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.homeActivityViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeHomeActivityViewModel.HomeActivityViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeHomeActivityViewModel.HomeActivityViewModelSubcomponent.Factory get() {
          return new HomeActivityViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.homeProfileTabViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeHomeProfileTabViewModel.HomeProfileTabViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeHomeProfileTabViewModel.HomeProfileTabViewModelSubcomponent.Factory get() {
          return new HomeProfileTabViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.myOrdersViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeMyOrdersViewModel.MyOrdersViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeMyOrdersViewModel.MyOrdersViewModelSubcomponent.Factory get() {
          return new MyOrdersViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
    }
  }
}
