package com.dalsadex.injection;

import com.dalsadex.activity.BaseEditGridLayoutProductActivity_MembersInjector;
import com.dalsadex.activity.CreditsInfoActivity;
import com.dalsadex.activity.CreditsInfoActivity_MembersInjector;
import com.dalsadex.activity.DeepLinkActivity;
import com.dalsadex.activity.DeepLinkActivity_MembersInjector;
import com.dalsadex.activity.DeleteAccountConfirmationActivity;
import com.dalsadex.activity.DeleteAccountConfirmationActivity_MembersInjector;
import com.dalsadex.activity.EditAluminiumPrintActivity;
import com.dalsadex.activity.EditCalendarActivity;
import com.dalsadex.activity.EditCalendarActivity_MembersInjector;
import com.dalsadex.fragment.EditAddressFragment;
import com.dalsadex.fragment.EditAddressFragment_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.DeleteAccountConfirmationViewModel;
import com.dalsadex.lifecycle.viewmodel.DeleteAccountConfirmationViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.DeleteAccountViewModel;
import com.dalsadex.lifecycle.viewmodel.DeleteAccountViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.EditAddressViewModel;
import com.dalsadex.lifecycle.viewmodel.EditAddressViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.EditAluminiumPrintViewModel;
import com.dalsadex.lifecycle.viewmodel.EditProductViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.EnhanceEditProductViewModel_MembersInjector;

import dagger.internal.Preconditions;

/*
 * Subcomponent implementations and factories that inject dependencies from the
 * main component implementation into screens, fragments and view models.
 */
public final class DaggerDalsadexAppComponent {
  /**
   * Builds the per-screen subcomponent for the calendar editor. It holds only the parent
   * component, so every subcomponent it creates shares the parent's providers.
   */
  public static final class EditCalendarActivitySubcomponentFactory implements ActivityModule_ContributeEditCalendarActivity.EditCalendarActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private EditCalendarActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeEditCalendarActivity.EditCalendarActivitySubcomponent create(EditCalendarActivity activity) {
      // Rejects a null activity up front, before any subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new EditCalendarActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
  }

  /**
   * Injects the calendar editor from the parent component's providers. It keeps no state of its
   * own besides the parent reference.
   */
  public static final class EditCalendarActivitySubcomponentImpl implements ActivityModule_ContributeEditCalendarActivity.EditCalendarActivitySubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * The service is fetched from the provider when injection runs, not when the subcomponent is
     * built. Whether repeated calls return the same instance depends on how the parent binds it.
     */
    private EditCalendarActivity injectEditCalendarActivity(EditCalendarActivity instance) {
      EditCalendarActivity_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }
  }

  /**
   * Builds the subcomponent for the aluminium print view model. The view model passed to create is
   * only null-checked here; inject must be handed the target again.
   */
  public static final class EditAluminiumPrintViewModelSubcomponentFactory implements ViewModelModule_ContributeEditAluminiumPrintViewModel.EditAluminiumPrintViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private EditAluminiumPrintViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeEditAluminiumPrintViewModel.EditAluminiumPrintViewModelSubcomponent create(
        EditAluminiumPrintViewModel model) {
      // A null view model fails here, so a subcomponent never exists for a missing target.
      Preconditions.checkNotNull(model);
      return new EditAluminiumPrintViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Injects the aluminium print view model with the editing services shared by product editors,
   * plus a face detector.
   */
  public static final class EditAluminiumPrintViewModelSubcomponentImpl implements ViewModelModule_ContributeEditAluminiumPrintViewModel.EditAluminiumPrintViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final EditAluminiumPrintViewModelSubcomponentImpl editAluminiumPrintViewModelSubcomponentImpl = this;

    /**
     * The model argument is accepted but not kept. Injection acts only on the instance given to
     * inject.
     */
    public EditAluminiumPrintViewModelSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, EditAluminiumPrintViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(EditAluminiumPrintViewModel model) {
      injectEditAluminiumPrintViewModel(model);
    }

    /**
     * The same instance passes through two injector families. It must therefore be usable wherever
     * the EditProductViewModel and EnhanceEditProductViewModel injectors expect their targets.
     */
    private EditAluminiumPrintViewModel injectEditAluminiumPrintViewModel(
        EditAluminiumPrintViewModel instance) {
      // Base product-editing services are set first; the face detector is set last.
      EditProductViewModel_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      EditProductViewModel_MembersInjector.injectCartService(instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      EditProductViewModel_MembersInjector.injectProductService(instance, dalsadexAppComponentImpl.productServiceProvider.get());
      EditProductViewModel_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      EditProductViewModel_MembersInjector.injectProductEditService(instance, dalsadexAppComponentImpl.productEditServiceProvider.get());
      // Unlike the other dependencies, the detector is not taken from a provider field. The market
      // config module's factory method is called directly on every injection, so each view model
      // gets whatever that method returns at that moment.
      EnhanceEditProductViewModel_MembersInjector.injectFaceDetector(instance, DalsadexMarketConfigModule_ProvideDetectProviderFactory.provideDetectProvider(dalsadexAppComponentImpl.dalsadexMarketConfigModule));
      return instance;
    }
  }

  public static final class EditAluminiumPrintActivitySubcomponentFactory implements ActivityModule_ContributeEditAluminiumPrintActivity.EditAluminiumPrintActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private EditAluminiumPrintActivitySubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeEditAluminiumPrintActivity.EditAluminiumPrintActivitySubcomponent create(
        EditAluminiumPrintActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EditAluminiumPrintActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
  }

  /**
   * Injects the aluminium print editor. Its only member is assigned through the grid-layout base
   * activity's injector.
   */
  public static final class EditAluminiumPrintActivitySubcomponentImpl implements ActivityModule_ContributeEditAluminiumPrintActivity.EditAluminiumPrintActivitySubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final EditAluminiumPrintActivitySubcomponentImpl editAluminiumPrintActivitySubcomponentImpl = this;

    public EditAluminiumPrintActivitySubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, EditAluminiumPrintActivity activity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(EditAluminiumPrintActivity activity) {
      injectEditAluminiumPrintActivity(activity);
    }

    /**
     * A field added to this activity itself would not be set here unless a matching injector call
     * is added.
     */
    private EditAluminiumPrintActivity injectEditAluminiumPrintActivity(
        EditAluminiumPrintActivity instance) {
      // The properties service is written through
      // BaseEditGridLayoutProductActivity_MembersInjector, so the field belongs to that base type.
      BaseEditGridLayoutProductActivity_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }
  }

  /**
   * Builds the subcomponent for the address-editing view model; a null model is rejected in
   * create.
   */
  public static final class EditAddressViewModelSubcomponentFactory implements ViewModelModule_ContributeEditAddressViewModel.EditAddressViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private EditAddressViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeEditAddressViewModel.EditAddressViewModelSubcomponent create(
        EditAddressViewModel model) {
      Preconditions.checkNotNull(model);
      return new EditAddressViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Injects the address-editing view model with the address service only.
   */
  public static final class EditAddressViewModelSubcomponentImpl implements ViewModelModule_ContributeEditAddressViewModel.EditAddressViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final EditAddressViewModelSubcomponentImpl editAddressViewModelSubcomponentImpl = this;

    public EditAddressViewModelSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, EditAddressViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(EditAddressViewModel model) {
      injectEditAddressViewModel(model);
    }

    /**
     * Called once per inject call. Injecting the same instance twice replaces the field with a
     * fresh provider result.
     */
    private EditAddressViewModel injectEditAddressViewModel(EditAddressViewModel instance) {
      EditAddressViewModel_MembersInjector.injectAddressService(instance, dalsadexAppComponentImpl.addressServiceProvider.get());
      return instance;
    }
  }

  public static final class EditAddressFragmentSubcomponentFactory implements FragmentModule_ContributeEditAddressFragment.EditAddressFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private EditAddressFragmentSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeEditAddressFragment.EditAddressFragmentSubcomponent create(
        EditAddressFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new EditAddressFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * Injects the address-editing fragment. It needs both general properties and per-country
   * configuration.
   */
  public static final class EditAddressFragmentSubcomponentImpl implements FragmentModule_ContributeEditAddressFragment.EditAddressFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final EditAddressFragmentSubcomponentImpl editAddressFragmentSubcomponentImpl = this;

    public EditAddressFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, EditAddressFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(EditAddressFragment fragment) {
      injectEditAddressFragment(fragment);
    }

    /**
     * Both services come from the parent's providers, so every address fragment draws on the same
     * parent bindings.
     */
    private EditAddressFragment injectEditAddressFragment(EditAddressFragment instance) {
      EditAddressFragment_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      EditAddressFragment_MembersInjector.injectCountryConfigService(instance, dalsadexAppComponentImpl.countryConfigServiceProvider.get());
      return instance;
    }
  }

  /**
   * Builds the subcomponent for the delete-account view model; a null model is rejected in create.
   */
  public static final class DeleteAccountViewModelSubcomponentFactory implements ViewModelModule_ContributeDeleteAccountViewModel.DeleteAccountViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private DeleteAccountViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeDeleteAccountViewModel.DeleteAccountViewModelSubcomponent create(
        DeleteAccountViewModel model) {
      Preconditions.checkNotNull(model);
      return new DeleteAccountViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Injects the delete-account view model with the protected API and nothing else.
   */
  public static final class DeleteAccountViewModelSubcomponentImpl implements ViewModelModule_ContributeDeleteAccountViewModel.DeleteAccountViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final DeleteAccountViewModelSubcomponentImpl deleteAccountViewModelSubcomponentImpl = this;

    public DeleteAccountViewModelSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, DeleteAccountViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(DeleteAccountViewModel model) {
      injectDeleteAccountViewModel(model);
    }

    /**
     * The protected API comes from the same parent provider that the confirmation view model uses.
     */
    private DeleteAccountViewModel injectDeleteAccountViewModel(DeleteAccountViewModel instance) {
      DeleteAccountViewModel_MembersInjector.injectProtectedApi(instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      return instance;
    }
  }

  public static final class DeleteAccountConfirmationViewModelSubcomponentFactory implements ViewModelModule_ContributeDeleteAccountConfirmationViewModel.DeleteAccountConfirmationViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private DeleteAccountConfirmationViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeDeleteAccountConfirmationViewModel.DeleteAccountConfirmationViewModelSubcomponent create(
        DeleteAccountConfirmationViewModel model) {
      Preconditions.checkNotNull(model);
      return new DeleteAccountConfirmationViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Injects the confirmation step of account deletion. It receives the protected API plus the user
   * service.
   */
  public static final class DeleteAccountConfirmationViewModelSubcomponentImpl implements ViewModelModule_ContributeDeleteAccountConfirmationViewModel.DeleteAccountConfirmationViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final DeleteAccountConfirmationViewModelSubcomponentImpl deleteAccountConfirmationViewModelSubcomponentImpl = this;

    public DeleteAccountConfirmationViewModelSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, DeleteAccountConfirmationViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(DeleteAccountConfirmationViewModel model) {
      injectDeleteAccountConfirmationViewModel(model);
    }

    /**
     * The protected API is injected before the user service, matching the order of the two
     * injector calls.
     */
    private DeleteAccountConfirmationViewModel injectDeleteAccountConfirmationViewModel(
        DeleteAccountConfirmationViewModel instance) {
      DeleteAccountConfirmationViewModel_MembersInjector.injectProtectedApi(instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      DeleteAccountConfirmationViewModel_MembersInjector.injectUserService(instance, dalsadexAppComponentImpl.userServiceProvider.get());
      return instance;
    }
  }

  public static final class DeleteAccountConfirmationActivitySubcomponentFactory implements ActivityModule_ContributeDeleteAccountConfirmationActivity.DeleteAccountConfirmationActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private DeleteAccountConfirmationActivitySubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeDeleteAccountConfirmationActivity.DeleteAccountConfirmationActivitySubcomponent create(
        DeleteAccountConfirmationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DeleteAccountConfirmationActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
  }

  /**
   * Injects the delete-account confirmation screen; it only needs the properties service.
   */
  public static final class DeleteAccountConfirmationActivitySubcomponentImpl implements ActivityModule_ContributeDeleteAccountConfirmationActivity.DeleteAccountConfirmationActivitySubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final DeleteAccountConfirmationActivitySubcomponentImpl deleteAccountConfirmationActivitySubcomponentImpl = this;

    public DeleteAccountConfirmationActivitySubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        DeleteAccountConfirmationActivity activity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(DeleteAccountConfirmationActivity activity) {
      injectDeleteAccountConfirmationActivity(activity);
    }

    private DeleteAccountConfirmationActivity injectDeleteAccountConfirmationActivity(
        DeleteAccountConfirmationActivity instance) {
      DeleteAccountConfirmationActivity_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }
  }

  /**
   * Builds the subcomponent for the deep link entry screen; a null activity is rejected before
   * construction.
   */
  public static final class DeepLinkActivitySubcomponentFactory implements ActivityModule_ContributeDeepLinkActivity.DeepLinkActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private DeepLinkActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeDeepLinkActivity.DeepLinkActivitySubcomponent create(
        DeepLinkActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DeepLinkActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
  }

  /**
   * Injects the deep link activity with the properties service only.
   */
  public static final class DeepLinkActivitySubcomponentImpl implements ActivityModule_ContributeDeepLinkActivity.DeepLinkActivitySubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final DeepLinkActivitySubcomponentImpl deepLinkActivitySubcomponentImpl = this;

    public DeepLinkActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        DeepLinkActivity activity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(DeepLinkActivity activity) {
      injectDeepLinkActivity(activity);
    }

    private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
      DeepLinkActivity_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }
  }

  public static final class CreditsInfoActivitySubcomponentFactory implements ActivityModule_ContributeCreditsInfoActivity.CreditsInfoActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;
  }

  /**
   * Injects the credits info screen, which needs both general properties and pricing.
   */
  public static final class CreditsInfoActivitySubcomponentImpl implements ActivityModule_ContributeCreditsInfoActivity.CreditsInfoActivitySubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final CreditsInfoActivitySubcomponentImpl creditsInfoActivitySubcomponentImpl = this;

    public CreditsInfoActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        CreditsInfoActivity activity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(CreditsInfoActivity activity) {
      injectCreditsInfoActivity(activity);
    }

    /**
     * Properties are set before prices; both come from the parent component's providers.
     */
    private CreditsInfoActivity injectCreditsInfoActivity(CreditsInfoActivity instance) {
      CreditsInfoActivity_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      CreditsInfoActivity_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      return instance;
    }
  }
}
