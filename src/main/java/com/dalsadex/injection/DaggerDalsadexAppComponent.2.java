package com.dalsadex.injection;

import com.dalsadex.activity.SelectAddressActivity;
import com.dalsadex.activity.SelectAddressActivity_MembersInjector;
import com.dalsadex.activity.SelectConcernedOrderActivity;
import com.dalsadex.activity.SelectConcernedOrderActivity_MembersInjector;
import com.dalsadex.activity.SelectPaymentMethodActivity;
import com.dalsadex.activity.SelectPaymentMethodActivity_MembersInjector;
import com.dalsadex.adapter.BaseMyOrdersAdapter_MembersInjector;
import com.dalsadex.adapter.SelectAddressAdapter;
import com.dalsadex.adapter.SelectAddressAdapter_Factory;
import com.dalsadex.adapter.SelectAddressAdapter_MembersInjector;
import com.dalsadex.adapter.SelectMyOrdersAdapter;
import com.dalsadex.adapter.SelectMyOrdersAdapter_Factory;
import com.dalsadex.fragment.SelectProductBorderFragment;
import com.dalsadex.fragment.SelectProductContentFormatFragment;
import com.dalsadex.lifecycle.viewmodel.SavedCardsViewModel;
import com.dalsadex.lifecycle.viewmodel.SavedCardsViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.SelectAddressViewModel;
import com.dalsadex.lifecycle.viewmodel.SelectAddressViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.SelectPaymentMethodViewModel;
import com.dalsadex.lifecycle.viewmodel.SelectPaymentMethodViewModel_MembersInjector;
import com.dalsadex.util.AnalyticsEventHelper;
import com.dalsadex.util.AnalyticsEventHelper_Injections_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Holds the subcomponent pairs for the select screens, the view models and the analytics helper.
 * Every nested class is static, so shared bindings are reached only through the
 * DalsadexAppComponentImpl each one holds.
 */
public final class DaggerDalsadexAppComponent {

  /**
   * The fragment needs nothing injected, so inject() leaves it untouched. The subcomponent still
   * has to exist so a factory can be asked for it.
   */
  public static final class SelectProductContentFormatFragmentSubcomponentImpl
      implements
          FragmentModule_ContributeSelectProductContentFormatFragment
          .SelectProductContentFormatFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * Only the parent component is kept. The fragment given here is not stored, and inject() works
     * on whatever instance it is passed.
     */
    public SelectProductContentFormatFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        SelectProductContentFormatFragment selectProductContentFormatFragmentArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(SelectProductContentFormatFragment selectProductContentFormatFragment) {
    }
  }

  /**
   * Holds only the parent component, so one factory can build any number of independent
   * subcomponents.
   */
  public static final class SelectProductContentFormatFragmentSubcomponentFactory
      implements
          FragmentModule_ContributeSelectProductContentFormatFragment
          .SelectProductContentFormatFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private SelectProductContentFormatFragmentSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeSelectProductContentFormatFragment
        .SelectProductContentFormatFragmentSubcomponent
        create(SelectProductContentFormatFragment selectProductContentFormatFragment) {
      // A null fragment stops here with a NullPointerException before any subcomponent is built.
      Preconditions.checkNotNull(selectProductContentFormatFragment);
      return new SelectProductContentFormatFragmentSubcomponentImpl(
          dalsadexAppComponentImpl, selectProductContentFormatFragment);
    }
  }

  /**
   * Same shape as the content format pair: the border fragment needs no members set.
   */
  public static final class SelectProductBorderFragmentSubcomponentImpl
      implements
          FragmentModule_ContributeSelectProductBorderFragment.SelectProductBorderFragmentSubcomponent {
    private final SelectProductBorderFragmentSubcomponentImpl
        selectProductBorderFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public SelectProductBorderFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        SelectProductBorderFragment selectProductBorderFragmentArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    /**
     * Intentionally empty, because this fragment takes no injected members.
     */
    @Override
    public void inject(SelectProductBorderFragment selectProductBorderFragment) {
    }
  }

  public static final class SelectProductBorderFragmentSubcomponentFactory
      implements
          FragmentModule_ContributeSelectProductBorderFragment.SelectProductBorderFragmentSubcomponent
              .Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private SelectProductBorderFragmentSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeSelectProductBorderFragment.SelectProductBorderFragmentSubcomponent
        create(SelectProductBorderFragment selectProductBorderFragment) {
      Preconditions.checkNotNull(selectProductBorderFragment);
      return new SelectProductBorderFragmentSubcomponentImpl(
          dalsadexAppComponentImpl, selectProductBorderFragment);
    }
  }

  /**
   * Builds the objects needed to fill a SelectPaymentMethodViewModel. A new subcomponent is made
   * for each view model passed to the factory.
   */
  public static final class SelectPaymentMethodViewModelSubcomponentImpl
      implements
          ViewModelModule_ContributeSelectPaymentMethodViewModel
          .SelectPaymentMethodViewModelSubcomponent {
    private final SelectPaymentMethodViewModelSubcomponentImpl
        selectPaymentMethodViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public SelectPaymentMethodViewModelSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        SelectPaymentMethodViewModel selectPaymentMethodViewModelArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    /**
     * Each provider is asked with get() at injection time, so values are whatever the parent
     * component's providers return at that moment.
     */
    @Override
    public void inject(SelectPaymentMethodViewModel selectPaymentMethodViewModel) {
      injectSelectPaymentMethodViewModel(selectPaymentMethodViewModel);
    }

    /**
     * Fills the fields in place and returns the same instance. The return value is ignored by
     * inject().
     */
    private SelectPaymentMethodViewModel injectSelectPaymentMethodViewModel(
        SelectPaymentMethodViewModel instance) {
      // SelectPaymentMethodViewModel is passed to SavedCardsViewModel's injector here, so the
      // three members that injector sets are filled first and the view model's own members come
      // after. If a member is added to SavedCardsViewModel, it has to be set here as well as in
      // SavedCardsViewModelSubcomponentImpl.
      SavedCardsViewModel_MembersInjector.injectPropertiesService(
          instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      SavedCardsViewModel_MembersInjector.injectPaymentService(
          instance, dalsadexAppComponentImpl.paymentServiceProvider.get());
      SavedCardsViewModel_MembersInjector.injectProtectedApi(
          instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      // These two members belong to SelectPaymentMethodViewModel's own injector.
      // SavedCardsViewModelSubcomponentImpl never sets them.
      SelectPaymentMethodViewModel_MembersInjector.injectPricesService(
          instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      SelectPaymentMethodViewModel_MembersInjector.injectGooglePayService(
          instance, dalsadexAppComponentImpl.googlePayServiceProvider.get());
      return instance;
    }
  }

  public static final class SelectPaymentMethodViewModelSubcomponentFactory
      implements
          ViewModelModule_ContributeSelectPaymentMethodViewModel
          .SelectPaymentMethodViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private SelectPaymentMethodViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeSelectPaymentMethodViewModel.SelectPaymentMethodViewModelSubcomponent
        create(SelectPaymentMethodViewModel selectPaymentMethodViewModel) {
      // A null view model fails here, not later inside inject().
      Preconditions.checkNotNull(selectPaymentMethodViewModel);
      return new SelectPaymentMethodViewModelSubcomponentImpl(
          dalsadexAppComponentImpl, selectPaymentMethodViewModel);
    }
  }

  /**
   * Only the payment service is set on this activity.
   */
  public static final class SelectPaymentMethodActivitySubcomponentImpl
      implements
          ActivityModule_ContributeSelectPaymentMethodActivity
          .SelectPaymentMethodActivitySubcomponent {
    private final SelectPaymentMethodActivitySubcomponentImpl
        selectPaymentMethodActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public SelectPaymentMethodActivitySubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        SelectPaymentMethodActivity selectPaymentMethodActivityArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(SelectPaymentMethodActivity selectPaymentMethodActivity) {
      injectSelectPaymentMethodActivity(selectPaymentMethodActivity);
    }

    private SelectPaymentMethodActivity injectSelectPaymentMethodActivity(
        SelectPaymentMethodActivity instance) {
      SelectPaymentMethodActivity_MembersInjector.injectPaymentService(
          instance, dalsadexAppComponentImpl.paymentServiceProvider.get());
      return instance;
    }
  }

  public static final class SelectPaymentMethodActivitySubcomponentFactory
      implements
          ActivityModule_ContributeSelectPaymentMethodActivity
          .SelectPaymentMethodActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private SelectPaymentMethodActivitySubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeSelectPaymentMethodActivity.SelectPaymentMethodActivitySubcomponent
        create(SelectPaymentMethodActivity selectPaymentMethodActivity) {
      // Rejects a null activity with a NullPointerException.
      Preconditions.checkNotNull(selectPaymentMethodActivity);
      return new SelectPaymentMethodActivitySubcomponentImpl(
          dalsadexAppComponentImpl, selectPaymentMethodActivity);
    }
  }

  /**
   * Besides injecting the activity, this also builds the orders adapter the activity receives.
   */
  public static final class SelectConcernedOrderActivitySubcomponentImpl
      implements
          ActivityModule_ContributeSelectConcernedOrderActivity
          .SelectConcernedOrderActivitySubcomponent {
    private final SelectConcernedOrderActivitySubcomponentImpl
        selectConcernedOrderActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public SelectConcernedOrderActivitySubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        SelectConcernedOrderActivity selectConcernedOrderActivityArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    /**
     * A new adapter is created and filled on every call, so each injected activity gets its own
     * adapter. Two activities never share one.
     */
    public SelectMyOrdersAdapter selectMyOrdersAdapter() {
      return injectSelectMyOrdersAdapter(SelectMyOrdersAdapter_Factory.newInstance());
    }

    /**
     * The adapter is filled through BaseMyOrdersAdapter's injector because its context and country
     * config members are reached through that type. SelectMyOrdersAdapter has no injector of its
     * own shown here.
     */
    private SelectMyOrdersAdapter injectSelectMyOrdersAdapter(SelectMyOrdersAdapter instance) {
      // instance2 is read as a plain field, not through a provider. Every adapter built here gets
      // that same object as its context.
      BaseMyOrdersAdapter_MembersInjector.injectContext(
          instance, dalsadexAppComponentImpl.instance2);
      BaseMyOrdersAdapter_MembersInjector.injectCountryConfigService(
          instance, dalsadexAppComponentImpl.countryConfigServiceProvider.get());
      return instance;
    }

    @Override
    public void inject(SelectConcernedOrderActivity selectConcernedOrderActivity) {
      injectSelectConcernedOrderActivity(selectConcernedOrderActivity);
    }

    /**
     * Only the adapter is set on this activity. Its context and country config come from the
     * parent component through the adapter's own fields.
     */
    private SelectConcernedOrderActivity injectSelectConcernedOrderActivity(
        SelectConcernedOrderActivity instance) {
      // The adapter is fully filled before it is handed to the activity, so the activity never
      // holds an adapter with unset members.
      SelectConcernedOrderActivity_MembersInjector.injectAdapter(
          instance, selectMyOrdersAdapter());
      return instance;
    }
  }

  public static final class SelectConcernedOrderActivitySubcomponentFactory
      implements
          ActivityModule_ContributeSelectConcernedOrderActivity
          .SelectConcernedOrderActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private SelectConcernedOrderActivitySubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeSelectConcernedOrderActivity.SelectConcernedOrderActivitySubcomponent
        create(SelectConcernedOrderActivity selectConcernedOrderActivity) {
      Preconditions.checkNotNull(selectConcernedOrderActivity);
      return new SelectConcernedOrderActivitySubcomponentImpl(
          dalsadexAppComponentImpl, selectConcernedOrderActivity);
    }
  }

  /**
   * Sets the address and country config services on the view model, and nothing else.
   */
  public static final class SelectAddressViewModelSubcomponentImpl
      implements
          ViewModelModule_ContributeSelectAddressViewModel.SelectAddressViewModelSubcomponent {
    private final SelectAddressViewModelSubcomponentImpl selectAddressViewModelSubcomponentImpl =
        this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public SelectAddressViewModelSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        SelectAddressViewModel selectAddressViewModelArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(SelectAddressViewModel selectAddressViewModel) {
      injectSelectAddressViewModel(selectAddressViewModel);
    }

    private SelectAddressViewModel injectSelectAddressViewModel(
        SelectAddressViewModel instance) {
      SelectAddressViewModel_MembersInjector.injectAddressService(
          instance, dalsadexAppComponentImpl.addressServiceProvider.get());
      SelectAddressViewModel_MembersInjector.injectCountryConfigService(
          instance, dalsadexAppComponentImpl.countryConfigServiceProvider.get());
      return instance;
    }
  }

  public static final class SelectAddressViewModelSubcomponentFactory
      implements
          ViewModelModule_ContributeSelectAddressViewModel.SelectAddressViewModelSubcomponent
              .Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private SelectAddressViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeSelectAddressViewModel.SelectAddressViewModelSubcomponent
        create(SelectAddressViewModel selectAddressViewModel) {
      Preconditions.checkNotNull(selectAddressViewModel);
      return new SelectAddressViewModelSubcomponentImpl(
          dalsadexAppComponentImpl, selectAddressViewModel);
    }
  }

  /**
   * Sets the address service on the activity and builds its address adapter.
   */
  public static final class SelectAddressActivitySubcomponentImpl
      implements
          ActivityModule_ContributeSelectAddressActivity
          .SelectAddressActivitySubcomponent {
    private final SelectAddressActivitySubcomponentImpl
        selectAddressActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public SelectAddressActivitySubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        SelectAddressActivity selectAddressActivityArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    /**
     * Like selectMyOrdersAdapter(), this builds and fills a new adapter on every call.
     */
    public SelectAddressAdapter selectAddressAdapter() {
      return injectSelectAddressAdapter(SelectAddressAdapter_Factory.newInstance());
    }

    /**
     * The adapter's only injected member is the country config service.
     */
    private SelectAddressAdapter injectSelectAddressAdapter(SelectAddressAdapter instance) {
      SelectAddressAdapter_MembersInjector.injectCountryConfigService(
          instance, dalsadexAppComponentImpl.countryConfigServiceProvider.get());
      return instance;
    }

    @Override
    public void inject(SelectAddressActivity selectAddressActivity) {
      injectSelectAddressActivity(selectAddressActivity);
    }

    private SelectAddressActivity injectSelectAddressActivity(SelectAddressActivity instance) {
      SelectAddressActivity_MembersInjector.injectAddressService(
          instance, dalsadexAppComponentImpl.addressServiceProvider.get());
      // The address service is set before the adapter. Both values come from independent sources,
      // so this order only decides which field is assigned first.
      SelectAddressActivity_MembersInjector.injectAdapter(instance, selectAddressAdapter());
      return instance;
    }
  }

  public static final class SelectAddressActivitySubcomponentFactory
      implements
          ActivityModule_ContributeSelectAddressActivity
          .SelectAddressActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private SelectAddressActivitySubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeSelectAddressActivity.SelectAddressActivitySubcomponent
        create(SelectAddressActivity selectAddressActivity) {
      Preconditions.checkNotNull(selectAddressActivity);
      return new SelectAddressActivitySubcomponentImpl(
          dalsadexAppComponentImpl, selectAddressActivity);
    }
  }

  /**
   * The same three members set here are also set on SelectPaymentMethodViewModel. The two lists
   * have to stay in step.
   */
  public static final class SavedCardsViewModelSubcomponentImpl
      implements ViewModelModule_ContributeSavedCardsViewModel.SavedCardsViewModelSubcomponent {
    private final SavedCardsViewModelSubcomponentImpl savedCardsViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public SavedCardsViewModelSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        SavedCardsViewModel savedCardsViewModelArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(SavedCardsViewModel savedCardsViewModel) {
      injectSavedCardsViewModel(savedCardsViewModel);
    }

    /**
     * The order follows the injector's members: properties, payment, then the protected API.
     */
    private SavedCardsViewModel injectSavedCardsViewModel(SavedCardsViewModel instance) {
      SavedCardsViewModel_MembersInjector.injectPropertiesService(
          instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      SavedCardsViewModel_MembersInjector.injectPaymentService(
          instance, dalsadexAppComponentImpl.paymentServiceProvider.get());
      SavedCardsViewModel_MembersInjector.injectProtectedApi(
          instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      return instance;
    }
  }

  public static final class SavedCardsViewModelSubcomponentFactory
      implements
          ViewModelModule_ContributeSavedCardsViewModel.SavedCardsViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private SavedCardsViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeSavedCardsViewModel.SavedCardsViewModelSubcomponent create(
        SavedCardsViewModel savedCardsViewModel) {
      Preconditions.checkNotNull(savedCardsViewModel);
      return new SavedCardsViewModelSubcomponentImpl(
          dalsadexAppComponentImpl, savedCardsViewModel);
    }
  }

  /**
   * Fills the five members of AnalyticsEventHelper.Injections from the parent component's
   * providers.
   */
  public static final class SM_CAEH_InjectionsSubcomponentImpl
      implements
          ServiceModule_ContributeAnalyticsEventHelper.InjectionsSubcomponent {
    private final SM_CAEH_InjectionsSubcomponentImpl
        sM_CAEH_InjectionsSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public SM_CAEH_InjectionsSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        AnalyticsEventHelper.Injections injectionsArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(AnalyticsEventHelper.Injections injections) {
      injectInjections(injections);
    }

    /**
     * The prices, properties, error tracker, Braze and Segment values are each taken from their
     * provider on every inject() call.
     */
    private AnalyticsEventHelper.Injections injectInjections(
        AnalyticsEventHelper.Injections instance) {
      AnalyticsEventHelper_Injections_MembersInjector.injectPricesService(
          instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      AnalyticsEventHelper_Injections_MembersInjector.injectPropertiesService(
          instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      AnalyticsEventHelper_Injections_MembersInjector.injectErrorTracker(
          instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      AnalyticsEventHelper_Injections_MembersInjector.injectBrazeService(
          instance, dalsadexAppComponentImpl.brazeServiceProvider.get());
      AnalyticsEventHelper_Injections_MembersInjector.injectSegmentAnalytics(
          instance, dalsadexAppComponentImpl.provideSegmentAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Holds only the parent component reference.
   */
  public static final class SM_CAEH_InjectionsSubcomponentFactory
      implements
          ServiceModule_ContributeAnalyticsEventHelper.InjectionsSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private SM_CAEH_InjectionsSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }
  }
}
