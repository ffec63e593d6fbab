package com.dalsadex.injection;

import com.dalsadex.activity.BaseCheckoutActivity_MembersInjector;
import com.dalsadex.activity.KioskCheckoutActivity;
import com.dalsadex.adapter.CheckoutProductsAdapter;
import com.dalsadex.adapter.CheckoutProductsAdapter_Factory;
import com.dalsadex.adapter.CheckoutProductsAdapter_MembersInjector;
import com.dalsadex.fragment.KioskCheckoutSummaryFragment;
import com.dalsadex.fragment.KioskCheckoutSummaryFragment_MembersInjector;
import com.dalsadex.fragment.KioskCheckoutUploadFragment;
import com.dalsadex.lifecycle.viewmodel.BaseCartEditViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.KioskCartEditViewModel;
import com.dalsadex.lifecycle.viewmodel.KioskCartEditViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutSelectStoreViewModel;
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutSelectStoreViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutUploadViewModel;
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutUploadViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutViewModel;
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.KioskSummaryViewModel;

import dagger.internal.Preconditions;

/**
 * Generated Dagger component: subcomponent factories and implementations for the kiosk
 * view models, fragments and activities, which inject their dependencies from the shared
 * component implementation.
 */
public final class DaggerDalsadexAppComponent {
  /**
   * Creates one summary view model subcomponent per create call, reusing the single shared
   * component passed in at construction.
   */
  public static final class KioskSummaryViewModelSubcomponentFactory implements ViewModelModule_ContributeKioskSummaryViewModel.KioskSummaryViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * The private constructor means only the enclosing component creates these factories, each
     * tied to one shared component implementation.
     */
    private KioskSummaryViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeKioskSummaryViewModel.KioskSummaryViewModelSubcomponent create(
        KioskSummaryViewModel model) {
      // Rejects a null model with a NullPointerException before any subcomponent is built, so
      // inject is never reached through a null binding.
      Preconditions.checkNotNull(model);
      return new KioskSummaryViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  public static final class KioskCheckoutViewModelSubcomponentFactory implements ViewModelModule_ContributeKioskCheckoutViewModel.KioskCheckoutViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private KioskCheckoutViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeKioskCheckoutViewModel.KioskCheckoutViewModelSubcomponent create(
        KioskCheckoutViewModel model) {
      Preconditions.checkNotNull(model);
      return new KioskCheckoutViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Injects the checkout view model's three services and then calls its init hook. It keeps only
   * the shared component.
   */
  public static final class KioskCheckoutViewModelSubcomponentImpl implements ViewModelModule_ContributeKioskCheckoutViewModel.KioskCheckoutViewModelSubcomponent {
    private final KioskCheckoutViewModelSubcomponentImpl kioskCheckoutViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * The model argument is accepted but not kept. Only the shared component is stored, so this
     * subcomponent holds no reference to the view model it injects.
     */
    public KioskCheckoutViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        KioskCheckoutViewModel kioskCheckoutViewModelParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;


    }

    @Override
    public void inject(KioskCheckoutViewModel injectViewModel) {
      injectKioskCheckoutViewModel(injectViewModel);
    }

    private KioskCheckoutViewModel injectKioskCheckoutViewModel(KioskCheckoutViewModel instance) {
      // Each get() asks the shared component's provider at inject time. Whether the same service
      // instance is returned to every view model depends on how that provider is scoped.
      KioskCheckoutViewModel_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      KioskCheckoutViewModel_MembersInjector.injectProtectedKioskApi(instance, dalsadexAppComponentImpl.provideProtectedKioskApiProvider.get());
      KioskCheckoutViewModel_MembersInjector.injectUploadService(instance, dalsadexAppComponentImpl.kioskUploadServiceProvider.get());
      // The init hook runs last, after propertiesService, protectedKioskApi and uploadService are
      // assigned, so it can use all three. Moving it higher would let it run against unset fields.
      KioskCheckoutViewModel_MembersInjector.injectOnInit(instance);
      return instance;
    }
  }

  public static final class KioskCheckoutUploadViewModelSubcomponentFactory implements ViewModelModule_ContributeKioskCheckoutUploadViewModel.KioskCheckoutUploadViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private KioskCheckoutUploadViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeKioskCheckoutUploadViewModel.KioskCheckoutUploadViewModelSubcomponent create(
        KioskCheckoutUploadViewModel model) {
      Preconditions.checkNotNull(model);
      return new KioskCheckoutUploadViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  public static final class KioskCheckoutUploadViewModelSubcomponentImpl implements ViewModelModule_ContributeKioskCheckoutUploadViewModel.KioskCheckoutUploadViewModelSubcomponent {
    private final KioskCheckoutUploadViewModelSubcomponentImpl kioskCheckoutUploadViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * As with the other subcomponents, the view model argument is not stored.
     */
    public KioskCheckoutUploadViewModelSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        KioskCheckoutUploadViewModel kioskCheckoutUploadViewModelParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;


    }

    @Override
    public void inject(KioskCheckoutUploadViewModel injectViewModel) {
      injectKioskCheckoutUploadViewModel(injectViewModel);
    }

    private KioskCheckoutUploadViewModel injectKioskCheckoutUploadViewModel(
        KioskCheckoutUploadViewModel instance) {
      // Only the upload service is injected, and no init hook is called afterwards, unlike the
      // checkout view model.
      KioskCheckoutUploadViewModel_MembersInjector.injectUploadService(instance, dalsadexAppComponentImpl.kioskUploadServiceProvider.get());
      return instance;
    }
  }

  public static final class KioskCheckoutUploadFragmentSubcomponentFactory implements FragmentModule_ContributeKioskCheckoutUploadFragment.KioskCheckoutUploadFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private KioskCheckoutUploadFragmentSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeKioskCheckoutUploadFragment.KioskCheckoutUploadFragmentSubcomponent create(
        KioskCheckoutUploadFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new KioskCheckoutUploadFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  public static final class KioskCheckoutUploadFragmentSubcomponentImpl implements FragmentModule_ContributeKioskCheckoutUploadFragment.KioskCheckoutUploadFragmentSubcomponent {
    private final KioskCheckoutUploadFragmentSubcomponentImpl kioskCheckoutUploadFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * The fragment argument is not stored. Only the shared component is kept.
     */
    public KioskCheckoutUploadFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        KioskCheckoutUploadFragment kioskCheckoutUploadFragmentParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;


    }

    /**
     * The body is empty, so injecting this fragment sets nothing on it.
     */
    @Override
    public void inject(KioskCheckoutUploadFragment fragment) {
    }
  }

  public static final class KioskCheckoutSummaryFragmentSubcomponentFactory implements FragmentModule_ContributeKioskCheckoutSummaryFragment.KioskCheckoutSummaryFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private KioskCheckoutSummaryFragmentSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeKioskCheckoutSummaryFragment.KioskCheckoutSummaryFragmentSubcomponent create(
        KioskCheckoutSummaryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new KioskCheckoutSummaryFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  public static final class KioskCheckoutSummaryFragmentSubcomponentImpl implements FragmentModule_ContributeKioskCheckoutSummaryFragment.KioskCheckoutSummaryFragmentSubcomponent {
    private final KioskCheckoutSummaryFragmentSubcomponentImpl kioskCheckoutSummaryFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * The fragment argument is not stored. Each inject call builds the fragment's adapter anew
     * from the shared component's services.
     */
    public KioskCheckoutSummaryFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        KioskCheckoutSummaryFragment kioskCheckoutSummaryFragmentParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;


    }

    @Override
    public void inject(KioskCheckoutSummaryFragment fragment) {
      injectKioskCheckoutSummaryFragment(fragment);
    }

    /**
     * Fills the adapter's prices and properties services. It is called only from
     * checkoutProductsAdapter, right after the adapter is created.
     */
    private CheckoutProductsAdapter injectCheckoutProductsAdapter(
        CheckoutProductsAdapter instance) {
      CheckoutProductsAdapter_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      CheckoutProductsAdapter_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }

    /**
     * Builds a new adapter on every call, so each summary fragment injection gets its own adapter
     * rather than a shared one. Only the two services inside it come from the component's
     * providers.
     */
    public CheckoutProductsAdapter checkoutProductsAdapter() {
      return injectCheckoutProductsAdapter(CheckoutProductsAdapter_Factory.newInstance());
    }

    private KioskCheckoutSummaryFragment injectKioskCheckoutSummaryFragment(
        KioskCheckoutSummaryFragment instance) {
      KioskCheckoutSummaryFragment_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      KioskCheckoutSummaryFragment_MembersInjector.injectUploadService(instance, dalsadexAppComponentImpl.kioskUploadServiceProvider.get());
      // The adapter is created here, during the fragment's injection, so the fragment receives a
      // fresh instance each time inject is called.
      KioskCheckoutSummaryFragment_MembersInjector.injectAdapter(instance, checkoutProductsAdapter());
      return instance;
    }
  }

  /**
   * Bound under the ContributeKioskCheckoutSelectTerminalViewModel contribution even though it
   * creates the select-store subcomponent.
   */
  public static final class KioskCheckoutSelectStoreViewModelSubcomponentFactory implements ViewModelModule_ContributeKioskCheckoutSelectTerminalViewModel.KioskCheckoutSelectStoreViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private KioskCheckoutSelectStoreViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeKioskCheckoutSelectTerminalViewModel.KioskCheckoutSelectStoreViewModelSubcomponent create(
        KioskCheckoutSelectStoreViewModel model) {
      Preconditions.checkNotNull(model);
      return new KioskCheckoutSelectStoreViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  public static final class KioskCheckoutSelectStoreViewModelSubcomponentImpl implements ViewModelModule_ContributeKioskCheckoutSelectTerminalViewModel.KioskCheckoutSelectStoreViewModelSubcomponent {
    private final KioskCheckoutSelectStoreViewModelSubcomponentImpl kioskCheckoutSelectStoreViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public KioskCheckoutSelectStoreViewModelSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        KioskCheckoutSelectStoreViewModel kioskCheckoutSelectStoreViewModelParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;


    }

    @Override
    public void inject(KioskCheckoutSelectStoreViewModel injectViewModel) {
      injectKioskCheckoutSelectStoreViewModel(injectViewModel);
    }

    private KioskCheckoutSelectStoreViewModel injectKioskCheckoutSelectStoreViewModel(
        KioskCheckoutSelectStoreViewModel instance) {
      // Both APIs come from the shared component's providers. No init hook is called after them.
      KioskCheckoutSelectStoreViewModel_MembersInjector.injectHereApi(instance, dalsadexAppComponentImpl.provideHereApiProvider.get());
      KioskCheckoutSelectStoreViewModel_MembersInjector.injectProtectedKioskApi(instance, dalsadexAppComponentImpl.provideProtectedKioskApiProvider.get());
      return instance;
    }
  }

  public static final class KioskCheckoutActivitySubcomponentFactory implements ActivityModule_ContributeKioskCheckoutActivity.KioskCheckoutActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private KioskCheckoutActivitySubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeKioskCheckoutActivity.KioskCheckoutActivitySubcomponent create(
        KioskCheckoutActivity activity) {
      Preconditions.checkNotNull(activity);
      return new KioskCheckoutActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
  }

  /**
   * Injects the kiosk checkout activity through its base class's members injector. It keeps only
   * the shared component.
   */
  public static final class KioskCheckoutActivitySubcomponentImpl implements ActivityModule_ContributeKioskCheckoutActivity.KioskCheckoutActivitySubcomponent {
    private final KioskCheckoutActivitySubcomponentImpl kioskCheckoutActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public KioskCheckoutActivitySubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        KioskCheckoutActivity kioskCheckoutActivityParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;


    }

    @Override
    public void inject(KioskCheckoutActivity activity) {
      injectKioskCheckoutActivity(activity);
    }

    private KioskCheckoutActivity injectKioskCheckoutActivity(KioskCheckoutActivity instance) {
      // The only injected member is declared on BaseCheckoutActivity, so this activity receives
      // just the properties service.
      BaseCheckoutActivity_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }
  }

  public static final class KioskCartEditViewModelSubcomponentFactory implements ViewModelModule_ContributeKioskCartEditViewModel.KioskCartEditViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private KioskCartEditViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeKioskCartEditViewModel.KioskCartEditViewModelSubcomponent create(
        KioskCartEditViewModel model) {
      Preconditions.checkNotNull(model);
      return new KioskCartEditViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  public static final class KioskCartEditViewModelSubcomponentImpl implements ViewModelModule_ContributeKioskCartEditViewModel.KioskCartEditViewModelSubcomponent {
    private final KioskCartEditViewModelSubcomponentImpl kioskCartEditViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public KioskCartEditViewModelSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        KioskCartEditViewModel kioskCartEditViewModelParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;


    }

    @Override
    public void inject(KioskCartEditViewModel injectViewModel) {
      injectKioskCartEditViewModel(injectViewModel);
    }

    /**
     * Injection order is fixed: navigation and the nine base services, then the base init hook,
     * then the kiosk APIs, checkout and upload services.
     */
    private KioskCartEditViewModel injectKioskCartEditViewModel(KioskCartEditViewModel instance) {
      // Navigation comes straight from the module's static provide method rather than from a
      // component provider, so it is requested again on every injection.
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
      // Runs the base class init hook once the ten base fields above are set but before the four
      // kiosk fields below. That hook can rely only on the base services: protectedApi,
      // protectedKioskApi, checkoutService and uploadService are still unset while it runs. Moving
      // this line changes what the hook can see.
      BaseCartEditViewModel_MembersInjector.injectOnInit(instance);
      // Kiosk-specific members are injected after the base init hook, following Dagger's order of
      // superclass members and methods before subclass members.
      KioskCartEditViewModel_MembersInjector.injectProtectedApi(instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      KioskCartEditViewModel_MembersInjector.injectProtectedKioskApi(instance, dalsadexAppComponentImpl.provideProtectedKioskApiProvider.get());
      KioskCartEditViewModel_MembersInjector.injectCheckoutService(instance, dalsadexAppComponentImpl.checkoutServiceProvider.get());
      KioskCartEditViewModel_MembersInjector.injectUploadService(instance, dalsadexAppComponentImpl.kioskUploadServiceProvider.get());
      return instance;
    }
  }

  public static final class KioskCartEditActivitySubcomponentImpl implements ActivityModule_ContributeKioskCartEditActivity.KioskCartEditActivitySubcomponent {
    private final KioskCartEditActivitySubcomponentImpl kioskCartEditActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;
  }
}
