package com.dalsadex.injection;

import com.dalsadex.activity.DeepLinkActivity_MembersInjector;
import com.dalsadex.activity.MainNavigationActivity_MembersInjector;
import com.dalsadex.activity.SettingsActivity;
import com.dalsadex.activity.SettingsActivity_MembersInjector;
import com.dalsadex.activity.SplashActivity;
import com.dalsadex.activity.SplashActivity_MembersInjector;
import com.dalsadex.activity.UpsellSelectionActivity;
import com.dalsadex.activity.UpsellSelectionActivity_MembersInjector;
import com.dalsadex.activity.WalkthroughActivity;
import com.dalsadex.activity.WalkthroughActivity_MembersInjector;
import com.dalsadex.api.load.ProductConfigLoadProvider;
import com.dalsadex.fragment.SelectProductContentFormatFragment;
import com.dalsadex.fragment.SelectProductPaperTypeFragment;
import com.dalsadex.fragment.SelectPromoDialogFragment;
import com.dalsadex.fragment.SelectPromoDialogFragment_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.BaseProductViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.SettingsViewModel;
import com.dalsadex.lifecycle.viewmodel.SettingsViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.SmartProductViewModel;
import com.dalsadex.lifecycle.viewmodel.SmartProductViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.UpsellViewModel;
import com.dalsadex.service.AddressService;
import com.dalsadex.service.CartService;
import com.dalsadex.service.ConfigManager;
import com.dalsadex.service.GooglePhotosService;
import com.dalsadex.service.ImageAnalysisService;
import com.dalsadex.service.LayoutConfigService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductEditService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedAPIProvider;
import com.dalsadex.service.PublicConfigAPIProvider;
import com.dalsadex.service.UpdateConfigService;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Optional;

public final class DaggerDalsadexAppComponent {
  private DaggerDalsadexAppComponent() {
  }

  /**
   * Entry point for building the app component. The private constructor above means this class is
   * only a holder for static members and nested types.
   */
  public static DalsadexAppComponent.Factory factory() {
    return new Factory();
  }

  /**
   * One shared provider of Optional.empty() serves every absent optional binding, whatever its
   * element type. This works because the empty Optional carries no element and cannot change.
   */
  private static final Provider ABSENT_JDK_OPTIONAL_PROVIDER = InstanceFactory.create(Optional.empty());

  /**
   * T exists only so callers get the type they expect. The same raw instance is returned for every
   * T, so there is no per-type state to keep.
   */
  private static <T> Provider absentJdkOptionalProvider() {
    return ABSENT_JDK_OPTIONAL_PROVIDER;
  }


  /**
   * Injects a WalkthroughActivity from the app-level providers. The activity passed to the
   * constructor is not stored. Only the parent component reference is kept, so one instance holds
   * no per-activity state.
   */
  public static final class WalkthroughActivitySubcomponentImpl implements ActivityModule_ContributeWalkthroughActivity.WalkthroughActivitySubcomponent {
    private final WalkthroughActivitySubcomponentImpl walkthroughActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public WalkthroughActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        WalkthroughActivity walkthroughActivityArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(WalkthroughActivity activity) {
      injectWalkthroughActivity(activity);
    }

    /**
     * Providers are raw, so get() returns Object and the cast restores the type. A binding of the
     * wrong type fails here with ClassCastException at injection time, not when the component is
     * built.
     */
    private WalkthroughActivity injectWalkthroughActivity(WalkthroughActivity instance) {
      WalkthroughActivity_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }
  }

  public static final class WalkthroughActivitySubcomponentFactory implements ActivityModule_ContributeWalkthroughActivity.WalkthroughActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * The constructor is private, so only code inside this outer class can create the factory. It
     * is handed the parent component so that every subcomponent it makes shares the parent's
     * providers.
     */
    private WalkthroughActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeWalkthroughActivity.WalkthroughActivitySubcomponent create(
        WalkthroughActivity arg0) {
      // Throws NullPointerException before anything is built, so a subcomponent never exists for a
      // null target. The same rule holds in every factory below.
      Preconditions.checkNotNull(arg0);
      return new WalkthroughActivitySubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  public static final class UpsellViewModelSubcomponentImpl implements ViewModelModule_ContributeUpsellViewModel.UpsellViewModelSubcomponent {
    private final UpsellViewModelSubcomponentImpl upsellViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public UpsellViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        UpsellViewModel upsellViewModelArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(UpsellViewModel viewModel) {
      injectUpsellViewModel(viewModel);
    }

    /**
     * UpsellViewModel receives only fields declared on BaseProductViewModel. Adding an injected
     * field to UpsellViewModel itself requires a matching call here.
     */
    private UpsellViewModel injectUpsellViewModel(UpsellViewModel instance) {
      // Each injection calls get() again. Whether two view models receive the same service object
      // depends on how the provider is bound in the parent component, not on this code.
      BaseProductViewModel_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      BaseProductViewModel_MembersInjector.injectPublicConfigApi(instance, (PublicConfigAPIProvider) dalsadexAppComponentImpl.providePublicConfigApiProvider.get());
      BaseProductViewModel_MembersInjector.injectProductConfigLoadProvider(instance, (ProductConfigLoadProvider) dalsadexAppComponentImpl.productConfigLoadProvider.get());
      return instance;
    }
  }

  public static final class UpsellViewModelSubcomponentFactory implements ViewModelModule_ContributeUpsellViewModel.UpsellViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private UpsellViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeUpsellViewModel.UpsellViewModelSubcomponent create(
        UpsellViewModel arg0) {
      Preconditions.checkNotNull(arg0);
      return new UpsellViewModelSubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  public static final class UpsellSelectionActivitySubcomponentImpl implements ActivityModule_ContributeUpsellSelectionActivity.UpsellSelectionActivitySubcomponent {
    private final UpsellSelectionActivitySubcomponentImpl upsellSelectionActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public UpsellSelectionActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        UpsellSelectionActivity upsellSelectionActivityArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(UpsellSelectionActivity activity) {
      injectUpsellSelectionActivity(activity);
    }

    /**
     * The MainNavigationActivity fields are set before the UpsellSelectionActivity fields. This
     * keeps the supertype-first order Dagger follows, so code run by the subtype's injection can
     * rely on the supertype fields being present.
     */
    private UpsellSelectionActivity injectUpsellSelectionActivity(UpsellSelectionActivity instance) {
      MainNavigationActivity_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      MainNavigationActivity_MembersInjector.injectCartService(instance, (CartService) dalsadexAppComponentImpl.cartServiceProvider.get());
      UpsellSelectionActivity_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      UpsellSelectionActivity_MembersInjector.injectLayoutConfigService(instance, (LayoutConfigService) dalsadexAppComponentImpl.layoutConfigServiceProvider.get());
      return instance;
    }
  }

  public static final class UpsellSelectionActivitySubcomponentFactory implements ActivityModule_ContributeUpsellSelectionActivity.UpsellSelectionActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private UpsellSelectionActivitySubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeUpsellSelectionActivity.UpsellSelectionActivitySubcomponent create(
        UpsellSelectionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new UpsellSelectionActivitySubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  public static final class SplashActivitySubcomponentImpl implements ActivityModule_ContributeSplashActivity.SplashActivitySubcomponent {
    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public SplashActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        SplashActivity splashActivityArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * The DeepLinkActivity field is set first, for the same supertype-first reason. Four of the
     * six values come from the parent component.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      DeepLinkActivity_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      SplashActivity_MembersInjector.injectAddressService(instance, (AddressService) dalsadexAppComponentImpl.addressServiceProvider.get());
      SplashActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) dalsadexAppComponentImpl.configManagerProvider.get());
      SplashActivity_MembersInjector.injectUpdateConfigService(instance, (UpdateConfigService) dalsadexAppComponentImpl.updateConfigServiceProvider.get());
      // Version name and market are read through static module methods rather than a stored
      // provider. They are computed again on every injection, and the component holds no copy of
      // them.
      SplashActivity_MembersInjector.injectAppVersionName(instance, DalsadexConfigModule_ProvideAppVersionNameFactory.provideAppVersionName());
      SplashActivity_MembersInjector.injectAppMarket(instance, DalsadexConfigModule_ProvideAppMarketFactory.provideAppMarket());
      return instance;
    }
  }

  public static final class SplashActivitySubcomponentFactory implements ActivityModule_ContributeSplashActivity.SplashActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private SplashActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeSplashActivity.SplashActivitySubcomponent create(
        SplashActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SplashActivitySubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  public static final class SmartProductViewModelSubcomponentImpl implements ViewModelModule_ContributeSmartProductViewModel.SmartProductViewModelSubcomponent {
    private final SmartProductViewModelSubcomponentImpl smartProductViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public SmartProductViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        SmartProductViewModel smartProductViewModelArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(SmartProductViewModel viewModel) {
      injectSmartProductViewModel(viewModel);
    }

    /**
     * Only two services are set here, and nothing from the base view model is injected. Moving
     * SmartProductViewModel under BaseProductViewModel would need the base injector calls added.
     */
    private SmartProductViewModel injectSmartProductViewModel(SmartProductViewModel instance) {
      SmartProductViewModel_MembersInjector.injectImageAnalysisService(instance, (ImageAnalysisService) dalsadexAppComponentImpl.imageAnalysisServiceProvider.get());
      SmartProductViewModel_MembersInjector.injectEditService(instance, (ProductEditService) dalsadexAppComponentImpl.productEditServiceProvider.get());
      return instance;
    }
  }

  public static final class SmartProductViewModelSubcomponentFactory implements ViewModelModule_ContributeSmartProductViewModel.SmartProductViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private SmartProductViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeSmartProductViewModel.SmartProductViewModelSubcomponent create(
        SmartProductViewModel arg0) {
      Preconditions.checkNotNull(arg0);
      return new SmartProductViewModelSubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  public static final class SettingsViewModelSubcomponentImpl implements ViewModelModule_ContributeSettingsViewModel.SettingsViewModelSubcomponent {
    private final SettingsViewModelSubcomponentImpl settingsViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public SettingsViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        SettingsViewModel settingsViewModelArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(SettingsViewModel viewModel) {
      injectSettingsViewModel(viewModel);
    }

    /**
     * Four services are set, including the protected API provider. A SettingsViewModel injected
     * here therefore depends on that provider being bound in the parent component.
     */
    private SettingsViewModel injectSettingsViewModel(SettingsViewModel instance) {
      SettingsViewModel_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      SettingsViewModel_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      SettingsViewModel_MembersInjector.injectProtectedApi(instance, (ProtectedAPIProvider) dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      SettingsViewModel_MembersInjector.injectConfigManager(instance, (ConfigManager) dalsadexAppComponentImpl.configManagerProvider.get());
      return instance;
    }
  }

  public static final class SettingsViewModelSubcomponentFactory implements ViewModelModule_ContributeSettingsViewModel.SettingsViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private SettingsViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeSettingsViewModel.SettingsViewModelSubcomponent create(
        SettingsViewModel arg0) {
      Preconditions.checkNotNull(arg0);
      return new SettingsViewModelSubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  public static final class SettingsActivitySubcomponentImpl implements ActivityModule_ContributeSettingsActivity.SettingsActivitySubcomponent {
    private final SettingsActivitySubcomponentImpl settingsActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public SettingsActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        SettingsActivity settingsActivityArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    /**
     * The settings screen receives GooglePhotosService in addition to the services its view model
     * gets. Removing that binding from the parent breaks this injection only.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      SettingsActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) dalsadexAppComponentImpl.configManagerProvider.get());
      SettingsActivity_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      SettingsActivity_MembersInjector.injectGooglePhotosService(instance, (GooglePhotosService) dalsadexAppComponentImpl.googlePhotosServiceProvider.get());
      return instance;
    }
  }

  public static final class SettingsActivitySubcomponentFactory implements ActivityModule_ContributeSettingsActivity.SettingsActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private SettingsActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeSettingsActivity.SettingsActivitySubcomponent create(
        SettingsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SettingsActivitySubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  public static final class SelectPromoDialogFragmentSubcomponentImpl implements FragmentModule_ContributeSelectPromoDialogFragment.SelectPromoDialogFragmentSubcomponent {
    private final SelectPromoDialogFragmentSubcomponentImpl selectPromoDialogFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public SelectPromoDialogFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        SelectPromoDialogFragment selectPromoDialogFragmentArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(SelectPromoDialogFragment fragment) {
      injectSelectPromoDialogFragment(fragment);
    }

    /**
     * The promo dialog receives just the prices service. The return value is ignored by inject()
     * and exists only so the helper mirrors the others.
     */
    private SelectPromoDialogFragment injectSelectPromoDialogFragment(
        SelectPromoDialogFragment instance) {
      SelectPromoDialogFragment_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      return instance;
    }
  }

  public static final class SelectPromoDialogFragmentSubcomponentFactory implements FragmentModule_ContributeSelectPromoDialogFragment.SelectPromoDialogFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private SelectPromoDialogFragmentSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeSelectPromoDialogFragment.SelectPromoDialogFragmentSubcomponent create(
        SelectPromoDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectPromoDialogFragmentSubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  public static final class SelectProductPaperTypeFragmentSubcomponentImpl implements FragmentModule_ContributeSelectProductPaperTypeFragment.SelectProductPaperTypeFragmentSubcomponent {
    private final SelectProductPaperTypeFragmentSubcomponentImpl selectProductPaperTypeFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public SelectProductPaperTypeFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        SelectProductPaperTypeFragment selectProductPaperTypeFragmentArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    /**
     * Nothing is set on the fragment, so calling inject() has no effect. It still has to be
     * present to satisfy the subcomponent interface.
     */
    @Override
    public void inject(SelectProductPaperTypeFragment fragment) {
    }
  }

  public static final class SelectProductPaperTypeFragmentSubcomponentFactory implements FragmentModule_ContributeSelectProductPaperTypeFragment.SelectProductPaperTypeFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private SelectProductPaperTypeFragmentSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeSelectProductPaperTypeFragment.SelectProductPaperTypeFragmentSubcomponent create(
        SelectProductPaperTypeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectProductPaperTypeFragmentSubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  /**
   * The constructor keeps the parent component and drops the fragment argument, matching the other
   * fragment subcomponents.
   */
  public static final class SelectProductContentFormatFragmentSubcomponentImpl implements FragmentModule_ContributeSelectProductContentFormatFragment.SelectProductContentFormatFragmentSubcomponent {
    private final SelectProductContentFormatFragmentSubcomponentImpl selectProductContentFormatFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public SelectProductContentFormatFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        SelectProductContentFormatFragment selectProductContentFormatFragmentArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }
  }
}
