package com.dalsadex.injection;

import com.dalsadex.activity.BaseEditGridCreatorProductActivity_MembersInjector;
import com.dalsadex.activity.BaseEditGridLayoutProductActivity_MembersInjector;
import com.dalsadex.activity.EditCalendarActivity;
import com.dalsadex.activity.EditCanvasActivity;
import com.dalsadex.activity.EditFramedPrintActivity;
import com.dalsadex.activity.EditGiftCardActivity;
import com.dalsadex.activity.EditGiftCardActivity_MembersInjector;
import com.dalsadex.activity.MainNavigationActivity_MembersInjector;
import com.dalsadex.adapter.CalendarAdapter;
import com.dalsadex.fragment.BaseEditCreatorTabFragment_MembersInjector;
import com.dalsadex.fragment.EditCalendarCreatorFragment;
import com.dalsadex.fragment.EditCalendarCreatorFragment_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.BaseEditSingleProductViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.BaseProductViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.EditCalendarViewModel;
import com.dalsadex.lifecycle.viewmodel.EditCalendarViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.EditCanvasViewModel;
import com.dalsadex.lifecycle.viewmodel.EditFramedPrintViewModel;
import com.dalsadex.lifecycle.viewmodel.EditGiftCardViewModel;
import com.dalsadex.lifecycle.viewmodel.EditProductViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.EnhanceEditProductViewModel_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Holds the Dagger subcomponent factories and implementations for the gift card, framed print,
 * canvas and calendar editing screens. Each one keeps a reference to the shared
 * DalsadexAppComponentImpl and gets every dependency from it, so these classes never own a service
 * instance themselves.
 */
public final class DaggerDalsadexAppComponent {

  /**
   * Subcomponent for EditGiftCardViewModel. The view model passed to the constructor is not
   * stored. inject() fills whatever instance it receives, so the same subcomponent can serve any
   * EditGiftCardViewModel.
   */
  public static final class EditGiftCardViewModelSubcomponentImpl
      implements ViewModelModule_ContributeEditGiftCardViewModel.EditGiftCardViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public EditGiftCardViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        EditGiftCardViewModel editGiftCardViewModel) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(EditGiftCardViewModel editGiftCardViewModel) {
      injectEditGiftCardViewModel(editGiftCardViewModel);
    }

    /**
     * Fills the BaseProductViewModel fields first, then the BaseEditSingleProductViewModel fields.
     * Every value comes from a parent provider through get(), so each scoping rule is decided in
     * DalsadexAppComponentImpl, not here. Returns the same instance it was given.
     */
    private EditGiftCardViewModel injectEditGiftCardViewModel(EditGiftCardViewModel instance) {
      BaseProductViewModel_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      BaseProductViewModel_MembersInjector.injectPublicConfigApi(instance, dalsadexAppComponentImpl.providePublicConfigApiProvider.get());
      BaseProductViewModel_MembersInjector.injectProductConfigLoadProvider(instance, dalsadexAppComponentImpl.productConfigLoadProvider.get());
      BaseEditSingleProductViewModel_MembersInjector.injectCartService(instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      BaseEditSingleProductViewModel_MembersInjector.injectProductService(instance, dalsadexAppComponentImpl.productServiceProvider.get());
      BaseEditSingleProductViewModel_MembersInjector.injectProductEditService(instance, dalsadexAppComponentImpl.productEditServiceProvider.get());
      return instance;
    }
  }

  /**
   * The constructor is private, so only DaggerDalsadexAppComponent can build this factory. That
   * keeps every subcomponent tied to the app component that made it.
   */
  public static final class EditGiftCardViewModelSubcomponentFactory
      implements ViewModelModule_ContributeEditGiftCardViewModel.EditGiftCardViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private EditGiftCardViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeEditGiftCardViewModel.EditGiftCardViewModelSubcomponent create(EditGiftCardViewModel editGiftCardViewModel) {
      // A null view model throws NullPointerException here, before any subcomponent exists. A
      // later inject(null) can therefore not start from this path.
      Preconditions.checkNotNull(editGiftCardViewModel);
      return new EditGiftCardViewModelSubcomponentImpl(dalsadexAppComponentImpl, editGiftCardViewModel);
    }
  }

  /**
   * Factory for the gift card activity subcomponent. It follows the same rule as the other
   * factories: null is rejected and a new subcomponent is returned per call.
   */
  public static final class EditGiftCardActivitySubcomponentFactory
      implements ActivityModule_ContributeEditGiftCardActivity.EditGiftCardActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private EditGiftCardActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeEditGiftCardActivity.EditGiftCardActivitySubcomponent create(EditGiftCardActivity editGiftCardActivity) {
      Preconditions.checkNotNull(editGiftCardActivity);
      return new EditGiftCardActivitySubcomponentImpl(dalsadexAppComponentImpl, editGiftCardActivity);
    }
  }

  /**
   * Subcomponent for EditGiftCardActivity. It reaches only the properties, cart, prices and
   * product-edit providers of the parent.
   */
  public static final class EditGiftCardActivitySubcomponentImpl
      implements ActivityModule_ContributeEditGiftCardActivity.EditGiftCardActivitySubcomponent {
    private final EditGiftCardActivitySubcomponentImpl editGiftCardActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public EditGiftCardActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        EditGiftCardActivity editGiftCardActivity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(EditGiftCardActivity editGiftCardActivity) {
      injectEditGiftCardActivity(editGiftCardActivity);
    }

    /**
     * MainNavigationActivity fields are set before the EditGiftCardActivity ones. Adding a
     * dependency to either class means adding a matching call here.
     */
    private EditGiftCardActivity injectEditGiftCardActivity(EditGiftCardActivity instance) {
      MainNavigationActivity_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      MainNavigationActivity_MembersInjector.injectCartService(instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      EditGiftCardActivity_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      EditGiftCardActivity_MembersInjector.injectProductEditService(instance, dalsadexAppComponentImpl.productEditServiceProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the framed print view model subcomponent. A null argument throws before
   * construction.
   */
  public static final class EditFramedPrintViewModelSubcomponentFactory
      implements ViewModelModule_ContributeEditFramedPrintViewModel.EditFramedPrintViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private EditFramedPrintViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeEditFramedPrintViewModel.EditFramedPrintViewModelSubcomponent create(EditFramedPrintViewModel editFramedPrintViewModel) {
      Preconditions.checkNotNull(editFramedPrintViewModel);
      return new EditFramedPrintViewModelSubcomponentImpl(dalsadexAppComponentImpl, editFramedPrintViewModel);
    }
  }

  /**
   * Subcomponent for EditFramedPrintViewModel. As with the other subcomponents, the constructor
   * argument is not retained.
   */
  public static final class EditFramedPrintViewModelSubcomponentImpl
      implements ViewModelModule_ContributeEditFramedPrintViewModel.EditFramedPrintViewModelSubcomponent {
    private final EditFramedPrintViewModelSubcomponentImpl editFramedPrintViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public EditFramedPrintViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        EditFramedPrintViewModel editFramedPrintViewModel) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(EditFramedPrintViewModel editFramedPrintViewModel) {
      injectEditFramedPrintViewModel(editFramedPrintViewModel);
    }

    /**
     * Injects the EditProductViewModel fields, then the face detector declared by
     * EnhanceEditProductViewModel. Unlike the gift card view model, no prices service or public
     * config API is set here.
     */
    private EditFramedPrintViewModel injectEditFramedPrintViewModel(EditFramedPrintViewModel instance) {
      EditProductViewModel_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      EditProductViewModel_MembersInjector.injectCartService(instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      EditProductViewModel_MembersInjector.injectProductService(instance, dalsadexAppComponentImpl.productServiceProvider.get());
      EditProductViewModel_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      EditProductViewModel_MembersInjector.injectProductEditService(instance, dalsadexAppComponentImpl.productEditServiceProvider.get());
      // The face detector does not go through a Provider field. The module method runs on every
      // injection, so each view model gets whatever that call returns at that moment.
      EnhanceEditProductViewModel_MembersInjector.injectFaceDetector(instance, DalsadexMarketConfigModule_ProvideDetectProviderFactory.provideDetectProvider(dalsadexAppComponentImpl.dalsadexMarketConfigModule));
      return instance;
    }
  }

  /**
   * Factory for the framed print activity subcomponent. A null activity throws before
   * construction.
   */
  public static final class EditFramedPrintActivitySubcomponentFactory
      implements ActivityModule_ContributeEditFramedPrintActivity.EditFramedPrintActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private EditFramedPrintActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeEditFramedPrintActivity.EditFramedPrintActivitySubcomponent create(EditFramedPrintActivity editFramedPrintActivity) {
      Preconditions.checkNotNull(editFramedPrintActivity);
      return new EditFramedPrintActivitySubcomponentImpl(dalsadexAppComponentImpl, editFramedPrintActivity);
    }
  }

  /**
   * Subcomponent for EditFramedPrintActivity. The activity is not stored; only the parent
   * component is kept.
   */
  public static final class EditFramedPrintActivitySubcomponentImpl
      implements ActivityModule_ContributeEditFramedPrintActivity.EditFramedPrintActivitySubcomponent {
    private final EditFramedPrintActivitySubcomponentImpl editFramedPrintActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public EditFramedPrintActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        EditFramedPrintActivity editFramedPrintActivity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(EditFramedPrintActivity editFramedPrintActivity) {
      injectEditFramedPrintActivity(editFramedPrintActivity);
    }

    /**
     * This screen gets only the grid-layout properties service and the grid-creator error tracker.
     * Canvas uses the same pair, so a change to either base class affects both.
     */
    private EditFramedPrintActivity injectEditFramedPrintActivity(EditFramedPrintActivity instance) {
      BaseEditGridLayoutProductActivity_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      BaseEditGridCreatorProductActivity_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the canvas view model subcomponent, with the same null check as the other
   * factories.
   */
  public static final class EditCanvasViewModelSubcomponentFactory
      implements ViewModelModule_ContributeEditCanvasViewModel.EditCanvasViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private EditCanvasViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeEditCanvasViewModel.EditCanvasViewModelSubcomponent create(EditCanvasViewModel editCanvasViewModel) {
      Preconditions.checkNotNull(editCanvasViewModel);
      return new EditCanvasViewModelSubcomponentImpl(dalsadexAppComponentImpl, editCanvasViewModel);
    }
  }

  /**
   * Subcomponent for EditCanvasViewModel. Its injection list matches the framed print view model.
   */
  public static final class EditCanvasViewModelSubcomponentImpl
      implements ViewModelModule_ContributeEditCanvasViewModel.EditCanvasViewModelSubcomponent {
    private final EditCanvasViewModelSubcomponentImpl editCanvasViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public EditCanvasViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        EditCanvasViewModel editCanvasViewModel) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(EditCanvasViewModel editCanvasViewModel) {
      injectEditCanvasViewModel(editCanvasViewModel);
    }

    /**
     * Same sequence as the framed print view model: EditProductViewModel fields, then the face
     * detector. Keep the two in step if the shared base classes gain fields.
     */
    private EditCanvasViewModel injectEditCanvasViewModel(EditCanvasViewModel instance) {
      EditProductViewModel_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      EditProductViewModel_MembersInjector.injectCartService(instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      EditProductViewModel_MembersInjector.injectProductService(instance, dalsadexAppComponentImpl.productServiceProvider.get());
      EditProductViewModel_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      EditProductViewModel_MembersInjector.injectProductEditService(instance, dalsadexAppComponentImpl.productEditServiceProvider.get());
      // This calls the module method directly, so a fresh call happens for each canvas view model
      // injected.
      EnhanceEditProductViewModel_MembersInjector.injectFaceDetector(instance, DalsadexMarketConfigModule_ProvideDetectProviderFactory.provideDetectProvider(dalsadexAppComponentImpl.dalsadexMarketConfigModule));
      return instance;
    }
  }

  /**
   * Factory for the canvas activity subcomponent. A null activity throws NullPointerException.
   */
  public static final class EditCanvasActivitySubcomponentFactory
      implements ActivityModule_ContributeEditCanvasActivity.EditCanvasActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private EditCanvasActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeEditCanvasActivity.EditCanvasActivitySubcomponent create(EditCanvasActivity editCanvasActivity) {
      Preconditions.checkNotNull(editCanvasActivity);
      return new EditCanvasActivitySubcomponentImpl(dalsadexAppComponentImpl, editCanvasActivity);
    }
  }

  /**
   * Subcomponent for EditCanvasActivity. It only forwards parent providers into the activity.
   */
  public static final class EditCanvasActivitySubcomponentImpl
      implements ActivityModule_ContributeEditCanvasActivity.EditCanvasActivitySubcomponent {
    private final EditCanvasActivitySubcomponentImpl editCanvasActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public EditCanvasActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        EditCanvasActivity editCanvasActivity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(EditCanvasActivity editCanvasActivity) {
      injectEditCanvasActivity(editCanvasActivity);
    }

    /**
     * Uses the same two base-class injectors as the framed print activity, and nothing specific to
     * canvas.
     */
    private EditCanvasActivity injectEditCanvasActivity(EditCanvasActivity instance) {
      BaseEditGridLayoutProductActivity_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      BaseEditGridCreatorProductActivity_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the calendar view model subcomponent. A null argument throws before construction.
   */
  public static final class EditCalendarViewModelSubcomponentFactory
      implements ViewModelModule_ContributeEditCalendarViewModel.EditCalendarViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private EditCalendarViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeEditCalendarViewModel.EditCalendarViewModelSubcomponent create(EditCalendarViewModel editCalendarViewModel) {
      Preconditions.checkNotNull(editCalendarViewModel);
      return new EditCalendarViewModelSubcomponentImpl(dalsadexAppComponentImpl, editCalendarViewModel);
    }
  }

  /**
   * Subcomponent for EditCalendarViewModel.
   */
  public static final class EditCalendarViewModelSubcomponentImpl
      implements ViewModelModule_ContributeEditCalendarViewModel.EditCalendarViewModelSubcomponent {
    private final EditCalendarViewModelSubcomponentImpl editCalendarViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public EditCalendarViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        EditCalendarViewModel editCalendarViewModel) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(EditCalendarViewModel editCalendarViewModel) {
      injectEditCalendarViewModel(editCalendarViewModel);
    }

    /**
     * Sets the EditProductViewModel fields first, then the public config API that
     * EditCalendarViewModel declares itself. There is no face detector on this path.
     */
    private EditCalendarViewModel injectEditCalendarViewModel(EditCalendarViewModel instance) {
      EditProductViewModel_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      EditProductViewModel_MembersInjector.injectCartService(instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      EditProductViewModel_MembersInjector.injectProductService(instance, dalsadexAppComponentImpl.productServiceProvider.get());
      EditProductViewModel_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      EditProductViewModel_MembersInjector.injectProductEditService(instance, dalsadexAppComponentImpl.productEditServiceProvider.get());
      // This uses the same providePublicConfigApiProvider that the gift card view model reads
      // through its base class.
      EditCalendarViewModel_MembersInjector.injectPublicConfigApi(instance, dalsadexAppComponentImpl.providePublicConfigApiProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the calendar creator fragment subcomponent. A null fragment throws before
   * construction.
   */
  public static final class EditCalendarCreatorFragmentSubcomponentFactory
      implements FragmentModule_ContributeEditCalendarCreatorFragment.EditCalendarCreatorFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private EditCalendarCreatorFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeEditCalendarCreatorFragment.EditCalendarCreatorFragmentSubcomponent create(EditCalendarCreatorFragment editCalendarCreatorFragment) {
      Preconditions.checkNotNull(editCalendarCreatorFragment);
      return new EditCalendarCreatorFragmentSubcomponentImpl(dalsadexAppComponentImpl, editCalendarCreatorFragment);
    }
  }

  /**
   * Subcomponent for EditCalendarCreatorFragment. Only the parent component is kept.
   */
  public static final class EditCalendarCreatorFragmentSubcomponentImpl
      implements FragmentModule_ContributeEditCalendarCreatorFragment.EditCalendarCreatorFragmentSubcomponent {
    private final EditCalendarCreatorFragmentSubcomponentImpl editCalendarCreatorFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public EditCalendarCreatorFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        EditCalendarCreatorFragment editCalendarCreatorFragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(EditCalendarCreatorFragment editCalendarCreatorFragment) {
      injectEditCalendarCreatorFragment(editCalendarCreatorFragment);
    }

    /**
     * Sets the BaseEditCreatorTabFragment properties service, then the fragment's own adapter.
     */
    private EditCalendarCreatorFragment injectEditCalendarCreatorFragment(EditCalendarCreatorFragment instance) {
      BaseEditCreatorTabFragment_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      // A new CalendarAdapter is built on every injection, so two fragments, or one fragment
      // injected twice, never share an adapter instance.
      EditCalendarCreatorFragment_MembersInjector.injectCalendarAdapter(instance, new CalendarAdapter());
      return instance;
    }
  }

  /**
   * Subcomponent for EditCalendarActivity. Like the others, it keeps the parent component and
   * drops the activity passed at construction.
   */
  public static final class EditCalendarActivitySubcomponentImpl
      implements ActivityModule_ContributeEditCalendarActivity.EditCalendarActivitySubcomponent {
    private final EditCalendarActivitySubcomponentImpl editCalendarActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public EditCalendarActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        EditCalendarActivity editCalendarActivity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(EditCalendarActivity editCalendarActivity) {
      injectEditCalendarActivity(editCalendarActivity);
    }
  }
}
