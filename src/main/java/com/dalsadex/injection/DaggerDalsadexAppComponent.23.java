package com.dalsadex.injection;

import com.dalsadex.activity.AddEditAddressActivity;
import com.dalsadex.activity.AddEditAddressActivity_MembersInjector;
import com.dalsadex.activity.AuthorizeActivity;
import com.dalsadex.activity.AuthorizeActivity_MembersInjector;
import com.dalsadex.fragment.AccessoryDetailsDialogFragment;
import com.dalsadex.fragment.AccessoryDetailsDialogFragment_MembersInjector;
import com.dalsadex.fragment.AuthorizeSignInFragment;
import com.dalsadex.fragment.BaseAuthorizeFragment_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.ActivateSubscriptionViewModel;
import com.dalsadex.lifecycle.viewmodel.ActivateSubscriptionViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.AppUpdateViewModel;
import com.dalsadex.lifecycle.viewmodel.AppUpdateViewModel_MembersInjector;
import com.dalsadex.service.AuthService;
import com.dalsadex.service.AuthService_Injections_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerDalsadexAppComponent {

  /**
   * Builds the AuthorizeActivity subcomponent from the shared parent component. The same pattern
   * repeats below for each activity, fragment, view model and AuthService.Injections.
   */
  public static final class AuthorizeActivitySubcomponentFactory implements ActivityModule_ContributeAuthorizeActivity.AuthorizeActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * The constructor is private, so only code inside DaggerDalsadexAppComponent can create this
     * factory. Each factory is tied to exactly one parent component for its whole life.
     */
    private AuthorizeActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeAuthorizeActivity.AuthorizeActivitySubcomponent create(AuthorizeActivity instance) {
      // The null check runs before the subcomponent is built, so a null instance fails here with a
      // NullPointerException and not later inside inject. Every factory in this class does the
      // same.
      Preconditions.checkNotNull(instance);
      return new AuthorizeActivitySubcomponentImpl(dalsadexAppComponentImpl, instance);
    }
  }

  /**
   * Holds only the parent component and reads all of its bindings from there. It keeps no
   * per-instance state, so it sets two services on any AuthorizeActivity it is given.
   */
  public static final class AuthorizeActivitySubcomponentImpl implements ActivityModule_ContributeAuthorizeActivity.AuthorizeActivitySubcomponent {
    private final AuthorizeActivitySubcomponentImpl authorizeActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * The instance given to create is neither stored nor injected here. Injection happens only
     * when inject is called, and the object passed to inject may be a different one.
     */
    public AuthorizeActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        AuthorizeActivity instance) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(AuthorizeActivity instance) {
      // The instance returned by the helper is dropped, because inject returns void. Callers see
      // the effect only through the fields set on the object they passed in.
      injectAuthorizeActivity(instance);
    }

    /**
     * The providers are read from the parent component when inject runs, not when the subcomponent
     * is built. Each call to inject therefore fetches values again through get(). Whether those
     * are fresh or shared objects depends on the parent's bindings.
     */
    private AuthorizeActivity injectAuthorizeActivity(AuthorizeActivity instance) {
      // Members are set in the order listed. If a later get() throws, the earlier fields stay set
      // and the rest are left unassigned.
      AuthorizeActivity_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      AuthorizeActivity_MembersInjector.injectOrderService(instance, dalsadexAppComponentImpl.orderServiceProvider.get());
      return instance;
    }
  }

  public static final class AddEditAddressActivitySubcomponentFactory implements ActivityModule_ContributeAddEditAddressActivity.AddEditAddressActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private AddEditAddressActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeAddEditAddressActivity.AddEditAddressActivitySubcomponent create(AddEditAddressActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AddEditAddressActivitySubcomponentImpl(dalsadexAppComponentImpl, instance);
    }
  }

  public static final class AddEditAddressActivitySubcomponentImpl implements ActivityModule_ContributeAddEditAddressActivity.AddEditAddressActivitySubcomponent {
    private final AddEditAddressActivitySubcomponentImpl addEditAddressActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public AddEditAddressActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        AddEditAddressActivity instance) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(AddEditAddressActivity instance) {
      injectAddEditAddressActivity(instance);
    }

    private AddEditAddressActivity injectAddEditAddressActivity(AddEditAddressActivity instance) {
      // Only the protected API is set for this activity. Anything else it needs must be bound here
      // or it stays unset.
      AddEditAddressActivity_MembersInjector.injectProtectedApi(instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      return instance;
    }
  }

  public static final class AuthorizeSignInFragmentSubcomponentFactory implements FragmentModule_ContributeAuthorizeSignInFragment.AuthorizeSignInFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private AuthorizeSignInFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeAuthorizeSignInFragment.AuthorizeSignInFragmentSubcomponent create(AuthorizeSignInFragment instance) {
      Preconditions.checkNotNull(instance);
      return new AuthorizeSignInFragmentSubcomponentImpl(dalsadexAppComponentImpl, instance);
    }
  }

  public static final class AuthorizeSignInFragmentSubcomponentImpl implements FragmentModule_ContributeAuthorizeSignInFragment.AuthorizeSignInFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public AuthorizeSignInFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        AuthorizeSignInFragment instance) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(AuthorizeSignInFragment instance) {
      injectAuthorizeSignInFragment(instance);
    }

    private AuthorizeSignInFragment injectAuthorizeSignInFragment(
        AuthorizeSignInFragment instance) {
      // The field is injected through the base fragment's member injector, so it is declared on
      // the shared authorize base type rather than on the sign-in fragment itself.
      BaseAuthorizeFragment_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }
  }

  public static final class AccessoryDetailsDialogFragmentSubcomponentFactory implements FragmentModule_ContributeAccessoryDetailsDialogFragment.AccessoryDetailsDialogFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private AccessoryDetailsDialogFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeAccessoryDetailsDialogFragment.AccessoryDetailsDialogFragmentSubcomponent create(AccessoryDetailsDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new AccessoryDetailsDialogFragmentSubcomponentImpl(dalsadexAppComponentImpl, instance);
    }
  }

  public static final class AccessoryDetailsDialogFragmentSubcomponentImpl implements FragmentModule_ContributeAccessoryDetailsDialogFragment.AccessoryDetailsDialogFragmentSubcomponent {
    private final AccessoryDetailsDialogFragmentSubcomponentImpl accessoryDetailsDialogFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public AccessoryDetailsDialogFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        AccessoryDetailsDialogFragment instance) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(AccessoryDetailsDialogFragment instance) {
      injectAccessoryDetailsDialogFragment(instance);
    }

    private AccessoryDetailsDialogFragment injectAccessoryDetailsDialogFragment(
        AccessoryDetailsDialogFragment instance) {
      // This dialog fragment receives only the prices service.
      AccessoryDetailsDialogFragment_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      return instance;
    }
  }

  public static final class ActivateSubscriptionViewModelSubcomponentFactory implements ViewModelModule_ContributeActivateSubscriptionViewModel.ActivateSubscriptionViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ActivateSubscriptionViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeActivateSubscriptionViewModel.ActivateSubscriptionViewModelSubcomponent create(ActivateSubscriptionViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new ActivateSubscriptionViewModelSubcomponentImpl(dalsadexAppComponentImpl, instance);
    }
  }

  public static final class ActivateSubscriptionViewModelSubcomponentImpl implements ViewModelModule_ContributeActivateSubscriptionViewModel.ActivateSubscriptionViewModelSubcomponent {
    private final ActivateSubscriptionViewModelSubcomponentImpl activateSubscriptionViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public ActivateSubscriptionViewModelSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, ActivateSubscriptionViewModel instance) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(ActivateSubscriptionViewModel instance) {
      injectActivateSubscriptionViewModel(instance);
    }

    private ActivateSubscriptionViewModel injectActivateSubscriptionViewModel(
        ActivateSubscriptionViewModel instance) {
      // This view model gets the protected API, the same binding used by AddEditAddressActivity,
      // taken from the same parent provider.
      ActivateSubscriptionViewModel_MembersInjector.injectProtectedApi(instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      return instance;
    }
  }

  public static final class AppUpdateViewModelSubcomponentFactory implements ViewModelModule_ContributeAppUpdateViewModel.AppUpdateViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private AppUpdateViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeAppUpdateViewModel.AppUpdateViewModelSubcomponent create(AppUpdateViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new AppUpdateViewModelSubcomponentImpl(dalsadexAppComponentImpl, instance);
    }
  }

  public static final class AppUpdateViewModelSubcomponentImpl implements ViewModelModule_ContributeAppUpdateViewModel.AppUpdateViewModelSubcomponent {
    private final AppUpdateViewModelSubcomponentImpl appUpdateViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public AppUpdateViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        AppUpdateViewModel instance) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(AppUpdateViewModel instance) {
      injectAppUpdateViewModel(instance);
    }

    private AppUpdateViewModel injectAppUpdateViewModel(AppUpdateViewModel instance) {
      // The update config service is the only dependency set on this view model.
      AppUpdateViewModel_MembersInjector.injectUpdateConfigService(instance, dalsadexAppComponentImpl.updateConfigServiceProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the subcomponent that fills AuthService.Injections. The target is a nested holder
   * type, not an activity or fragment.
   */
  public static final class ASM_CAS_InjectionsSubcomponentFactory implements ApiServiceModule_ContributeAuthService.InjectionsSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ASM_CAS_InjectionsSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ApiServiceModule_ContributeAuthService.InjectionsSubcomponent create(AuthService.Injections instance) {
      Preconditions.checkNotNull(instance);
      return new ASM_CAS_InjectionsSubcomponentImpl(dalsadexAppComponentImpl, instance);
    }
  }

  public static final class ASM_CAS_InjectionsSubcomponentImpl implements ApiServiceModule_ContributeAuthService.InjectionsSubcomponent {
    private final ASM_CAS_InjectionsSubcomponentImpl aSM_CAS_InjectionsSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public ASM_CAS_InjectionsSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        AuthService.Injections instance) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(AuthService.Injections instance) {
      injectInjections(instance);
    }

    /**
     * Sets three members on the holder: the auth API, the properties service and the user tracker.
     */
    private AuthService.Injections injectInjections(AuthService.Injections instance) {
      AuthService_Injections_MembersInjector.injectAuthApi(instance, dalsadexAppComponentImpl.provideAuthApiProvider.get());
      AuthService_Injections_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      // The user tracker comes from a parent method called at injection time rather than from a
      // provider field like the two values above. It still keeps the same ordering: auth API, then
      // properties service, then tracker.
      AuthService_Injections_MembersInjector.injectUserTracker(instance, dalsadexAppComponentImpl.userTracker());
      return instance;
    }
  }
}
