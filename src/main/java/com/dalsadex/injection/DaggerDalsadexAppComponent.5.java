package com.dalsadex.injection;
import com.dalsadex.activity.MainNavigationActivity_MembersInjector;
import com.dalsadex.activity.MySubscriptionActivity;
import com.dalsadex.activity.MySubscriptionActivity_MembersInjector;
import com.dalsadex.activity.OptionsSelectionActivity;
import com.dalsadex.activity.PhotoCropActivity;
import com.dalsadex.activity.PhotoCropActivity_MembersInjector;
import com.dalsadex.adapter.BaseMyOrdersAdapter_MembersInjector;
import com.dalsadex.adapter.MyOrdersAdapter;
import com.dalsadex.adapter.MyOrdersAdapter_Factory;
import com.dalsadex.adapter.ProductCategoryAdapter_MembersInjector;
import com.dalsadex.adapter.SubscriptionProductCategoryAdapter;
import com.dalsadex.adapter.SubscriptionProductCategoryAdapter_Factory;
import com.dalsadex.fragment.MyOrdersEmptyFragment;
import com.dalsadex.fragment.MyOrdersEmptyFragment_MembersInjector;
import com.dalsadex.fragment.MyOrdersFragment;
import com.dalsadex.fragment.MyOrdersFragment_MembersInjector;
import com.dalsadex.fragment.OrderCompleteDialogFragment;
import com.dalsadex.fragment.OrderCompleteDialogFragment_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.BaseProductViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.MyOrdersViewModel;
import com.dalsadex.lifecycle.viewmodel.MyOrdersViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.MySubscriptionViewModel;
import com.dalsadex.lifecycle.viewmodel.MySubscriptionViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.PaymentCardFormViewModel;
import com.dalsadex.lifecycle.viewmodel.PaymentCardFormViewModel_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Holds one factory and one implementation per injectable Android type. Each implementation reads
 * its dependencies from the shared DalsadexAppComponentImpl passed in at construction.
 */
public final class DaggerDalsadexAppComponent {

  /**
   * Injects a PhotoCropActivity with the properties service from the app component.
   */
  public static final class PhotoCropActivitySubcomponentImpl
      implements ActivityModule_ContributePhotoCropActivity.PhotoCropActivitySubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * The activity argument is never stored. The subcomponent keeps only the app component, so it
     * does not hold on to the activity after inject returns.
     */
    public PhotoCropActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, PhotoCropActivity activity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(PhotoCropActivity activity) {
      injectPhotoCropActivity(activity);
    }

    private PhotoCropActivity injectPhotoCropActivity(PhotoCropActivity instance) {
      // The provider is read at every inject call. Whether two activities share one service
      // depends on how that provider is scoped in the app component.
      PhotoCropActivity_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }
  }

  /**
   * Builds a PhotoCropActivity subcomponent bound to one app component.
   */
  public static final class PhotoCropActivitySubcomponentFactory
      implements ActivityModule_ContributePhotoCropActivity.PhotoCropActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * The constructor is private, so only code inside DaggerDalsadexAppComponent can create this
     * factory.
     */
    private PhotoCropActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributePhotoCropActivity.PhotoCropActivitySubcomponent create(
        PhotoCropActivity activity) {
      // Rejects a null activity with a NullPointerException here, before any subcomponent is
      // built. The null check lives only in the factories, so a subcomponent built directly skips
      // it.
      Preconditions.checkNotNull(activity);
      return new PhotoCropActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
  }

  public static final class PaymentCardFormViewModelSubcomponentImpl
      implements ViewModelModule_ContributePaymentCardFormViewModel.PaymentCardFormViewModelSubcomponent {
    private final PaymentCardFormViewModelSubcomponentImpl paymentCardFormViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public PaymentCardFormViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, PaymentCardFormViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(PaymentCardFormViewModel model) {
      injectPaymentCardFormViewModel(model);
    }

    /**
     * The protected API is set before the prices service. Each injector call is independent, so
     * reordering them changes only which provider is read first.
     */
    private PaymentCardFormViewModel injectPaymentCardFormViewModel(PaymentCardFormViewModel instance) {
      PaymentCardFormViewModel_MembersInjector.injectProtectedApi(instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      PaymentCardFormViewModel_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      return instance;
    }
  }

  public static final class PaymentCardFormViewModelSubcomponentFactory
      implements ViewModelModule_ContributePaymentCardFormViewModel.PaymentCardFormViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private PaymentCardFormViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributePaymentCardFormViewModel.PaymentCardFormViewModelSubcomponent create(
        PaymentCardFormViewModel model) {
      // A null model fails here rather than later inside inject.
      Preconditions.checkNotNull(model);
      return new PaymentCardFormViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  public static final class OrderCompleteDialogFragmentSubcomponentImpl
      implements FragmentModule_ContributeOrderCompleteDialogFragment.OrderCompleteDialogFragmentSubcomponent {
    private final OrderCompleteDialogFragmentSubcomponentImpl orderCompleteDialogFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public OrderCompleteDialogFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, OrderCompleteDialogFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(OrderCompleteDialogFragment fragment) {
      injectOrderCompleteDialogFragment(fragment);
    }

    /**
     * Both services come from app-component providers. Nothing is created per fragment.
     */
    private OrderCompleteDialogFragment injectOrderCompleteDialogFragment(
        OrderCompleteDialogFragment instance) {
      OrderCompleteDialogFragment_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      OrderCompleteDialogFragment_MembersInjector.injectProductNavigateHelper(instance, dalsadexAppComponentImpl.productNavigateHelperProvider.get());
      return instance;
    }
  }

  public static final class OrderCompleteDialogFragmentSubcomponentFactory
      implements FragmentModule_ContributeOrderCompleteDialogFragment.OrderCompleteDialogFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private OrderCompleteDialogFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeOrderCompleteDialogFragment.OrderCompleteDialogFragmentSubcomponent create(
        OrderCompleteDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new OrderCompleteDialogFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * This subcomponent has no members to set. It exists so the activity can still call inject
   * uniformly.
   */
  public static final class OptionsSelectionActivitySubcomponentImpl
      implements ActivityModule_ContributeOptionsSelectionActivity.OptionsSelectionActivitySubcomponent {
    private final OptionsSelectionActivitySubcomponentImpl optionsSelectionActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public OptionsSelectionActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, OptionsSelectionActivity activity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    /**
     * Intentionally empty: calling inject leaves the activity unchanged.
     */
    @Override
    public void inject(OptionsSelectionActivity activity) {
    }
  }

  public static final class OptionsSelectionActivitySubcomponentFactory
      implements ActivityModule_ContributeOptionsSelectionActivity.OptionsSelectionActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private OptionsSelectionActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeOptionsSelectionActivity.OptionsSelectionActivitySubcomponent create(
        OptionsSelectionActivity activity) {
      Preconditions.checkNotNull(activity);
      return new OptionsSelectionActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
  }

  public static final class MySubscriptionViewModelSubcomponentImpl
      implements ViewModelModule_ContributeMySubscriptionViewModel.MySubscriptionViewModelSubcomponent {
    private final MySubscriptionViewModelSubcomponentImpl mySubscriptionViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public MySubscriptionViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, MySubscriptionViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(MySubscriptionViewModel model) {
      injectMySubscriptionViewModel(model);
    }

    /**
     * Fields declared on BaseProductViewModel are injected first, then those on
     * MySubscriptionViewModel. The subclass fields can then be set on an instance whose base
     * fields are already filled.
     */
    private MySubscriptionViewModel injectMySubscriptionViewModel(MySubscriptionViewModel instance) {
      BaseProductViewModel_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      BaseProductViewModel_MembersInjector.injectPublicConfigApi(instance, dalsadexAppComponentImpl.providePublicConfigApiProvider.get());
      BaseProductViewModel_MembersInjector.injectProductConfigLoadProvider(instance, dalsadexAppComponentImpl.productConfigLoadProvider.get());
      MySubscriptionViewModel_MembersInjector.injectProtectedApi(instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      MySubscriptionViewModel_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      MySubscriptionViewModel_MembersInjector.injectProductService(instance, dalsadexAppComponentImpl.productServiceProvider.get());
      return instance;
    }
  }

  public static final class MySubscriptionViewModelSubcomponentFactory
      implements ViewModelModule_ContributeMySubscriptionViewModel.MySubscriptionViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private MySubscriptionViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeMySubscriptionViewModel.MySubscriptionViewModelSubcomponent create(
        MySubscriptionViewModel model) {
      Preconditions.checkNotNull(model);
      return new MySubscriptionViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Injects a MySubscriptionActivity and gives it its own category adapter.
   */
  public static final class MySubscriptionActivitySubcomponentImpl
      implements ActivityModule_ContributeMySubscriptionActivity.MySubscriptionActivitySubcomponent {
    private final MySubscriptionActivitySubcomponentImpl mySubscriptionActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public MySubscriptionActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, MySubscriptionActivity activity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    /**
     * Builds a new adapter on every call and injects the prices service into it. Two calls return
     * two separate adapters.
     */
    public SubscriptionProductCategoryAdapter subscriptionProductCategoryAdapter() {
      return injectSubscriptionProductCategoryAdapter(SubscriptionProductCategoryAdapter_Factory.newInstance());
    }

    @Override
    public void inject(MySubscriptionActivity activity) {
      injectMySubscriptionActivity(activity);
    }

    private SubscriptionProductCategoryAdapter injectSubscriptionProductCategoryAdapter(
        SubscriptionProductCategoryAdapter instance) {
      ProductCategoryAdapter_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      return instance;
    }

    /**
     * Fields from MainNavigationActivity are set before those from MySubscriptionActivity,
     * matching the class hierarchy.
     */
    private MySubscriptionActivity injectMySubscriptionActivity(MySubscriptionActivity instance) {
      MainNavigationActivity_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      MainNavigationActivity_MembersInjector.injectCartService(instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      MySubscriptionActivity_MembersInjector.injectProductNavigateHelper(instance, dalsadexAppComponentImpl.productNavigateHelperProvider.get());
      // Each activity injection creates a fresh adapter through
      // subscriptionProductCategoryAdapter(). Adapters are therefore never shared between activity
      // instances.
      MySubscriptionActivity_MembersInjector.injectAdapter(instance, subscriptionProductCategoryAdapter());
      return instance;
    }
  }

  public static final class MySubscriptionActivitySubcomponentFactory
      implements ActivityModule_ContributeMySubscriptionActivity.MySubscriptionActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private MySubscriptionActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeMySubscriptionActivity.MySubscriptionActivitySubcomponent create(
        MySubscriptionActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MySubscriptionActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
  }

  public static final class MyOrdersViewModelSubcomponentImpl
      implements ViewModelModule_ContributeMyOrdersViewModel.MyOrdersViewModelSubcomponent {
    private final MyOrdersViewModelSubcomponentImpl myOrdersViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public MyOrdersViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, MyOrdersViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(MyOrdersViewModel model) {
      injectMyOrdersViewModel(model);
    }

    /**
     * The subcomponent sets four dependencies, all read from the app component at call time. None
     * of them depend on the model passed to the constructor.
     */
    private MyOrdersViewModel injectMyOrdersViewModel(MyOrdersViewModel instance) {
      MyOrdersViewModel_MembersInjector.injectProtectedApi(instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      MyOrdersViewModel_MembersInjector.injectProtectedKioskApi(instance, dalsadexAppComponentImpl.provideProtectedKioskApiProvider.get());
      MyOrdersViewModel_MembersInjector.injectHereApi(instance, dalsadexAppComponentImpl.provideHereApiProvider.get());
      MyOrdersViewModel_MembersInjector.injectProductConfigService(instance, dalsadexAppComponentImpl.productConfigServiceProvider.get());
      return instance;
    }
  }

  public static final class MyOrdersViewModelSubcomponentFactory
      implements ViewModelModule_ContributeMyOrdersViewModel.MyOrdersViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private MyOrdersViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeMyOrdersViewModel.MyOrdersViewModelSubcomponent create(
        MyOrdersViewModel model) {
      Preconditions.checkNotNull(model);
      return new MyOrdersViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Injects a MyOrdersFragment with a newly built orders adapter.
   */
  public static final class MyOrdersFragmentSubcomponentImpl
      implements FragmentModule_ContributeMyOrdersFragment.MyOrdersFragmentSubcomponent {
    private final MyOrdersFragmentSubcomponentImpl myOrdersFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public MyOrdersFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, MyOrdersFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    /**
     * Returns a new, fully injected adapter on each call.
     */
    public MyOrdersAdapter myOrdersAdapter() {
      return injectMyOrdersAdapter(MyOrdersAdapter_Factory.newInstance());
    }

    @Override
    public void inject(MyOrdersFragment fragment) {
      injectMyOrdersFragment(fragment);
    }

    private MyOrdersAdapter injectMyOrdersAdapter(MyOrdersAdapter instance) {
      // instance2 is read directly from the app component, not through a provider. Every adapter
      // built here gets the same object that component holds.
      BaseMyOrdersAdapter_MembersInjector.injectContext(instance, dalsadexAppComponentImpl.instance2);
      BaseMyOrdersAdapter_MembersInjector.injectCountryConfigService(instance, dalsadexAppComponentImpl.countryConfigServiceProvider.get());
      return instance;
    }

    private MyOrdersFragment injectMyOrdersFragment(MyOrdersFragment instance) {
      // The fragment receives only the adapter. The adapter's own dependencies are already set by
      // myOrdersAdapter() before this assignment.
      MyOrdersFragment_MembersInjector.injectAdapter(instance, myOrdersAdapter());
      return instance;
    }
  }

  public static final class MyOrdersFragmentSubcomponentFactory
      implements FragmentModule_ContributeMyOrdersFragment.MyOrdersFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private MyOrdersFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeMyOrdersFragment.MyOrdersFragmentSubcomponent create(
        MyOrdersFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MyOrdersFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * Injects a MyOrdersEmptyFragment with the properties service only.
   */
  public static final class MyOrdersEmptyFragmentSubcomponentImpl
      implements FragmentModule_ContributeMyOrdersEmptyFragment.MyOrdersEmptyFragmentSubcomponent {
    private final MyOrdersEmptyFragmentSubcomponentImpl myOrdersEmptyFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * The fragment argument is not kept. Only the app component reference survives construction.
     */
    public MyOrdersEmptyFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, MyOrdersEmptyFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(MyOrdersEmptyFragment fragment) {
      injectMyOrdersEmptyFragment(fragment);
    }

    private MyOrdersEmptyFragment injectMyOrdersEmptyFragment(MyOrdersEmptyFragment instance) {
      MyOrdersEmptyFragment_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }
  }
}
