package com.dalsadex.injection;

import com.dalsadex.activity.BaseEditGridCreatorProductActivity_MembersInjector;
import com.dalsadex.activity.BaseEditGridLayoutProductActivity_MembersInjector;
import com.dalsadex.activity.EditPhotostripsActivity;
import com.dalsadex.activity.EditPhotostripsActivity_MembersInjector;
import com.dalsadex.activity.EditPosterActivity;
import com.dalsadex.activity.EditPrintActivity;
import com.dalsadex.activity.EditPrintActivity_MembersInjector;
import com.dalsadex.fragment.EditPostcardViewFragment;
import com.dalsadex.lifecycle.viewmodel.EditPhotobookViewModel;
import com.dalsadex.lifecycle.viewmodel.EditPhotostripsViewModel;
import com.dalsadex.lifecycle.viewmodel.EditPostcardViewModel;
import com.dalsadex.lifecycle.viewmodel.EditPosterViewModel;
import com.dalsadex.lifecycle.viewmodel.EditPrintViewModel;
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
 * Holds the subcomponent and factory types that fill the edit-product activities, fragments and
 * view models. Every subcomponent reads its services from the one DalsadexAppComponentImpl it is
 * given. Services requested through the same provider field therefore come from the same source
 * for every screen.
 */
public final class DaggerDalsadexAppComponent {

    public static final class EditPrintViewModelSubcomponentImpl
            implements ViewModelModule_ContributeEditPrintViewModel.EditPrintViewModelSubcomponent {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        /**
         * Fills the five services shared by edit-product view models, then the face detector, then
         * the layout config service. EditPrintViewModel is the only view model here that also
         * receives the layout config service. Returns the same instance it was given.
         */
        private EditPrintViewModel injectEditPrintViewModel(EditPrintViewModel model) {
            EditProductViewModel_MembersInjector.injectPropertiesService(model, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
            EditProductViewModel_MembersInjector.injectCartService(model, (CartService) dalsadexAppComponentImpl.cartServiceProvider.get());
            EditProductViewModel_MembersInjector.injectProductService(model, (ProductService) dalsadexAppComponentImpl.productServiceProvider.get());
            EditProductViewModel_MembersInjector.injectErrorTracker(model, (ErrorTracker) dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
            EditProductViewModel_MembersInjector.injectProductEditService(model, (ProductEditService) dalsadexAppComponentImpl.productEditServiceProvider.get());
            // The face detector is not read from a provider field. provideDetectProvider is called
            // with the market config module on every injection. Whether repeated calls hand back
            // one object depends on that module.
            EnhanceEditProductViewModel_MembersInjector.injectFaceDetector(model, DalsadexMarketConfigModule_ProvideDetectProviderFactory.provideDetectProvider(dalsadexAppComponentImpl.dalsadexMarketConfigModule));
            EditPrintViewModel_MembersInjector.injectLayoutConfigService(model, (LayoutConfigService) dalsadexAppComponentImpl.layoutConfigServiceProvider.get());
            return model;
        }

    }

    /**
     * Builds the print view model subcomponent. It must be handed a non-null view model.
     */
    public static final class EditPrintViewModelSubcomponentFactory implements ViewModelModule_ContributeEditPrintViewModel.EditPrintViewModelSubcomponent.Factory {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        /**
         * The constructor is private, so only code inside DaggerDalsadexAppComponent can create
         * this factory. The same holds for every factory below.
         */
        private EditPrintViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl
                ) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public ViewModelModule_ContributeEditPrintViewModel.EditPrintViewModelSubcomponent create(EditPrintViewModel instance) {
            // A null view model fails here with a NullPointerException, before any subcomponent is
            // built.
            Preconditions.checkNotNull(instance);
            return new EditPrintViewModelSubcomponentImpl(dalsadexAppComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for EditPrintActivity. The activity receives only the properties service.
     */
    public static final class EditPrintActivitySubcomponentImpl implements ActivityModule_ContributeEditPrintActivity.EditPrintActivitySubcomponent {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final EditPrintActivitySubcomponentImpl editPrintActivitySubcomponentImpl = this;

        /**
         * The activity passed here is not stored. inject() must be handed the activity to fill.
         */
        public EditPrintActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
                EditPrintActivity activity) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public void inject(EditPrintActivity activity) {
            injectEditPrintActivity(activity);
        }

        /**
         * Sets the properties service through the EditPrintActivity injector. Returns the same
         * activity it was given.
         */
        private EditPrintActivity injectEditPrintActivity(EditPrintActivity instance) {
            EditPrintActivity_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
            return instance;
        }

    }

    public static final class EditPrintActivitySubcomponentFactory implements ActivityModule_ContributeEditPrintActivity.EditPrintActivitySubcomponent.Factory {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private EditPrintActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl
                ) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public ActivityModule_ContributeEditPrintActivity.EditPrintActivitySubcomponent create(EditPrintActivity instance) {
            // A null activity fails here with a NullPointerException.
            Preconditions.checkNotNull(instance);
            return new EditPrintActivitySubcomponentImpl(dalsadexAppComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for EditPosterViewModel. It receives the shared edit-product services plus the
     * face detector, but no layout config service.
     */
    public static final class EditPosterViewModelSubcomponentImpl implements ViewModelModule_ContributeEditPosterViewModel.EditPosterViewModelSubcomponent {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final EditPosterViewModelSubcomponentImpl editPosterViewModelSubcomponentImpl = this;

        /**
         * The view model argument is not stored. inject() must be handed the instance to fill.
         */
        public EditPosterViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
                EditPosterViewModel model) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public void inject(EditPosterViewModel model) {
            injectEditPosterViewModel(model);
        }

        /**
         * Same field set as the photobook view model. A service added to one is not picked up by
         * the other.
         */
        private EditPosterViewModel injectEditPosterViewModel(EditPosterViewModel instance) {
            EditProductViewModel_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
            EditProductViewModel_MembersInjector.injectCartService(instance, (CartService) dalsadexAppComponentImpl.cartServiceProvider.get());
            EditProductViewModel_MembersInjector.injectProductService(instance, (ProductService) dalsadexAppComponentImpl.productServiceProvider.get());
            EditProductViewModel_MembersInjector.injectErrorTracker(instance, (ErrorTracker) dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
            EditProductViewModel_MembersInjector.injectProductEditService(instance, (ProductEditService) dalsadexAppComponentImpl.productEditServiceProvider.get());
            // The detector is produced by a direct module call on each injection, as in the print
            // view model.
            EnhanceEditProductViewModel_MembersInjector.injectFaceDetector(instance, DalsadexMarketConfigModule_ProvideDetectProviderFactory.provideDetectProvider(dalsadexAppComponentImpl.dalsadexMarketConfigModule));
            return instance;
        }

    }

    public static final class EditPosterViewModelSubcomponentFactory implements ViewModelModule_ContributeEditPosterViewModel.EditPosterViewModelSubcomponent.Factory {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private EditPosterViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl
                ) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public ViewModelModule_ContributeEditPosterViewModel.EditPosterViewModelSubcomponent create(EditPosterViewModel instance) {
            Preconditions.checkNotNull(instance);
            return new EditPosterViewModelSubcomponentImpl(dalsadexAppComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for EditPosterActivity.
     */
    public static final class EditPosterActivitySubcomponentImpl implements ActivityModule_ContributeEditPosterActivity.EditPosterActivitySubcomponent {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final EditPosterActivitySubcomponentImpl editPosterActivitySubcomponentImpl = this;

        public EditPosterActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
                EditPosterActivity activity) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public void inject(EditPosterActivity activity) {
            injectEditPosterActivity(activity);
        }

        /**
         * The properties service is set through the grid-layout activity injector and the error
         * tracker through the grid-creator injector. This assumes EditPosterActivity is assignable
         * to both of those base activity types.
         */
        private EditPosterActivity injectEditPosterActivity(EditPosterActivity instance) {
            BaseEditGridLayoutProductActivity_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
            BaseEditGridCreatorProductActivity_MembersInjector.injectErrorTracker(instance, (ErrorTracker) dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
            return instance;
        }

    }

    public static final class EditPosterActivitySubcomponentFactory implements ActivityModule_ContributeEditPosterActivity.EditPosterActivitySubcomponent.Factory {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private EditPosterActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl
                ) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public ActivityModule_ContributeEditPosterActivity.EditPosterActivitySubcomponent create(EditPosterActivity instance) {
            Preconditions.checkNotNull(instance);
            return new EditPosterActivitySubcomponentImpl(dalsadexAppComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for EditPostcardViewModel. It gets the five shared edit-product services and no
     * face detector.
     */
    public static final class EditPostcardViewModelSubcomponentImpl implements ViewModelModule_ContributeEditPostcardViewModel.EditPostcardViewModelSubcomponent {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final EditPostcardViewModelSubcomponentImpl editPostcardViewModelSubcomponentImpl = this;

        public EditPostcardViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
                EditPostcardViewModel model) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public void inject(EditPostcardViewModel model) {
            injectEditPostcardViewModel(model);
        }

        /**
         * Only the EditProductViewModel fields are set here. A detector or layout field declared
         * on this view model's types would stay unset.
         */
        private EditPostcardViewModel injectEditPostcardViewModel(EditPostcardViewModel instance) {
            EditProductViewModel_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
            EditProductViewModel_MembersInjector.injectCartService(instance, (CartService) dalsadexAppComponentImpl.cartServiceProvider.get());
            EditProductViewModel_MembersInjector.injectProductService(instance, (ProductService) dalsadexAppComponentImpl.productServiceProvider.get());
            EditProductViewModel_MembersInjector.injectErrorTracker(instance, (ErrorTracker) dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
            EditProductViewModel_MembersInjector.injectProductEditService(instance, (ProductEditService) dalsadexAppComponentImpl.productEditServiceProvider.get());
            return instance;
        }

    }

    public static final class EditPostcardViewModelSubcomponentFactory implements ViewModelModule_ContributeEditPostcardViewModel.EditPostcardViewModelSubcomponent.Factory {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private EditPostcardViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl
                ) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public ViewModelModule_ContributeEditPostcardViewModel.EditPostcardViewModelSubcomponent create(EditPostcardViewModel instance) {
            Preconditions.checkNotNull(instance);
            return new EditPostcardViewModelSubcomponentImpl(dalsadexAppComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for EditPostcardViewFragment.
     */
    public static final class EditPostcardViewFragmentSubcomponentImpl implements FragmentModule_ContributeEditPostcardViewFragment.EditPostcardViewFragmentSubcomponent {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final EditPostcardViewFragmentSubcomponentImpl editPostcardViewFragmentSubcomponentImpl = this;

        /**
         * The fragment argument is not kept.
         */
        public EditPostcardViewFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
                EditPostcardViewFragment fragment) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        /**
         * Does nothing. The fragment receives no dependencies through this subcomponent, so any
         * injected field on it stays unset.
         */
        @Override
        public void inject(EditPostcardViewFragment fragment) {
        }

    }

    public static final class EditPostcardViewFragmentSubcomponentFactory implements FragmentModule_ContributeEditPostcardViewFragment.EditPostcardViewFragmentSubcomponent.Factory {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private EditPostcardViewFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl
                ) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public FragmentModule_ContributeEditPostcardViewFragment.EditPostcardViewFragmentSubcomponent create(EditPostcardViewFragment instance) {
            Preconditions.checkNotNull(instance);
            return new EditPostcardViewFragmentSubcomponentImpl(dalsadexAppComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for EditPhotostripsViewModel. Like the postcard view model, it gets only the
     * five shared services.
     */
    public static final class EditPhotostripsViewModelSubcomponentImpl implements ViewModelModule_ContributeEditPhotostripsViewModel.EditPhotostripsViewModelSubcomponent {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final EditPhotostripsViewModelSubcomponentImpl editPhotostripsViewModelSubcomponentImpl = this;

        public EditPhotostripsViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
                EditPhotostripsViewModel model) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public void inject(EditPhotostripsViewModel model) {
            injectEditPhotostripsViewModel(model);
        }

        /**
         * No face detector is set here, unlike the print, poster and photobook view models.
         */
        private EditPhotostripsViewModel injectEditPhotostripsViewModel(EditPhotostripsViewModel instance) {
            EditProductViewModel_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
            EditProductViewModel_MembersInjector.injectCartService(instance, (CartService) dalsadexAppComponentImpl.cartServiceProvider.get());
            EditProductViewModel_MembersInjector.injectProductService(instance, (ProductService) dalsadexAppComponentImpl.productServiceProvider.get());
            EditProductViewModel_MembersInjector.injectErrorTracker(instance, (ErrorTracker) dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
            EditProductViewModel_MembersInjector.injectProductEditService(instance, (ProductEditService) dalsadexAppComponentImpl.productEditServiceProvider.get());
            return instance;
        }

    }

    public static final class EditPhotostripsViewModelSubcomponentFactory implements ViewModelModule_ContributeEditPhotostripsViewModel.EditPhotostripsViewModelSubcomponent.Factory {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private EditPhotostripsViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl
                ) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public ViewModelModule_ContributeEditPhotostripsViewModel.EditPhotostripsViewModelSubcomponent create(EditPhotostripsViewModel instance) {
            Preconditions.checkNotNull(instance);
            return new EditPhotostripsViewModelSubcomponentImpl(dalsadexAppComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for EditPhotostripsActivity. The activity receives only the properties service.
     */
    public static final class EditPhotostripsActivitySubcomponentImpl implements ActivityModule_ContributeEditPhotostripsActivity.EditPhotostripsActivitySubcomponent {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final EditPhotostripsActivitySubcomponentImpl editPhotostripsActivitySubcomponentImpl = this;

        public EditPhotostripsActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
                EditPhotostripsActivity activity) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public void inject(EditPhotostripsActivity activity) {
            injectEditPhotostripsActivity(activity);
        }

        /**
         * Sets the properties service through the photostrips activity injector. Returns the same
         * activity it was given.
         */
        private EditPhotostripsActivity injectEditPhotostripsActivity(EditPhotostripsActivity instance) {
            EditPhotostripsActivity_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
            return instance;
        }

    }

    public static final class EditPhotostripsActivitySubcomponentFactory implements ActivityModule_ContributeEditPhotostripsActivity.EditPhotostripsActivitySubcomponent.Factory {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private EditPhotostripsActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl
                ) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public ActivityModule_ContributeEditPhotostripsActivity.EditPhotostripsActivitySubcomponent create(EditPhotostripsActivity instance) {
            Preconditions.checkNotNull(instance);
            return new EditPhotostripsActivitySubcomponentImpl(dalsadexAppComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for EditPhotobookViewModel. It gets the shared services plus the face detector.
     */
    public static final class EditPhotobookViewModelSubcomponentImpl implements ViewModelModule_ContributeEditPhotobookViewModel.EditPhotobookViewModelSubcomponent {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final EditPhotobookViewModelSubcomponentImpl editPhotobookViewModelSubcomponentImpl = this;

        public EditPhotobookViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
                EditPhotobookViewModel model) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public void inject(EditPhotobookViewModel model) {
            injectEditPhotobookViewModel(model);
        }

        /**
         * The properties, cart, product, error tracker and product edit services are each read
         * with a fresh get() on the app component's provider per injection. The detector comes
         * from a direct module call.
         */
        private EditPhotobookViewModel injectEditPhotobookViewModel(EditPhotobookViewModel instance) {
            EditProductViewModel_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
            EditProductViewModel_MembersInjector.injectCartService(instance, (CartService) dalsadexAppComponentImpl.cartServiceProvider.get());
            EditProductViewModel_MembersInjector.injectProductService(instance, (ProductService) dalsadexAppComponentImpl.productServiceProvider.get());
            EditProductViewModel_MembersInjector.injectErrorTracker(instance, (ErrorTracker) dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
            EditProductViewModel_MembersInjector.injectProductEditService(instance, (ProductEditService) dalsadexAppComponentImpl.productEditServiceProvider.get());
            EnhanceEditProductViewModel_MembersInjector.injectFaceDetector(instance, DalsadexMarketConfigModule_ProvideDetectProviderFactory.provideDetectProvider(dalsadexAppComponentImpl.dalsadexMarketConfigModule));
            return instance;
        }

    }

    public static final class EditPhotobookViewModelSubcomponentFactory implements ViewModelModule_ContributeEditPhotobookViewModel.EditPhotobookViewModelSubcomponent.Factory {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private EditPhotobookViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl
                ) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public ViewModelModule_ContributeEditPhotobookViewModel.EditPhotobookViewModelSubcomponent create(EditPhotobookViewModel instance) {
            // A null photobook view model fails here with a NullPointerException.
            Preconditions.checkNotNull(instance);
            return new EditPhotobookViewModelSubcomponentImpl(dalsadexAppComponentImpl, instance);
        }
    }

    public static final class EditPhotobookGlobalFragmentSubcomponentImpl implements FragmentModule_ContributeEditPhotobookGlobalFragment.EditPhotobookGlobalFragmentSubcomponent {
        private final EditPhotobookGlobalFragmentSubcomponentImpl editPhotobookGlobalFragmentSubcomponentImpl = this;
    }

}
