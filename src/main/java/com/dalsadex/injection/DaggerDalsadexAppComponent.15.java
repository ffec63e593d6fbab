package com.dalsadex.injection;

import com.dalsadex.App;
import com.dalsadex.activity.EditSubscriptionActivity;
import com.dalsadex.activity.EditSubscriptionActivity_MembersInjector;
import com.dalsadex.activity.FAQActivity;
import com.dalsadex.activity.FAQActivity_MembersInjector;
import com.dalsadex.activity.FrameSelectionActivity;
import com.dalsadex.activity.MainNavigationActivity_MembersInjector;
import com.dalsadex.fragment.EditProductGalleryFragment;
import com.dalsadex.fragment.EditProductGalleryFragment_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.BaseEditSingleProductViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.BaseProductViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.EditPrintViewModel;
import com.dalsadex.lifecycle.viewmodel.EditProductViewModel;
import com.dalsadex.lifecycle.viewmodel.EditProductViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.EditSubscriptionViewModel;
import com.dalsadex.lifecycle.viewmodel.EnhanceEditProductViewModel;
import com.dalsadex.lifecycle.viewmodel.EnhanceEditProductViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.FlyerEditViewModel;
import com.dalsadex.lifecycle.viewmodel.FlyerEditViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.GDPRViewModel;

import dagger.internal.Preconditions;

/**
 * Holds the app component factory plus a subcomponent factory and implementation for each injected
 * activity, fragment or view model. Every implementation keeps only the app component, through
 * which it reaches the shared providers.
 */
public final class DaggerDalsadexAppComponent {
  /**
   * Entry point for building the app component.
   */
  public static final class Factory implements DalsadexAppComponent.Factory {
    /**
     * Private, so the factory can only be created from inside this class.
     */
    private Factory() {
    }

    @Override
    public DalsadexAppComponent create(App app) {
      // A null App fails here, before any module or provider is built.
      Preconditions.checkNotNull(app);
      // Both modules are created fresh here and live as long as this component; only the App
      // instance is supplied by the caller.
      return new DalsadexAppComponentImpl(new TrackingModule(), new DalsadexMarketConfigModule(), app);
    }
  }

  /**
   * Hands the shared app component to each new GDPR view model subcomponent.
   */
  public static final class GDPRViewModelSubcomponentFactory implements ViewModelModule_ContributeGdprViewModel.GDPRViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private GDPRViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeGdprViewModel.GDPRViewModelSubcomponent create(GDPRViewModel gDPRViewModel) {
      // A null view model throws here, so a subcomponent is never built without its target.
      Preconditions.checkNotNull(gDPRViewModel);
      return new GDPRViewModelSubcomponentImpl(dalsadexAppComponentImpl, gDPRViewModel);
    }
  }

  public static final class FrameSelectionActivitySubcomponentFactory implements ActivityModule_ContributeFrameSelectionActivity.FrameSelectionActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private FrameSelectionActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeFrameSelectionActivity.FrameSelectionActivitySubcomponent create(FrameSelectionActivity frameSelectionActivity) {
      Preconditions.checkNotNull(frameSelectionActivity);
      return new FrameSelectionActivitySubcomponentImpl(dalsadexAppComponentImpl, frameSelectionActivity);
    }
  }

  /**
   * The activity passed to the constructor is null-checked by the factory but never stored;
   * injection needs only the app component.
   */
  public static final class FrameSelectionActivitySubcomponentImpl implements ActivityModule_ContributeFrameSelectionActivity.FrameSelectionActivitySubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final FrameSelectionActivitySubcomponentImpl frameSelectionActivitySubcomponentImpl = this;

    public FrameSelectionActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, FrameSelectionActivity frameSelectionActivity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;


    }

    // The activity has no members to inject.
    @Override
    public void inject(FrameSelectionActivity frameSelectionActivity) {
    }
  }

  public static final class FlyerEditViewModelSubcomponentFactory implements ViewModelModule_ContributeFlyerEditViewModel.FlyerEditViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private FlyerEditViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeFlyerEditViewModel.FlyerEditViewModelSubcomponent create(FlyerEditViewModel flyerEditViewModel) {
      Preconditions.checkNotNull(flyerEditViewModel);
      return new FlyerEditViewModelSubcomponentImpl(dalsadexAppComponentImpl, flyerEditViewModel);
    }
  }

  public static final class FlyerEditViewModelSubcomponentImpl implements ViewModelModule_ContributeFlyerEditViewModel.FlyerEditViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final FlyerEditViewModelSubcomponentImpl flyerEditViewModelSubcomponentImpl = this;

    public FlyerEditViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, FlyerEditViewModel flyerEditViewModel) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;


    }

    @Override
    public void inject(FlyerEditViewModel flyerEditViewModel) {
      // Members are set on the given instance in place; the returned reference is not needed.
      injectFlyerEditViewModel(flyerEditViewModel);
    }

    private FlyerEditViewModel injectFlyerEditViewModel(FlyerEditViewModel instance) {
      // get() runs on every inject call; whether the same loader object comes back each time
      // depends on how the provider is bound.
      FlyerEditViewModel_MembersInjector.injectBackgroundConfigLoadProvider(instance, dalsadexAppComponentImpl.backgroundConfigLoadProvider.get());
      return instance;
    }
  }

  public static final class FAQActivitySubcomponentFactory implements ActivityModule_ContributeFAQActivity.FAQActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private FAQActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeFAQActivity.FAQActivitySubcomponent create(FAQActivity fAQActivity) {
      Preconditions.checkNotNull(fAQActivity);
      return new FAQActivitySubcomponentImpl(dalsadexAppComponentImpl, fAQActivity);
    }
  }

  public static final class FAQActivitySubcomponentImpl implements ActivityModule_ContributeFAQActivity.FAQActivitySubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final FAQActivitySubcomponentImpl fAQActivitySubcomponentImpl = this;

    public FAQActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, FAQActivity fAQActivity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;


    }

    @Override
    public void inject(FAQActivity fAQActivity) {
      injectFAQActivity(fAQActivity);
    }

    private FAQActivity injectFAQActivity(FAQActivity instance) {
      // Navigation comes from a static module method rather than a component provider, so each
      // injection calls it again and nothing is cached in the component.
      FAQActivity_MembersInjector.injectNavigation(instance, DalsadexConfigModule_ProvideAppNavigationFactory.provideAppNavigation());
      return instance;
    }
  }

  public static final class EnhanceEditProductViewModelSubcomponentFactory implements ViewModelModule_ContributeEnhanceEditProductViewModel.EnhanceEditProductViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private EnhanceEditProductViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeEnhanceEditProductViewModel.EnhanceEditProductViewModelSubcomponent create(EnhanceEditProductViewModel enhanceEditProductViewModel) {
      Preconditions.checkNotNull(enhanceEditProductViewModel);
      return new EnhanceEditProductViewModelSubcomponentImpl(dalsadexAppComponentImpl, enhanceEditProductViewModel);
    }
  }

  public static final class EnhanceEditProductViewModelSubcomponentImpl implements ViewModelModule_ContributeEnhanceEditProductViewModel.EnhanceEditProductViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final EnhanceEditProductViewModelSubcomponentImpl enhanceEditProductViewModelSubcomponentImpl = this;

    public EnhanceEditProductViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, EnhanceEditProductViewModel enhanceEditProductViewModel) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;


    }

    @Override
    public void inject(EnhanceEditProductViewModel enhanceEditProductViewModel) {
      injectEnhanceEditProductViewModel(enhanceEditProductViewModel);
    }

    private EnhanceEditProductViewModel injectEnhanceEditProductViewModel(EnhanceEditProductViewModel instance) {
      // These five calls repeat EditProductViewModel's injection in the same order; a member added
      // there has to be added here too, or enhance view models will lack it.
      EditProductViewModel_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      EditProductViewModel_MembersInjector.injectCartService(instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      EditProductViewModel_MembersInjector.injectProductService(instance, dalsadexAppComponentImpl.productServiceProvider.get());
      EditProductViewModel_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      EditProductViewModel_MembersInjector.injectProductEditService(instance, dalsadexAppComponentImpl.productEditServiceProvider.get());
      // The face detector comes from the market config module instance made once in
      // Factory.create, so every view model injected through the same app component reads that one
      // module instance.
      EnhanceEditProductViewModel_MembersInjector.injectFaceDetector(instance, DalsadexMarketConfigModule_ProvideDetectProviderFactory.provideDetectProvider(dalsadexAppComponentImpl.dalsadexMarketConfigModule));
      return instance;
    }
  }

  public static final class EditSubscriptionViewModelSubcomponentFactory implements ViewModelModule_ContributeEditSubscriptionViewModel.EditSubscriptionViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private EditSubscriptionViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeEditSubscriptionViewModel.EditSubscriptionViewModelSubcomponent create(EditSubscriptionViewModel editSubscriptionViewModel) {
      Preconditions.checkNotNull(editSubscriptionViewModel);
      return new EditSubscriptionViewModelSubcomponentImpl(dalsadexAppComponentImpl, editSubscriptionViewModel);
    }
  }

  public static final class EditSubscriptionViewModelSubcomponentImpl implements ViewModelModule_ContributeEditSubscriptionViewModel.EditSubscriptionViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final EditSubscriptionViewModelSubcomponentImpl editSubscriptionViewModelSubcomponentImpl = this;

    public EditSubscriptionViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, EditSubscriptionViewModel editSubscriptionViewModel) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;


    }

    @Override
    public void inject(EditSubscriptionViewModel editSubscriptionViewModel) {
      injectEditSubscriptionViewModel(editSubscriptionViewModel);
    }

    private EditSubscriptionViewModel injectEditSubscriptionViewModel(EditSubscriptionViewModel instance) {
      // Members of BaseProductViewModel are set first, then those of
      // BaseEditSingleProductViewModel. The cart, product and product edit services come from the
      // same providers the edit product view models use.
      BaseProductViewModel_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      BaseProductViewModel_MembersInjector.injectPublicConfigApi(instance, dalsadexAppComponentImpl.providePublicConfigApiProvider.get());
      BaseProductViewModel_MembersInjector.injectProductConfigLoadProvider(instance, dalsadexAppComponentImpl.productConfigLoadProvider.get());
      BaseEditSingleProductViewModel_MembersInjector.injectCartService(instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      BaseEditSingleProductViewModel_MembersInjector.injectProductService(instance, dalsadexAppComponentImpl.productServiceProvider.get());
      BaseEditSingleProductViewModel_MembersInjector.injectProductEditService(instance, dalsadexAppComponentImpl.productEditServiceProvider.get());
      return instance;
    }
  }

  public static final class EditSubscriptionActivitySubcomponentFactory implements ActivityModule_ContributeEditSubscriptionActivity.EditSubscriptionActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private EditSubscriptionActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeEditSubscriptionActivity.EditSubscriptionActivitySubcomponent create(EditSubscriptionActivity editSubscriptionActivity) {
      Preconditions.checkNotNull(editSubscriptionActivity);
      return new EditSubscriptionActivitySubcomponentImpl(dalsadexAppComponentImpl, editSubscriptionActivity);
    }
  }

  public static final class EditSubscriptionActivitySubcomponentImpl implements ActivityModule_ContributeEditSubscriptionActivity.EditSubscriptionActivitySubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final EditSubscriptionActivitySubcomponentImpl editSubscriptionActivitySubcomponentImpl = this;

    public EditSubscriptionActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, EditSubscriptionActivity editSubscriptionActivity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;


    }

    @Override
    public void inject(EditSubscriptionActivity editSubscriptionActivity) {
      injectEditSubscriptionActivity(editSubscriptionActivity);
    }

    private EditSubscriptionActivity injectEditSubscriptionActivity(EditSubscriptionActivity instance) {
      // MainNavigationActivity members are set before the activity's own prices service.
      MainNavigationActivity_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      MainNavigationActivity_MembersInjector.injectCartService(instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      // Uses the same prices provider as the subscription view model.
      EditSubscriptionActivity_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      return instance;
    }
  }

  public static final class EditProductViewModelSubcomponentFactory implements ViewModelModule_ContributeEditProductViewModel.EditProductViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private EditProductViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeEditProductViewModel.EditProductViewModelSubcomponent create(EditProductViewModel editProductViewModel) {
      Preconditions.checkNotNull(editProductViewModel);
      return new EditProductViewModelSubcomponentImpl(dalsadexAppComponentImpl, editProductViewModel);
    }
  }

  public static final class EditProductViewModelSubcomponentImpl implements ViewModelModule_ContributeEditProductViewModel.EditProductViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final EditProductViewModelSubcomponentImpl editProductViewModelSubcomponentImpl = this;

    public EditProductViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, EditProductViewModel editProductViewModel) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;


    }

    @Override
    public void inject(EditProductViewModel editProductViewModel) {
      injectEditProductViewModel(editProductViewModel);
    }

    /**
     * Sets five members in a fixed order; EnhanceEditProductViewModel's injection repeats these
     * calls before adding its face detector.
     */
    private EditProductViewModel injectEditProductViewModel(EditProductViewModel instance) {
      EditProductViewModel_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      EditProductViewModel_MembersInjector.injectCartService(instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      EditProductViewModel_MembersInjector.injectProductService(instance, dalsadexAppComponentImpl.productServiceProvider.get());
      EditProductViewModel_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      EditProductViewModel_MembersInjector.injectProductEditService(instance, dalsadexAppComponentImpl.productEditServiceProvider.get());
      return instance;
    }
  }

  public static final class EditProductGalleryFragmentSubcomponentFactory implements FragmentModule_ContributeEditProductGalleryFragment.EditProductGalleryFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private EditProductGalleryFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeEditProductGalleryFragment.EditProductGalleryFragmentSubcomponent create(EditProductGalleryFragment editProductGalleryFragment) {
      Preconditions.checkNotNull(editProductGalleryFragment);
      return new EditProductGalleryFragmentSubcomponentImpl(dalsadexAppComponentImpl, editProductGalleryFragment);
    }
  }

  public static final class EditProductGalleryFragmentSubcomponentImpl implements FragmentModule_ContributeEditProductGalleryFragment.EditProductGalleryFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final EditProductGalleryFragmentSubcomponentImpl editProductGalleryFragmentSubcomponentImpl = this;

    public EditProductGalleryFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, EditProductGalleryFragment editProductGalleryFragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;


    }

    @Override
    public void inject(EditProductGalleryFragment editProductGalleryFragment) {
      injectEditProductGalleryFragment(editProductGalleryFragment);
    }

    /**
     * Properties service comes from the app component provider, while the tutorial flag comes
     * straight from the config module.
     */
    private EditProductGalleryFragment injectEditProductGalleryFragment(EditProductGalleryFragment instance) {
      EditProductGalleryFragment_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      // The video tutorial flag is read from the module's single INSTANCE on every injection; the
      // component does not store it.
      EditProductGalleryFragment_MembersInjector.injectIsVideoTutorials(instance, DalsadexConfigModule.INSTANCE.provideVideoTutorials());
      return instance;
    }
  }

  public static final class EditPrintViewModelSubcomponentImpl implements ViewModelModule_ContributeEditPrintViewModel.EditPrintViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final EditPrintViewModelSubcomponentImpl editPrintViewModelSubcomponentImpl = this;

    public EditPrintViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, EditPrintViewModel editPrintViewModel) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;


    }

    @Override
    public void inject(EditPrintViewModel printViewModel) {
      injectEditPrintViewModel(printViewModel);
    }
  }
}
