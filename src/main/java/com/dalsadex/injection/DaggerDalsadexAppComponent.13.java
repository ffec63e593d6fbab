package com.dalsadex.injection;

import com.dalsadex.activity.BaseCartEditActivity_MembersInjector;
import com.dalsadex.activity.KioskCartEditActivity;
import com.dalsadex.activity.KioskCartEditActivity_MembersInjector;
import com.dalsadex.activity.MainNavigationActivity_MembersInjector;
import com.dalsadex.adapter.KioskCartEditAdapter;
import com.dalsadex.adapter.KioskCartEditAdapter_Factory;
import com.dalsadex.adapter.KioskCartEditAdapter_MembersInjector;
import com.dalsadex.fragment.BaseHomeProfileTabFragment_MembersInjector;
import com.dalsadex.fragment.HomeBaseMainTabFragment;
import com.dalsadex.fragment.HomeBaseMainTabFragment_MembersInjector;
import com.dalsadex.fragment.HomeProfileTabFragment;
import com.dalsadex.fragment.HomeProjectsTabFragment;
import com.dalsadex.fragment.HomeProjectsTabFragment_MembersInjector;
import com.dalsadex.fragment.InstagramLoginDialogFragment;
import com.dalsadex.fragment.InstagramLoginDialogFragment_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.BaseCartEditViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.HomeMainTabViewModel;
import com.dalsadex.lifecycle.viewmodel.HomeMainTabViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.HomeProfileTabViewModel;
import com.dalsadex.lifecycle.viewmodel.HomeProfileTabViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.HomeProjectsTabViewModel;

import dagger.internal.Preconditions;

/**
 * Dagger component with the subcomponents that inject the app's activities, fragments and
 * view models.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDalsadexAppComponent {
  // Injects one KioskCartEditActivity. Every dependency is read from the providers of the app
  // component it was created with, so all subcomponents of that component draw on the same
  // bindings.
  @SuppressWarnings("unchecked")
  public static final class KioskCartEditActivitySubcomponentImpl implements ActivityModule_ContributeKioskCartEditActivity.KioskCartEditActivitySubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public KioskCartEditActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        KioskCartEditActivity activity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    /**
     * Builds a new adapter on every call, with no caching in this subcomponent, so each injected
     * activity gets its own adapter.
     */
    public KioskCartEditAdapter kioskCartEditAdapter() {
      return injectKioskCartEditAdapter(KioskCartEditAdapter_Factory.newInstance());
    }

    @Override
    public void inject(KioskCartEditActivity kioskCartEditActivity) {
      injectKioskCartEditActivity(kioskCartEditActivity);
    }

    private KioskCartEditAdapter injectKioskCartEditAdapter(KioskCartEditAdapter instance) {
      KioskCartEditAdapter_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      return instance;
    }

    /**
     * Fields declared on the supertypes are filled before those of KioskCartEditActivity itself,
     * so the subclass members never arrive before the base members they may build on.
     */
    private KioskCartEditActivity injectKioskCartEditActivity(KioskCartEditActivity instance) {
      MainNavigationActivity_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      MainNavigationActivity_MembersInjector.injectCartService(instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      BaseCartEditActivity_MembersInjector.injectProductService(instance, dalsadexAppComponentImpl.productServiceProvider.get());
      BaseCartEditActivity_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      // The activity and its adapter both take prices from pricesServiceProvider; whether they
      // share one instance depends on how that provider is scoped.
      KioskCartEditActivity_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      // The adapter is built and fully injected before the activity receives it, so the activity
      // never holds an adapter without its prices service.
      KioskCartEditActivity_MembersInjector.injectCartAdapter(instance, kioskCartEditAdapter());
      return instance;
    }
  }

  // Creates one KioskCartEditActivitySubcomponentImpl per call. The constructor is private, so
  // only DaggerDalsadexAppComponent can make this factory.
  @SuppressWarnings("unchecked")
  public static final class KioskCartEditActivitySubcomponentFactory implements ActivityModule_ContributeKioskCartEditActivity.KioskCartEditActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private KioskCartEditActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    /**
     * Returns a new subcomponent on each call, even for an activity that was passed before.
     */
    @Override
    public ActivityModule_ContributeKioskCartEditActivity.KioskCartEditActivitySubcomponent create(KioskCartEditActivity kioskCartEditActivity) {
      // A null activity makes checkNotNull throw a NullPointerException here, before any
      // subcomponent is built.
      Preconditions.checkNotNull(kioskCartEditActivity);
      return new KioskCartEditActivitySubcomponentImpl(dalsadexAppComponentImpl, kioskCartEditActivity);
    }
  }

  // Injects one InstagramLoginDialogFragment with the Instagram auth API from the app component.
  @SuppressWarnings("unchecked")
  public static final class InstagramLoginDialogFragmentSubcomponentImpl implements FragmentModule_ContributeInstagramLoginDialogFragment.InstagramLoginDialogFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final InstagramLoginDialogFragmentSubcomponentImpl instagramLoginDialogFragmentSubcomponentImpl = this;

    public InstagramLoginDialogFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, InstagramLoginDialogFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(InstagramLoginDialogFragment instagramLoginDialogFragment) {
      injectInstagramLoginDialogFragment(instagramLoginDialogFragment);
    }

    private InstagramLoginDialogFragment injectInstagramLoginDialogFragment(
        InstagramLoginDialogFragment instance) {
      InstagramLoginDialogFragment_MembersInjector.injectInstagramAuthApi(instance, dalsadexAppComponentImpl.provideInstagramAuthApiProvider.get());
      return instance;
    }
  }

  @SuppressWarnings("unchecked")
  public static final class InstagramLoginDialogFragmentSubcomponentFactory implements FragmentModule_ContributeInstagramLoginDialogFragment.InstagramLoginDialogFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private InstagramLoginDialogFragmentSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeInstagramLoginDialogFragment.InstagramLoginDialogFragmentSubcomponent create(
        InstagramLoginDialogFragment instagramLoginDialogFragment) {
      // Same null rule as the other factories: a null fragment throws before a subcomponent
      // exists.
      Preconditions.checkNotNull(instagramLoginDialogFragment);
      return new InstagramLoginDialogFragmentSubcomponentImpl(dalsadexAppComponentImpl, instagramLoginDialogFragment);
    }
  }

  // Injects one HomeProjectsTabViewModel with the cart, product, layout, price and preview
  // services plus navigation.
  @SuppressWarnings("unchecked")
  public static final class HomeProjectsTabViewModelSubcomponentImpl implements ViewModelModule_ContributeHomeProjectsTabViewModel.HomeProjectsTabViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final HomeProjectsTabViewModelSubcomponentImpl homeProjectsTabViewModelSubcomponentImpl = this;

    public HomeProjectsTabViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        HomeProjectsTabViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(HomeProjectsTabViewModel homeProjectsTabViewModel) {
      injectHomeProjectsTabViewModel(homeProjectsTabViewModel);
    }

    /**
     * Fills only the fields HomeProjectsTabViewModel takes from its base cart edit view model;
     * every binding here goes through BaseCartEditViewModel_MembersInjector.
     */
    private HomeProjectsTabViewModel injectHomeProjectsTabViewModel(
        HomeProjectsTabViewModel instance) {
      // The navigation value comes straight from the config module method on each injection
      // instead of through a provider field of the app component.
      BaseCartEditViewModel_MembersInjector.injectNavigation(instance, DalsadexConfigModule_ProvideAppNavigationFactory.provideAppNavigation());
      BaseCartEditViewModel_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      BaseCartEditViewModel_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      BaseCartEditViewModel_MembersInjector.injectCartService(instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      BaseCartEditViewModel_MembersInjector.injectProductService(instance, dalsadexAppComponentImpl.productServiceProvider.get());
      BaseCartEditViewModel_MembersInjector.injectProductEditService(instance, dalsadexAppComponentImpl.productEditServiceProvider.get());
      BaseCartEditViewModel_MembersInjector.injectLayoutConfigService(instance, dalsadexAppComponentImpl.layoutConfigServiceProvider.get());
      BaseCartEditViewModel_MembersInjector.injectProductConfigService(instance, dalsadexAppComponentImpl.productConfigServiceProvider.get());
      BaseCartEditViewModel_MembersInjector.injectBackgroundConfigLoadProvider(instance, dalsadexAppComponentImpl.backgroundConfigLoadProvider.get());
      BaseCartEditViewModel_MembersInjector.injectProductPreviewService(instance, dalsadexAppComponentImpl.productPreviewServiceProvider.get());
      // Runs after every field above is set, so the method it calls on the view model can use all
      // the injected services; moving it higher would let that code see unset fields.
      BaseCartEditViewModel_MembersInjector.injectOnInit(instance);
      return instance;
    }
  }

  @SuppressWarnings("unchecked")
  public static final class HomeProjectsTabViewModelSubcomponentFactory implements ViewModelModule_ContributeHomeProjectsTabViewModel.HomeProjectsTabViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private HomeProjectsTabViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeHomeProjectsTabViewModel.HomeProjectsTabViewModelSubcomponent create(
        HomeProjectsTabViewModel homeProjectsTabViewModel) {
      Preconditions.checkNotNull(homeProjectsTabViewModel);
      return new HomeProjectsTabViewModelSubcomponentImpl(dalsadexAppComponentImpl, homeProjectsTabViewModel);
    }
  }

  // Injects one HomeProjectsTabFragment; its only dependency is the error tracker.
  @SuppressWarnings("unchecked")
  public static final class HomeProjectsTabFragmentSubcomponentImpl implements FragmentModule_ContributeHomeProjectsTabFragment.HomeProjectsTabFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final HomeProjectsTabFragmentSubcomponentImpl homeProjectsTabFragmentSubcomponentImpl = this;

    public HomeProjectsTabFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, HomeProjectsTabFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(HomeProjectsTabFragment homeProjectsTabFragment) {
      injectHomeProjectsTabFragment(homeProjectsTabFragment);
    }

    private HomeProjectsTabFragment injectHomeProjectsTabFragment(
        HomeProjectsTabFragment instance) {
      HomeProjectsTabFragment_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      return instance;
    }
  }

  @SuppressWarnings("unchecked")
  public static final class HomeProjectsTabFragmentSubcomponentFactory implements FragmentModule_ContributeHomeProjectsTabFragment.HomeProjectsTabFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private HomeProjectsTabFragmentSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeHomeProjectsTabFragment.HomeProjectsTabFragmentSubcomponent create(
        HomeProjectsTabFragment homeProjectsTabFragment) {
      Preconditions.checkNotNull(homeProjectsTabFragment);
      return new HomeProjectsTabFragmentSubcomponentImpl(dalsadexAppComponentImpl, homeProjectsTabFragment);
    }
  }

  // Injects one HomeProfileTabViewModel with the properties service and the protected API.
  @SuppressWarnings("unchecked")
  public static final class HomeProfileTabViewModelSubcomponentImpl implements ViewModelModule_ContributeHomeProfileTabViewModel.HomeProfileTabViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final HomeProfileTabViewModelSubcomponentImpl homeProfileTabViewModelSubcomponentImpl = this;

    public HomeProfileTabViewModelSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, HomeProfileTabViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(HomeProfileTabViewModel homeProfileTabViewModel) {
      injectHomeProfileTabViewModel(homeProfileTabViewModel);
    }

    private HomeProfileTabViewModel injectHomeProfileTabViewModel(
        HomeProfileTabViewModel instance) {
      HomeProfileTabViewModel_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      HomeProfileTabViewModel_MembersInjector.injectProtectedApi(instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      return instance;
    }
  }

  @SuppressWarnings("unchecked")
  public static final class HomeProfileTabViewModelSubcomponentFactory implements ViewModelModule_ContributeHomeProfileTabViewModel.HomeProfileTabViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private HomeProfileTabViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeHomeProfileTabViewModel.HomeProfileTabViewModelSubcomponent create(
        HomeProfileTabViewModel homeProfileTabViewModel) {
      Preconditions.checkNotNull(homeProfileTabViewModel);
      return new HomeProfileTabViewModelSubcomponentImpl(dalsadexAppComponentImpl, homeProfileTabViewModel);
    }
  }

  // Injects one HomeProfileTabFragment through the fields of its base profile tab fragment.
  @SuppressWarnings("unchecked")
  public static final class HomeProfileTabFragmentSubcomponentImpl implements DalsadexUIModule_ContributeHomeProfileTabFragment.HomeProfileTabFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final HomeProfileTabFragmentSubcomponentImpl homeProfileTabFragmentSubcomponentImpl = this;

    public HomeProfileTabFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, HomeProfileTabFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(HomeProfileTabFragment homeProfileTabFragment) {
      injectHomeProfileTabFragment(homeProfileTabFragment);
    }

    /**
     * Only fields of BaseHomeProfileTabFragment are set; HomeProfileTabFragment itself adds none
     * here.
     */
    private HomeProfileTabFragment injectHomeProfileTabFragment(
        HomeProfileTabFragment instance) {
      BaseHomeProfileTabFragment_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      BaseHomeProfileTabFragment_MembersInjector.injectUserService(instance, dalsadexAppComponentImpl.userServiceProvider.get());
      BaseHomeProfileTabFragment_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }
  }

  @SuppressWarnings("unchecked")
  public static final class HomeProfileTabFragmentSubcomponentFactory implements DalsadexUIModule_ContributeHomeProfileTabFragment.HomeProfileTabFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private HomeProfileTabFragmentSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public DalsadexUIModule_ContributeHomeProfileTabFragment.HomeProfileTabFragmentSubcomponent create(
        HomeProfileTabFragment homeProfileTabFragment) {
      Preconditions.checkNotNull(homeProfileTabFragment);
      return new HomeProfileTabFragmentSubcomponentImpl(dalsadexAppComponentImpl, homeProfileTabFragment);
    }
  }

  // Injects one HomeMainTabViewModel with the user, price and properties services, the navigation
  // helper and both public APIs.
  @SuppressWarnings("unchecked")
  public static final class HomeMainTabViewModelSubcomponentImpl implements ViewModelModule_ContributeHomeMainTabViewModel.HomeMainTabViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final HomeMainTabViewModelSubcomponentImpl homeMainTabViewModelSubcomponentImpl = this;

    public HomeMainTabViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        HomeMainTabViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(HomeMainTabViewModel homeMainTabViewModel) {
      injectHomeMainTabViewModel(homeMainTabViewModel);
    }

    /**
     * Each get() reads the current binding of the app component; whether repeated injections share
     * one instance depends on how those providers are scoped.
     */
    private HomeMainTabViewModel injectHomeMainTabViewModel(HomeMainTabViewModel instance) {
      HomeMainTabViewModel_MembersInjector.injectUserService(instance, dalsadexAppComponentImpl.userServiceProvider.get());
      HomeMainTabViewModel_MembersInjector.injectProductNavigateHelper(instance, dalsadexAppComponentImpl.productNavigateHelperProvider.get());
      HomeMainTabViewModel_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      HomeMainTabViewModel_MembersInjector.injectPublicApi(instance, dalsadexAppComponentImpl.providePublicApiProvider.get());
      HomeMainTabViewModel_MembersInjector.injectPublicConfigApi(instance, dalsadexAppComponentImpl.providePublicConfigApiProvider.get());
      HomeMainTabViewModel_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }
  }

  @SuppressWarnings("unchecked")
  public static final class HomeMainTabViewModelSubcomponentFactory implements ViewModelModule_ContributeHomeMainTabViewModel.HomeMainTabViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private HomeMainTabViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeHomeMainTabViewModel.HomeMainTabViewModelSubcomponent create(
        HomeMainTabViewModel homeMainTabViewModel) {
      Preconditions.checkNotNull(homeMainTabViewModel);
      return new HomeMainTabViewModelSubcomponentImpl(dalsadexAppComponentImpl, homeMainTabViewModel);
    }
  }

  // Injects one HomeBaseMainTabFragment with the prices service, the user service and the app
  // market.
  @SuppressWarnings("unchecked")
  public static final class HomeBaseMainTabFragmentSubcomponentImpl implements DalsadexUIModule_ContributeHomeMainTabFragment.HomeBaseMainTabFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final HomeBaseMainTabFragmentSubcomponentImpl homeBaseMainTabFragmentSubcomponentImpl = this;

    public HomeBaseMainTabFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, HomeBaseMainTabFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(HomeBaseMainTabFragment homeBaseMainTabFragment) {
      injectHomeBaseMainTabFragment(homeBaseMainTabFragment);
    }

    private HomeBaseMainTabFragment injectHomeBaseMainTabFragment(
        HomeBaseMainTabFragment instance) {
      HomeBaseMainTabFragment_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      HomeBaseMainTabFragment_MembersInjector.injectUserService(instance, dalsadexAppComponentImpl.userServiceProvider.get());
      // Like the navigation value in the projects tab view model, the app market is taken from the
      // config module method on every injection rather than from a shared provider.
      HomeBaseMainTabFragment_MembersInjector.injectAppMarket(instance, DalsadexConfigModule_ProvideAppMarketFactory.provideAppMarket());
      return instance;
    }
  }
}
