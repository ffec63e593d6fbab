package com.dalsadex.injection;

import com.dalsadex.activity.BaseEditGridLayoutProductActivity_MembersInjector;
import com.dalsadex.activity.EditGreetingCardActivity;
import com.dalsadex.activity.EditLalaBoxActivity;
import com.dalsadex.activity.EditMagnetActivity;
import com.dalsadex.activity.EditPhotobookActivity;
import com.dalsadex.activity.EditPhotobookActivity_MembersInjector;
import com.dalsadex.activity.EditPrintActivity_MembersInjector;
import com.dalsadex.adapter.PhotobookAdapter;
import com.dalsadex.adapter.PhotobookAdapter_Factory;
import com.dalsadex.adapter.PhotobookAdapter_MembersInjector;
import com.dalsadex.fragment.BaseEditCreatorTabFragment_MembersInjector;
import com.dalsadex.fragment.EditPhotobookCreatorFragment;
import com.dalsadex.fragment.EditPhotobookCreatorFragment_MembersInjector;
import com.dalsadex.fragment.EditPhotobookGlobalFragment;
import com.dalsadex.fragment.EditPhotobookGlobalFragment_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.EditGiftCardViewModel;
import com.dalsadex.lifecycle.viewmodel.EditGreetingCardViewModel;
import com.dalsadex.lifecycle.viewmodel.EditLalaBoxViewModel;
import com.dalsadex.lifecycle.viewmodel.EditPrintViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.EditProductViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.EnhanceEditProductViewModel_MembersInjector;
import com.dalsadex.service.CartService;
import com.dalsadex.service.LayoutConfigService;
import com.dalsadex.service.ProductEditService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.tracking.ErrorTracker;

import dagger.internal.Preconditions;

/**
 * The provider fields on the parent component are used without type arguments, so each get()
 * result is cast to its service type. These two suppressions silence the warnings that come from
 * those raw uses and casts.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerDalsadexAppComponent {

    // Subcomponent for EditGiftCardViewModel. It holds only the parent component, and every
    // binding it hands out is read through that parent.
    public static final class EditGiftCardViewModelSubcomponentImpl implements ViewModelModule_ContributeEditGiftCardViewModel.EditGiftCardViewModelSubcomponent {
        private final DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl;

        /**
         * This field points to this object itself, so code inside the class can name the
         * subcomponent explicitly.
         */
        private final DaggerDalsadexAppComponent.EditGiftCardViewModelSubcomponentImpl editGiftCardViewModelSubcomponentImpl = this;

        /**
         * The model passed here is not stored. Members are set only when inject() is called.
         */
        public EditGiftCardViewModelSubcomponentImpl(DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl,
                EditGiftCardViewModel model) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public void inject(EditGiftCardViewModel model) {
            injectEditGiftCardViewModel(model);
        }
    }

    // Subcomponent for EditPhotobookGlobalFragment. Its only state is the parent component, so the
    // fragment gets whatever the parent's providers supply, with the same scoping.
    public static final class EditPhotobookGlobalFragmentSubcomponentImpl implements FragmentModule_ContributeEditPhotobookGlobalFragment.EditPhotobookGlobalFragmentSubcomponent {
        private final DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl;

        public EditPhotobookGlobalFragmentSubcomponentImpl(DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl,
                EditPhotobookGlobalFragment fragment) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        private EditPhotobookGlobalFragment injectEditPhotobookGlobalFragment(
                EditPhotobookGlobalFragment instance) {
            // The provider is asked on each injection. Whether every fragment shares one
            // PropertiesService depends on how the parent's provider is scoped.
            EditPhotobookGlobalFragment_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
            // The video tutorial flag is read from the module's single INSTANCE at injection time.
            // A fragment keeps the value it had when it was injected, even if the module would
            // later return something else.
            EditPhotobookGlobalFragment_MembersInjector.injectIsVideoTutorials(instance, DalsadexConfigModule.INSTANCE.provideVideoTutorials());
            return instance;
        }

        @Override
        public void inject(EditPhotobookGlobalFragment fragment) {
            injectEditPhotobookGlobalFragment(fragment);
        }
    }

    // Factory for the global fragment subcomponent. The constructor is private, so only code in
    // DaggerDalsadexAppComponent can create one, which keeps each factory tied to one parent.
    public static final class EditPhotobookGlobalFragmentSubcomponentFactory implements FragmentModule_ContributeEditPhotobookGlobalFragment.EditPhotobookGlobalFragmentSubcomponent.Factory {
        private final DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private EditPhotobookGlobalFragmentSubcomponentFactory(DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public FragmentModule_ContributeEditPhotobookGlobalFragment.EditPhotobookGlobalFragmentSubcomponent create(
                EditPhotobookGlobalFragment fragment) {
            // A null fragment fails here with a NullPointerException before any subcomponent is
            // built.
            Preconditions.checkNotNull(fragment);
            return new DaggerDalsadexAppComponent.EditPhotobookGlobalFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
        }
    }

    // Subcomponent for EditPhotobookCreatorFragment. It also builds the PhotobookAdapter that the
    // fragment receives.
    public static final class EditPhotobookCreatorFragmentSubcomponentImpl implements FragmentModule_ContributeEditPhotobookCreatorFragment.EditPhotobookCreatorFragmentSubcomponent {
        private final DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final DaggerDalsadexAppComponent.EditPhotobookCreatorFragmentSubcomponentImpl editPhotobookCreatorFragmentSubcomponentImpl = this;

        public EditPhotobookCreatorFragmentSubcomponentImpl(DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl,
                EditPhotobookCreatorFragment fragment) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        /**
         * The adapter gets the same two values as the global fragment: PropertiesService from the
         * parent and the video tutorial flag from DalsadexConfigModule.INSTANCE.
         */
        private PhotobookAdapter injectPhotobookAdapter(PhotobookAdapter instance) {
            PhotobookAdapter_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
            PhotobookAdapter_MembersInjector.injectIsVideoTutorials(instance, DalsadexConfigModule.INSTANCE.provideVideoTutorials());
            return instance;
        }

        private EditPhotobookCreatorFragment injectEditPhotobookCreatorFragment(
                EditPhotobookCreatorFragment instance) {
            // The BaseEditCreatorTabFragment member is set before the fragment's own adapter
            // field. Dagger injects supertype members before subtype members, and this order
            // follows that rule.
            BaseEditCreatorTabFragment_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
            // Each injection builds a fresh adapter through photobookAdapter(), so two fragments
            // never share one adapter through this path.
            EditPhotobookCreatorFragment_MembersInjector.injectBooksAdapter(instance, photobookAdapter());
            return instance;
        }

        /**
         * Nothing here caches the result. Each call goes through the factory and runs member
         * injection again.
         */
        public PhotobookAdapter photobookAdapter() {
            return injectPhotobookAdapter(PhotobookAdapter_Factory.newInstance());
        }

        @Override
        public void inject(EditPhotobookCreatorFragment fragment) {
            injectEditPhotobookCreatorFragment(fragment);
        }
    }

    // Factory for the creator fragment subcomponent. It is private to the enclosing class, like
    // the other factories.
    public static final class EditPhotobookCreatorFragmentSubcomponentFactory implements FragmentModule_ContributeEditPhotobookCreatorFragment.EditPhotobookCreatorFragmentSubcomponent.Factory {
        private final DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private EditPhotobookCreatorFragmentSubcomponentFactory(DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public FragmentModule_ContributeEditPhotobookCreatorFragment.EditPhotobookCreatorFragmentSubcomponent create(
                EditPhotobookCreatorFragment fragment) {
            // A null fragment is rejected with a NullPointerException.
            Preconditions.checkNotNull(fragment);
            return new DaggerDalsadexAppComponent.EditPhotobookCreatorFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
        }
    }

    // Subcomponent for EditPhotobookActivity. It sets only PropertiesService.
    public static final class EditPhotobookActivitySubcomponentImpl implements ActivityModule_ContributeEditPhotobookActivity.EditPhotobookActivitySubcomponent {
        private final DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final DaggerDalsadexAppComponent.EditPhotobookActivitySubcomponentImpl editPhotobookActivitySubcomponentImpl = this;

        public EditPhotobookActivitySubcomponentImpl(DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl,
                EditPhotobookActivity activity) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        private EditPhotobookActivity injectEditPhotobookActivity(EditPhotobookActivity instance) {
            EditPhotobookActivity_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
            return instance;
        }

        @Override
        public void inject(EditPhotobookActivity activity) {
            injectEditPhotobookActivity(activity);
        }
    }

    // Factory for the photobook activity subcomponent.
    public static final class EditPhotobookActivitySubcomponentFactory implements ActivityModule_ContributeEditPhotobookActivity.EditPhotobookActivitySubcomponent.Factory {
        private final DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private EditPhotobookActivitySubcomponentFactory(DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public ActivityModule_ContributeEditPhotobookActivity.EditPhotobookActivitySubcomponent create(
                EditPhotobookActivity activity) {
            // A null activity is rejected with a NullPointerException.
            Preconditions.checkNotNull(activity);
            return new DaggerDalsadexAppComponent.EditPhotobookActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
        }
    }

    // Subcomponent for EditMagnetActivity.
    public static final class EditMagnetActivitySubcomponentImpl implements ActivityModule_ContributeEditMagnetActivity.EditMagnetActivitySubcomponent {
        private final DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final DaggerDalsadexAppComponent.EditMagnetActivitySubcomponentImpl editMagnetActivitySubcomponentImpl = this;

        public EditMagnetActivitySubcomponentImpl(DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl,
                EditMagnetActivity activity) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        private EditMagnetActivity injectEditMagnetActivity(EditMagnetActivity instance) {
            // The magnet activity is filled through EditPrintActivity_MembersInjector, so its type
            // has to stay acceptable to that injector.
            EditPrintActivity_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
            return instance;
        }

        @Override
        public void inject(EditMagnetActivity activity) {
            injectEditMagnetActivity(activity);
        }
    }

    // Factory for the magnet activity subcomponent.
    public static final class EditMagnetActivitySubcomponentFactory implements ActivityModule_ContributeEditMagnetActivity.EditMagnetActivitySubcomponent.Factory {
        private final DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private EditMagnetActivitySubcomponentFactory(DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public ActivityModule_ContributeEditMagnetActivity.EditMagnetActivitySubcomponent create(
                EditMagnetActivity activity) {
            // A null activity is rejected with a NullPointerException.
            Preconditions.checkNotNull(activity);
            return new DaggerDalsadexAppComponent.EditMagnetActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
        }
    }

    // Factory for the EditLalaBoxViewModel subcomponent.
    public static final class EditLalaBoxViewModelSubcomponentFactory implements ViewModelModule_ContributeEditLalaBoxViewModel.EditLalaBoxViewModelSubcomponent.Factory {
        private final DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private EditLalaBoxViewModelSubcomponentFactory(DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public ViewModelModule_ContributeEditLalaBoxViewModel.EditLalaBoxViewModelSubcomponent create(
                EditLalaBoxViewModel model) {
            // A null model is rejected with a NullPointerException.
            Preconditions.checkNotNull(model);
            return new DaggerDalsadexAppComponent.EditLalaBoxViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
        }
    }

    // Subcomponent for EditLalaBoxViewModel. It sets the widest group of members in this file: the
    // EditProductViewModel services, the face detector and LayoutConfigService.
    public static final class EditLalaBoxViewModelSubcomponentImpl implements ViewModelModule_ContributeEditLalaBoxViewModel.EditLalaBoxViewModelSubcomponent {
        private final DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final DaggerDalsadexAppComponent.EditLalaBoxViewModelSubcomponentImpl editLalaBoxViewModelSubcomponentImpl = this;

        public EditLalaBoxViewModelSubcomponentImpl(DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl,
                EditLalaBoxViewModel model) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        private EditLalaBoxViewModel injectEditLalaBoxViewModel(EditLalaBoxViewModel instance) {
            // Members go from the EditProductViewModel injector, to EnhanceEditProductViewModel,
            // to EditPrintViewModel. This is the supertype-first order, so keep it if you add a
            // step.
            EditProductViewModel_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
            EditProductViewModel_MembersInjector.injectCartService(instance, (CartService) dalsadexAppComponentImpl.cartServiceProvider.get());
            EditProductViewModel_MembersInjector.injectProductService(instance, (ProductService) dalsadexAppComponentImpl.productServiceProvider.get());
            EditProductViewModel_MembersInjector.injectErrorTracker(instance, (ErrorTracker) dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
            EditProductViewModel_MembersInjector.injectProductEditService(instance, (ProductEditService) dalsadexAppComponentImpl.productEditServiceProvider.get());
            // The face detector is obtained by calling the market config module directly on every
            // injection. It does not go through a provider field held by the parent.
            EnhanceEditProductViewModel_MembersInjector.injectFaceDetector(instance, DalsadexMarketConfigModule_ProvideDetectProviderFactory.provideDetectProvider(dalsadexAppComponentImpl.dalsadexMarketConfigModule));
            // Only the LalaBox view model gets LayoutConfigService. The greeting card view model
            // stops at the face detector.
            EditPrintViewModel_MembersInjector.injectLayoutConfigService(instance, (LayoutConfigService) dalsadexAppComponentImpl.layoutConfigServiceProvider.get());
            return instance;
        }

        @Override
        public void inject(EditLalaBoxViewModel model) {
            injectEditLalaBoxViewModel(model);
        }
    }

    // Subcomponent for EditLalaBoxActivity. Like the magnet activity, it is filled through
    // EditPrintActivity_MembersInjector.
    public static final class EditLalaBoxActivitySubcomponentImpl implements ActivityModule_ContributeEditLalaBoxActivity.EditLalaBoxActivitySubcomponent {
        private final DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final DaggerDalsadexAppComponent.EditLalaBoxActivitySubcomponentImpl editLalaBoxActivitySubcomponentImpl = this;

        public EditLalaBoxActivitySubcomponentImpl(DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl,
                EditLalaBoxActivity activity) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        private EditLalaBoxActivity injectEditLalaBoxActivity(EditLalaBoxActivity instance) {
            EditPrintActivity_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
            return instance;
        }

        @Override
        public void inject(EditLalaBoxActivity activity) {
            injectEditLalaBoxActivity(activity);
        }
    }

    // Factory for the LalaBox activity subcomponent.
    public static final class EditLalaBoxActivitySubcomponentFactory implements ActivityModule_ContributeEditLalaBoxActivity.EditLalaBoxActivitySubcomponent.Factory {
        private final DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private EditLalaBoxActivitySubcomponentFactory(DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public ActivityModule_ContributeEditLalaBoxActivity.EditLalaBoxActivitySubcomponent create(
                EditLalaBoxActivity activity) {
            // A null activity is rejected with a NullPointerException.
            Preconditions.checkNotNull(activity);
            return new DaggerDalsadexAppComponent.EditLalaBoxActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
        }
    }

    // Factory for the EditGreetingCardViewModel subcomponent.
    public static final class EditGreetingCardViewModelSubcomponentFactory implements ViewModelModule_ContributeEditGreetingCardViewModel.EditGreetingCardViewModelSubcomponent.Factory {
        private final DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private EditGreetingCardViewModelSubcomponentFactory(DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public ViewModelModule_ContributeEditGreetingCardViewModel.EditGreetingCardViewModelSubcomponent create(
                EditGreetingCardViewModel model) {
            // A null model is rejected with a NullPointerException.
            Preconditions.checkNotNull(model);
            return new DaggerDalsadexAppComponent.EditGreetingCardViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
        }
    }

    // Subcomponent for EditGreetingCardViewModel. It sets the same members as the LalaBox view
    // model, except LayoutConfigService.
    public static final class EditGreetingCardViewModelSubcomponentImpl implements ViewModelModule_ContributeEditGreetingCardViewModel.EditGreetingCardViewModelSubcomponent {
        private final DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final DaggerDalsadexAppComponent.EditGreetingCardViewModelSubcomponentImpl editGreetingCardViewModelSubcomponentImpl = this;

        public EditGreetingCardViewModelSubcomponentImpl(DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl,
                EditGreetingCardViewModel model) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        private EditGreetingCardViewModel injectEditGreetingCardViewModel(
                EditGreetingCardViewModel instance) {
            // The EditProductViewModel services come first and the face detector last, which keeps
            // the supertype-first order.
            EditProductViewModel_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
            EditProductViewModel_MembersInjector.injectCartService(instance, (CartService) dalsadexAppComponentImpl.cartServiceProvider.get());
            EditProductViewModel_MembersInjector.injectProductService(instance, (ProductService) dalsadexAppComponentImpl.productServiceProvider.get());
            EditProductViewModel_MembersInjector.injectErrorTracker(instance, (ErrorTracker) dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
            EditProductViewModel_MembersInjector.injectProductEditService(instance, (ProductEditService) dalsadexAppComponentImpl.productEditServiceProvider.get());
            EnhanceEditProductViewModel_MembersInjector.injectFaceDetector(instance, DalsadexMarketConfigModule_ProvideDetectProviderFactory.provideDetectProvider(dalsadexAppComponentImpl.dalsadexMarketConfigModule));
            return instance;
        }

        @Override
        public void inject(EditGreetingCardViewModel model) {
            injectEditGreetingCardViewModel(model);
        }
    }

    // Subcomponent for EditGreetingCardActivity. Its one member comes through
    // BaseEditGridLayoutProductActivity_MembersInjector, not the print activity injector.
    public static final class EditGreetingCardActivitySubcomponentImpl implements ActivityModule_ContributeEditGreetingCardActivity.EditGreetingCardActivitySubcomponent {
        private final DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final DaggerDalsadexAppComponent.EditGreetingCardActivitySubcomponentImpl editGreetingCardActivitySubcomponentImpl = this;

        public EditGreetingCardActivitySubcomponentImpl(DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl,
                EditGreetingCardActivity activity) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        private EditGreetingCardActivity injectEditGreetingCardActivity(
                EditGreetingCardActivity instance) {
            BaseEditGridLayoutProductActivity_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
            return instance;
        }

        @Override
        public void inject(EditGreetingCardActivity activity) {
            injectEditGreetingCardActivity(activity);
        }
    }

    // Factory for the greeting card activity subcomponent.
    public static final class EditGreetingCardActivitySubcomponentFactory implements ActivityModule_ContributeEditGreetingCardActivity.EditGreetingCardActivitySubcomponent.Factory {
        private final DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private EditGreetingCardActivitySubcomponentFactory(DaggerDalsadexAppComponent.DalsadexAppComponentImpl dalsadexAppComponentImpl) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public ActivityModule_ContributeEditGreetingCardActivity.EditGreetingCardActivitySubcomponent create(
                EditGreetingCardActivity activity) {
            // A null activity is rejected with a NullPointerException.
            Preconditions.checkNotNull(activity);
            return new DaggerDalsadexAppComponent.EditGreetingCardActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
        }
    }
}
