package com.dalsadex.injection;
import com.dalsadex.activity.HomeActivity;
import com.dalsadex.activity.HomeActivity_MembersInjector;
import com.dalsadex.activity.MainNavigationActivity_MembersInjector;
import com.dalsadex.fragment.GalleryImagesFragment_MembersInjector;
import com.dalsadex.fragment.GalleryPhoneFragment;
import com.dalsadex.fragment.GalleryPhoneFragment_MembersInjector;
import com.dalsadex.fragment.GalleryPhoneImagesFragment;
import com.dalsadex.fragment.HomeBaseMainTabFragment;
import com.dalsadex.lifecycle.viewmodel.DeepLinkViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.GalleryInstagramViewModel;
import com.dalsadex.lifecycle.viewmodel.GalleryInstagramViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.GalleryPhoneAlbumsViewModel;
import com.dalsadex.lifecycle.viewmodel.GalleryPhoneAlbumsViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.GalleryPhoneImagesViewModel;
import com.dalsadex.lifecycle.viewmodel.GalleryPhoneImagesViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel;
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.HomeActivityViewModel;
import com.dalsadex.lifecycle.viewmodel.HomeActivityViewModel_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Holds one factory and one subcomponent class per injected activity, fragment or view model. Each
 * takes the shared app component and sets fields on an instance created elsewhere rather than
 * constructing it.
 */
public final class DaggerDalsadexAppComponent {

    public static final class HomeBaseMainTabFragmentSubcomponentFactory implements DalsadexUIModule_ContributeHomeMainTabFragment.HomeBaseMainTabFragmentSubcomponent.Factory {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        /**
         * The constructor is private, so only DaggerDalsadexAppComponent can create this factory.
         * Every subcomponent it builds shares the same app component and resolves its bindings
         * there.
         */
        private HomeBaseMainTabFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public DalsadexUIModule_ContributeHomeMainTabFragment.HomeBaseMainTabFragmentSubcomponent create(HomeBaseMainTabFragment fragment) {
            // Preconditions.checkNotNull throws a NullPointerException here, so a null fragment
            // fails when the subcomponent is requested and not later during injection.
            Preconditions.checkNotNull(fragment);
            return new HomeBaseMainTabFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
        }
    }

    /**
     * Injects HomeActivityViewModel with app-level services only. This subcomponent declares no
     * bindings of its own, so every value comes from dalsadexAppComponentImpl or from a static
     * config provider.
     */
    public static final class HomeActivityViewModelSubcomponentImpl implements ViewModelModule_ContributeHomeActivityViewModel.HomeActivityViewModelSubcomponent {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final HomeActivityViewModelSubcomponentImpl homeActivityViewModelSubcomponentImpl = this;

        public HomeActivityViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, HomeActivityViewModel model) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

        }

        /**
         * Fills the fields of an existing instance and returns that same instance. No new view
         * model is created, and the caller's object is changed in place.
         */
        private HomeActivityViewModel injectHomeActivityViewModel(HomeActivityViewModel instance) {
            // Members declared on DeepLinkViewModel are set before those of HomeActivityViewModel,
            // so the superclass fields are already filled when the subclass setters run. Keep this
            // base-first order when adding a field to either class.
            DeepLinkViewModel_MembersInjector.injectPublicConfigApi(instance, dalsadexAppComponentImpl.providePublicConfigApiProvider.get());
            DeepLinkViewModel_MembersInjector.injectProductNavigateHelper(instance, dalsadexAppComponentImpl.productNavigateHelperProvider.get());
            HomeActivityViewModel_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
            HomeActivityViewModel_MembersInjector.injectProtectedApi(instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
            HomeActivityViewModel_MembersInjector.injectUpdateConfigService(instance, dalsadexAppComponentImpl.updateConfigServiceProvider.get());
            HomeActivityViewModel_MembersInjector.injectProductService(instance, dalsadexAppComponentImpl.productServiceProvider.get());
            HomeActivityViewModel_MembersInjector.injectCartService(instance, dalsadexAppComponentImpl.cartServiceProvider.get());
            // The version name and market come straight from the config module's static provide
            // methods rather than from a provider held by the app component. Each injection
            // therefore calls those methods again instead of reading a field of the app component.
            HomeActivityViewModel_MembersInjector.injectAppVersionName(instance, DalsadexConfigModule_ProvideAppVersionNameFactory.provideAppVersionName());
            HomeActivityViewModel_MembersInjector.injectAppMarket(instance, DalsadexConfigModule_ProvideAppMarketFactory.provideAppMarket());
            return instance;
        }

        @Override
        public void inject(HomeActivityViewModel model) {
            injectHomeActivityViewModel(model);
        }
    }

    public static final class HomeActivityViewModelSubcomponentFactory implements ViewModelModule_ContributeHomeActivityViewModel.HomeActivityViewModelSubcomponent.Factory {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private HomeActivityViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public ViewModelModule_ContributeHomeActivityViewModel.HomeActivityViewModelSubcomponent create(HomeActivityViewModel model) {
            // A null model is rejected before the subcomponent exists, so inject is never reached
            // through this factory with a null target.
            Preconditions.checkNotNull(model);
            return new HomeActivityViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
        }
    }

    /**
     * Injects HomeActivity from the shared app component; it holds no state other than that
     * reference.
     */
    public static final class HomeActivitySubcomponentImpl implements ActivityModule_ContributeHomeActivity.HomeActivitySubcomponent {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl = this;

        public HomeActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, HomeActivity activity) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

        }

        private HomeActivity injectHomeActivity(HomeActivity instance) {
            // The MainNavigationActivity fields come before the HomeActivity ones, the same
            // base-first order used for the view model above.
            MainNavigationActivity_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
            MainNavigationActivity_MembersInjector.injectCartService(instance, dalsadexAppComponentImpl.cartServiceProvider.get());
            HomeActivity_MembersInjector.injectConfigManager(instance, dalsadexAppComponentImpl.configManagerProvider.get());
            HomeActivity_MembersInjector.injectUserService(instance, dalsadexAppComponentImpl.userServiceProvider.get());
            HomeActivity_MembersInjector.injectAppMarket(instance, DalsadexConfigModule_ProvideAppMarketFactory.provideAppMarket());
            return instance;
        }

        @Override
        public void inject(HomeActivity activity) {
            injectHomeActivity(activity);
        }
    }

    public static final class HomeActivitySubcomponentFactory implements ActivityModule_ContributeHomeActivity.HomeActivitySubcomponent.Factory {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private HomeActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public ActivityModule_ContributeHomeActivity.HomeActivitySubcomponent create(HomeActivity activity) {
            // A null activity fails here with a NullPointerException rather than while its fields
            // are being set.
            Preconditions.checkNotNull(activity);
            return new HomeActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
        }
    }

    /**
     * Injects GalleryViewModel with cart, product, error tracking, product editing and Google
     * Photos services, all taken from the app component.
     */
    public static final class GalleryViewModelSubcomponentImpl implements ViewModelModule_ContributeGalleryViewModel.GalleryViewModelSubcomponent {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final GalleryViewModelSubcomponentImpl galleryViewModelSubcomponentImpl = this;

        public GalleryViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, GalleryViewModel model) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

        }

        /**
         * The setters run in the listed order, and each provider's get() is called once per
         * injection. Whether repeated injections get the same service object depends on how that
         * provider is scoped in the app component.
         */
        private GalleryViewModel injectGalleryViewModel(GalleryViewModel instance) {
            GalleryViewModel_MembersInjector.injectCartService(instance, dalsadexAppComponentImpl.cartServiceProvider.get());
            GalleryViewModel_MembersInjector.injectProductService(instance, dalsadexAppComponentImpl.productServiceProvider.get());
            GalleryViewModel_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
            GalleryViewModel_MembersInjector.injectProductEditService(instance, dalsadexAppComponentImpl.productEditServiceProvider.get());
            GalleryViewModel_MembersInjector.injectGooglePhotosService(instance, dalsadexAppComponentImpl.googlePhotosServiceProvider.get());
            GalleryViewModel_MembersInjector.injectPickerApi(instance, dalsadexAppComponentImpl.provideGooglePhotoPickerApiProvider.get());
            return instance;
        }

        @Override
        public void inject(GalleryViewModel model) {
            injectGalleryViewModel(model);
        }
    }

    public static final class GalleryViewModelSubcomponentFactory implements ViewModelModule_ContributeGalleryViewModel.GalleryViewModelSubcomponent.Factory {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private GalleryViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public ViewModelModule_ContributeGalleryViewModel.GalleryViewModelSubcomponent create(GalleryViewModel model) {
            // A null model is rejected here, so the subcomponent is never built for a missing
            // target.
            Preconditions.checkNotNull(model);
            return new GalleryViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
        }
    }

    public static final class GalleryPhoneImagesViewModelSubcomponentImpl implements ViewModelModule_ContributeGalleryPhoneImagesViewModel.GalleryPhoneImagesViewModelSubcomponent {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final GalleryPhoneImagesViewModelSubcomponentImpl galleryPhoneImagesViewModelSubcomponentImpl = this;

        public GalleryPhoneImagesViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, GalleryPhoneImagesViewModel model) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

        }

        /**
         * Only the image analysis service is set. Any other field of GalleryPhoneImagesViewModel
         * must already have a value or be set elsewhere.
         */
        private GalleryPhoneImagesViewModel injectGalleryPhoneImagesViewModel(GalleryPhoneImagesViewModel instance) {
            GalleryPhoneImagesViewModel_MembersInjector.injectImageAnalysisService(instance, dalsadexAppComponentImpl.imageAnalysisServiceProvider.get());
            return instance;
        }

        @Override
        public void inject(GalleryPhoneImagesViewModel model) {
            injectGalleryPhoneImagesViewModel(model);
        }
    }

    public static final class GalleryPhoneImagesViewModelSubcomponentFactory implements ViewModelModule_ContributeGalleryPhoneImagesViewModel.GalleryPhoneImagesViewModelSubcomponent.Factory {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private GalleryPhoneImagesViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public ViewModelModule_ContributeGalleryPhoneImagesViewModel.GalleryPhoneImagesViewModelSubcomponent create(GalleryPhoneImagesViewModel model) {
            // The same null check as the other factories: creation fails fast on a null model.
            Preconditions.checkNotNull(model);
            return new GalleryPhoneImagesViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
        }
    }

    /**
     * Injects GalleryPhoneImagesFragment with the properties service and the video tutorial flag.
     */
    public static final class GalleryPhoneImagesFragmentSubcomponentImpl implements FragmentModule_ContributeGalleryPhoneImagesFragment.GalleryPhoneImagesFragmentSubcomponent {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final GalleryPhoneImagesFragmentSubcomponentImpl galleryPhoneImagesFragmentSubcomponentImpl = this;

        public GalleryPhoneImagesFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, GalleryPhoneImagesFragment fragment) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

        }

        private GalleryPhoneImagesFragment injectGalleryPhoneImagesFragment(GalleryPhoneImagesFragment instance) {
            // GalleryImagesFragment setters are used because GalleryPhoneImagesFragment takes
            // these fields from that class, so no injector of its own is called here.
            GalleryImagesFragment_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
            // The video tutorial flag is read from the config module's INSTANCE at injection time.
            // A fragment injected later sees whatever that call returns then, not a value captured
            // when this subcomponent was created.
            GalleryImagesFragment_MembersInjector.injectIsVideoTutorials(instance, DalsadexConfigModule.INSTANCE.provideVideoTutorials());
            return instance;
        }

        @Override
        public void inject(GalleryPhoneImagesFragment fragment) {
            injectGalleryPhoneImagesFragment(fragment);
        }
    }

    public static final class GalleryPhoneImagesFragmentSubcomponentFactory implements FragmentModule_ContributeGalleryPhoneImagesFragment.GalleryPhoneImagesFragmentSubcomponent.Factory {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private GalleryPhoneImagesFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public FragmentModule_ContributeGalleryPhoneImagesFragment.GalleryPhoneImagesFragmentSubcomponent create(GalleryPhoneImagesFragment fragment) {
            // A null fragment throws here before a subcomponent is created.
            Preconditions.checkNotNull(fragment);
            return new GalleryPhoneImagesFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
        }
    }

    public static final class GalleryPhoneFragmentSubcomponentImpl implements FragmentModule_ContributeGalleryPhoneFragment.GalleryPhoneFragmentSubcomponent {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final GalleryPhoneFragmentSubcomponentImpl galleryPhoneFragmentSubcomponentImpl = this;

        public GalleryPhoneFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, GalleryPhoneFragment fragment) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

        }

        /**
         * Sets only the properties service on GalleryPhoneFragment.
         */
        private GalleryPhoneFragment injectGalleryPhoneFragment(GalleryPhoneFragment instance) {
            GalleryPhoneFragment_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
            return instance;
        }

        @Override
        public void inject(GalleryPhoneFragment fragment) {
            injectGalleryPhoneFragment(fragment);
        }
    }

    public static final class GalleryPhoneFragmentSubcomponentFactory implements FragmentModule_ContributeGalleryPhoneFragment.GalleryPhoneFragmentSubcomponent.Factory {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private GalleryPhoneFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public FragmentModule_ContributeGalleryPhoneFragment.GalleryPhoneFragmentSubcomponent create(GalleryPhoneFragment fragment) {
            // A null fragment is rejected at creation.
            Preconditions.checkNotNull(fragment);
            return new GalleryPhoneFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
        }
    }

    public static final class GalleryPhoneAlbumsViewModelSubcomponentImpl implements ViewModelModule_ContributeGalleryPhoneAlbumsViewModel.GalleryPhoneAlbumsViewModelSubcomponent {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final GalleryPhoneAlbumsViewModelSubcomponentImpl galleryPhoneAlbumsViewModelSubcomponentImpl = this;

        public GalleryPhoneAlbumsViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, GalleryPhoneAlbumsViewModel model) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

        }

        /**
         * Sets only the smart albums service, taken from the app component.
         */
        private GalleryPhoneAlbumsViewModel injectGalleryPhoneAlbumsViewModel(GalleryPhoneAlbumsViewModel instance) {
            GalleryPhoneAlbumsViewModel_MembersInjector.injectSmartAlbumsService(instance, dalsadexAppComponentImpl.smartAlbumsServiceProvider.get());
            return instance;
        }

        @Override
        public void inject(GalleryPhoneAlbumsViewModel model) {
            injectGalleryPhoneAlbumsViewModel(model);
        }
    }

    public static final class GalleryPhoneAlbumsViewModelSubcomponentFactory implements ViewModelModule_ContributeGalleryPhoneAlbumsViewModel.GalleryPhoneAlbumsViewModelSubcomponent.Factory {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private GalleryPhoneAlbumsViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public ViewModelModule_ContributeGalleryPhoneAlbumsViewModel.GalleryPhoneAlbumsViewModelSubcomponent create(GalleryPhoneAlbumsViewModel model) {
            // A null model throws before the subcomponent is built.
            Preconditions.checkNotNull(model);
            return new GalleryPhoneAlbumsViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
        }
    }

    public static final class GalleryInstagramViewModelSubcomponentImpl implements ViewModelModule_ContributeGalleryInstagramViewModel.GalleryInstagramViewModelSubcomponent {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private final GalleryInstagramViewModelSubcomponentImpl galleryInstagramViewModelSubcomponentImpl = this;

        public GalleryInstagramViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, GalleryInstagramViewModel model) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

        }

        /**
         * Sets only the properties service on GalleryInstagramViewModel.
         */
        private GalleryInstagramViewModel injectGalleryInstagramViewModel(GalleryInstagramViewModel instance) {
            GalleryInstagramViewModel_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
            return instance;
        }

        @Override
        public void inject(GalleryInstagramViewModel model) {
            injectGalleryInstagramViewModel(model);
        }
    }

    public static final class GalleryInstagramViewModelSubcomponentFactory implements ViewModelModule_ContributeGalleryInstagramViewModel.GalleryInstagramViewModelSubcomponent.Factory {
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

        private GalleryInstagramViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
            this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
        }

        @Override
        public ViewModelModule_ContributeGalleryInstagramViewModel.GalleryInstagramViewModelSubcomponent create(GalleryInstagramViewModel model) {
            // A null model throws before the subcomponent is built.
            Preconditions.checkNotNull(model);
            return new GalleryInstagramViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
        }
    }
}
