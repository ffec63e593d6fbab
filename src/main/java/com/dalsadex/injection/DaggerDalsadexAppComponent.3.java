package com.dalsadex.injection;
import com.dalsadex.activity.RewardStatusActivity;
import com.dalsadex.activity.RewardStatusActivity_MembersInjector;
import com.dalsadex.fragment.RedeemCreditsFragment;
import com.dalsadex.fragment.RedeemCreditsFragment_MembersInjector;
import com.dalsadex.fragment.ReferralsAvailableFragment;
import com.dalsadex.fragment.ReferralsAvailableFragment_MembersInjector;
import com.dalsadex.fragment.ReorderCartFragment;
import com.dalsadex.fragment.ReorderCartFragment_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.RateDialogViewModel;
import com.dalsadex.lifecycle.viewmodel.RateDialogViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.RedeemCreditsViewModel;
import com.dalsadex.lifecycle.viewmodel.RedeemCreditsViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.ReferralsAvailableViewModel;
import com.dalsadex.lifecycle.viewmodel.ReferralsAvailableViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.ReorderCartViewModel;
import com.dalsadex.lifecycle.viewmodel.ReorderCartViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.RewardStatusViewModel;
import com.dalsadex.lifecycle.viewmodel.RewardStatusViewModel_MembersInjector;
import com.dalsadex.util.AnalyticsEventHelper;
import com.dalsadex.util.ShareUrlGenerator;
import com.dalsadex.util.ShareUrlGenerator_Factory;
import com.dalsadex.util.ShareUrlGenerator_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Holds the subcomponent factories and implementations for the reward, reorder, referral, redeem
 * and rate screens and their view models. Each subcomponent keeps only a reference to
 * DalsadexAppComponentImpl and reads every dependency from that component's providers when inject
 * runs.
 */
public final class DaggerDalsadexAppComponent {

  public static final class SM_CAEH_InjectionsSubcomponentFactory implements ServiceModule_ContributeAnalyticsEventHelper.InjectionsSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    @Override
    public ServiceModule_ContributeAnalyticsEventHelper.InjectionsSubcomponent create(
        AnalyticsEventHelper.Injections injections) {
      // Dagger's Preconditions.checkNotNull throws NullPointerException on a null argument, so a
      // null Injections fails here before any subcomponent exists.
      Preconditions.checkNotNull(injections);
      return new SM_CAEH_InjectionsSubcomponentImpl(dalsadexAppComponentImpl, injections);
    }
  }

  /**
   * Creates one RewardStatusViewModel subcomponent per call. No instance is reused between calls.
   */
  public static final class RewardStatusViewModelSubcomponentFactory implements ViewModelModule_ContributeRewardStatusViewModel.RewardStatusViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * Private, so only code inside DaggerDalsadexAppComponent can create this factory and tie it to
     * a component.
     */
    private RewardStatusViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeRewardStatusViewModel.RewardStatusViewModelSubcomponent create(
        RewardStatusViewModel viewModel) {
      // A null view model fails here with NullPointerException instead of later inside inject().
      Preconditions.checkNotNull(viewModel);
      return new RewardStatusViewModelSubcomponentImpl(dalsadexAppComponentImpl, viewModel);
    }
  }

  public static final class RewardStatusViewModelSubcomponentImpl implements ViewModelModule_ContributeRewardStatusViewModel.RewardStatusViewModelSubcomponent {
    private final RewardStatusViewModelSubcomponentImpl rewardStatusViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * The view model passed to the factory is not kept. inject() works on whatever instance it is
     * given, so this subcomponent can inject an object other than the one it was created for.
     */
    public RewardStatusViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        RewardStatusViewModel viewModelParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(RewardStatusViewModel viewModel) {
      injectRewardStatusViewModel(viewModel);
    }

    /**
     * Sets the prices service, then the protected API, in that order. Both are fetched from the
     * component's providers on every call, not captured when the subcomponent is built. The
     * returned instance is the argument itself, and inject() discards it.
     */
    private RewardStatusViewModel injectRewardStatusViewModel(RewardStatusViewModel instance) {
      RewardStatusViewModel_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      RewardStatusViewModel_MembersInjector.injectProtectedApi(instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      return instance;
    }
  }

  public static final class RewardStatusActivitySubcomponentFactory implements ActivityModule_ContributeRewardStatusActivity.RewardStatusActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private RewardStatusActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeRewardStatusActivity.RewardStatusActivitySubcomponent create(
        RewardStatusActivity activity) {
      Preconditions.checkNotNull(activity);
      return new RewardStatusActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
  }

  public static final class RewardStatusActivitySubcomponentImpl implements ActivityModule_ContributeRewardStatusActivity.RewardStatusActivitySubcomponent {
    private final RewardStatusActivitySubcomponentImpl rewardStatusActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * The activity argument is not stored. Only the component reference is kept for later provider
     * reads.
     */
    public RewardStatusActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        RewardStatusActivity activityParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(RewardStatusActivity activity) {
      injectRewardStatusActivity(activity);
    }

    /**
     * Member injection happens after the activity object exists, so the properties service is not
     * available to code that runs before inject() is called.
     */
    private RewardStatusActivity injectRewardStatusActivity(RewardStatusActivity instance) {
      RewardStatusActivity_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }
  }

  public static final class ReorderCartViewModelSubcomponentFactory implements ViewModelModule_ContributeReorderCartViewModel.ReorderCartViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ReorderCartViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeReorderCartViewModel.ReorderCartViewModelSubcomponent create(
        ReorderCartViewModel viewModel) {
      Preconditions.checkNotNull(viewModel);
      return new ReorderCartViewModelSubcomponentImpl(dalsadexAppComponentImpl, viewModel);
    }
  }

  public static final class ReorderCartViewModelSubcomponentImpl implements ViewModelModule_ContributeReorderCartViewModel.ReorderCartViewModelSubcomponent {
    private final ReorderCartViewModelSubcomponentImpl reorderCartViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public ReorderCartViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        ReorderCartViewModel viewModelParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(ReorderCartViewModel viewModel) {
      injectReorderCartViewModel(viewModel);
    }

    /**
     * The address service comes from the same addressServiceProvider that
     * ReorderCartFragmentSubcomponentImpl uses. Whether both get one shared object depends on that
     * provider, not on this class.
     */
    private ReorderCartViewModel injectReorderCartViewModel(ReorderCartViewModel instance) {
      ReorderCartViewModel_MembersInjector.injectAddressService(instance, dalsadexAppComponentImpl.addressServiceProvider.get());
      ReorderCartViewModel_MembersInjector.injectOrderService(instance, dalsadexAppComponentImpl.orderServiceProvider.get());
      return instance;
    }
  }

  public static final class ReorderCartFragmentSubcomponentFactory implements FragmentModule_ContributeReorderCartFragment.ReorderCartFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ReorderCartFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeReorderCartFragment.ReorderCartFragmentSubcomponent create(
        ReorderCartFragment fragment) {
      // A null fragment fails here with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new ReorderCartFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  public static final class ReorderCartFragmentSubcomponentImpl implements FragmentModule_ContributeReorderCartFragment.ReorderCartFragmentSubcomponent {
    private final ReorderCartFragmentSubcomponentImpl reorderCartFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public ReorderCartFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        ReorderCartFragment fragmentParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(ReorderCartFragment fragment) {
      injectReorderCartFragment(fragment);
    }

    /**
     * Sets the checkout service first, then the address service. Both are read from the component
     * at injection time.
     */
    private ReorderCartFragment injectReorderCartFragment(ReorderCartFragment instance) {
      ReorderCartFragment_MembersInjector.injectCheckoutService(instance, dalsadexAppComponentImpl.checkoutServiceProvider.get());
      ReorderCartFragment_MembersInjector.injectAddressService(instance, dalsadexAppComponentImpl.addressServiceProvider.get());
      return instance;
    }
  }

  public static final class ReferralsAvailableViewModelSubcomponentFactory implements ViewModelModule_ContributeReferralsAvailableViewModel.ReferralsAvailableViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ReferralsAvailableViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeReferralsAvailableViewModel.ReferralsAvailableViewModelSubcomponent create(
        ReferralsAvailableViewModel viewModel) {
      Preconditions.checkNotNull(viewModel);
      return new ReferralsAvailableViewModelSubcomponentImpl(dalsadexAppComponentImpl, viewModel);
    }
  }

  public static final class ReferralsAvailableViewModelSubcomponentImpl implements ViewModelModule_ContributeReferralsAvailableViewModel.ReferralsAvailableViewModelSubcomponent {
    private final ReferralsAvailableViewModelSubcomponentImpl referralsAvailableViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public ReferralsAvailableViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        ReferralsAvailableViewModel viewModelParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(ReferralsAvailableViewModel viewModel) {
      injectReferralsAvailableViewModel(viewModel);
    }

    /**
     * Fills the generator's prices service and public API after construction. Until this returns,
     * those fields are not set, so the generator must not be handed out before it.
     */
    private ShareUrlGenerator injectShareUrlGenerator(ShareUrlGenerator instance) {
      ShareUrlGenerator_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      ShareUrlGenerator_MembersInjector.injectPublicApi(instance, dalsadexAppComponentImpl.providePublicApiProvider.get());
      return instance;
    }

    /**
     * The share generator is built in the middle of this sequence, on the second step. For one
     * view model that makes three pricesServiceProvider reads: one here and one inside
     * injectShareUrlGenerator.
     */
    private ReferralsAvailableViewModel injectReferralsAvailableViewModel(
        ReferralsAvailableViewModel instance) {
      ReferralsAvailableViewModel_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      ReferralsAvailableViewModel_MembersInjector.injectShareGenerator(instance, shareUrlGenerator());
      ReferralsAvailableViewModel_MembersInjector.injectProtectedApi(instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      return instance;
    }

    /**
     * Builds a fresh ShareUrlGenerator on every call: ShareUrlGenerator_Factory.newInstance()
     * first, then its fields are set. Nothing here caches the result, so each injected
     * ReferralsAvailableViewModel gets its own generator. Two calls give two separate objects.
     */
    public ShareUrlGenerator shareUrlGenerator() {
      return injectShareUrlGenerator(ShareUrlGenerator_Factory.newInstance());
    }
  }

  public static final class ReferralsAvailableFragmentSubcomponentFactory implements FragmentModule_ContributeReferralsAvailableFragment.ReferralsAvailableFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ReferralsAvailableFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeReferralsAvailableFragment.ReferralsAvailableFragmentSubcomponent create(
        ReferralsAvailableFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ReferralsAvailableFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  public static final class ReferralsAvailableFragmentSubcomponentImpl implements FragmentModule_ContributeReferralsAvailableFragment.ReferralsAvailableFragmentSubcomponent {
    private final ReferralsAvailableFragmentSubcomponentImpl referralsAvailableFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public ReferralsAvailableFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        ReferralsAvailableFragment fragmentParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(ReferralsAvailableFragment fragment) {
      injectReferralsAvailableFragment(fragment);
    }

    /**
     * Sets the properties service, then the prices service.
     */
    private ReferralsAvailableFragment injectReferralsAvailableFragment(
        ReferralsAvailableFragment instance) {
      ReferralsAvailableFragment_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      ReferralsAvailableFragment_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      return instance;
    }
  }

  public static final class RedeemCreditsViewModelSubcomponentFactory implements ViewModelModule_ContributeRedeemCreditsViewModel.RedeemCreditsViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private RedeemCreditsViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeRedeemCreditsViewModel.RedeemCreditsViewModelSubcomponent create(
        RedeemCreditsViewModel viewModel) {
      // A null view model fails here with NullPointerException.
      Preconditions.checkNotNull(viewModel);
      return new RedeemCreditsViewModelSubcomponentImpl(dalsadexAppComponentImpl, viewModel);
    }
  }

  public static final class RedeemCreditsViewModelSubcomponentImpl implements ViewModelModule_ContributeRedeemCreditsViewModel.RedeemCreditsViewModelSubcomponent {
    private final RedeemCreditsViewModelSubcomponentImpl redeemCreditsViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public RedeemCreditsViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        RedeemCreditsViewModel viewModelParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(RedeemCreditsViewModel viewModel) {
      injectRedeemCreditsViewModel(viewModel);
    }

    /**
     * Only the protected API is set on this view model.
     */
    private RedeemCreditsViewModel injectRedeemCreditsViewModel(RedeemCreditsViewModel instance) {
      RedeemCreditsViewModel_MembersInjector.injectProtectedApi(instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      return instance;
    }
  }

  public static final class RedeemCreditsFragmentSubcomponentFactory implements FragmentModule_ContributeRedeemCreditsFragment.RedeemCreditsFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private RedeemCreditsFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeRedeemCreditsFragment.RedeemCreditsFragmentSubcomponent create(
        RedeemCreditsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RedeemCreditsFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  public static final class RedeemCreditsFragmentSubcomponentImpl implements FragmentModule_ContributeRedeemCreditsFragment.RedeemCreditsFragmentSubcomponent {
    private final RedeemCreditsFragmentSubcomponentImpl redeemCreditsFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public RedeemCreditsFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        RedeemCreditsFragment fragmentParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(RedeemCreditsFragment fragment) {
      injectRedeemCreditsFragment(fragment);
    }

    /**
     * Only the product navigate helper is set on this fragment. It is read from the component's
     * provider on each injection.
     */
    private RedeemCreditsFragment injectRedeemCreditsFragment(RedeemCreditsFragment instance) {
      RedeemCreditsFragment_MembersInjector.injectProductNavigateHelper(instance, dalsadexAppComponentImpl.productNavigateHelperProvider.get());
      return instance;
    }
  }

  public static final class RateDialogViewModelSubcomponentFactory implements ViewModelModule_ContributeRateDialogViewModel.RateDialogViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private RateDialogViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeRateDialogViewModel.RateDialogViewModelSubcomponent create(
        RateDialogViewModel viewModel) {
      // A null view model fails here with NullPointerException.
      Preconditions.checkNotNull(viewModel);
      return new RateDialogViewModelSubcomponentImpl(dalsadexAppComponentImpl, viewModel);
    }
  }

  public static final class RateDialogViewModelSubcomponentImpl implements ViewModelModule_ContributeRateDialogViewModel.RateDialogViewModelSubcomponent {
    private final RateDialogViewModelSubcomponentImpl rateDialogViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public RateDialogViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        RateDialogViewModel viewModelParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(RateDialogViewModel viewModel) {
      injectRateDialogViewModel(viewModel);
    }

    /**
     * The app market comes from a static call on DalsadexConfigModule_ProvideAppMarketFactory, not
     * from a provider field on the component. It is evaluated again on each injection.
     */
    private RateDialogViewModel injectRateDialogViewModel(RateDialogViewModel instance) {
      RateDialogViewModel_MembersInjector.injectAppMarket(instance, DalsadexConfigModule_ProvideAppMarketFactory.provideAppMarket());
      return instance;
    }
  }

  public static final class RateDialogFragmentSubcomponentImpl implements FragmentModule_ContributeRateDialogFragment.RateDialogFragmentSubcomponent {
    private final RateDialogFragmentSubcomponentImpl rateDialogFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;
  }
}
