package com.dalsadex.injection;

import com.dalsadex.App;
import com.dalsadex.App_MembersInjector;
import com.dalsadex.activity.AddEditAddressActivity;
import com.dalsadex.activity.AddEditAddressActivity_MembersInjector;
import com.dalsadex.activity.AuthorizeActivity;
import com.dalsadex.activity.AuthorizeActivity_MembersInjector;
import com.dalsadex.activity.BaseCartEditActivity_MembersInjector;
import com.dalsadex.activity.BaseCheckoutActivity_MembersInjector;
import com.dalsadex.activity.BaseEditGridCreatorProductActivity_MembersInjector;
import com.dalsadex.activity.BaseEditGridLayoutProductActivity_MembersInjector;
import com.dalsadex.activity.CartEditActivity;
import com.dalsadex.activity.CartEditActivity_MembersInjector;
import com.dalsadex.activity.CheckoutActivity;
import com.dalsadex.activity.CheckoutActivity_MembersInjector;
import com.dalsadex.activity.CommunicationsActivity;
import com.dalsadex.activity.CommunicationsActivity_MembersInjector;
import com.dalsadex.activity.CreditsInfoActivity;
import com.dalsadex.activity.CreditsInfoActivity_MembersInjector;
import com.dalsadex.activity.DeepLinkActivity;
import com.dalsadex.activity.DeepLinkActivity_MembersInjector;
import com.dalsadex.activity.DeleteAccountConfirmationActivity;
import com.dalsadex.activity.DeleteAccountConfirmationActivity_MembersInjector;
import com.dalsadex.activity.EditAluminiumPrintActivity;
import com.dalsadex.activity.EditCalendarActivity;
import com.dalsadex.activity.EditCalendarActivity_MembersInjector;
import com.dalsadex.activity.EditCanvasActivity;
import com.dalsadex.activity.EditFramedPrintActivity;
import com.dalsadex.activity.EditGiftCardActivity;
import com.dalsadex.activity.EditGiftCardActivity_MembersInjector;
import com.dalsadex.activity.EditGreetingCardActivity;
import com.dalsadex.activity.EditLalaBoxActivity;
import com.dalsadex.activity.EditMagnetActivity;
import com.dalsadex.activity.EditPhotobookActivity;
import com.dalsadex.activity.EditPhotobookActivity_MembersInjector;
import com.dalsadex.activity.EditPhotostripsActivity;
import com.dalsadex.activity.EditPhotostripsActivity_MembersInjector;
import com.dalsadex.activity.EditPosterActivity;
import com.dalsadex.activity.EditPrintActivity;
import com.dalsadex.activity.EditPrintActivity_MembersInjector;
import com.dalsadex.activity.EditSubscriptionActivity;
import com.dalsadex.activity.EditSubscriptionActivity_MembersInjector;
import com.dalsadex.activity.FAQActivity;
import com.dalsadex.activity.FAQActivity_MembersInjector;
import com.dalsadex.activity.FrameSelectionActivity;
import com.dalsadex.activity.GalleryActivity;
import com.dalsadex.activity.GalleryActivity_MembersInjector;
import com.dalsadex.activity.HomeActivity;
import com.dalsadex.activity.HomeActivity_MembersInjector;
import com.dalsadex.activity.KioskCartEditActivity;
import com.dalsadex.activity.KioskCartEditActivity_MembersInjector;
import com.dalsadex.activity.KioskCheckoutActivity;
import com.dalsadex.activity.MainNavigationActivity_MembersInjector;
import com.dalsadex.activity.MySubscriptionActivity;
import com.dalsadex.activity.MySubscriptionActivity_MembersInjector;
import com.dalsadex.activity.OptionsSelectionActivity;
import com.dalsadex.activity.PhotoCropActivity;
import com.dalsadex.activity.PhotoCropActivity_MembersInjector;
import com.dalsadex.activity.ProductActivity;
import com.dalsadex.activity.ProductActivity_MembersInjector;
import com.dalsadex.activity.ProductCategoryActivity;
import com.dalsadex.activity.RewardStatusActivity;
import com.dalsadex.activity.RewardStatusActivity_MembersInjector;
import com.dalsadex.activity.SelectAddressActivity;
import com.dalsadex.activity.SelectAddressActivity_MembersInjector;
import com.dalsadex.activity.SelectConcernedOrderActivity;
import com.dalsadex.activity.SelectConcernedOrderActivity_MembersInjector;
import com.dalsadex.activity.SelectPaymentMethodActivity;
import com.dalsadex.activity.SelectPaymentMethodActivity_MembersInjector;
import com.dalsadex.activity.SettingsActivity;
import com.dalsadex.activity.SettingsActivity_MembersInjector;
import com.dalsadex.activity.SplashActivity;
import com.dalsadex.activity.SplashActivity_MembersInjector;
import com.dalsadex.activity.UpsellSelectionActivity;
import com.dalsadex.activity.UpsellSelectionActivity_MembersInjector;
import com.dalsadex.activity.WalkthroughActivity;
import com.dalsadex.activity.WalkthroughActivity_MembersInjector;
import com.dalsadex.adapter.BaseMyOrdersAdapter_MembersInjector;
import com.dalsadex.adapter.CalendarAdapter;
import com.dalsadex.adapter.CartProductsAdapter;
import com.dalsadex.adapter.CartProductsAdapter_Factory;
import com.dalsadex.adapter.CartProductsAdapter_MembersInjector;
import com.dalsadex.adapter.CheckoutProductsAdapter;
import com.dalsadex.adapter.CheckoutProductsAdapter_Factory;
import com.dalsadex.adapter.CheckoutProductsAdapter_MembersInjector;
import com.dalsadex.adapter.KioskCartEditAdapter;
import com.dalsadex.adapter.KioskCartEditAdapter_Factory;
import com.dalsadex.adapter.KioskCartEditAdapter_MembersInjector;
import com.dalsadex.adapter.MyOrdersAdapter;
import com.dalsadex.adapter.MyOrdersAdapter_Factory;
import com.dalsadex.adapter.PhotobookAdapter;
import com.dalsadex.adapter.PhotobookAdapter_Factory;
import com.dalsadex.adapter.PhotobookAdapter_MembersInjector;
import com.dalsadex.adapter.ProductCategoryAdapter;
import com.dalsadex.adapter.ProductCategoryAdapter_Factory;
import com.dalsadex.adapter.ProductCategoryAdapter_MembersInjector;
import com.dalsadex.adapter.SelectAddressAdapter;
import com.dalsadex.adapter.SelectAddressAdapter_Factory;
import com.dalsadex.adapter.SelectAddressAdapter_MembersInjector;
import com.dalsadex.adapter.SelectMyOrdersAdapter;
import com.dalsadex.adapter.SelectMyOrdersAdapter_Factory;
import com.dalsadex.adapter.SelectShippingMethodTypeRecyclerViewAdapter;
import com.dalsadex.adapter.SelectShippingMethodTypeRecyclerViewAdapter_Factory;
import com.dalsadex.adapter.SelectShippingMethodTypeRecyclerViewAdapter_MembersInjector;
import com.dalsadex.adapter.SubscriptionProductCategoryAdapter;
import com.dalsadex.adapter.SubscriptionProductCategoryAdapter_Factory;
import com.dalsadex.api.load.AccessoriesConfigLoadProvider_Factory;
import com.dalsadex.api.load.BackgroundConfigLoadProvider;
import com.dalsadex.api.load.BackgroundConfigLoadProvider_Factory;
import com.dalsadex.api.load.LayoutsConfigLoadProvider;
import com.dalsadex.api.load.LayoutsConfigLoadProvider_Factory;
import com.dalsadex.api.load.ProductConfigLoadProvider;
import com.dalsadex.api.load.ProductConfigLoadProvider_Factory;
import com.dalsadex.cart.KioskCartProvider_Factory;
import com.dalsadex.cart.RegularCartProvider_Factory;
import com.dalsadex.fragment.AccessoryDetailsDialogFragment;
import com.dalsadex.fragment.AccessoryDetailsDialogFragment_MembersInjector;
import com.dalsadex.fragment.AuthorizeSignInFragment;
import com.dalsadex.fragment.AuthorizeSignUpFragment;
import com.dalsadex.fragment.BaseAuthorizeFragment_MembersInjector;
import com.dalsadex.fragment.BaseEditCreatorTabFragment_MembersInjector;
import com.dalsadex.fragment.BaseHomeProfileTabFragment_MembersInjector;
import com.dalsadex.fragment.BaseProductCreateFragment_MembersInjector;
import com.dalsadex.fragment.BaseProductFragment;
import com.dalsadex.fragment.BaseProductFragment_MembersInjector;
import com.dalsadex.fragment.CheckoutPaymentFragment;
import com.dalsadex.fragment.CheckoutPaymentFragment_MembersInjector;
import com.dalsadex.fragment.CheckoutSendToFragment;
import com.dalsadex.fragment.CheckoutSendToFragment_MembersInjector;
import com.dalsadex.fragment.CheckoutUploadFragment;
import com.dalsadex.fragment.ConfigureRelayPointAddressFragment;
import com.dalsadex.fragment.ConfigureRelayPointAddressFragment_MembersInjector;
import com.dalsadex.fragment.ContactUsFormFragment;
import com.dalsadex.fragment.ContactUsFormFragment_MembersInjector;
import com.dalsadex.fragment.EditAddressFragment;
import com.dalsadex.fragment.EditAddressFragment_MembersInjector;
import com.dalsadex.fragment.EditCalendarCreatorFragment;
import com.dalsadex.fragment.EditCalendarCreatorFragment_MembersInjector;
import com.dalsadex.fragment.EditPhotobookCreatorFragment;
import com.dalsadex.fragment.EditPhotobookCreatorFragment_MembersInjector;
import com.dalsadex.fragment.EditPhotobookGlobalFragment;
import com.dalsadex.fragment.EditPhotobookGlobalFragment_MembersInjector;
import com.dalsadex.fragment.EditPostcardViewFragment;
import com.dalsadex.fragment.EditProductGalleryFragment;
import com.dalsadex.fragment.EditProductGalleryFragment_MembersInjector;
import com.dalsadex.fragment.GalleryDropboxImagesFragment;
import com.dalsadex.fragment.GalleryFacebookImagesFragment;
import com.dalsadex.fragment.GalleryGooglePhotosFragment;
import com.dalsadex.fragment.GalleryGooglePhotosFragment_MembersInjector;
import com.dalsadex.fragment.GalleryGooglePhotosImagesFragment;
import com.dalsadex.fragment.GalleryGooglePhotosImagesFragment_MembersInjector;
import com.dalsadex.fragment.GalleryImagesFragment_MembersInjector;
import com.dalsadex.fragment.GalleryInstagramImagesFragment;
import com.dalsadex.fragment.GalleryPhoneFragment;
import com.dalsadex.fragment.GalleryPhoneFragment_MembersInjector;
import com.dalsadex.fragment.GalleryPhoneImagesFragment;
import com.dalsadex.fragment.HomeBaseMainTabFragment;
import com.dalsadex.fragment.HomeBaseMainTabFragment_MembersInjector;
import com.dalsadex.fragment.HomeProfileTabFragment;
import com.dalsadex.fragment.HomeProjectsTabFragment;
import com.dalsadex.fragment.HomeProjectsTabFragment_MembersInjector;
import com.dalsadex.fragment.InstagramLoginDialogFragment;
import com.dalsadex.fragment.InstagramLoginDialogFragment_MembersInjector;
import com.dalsadex.fragment.KioskCheckoutSummaryFragment;
import com.dalsadex.fragment.KioskCheckoutSummaryFragment_MembersInjector;
import com.dalsadex.fragment.KioskCheckoutUploadFragment;
import com.dalsadex.fragment.MyCreditsFragment;
import com.dalsadex.fragment.MyCreditsFragment_MembersInjector;
import com.dalsadex.fragment.MyOrdersEmptyFragment;
import com.dalsadex.fragment.MyOrdersEmptyFragment_MembersInjector;
import com.dalsadex.fragment.MyOrdersFragment;
import com.dalsadex.fragment.MyOrdersFragment_MembersInjector;
import com.dalsadex.fragment.OrderCompleteDialogFragment;
import com.dalsadex.fragment.OrderCompleteDialogFragment_MembersInjector;
import com.dalsadex.fragment.PhotoDetailsDialogFragment;
import com.dalsadex.fragment.PhotoDetailsDialogFragment_MembersInjector;
import com.dalsadex.fragment.ProductCategoryFragment;
import com.dalsadex.fragment.ProductCategoryFragment_MembersInjector;
import com.dalsadex.fragment.RateDialogFragment;
import com.dalsadex.fragment.RateDialogFragment_MembersInjector;
import com.dalsadex.fragment.RedeemCreditsFragment;
import com.dalsadex.fragment.RedeemCreditsFragment_MembersInjector;
import com.dalsadex.fragment.ReferralsAvailableFragment;
import com.dalsadex.fragment.ReferralsAvailableFragment_MembersInjector;
import com.dalsadex.fragment.ReorderCartFragment;
import com.dalsadex.fragment.ReorderCartFragment_MembersInjector;
import com.dalsadex.fragment.SelectProductBorderFragment;
import com.dalsadex.fragment.SelectProductContentFormatFragment;
import com.dalsadex.fragment.SelectProductPaperTypeFragment;
import com.dalsadex.fragment.SelectPromoDialogFragment;
import com.dalsadex.fragment.SelectPromoDialogFragment_MembersInjector;
import com.dalsadex.initializer.AdjustInitializer;
import com.dalsadex.lifecycle.livedata.AuthorizeUpdateProfileLiveData;
import com.dalsadex.lifecycle.livedata.AuthorizeUpdateProfileLiveData_MembersInjector;
import com.dalsadex.lifecycle.livedata.AuthorizeVerificationLiveData;
import com.dalsadex.lifecycle.livedata.BaseAuthorizeLiveData_MembersInjector;
import com.dalsadex.lifecycle.livedata.MainAuthorizeLiveData;
import com.dalsadex.lifecycle.livedata.MainAuthorizeLiveData_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.ActivateSubscriptionViewModel;
import com.dalsadex.lifecycle.viewmodel.ActivateSubscriptionViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.AppUpdateViewModel;
import com.dalsadex.lifecycle.viewmodel.AppUpdateViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.AuthorizeViewModel;
import com.dalsadex.lifecycle.viewmodel.AuthorizeViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.AutocompleteSearchAddressViewModel;
import com.dalsadex.lifecycle.viewmodel.AutocompleteSearchAddressViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.BaseCartEditViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.BaseEditSingleProductViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.BaseProductViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.CartEditViewModel;
import com.dalsadex.lifecycle.viewmodel.CartEditViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.ChangeAddressViewModel;
import com.dalsadex.lifecycle.viewmodel.ChangeAddressViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.CheckoutPaymentViewModel;
import com.dalsadex.lifecycle.viewmodel.CheckoutPaymentViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.CheckoutSendToViewModel;
import com.dalsadex.lifecycle.viewmodel.CheckoutSendToViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.CheckoutUploadViewModel;
import com.dalsadex.lifecycle.viewmodel.CheckoutUploadViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.CheckoutViewModel;
import com.dalsadex.lifecycle.viewmodel.CheckoutViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.ContactUsFormViewModel;
import com.dalsadex.lifecycle.viewmodel.ContactUsFormViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.DeepLinkViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.DeleteAccountConfirmationViewModel;
import com.dalsadex.lifecycle.viewmodel.DeleteAccountConfirmationViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.DeleteAccountViewModel;
import com.dalsadex.lifecycle.viewmodel.DeleteAccountViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.EditAddressViewModel;
import com.dalsadex.lifecycle.viewmodel.EditAddressViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.EditAluminiumPrintViewModel;
import com.dalsadex.lifecycle.viewmodel.EditCalendarViewModel;
import com.dalsadex.lifecycle.viewmodel.EditCalendarViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.EditCanvasViewModel;
import com.dalsadex.lifecycle.viewmodel.EditFramedPrintViewModel;
import com.dalsadex.lifecycle.viewmodel.EditGiftCardViewModel;
import com.dalsadex.lifecycle.viewmodel.EditGreetingCardViewModel;
import com.dalsadex.lifecycle.viewmodel.EditLalaBoxViewModel;
import com.dalsadex.lifecycle.viewmodel.EditPhotobookViewModel;
import com.dalsadex.lifecycle.viewmodel.EditPhotostripsViewModel;
import com.dalsadex.lifecycle.viewmodel.EditPostcardViewModel;
import com.dalsadex.lifecycle.viewmodel.EditPosterViewModel;
import com.dalsadex.lifecycle.viewmodel.EditPrintViewModel;
import com.dalsadex.lifecycle.viewmodel.EditPrintViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.EditProductViewModel;
import com.dalsadex.lifecycle.viewmodel.EditProductViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.EditSubscriptionViewModel;
import com.dalsadex.lifecycle.viewmodel.EnhanceEditProductViewModel;
import com.dalsadex.lifecycle.viewmodel.EnhanceEditProductViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.FlyerEditViewModel;
import com.dalsadex.lifecycle.viewmodel.FlyerEditViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.GDPRViewModel;
import com.dalsadex.lifecycle.viewmodel.GDPRViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.GalleryGooglePhotosViewModel;
import com.dalsadex.lifecycle.viewmodel.GalleryGooglePhotosViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.GalleryInstagramImagesViewModel;
import com.dalsadex.lifecycle.viewmodel.GalleryInstagramImagesViewModel_MembersInjector;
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
import com.dalsadex.lifecycle.viewmodel.HomeMainTabViewModel;
import com.dalsadex.lifecycle.viewmodel.HomeMainTabViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.HomeProfileTabViewModel;
import com.dalsadex.lifecycle.viewmodel.HomeProfileTabViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.HomeProjectsTabViewModel;
import com.dalsadex.lifecycle.viewmodel.KioskCartEditViewModel;
import com.dalsadex.lifecycle.viewmodel.KioskCartEditViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutSelectStoreViewModel;
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutSelectStoreViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutUploadViewModel;
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutUploadViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutViewModel;
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.KioskSummaryViewModel;
import com.dalsadex.lifecycle.viewmodel.KioskSummaryViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.LalaGameViewModel;
import com.dalsadex.lifecycle.viewmodel.LalaGameViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.MyOrdersViewModel;
import com.dalsadex.lifecycle.viewmodel.MyOrdersViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.MySubscriptionViewModel;
import com.dalsadex.lifecycle.viewmodel.MySubscriptionViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.PaymentCardFormViewModel;
import com.dalsadex.lifecycle.viewmodel.PaymentCardFormViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.PhotoCropViewModel;
import com.dalsadex.lifecycle.viewmodel.ProductCategoryViewModel;
import com.dalsadex.lifecycle.viewmodel.ProductCategoryViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.ProductViewModel;
import com.dalsadex.lifecycle.viewmodel.ProductViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.RateDialogViewModel;
import com.dalsadex.lifecycle.viewmodel.RateDialogViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.RedeemCreditsViewModel;
import com.dalsadex.lifecycle.viewmodel.RedeemCreditsViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.ReferralsAvailableViewModel;
import com.dalsadex.lifecycle.viewmodel.ReferralsAvailableViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.ReorderCartViewModel;
import com.dalsadex.lifecycle.viewmodel.ReorderCartViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.RewardStatusViewModel;
import com.dalsadex.lifecycle.viewmodel.RewardStatusViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.SavedCardsViewModel;
import com.dalsadex.lifecycle.viewmodel.SavedCardsViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.SelectAddressViewModel;
import com.dalsadex.lifecycle.viewmodel.SelectAddressViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.SelectPaymentMethodViewModel;
import com.dalsadex.lifecycle.viewmodel.SelectPaymentMethodViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.SettingsViewModel;
import com.dalsadex.lifecycle.viewmodel.SettingsViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.SmartProductViewModel;
import com.dalsadex.lifecycle.viewmodel.SmartProductViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.UpsellViewModel;
import com.dalsadex.service.AddressService;
import com.dalsadex.service.AddressService_Factory;
import com.dalsadex.service.AppProductImageProvider_Factory;
import com.dalsadex.service.AuthAPIProvider;
import com.dalsadex.service.AuthService;
import com.dalsadex.service.AuthService_Injections_MembersInjector;
import com.dalsadex.service.BaseConfigService_MembersInjector;
import com.dalsadex.service.BaseTransientConfigService_MembersInjector;
import com.dalsadex.service.CartService;
import com.dalsadex.service.CartService_Factory;
import com.dalsadex.service.CheckoutService;
import com.dalsadex.service.CheckoutService_Factory;
import com.dalsadex.service.ConfigManager;
import com.dalsadex.service.ConfigManager_Factory;
import com.dalsadex.service.ContactSupportService;
import com.dalsadex.service.ContactSupportService_Factory;
import com.dalsadex.service.CountryConfigService;
import com.dalsadex.service.CountryConfigService_Factory;
import com.dalsadex.service.GooglePayService;
import com.dalsadex.service.GooglePayService_Factory;
import com.dalsadex.service.GooglePhotosPickerAPIProvider;
import com.dalsadex.service.GooglePhotosService;
import com.dalsadex.service.GooglePhotosService_Factory;
import com.dalsadex.service.HereAPIProvider;
import com.dalsadex.service.ImageAnalysisService;
import com.dalsadex.service.ImageAnalysisService_Factory;
import com.dalsadex.service.InstagramAuthAPIProvider;
import com.dalsadex.service.InstagramMediaAPIProvider;
import com.dalsadex.service.KioskUploadService;
import com.dalsadex.service.KioskUploadService_Factory;
import com.dalsadex.service.LayoutConfigService;
import com.dalsadex.service.LayoutConfigService_Factory;
import com.dalsadex.service.OrderService;
import com.dalsadex.service.OrderService_Factory;
import com.dalsadex.service.PaymentService;
import com.dalsadex.service.PaymentService_Factory;
import com.dalsadex.service.PhotoLocationService;
import com.dalsadex.service.PhotoLocationService_Factory;
import com.dalsadex.service.PricesConfigService;
import com.dalsadex.service.PricesConfigService_Factory;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.PricesService_Factory;
import com.dalsadex.service.ProductConfigService;
import com.dalsadex.service.ProductConfigService_Factory;
import com.dalsadex.service.ProductEditService;
import com.dalsadex.service.ProductEditService_Factory;
import com.dalsadex.service.ProductPreviewService;
import com.dalsadex.service.ProductPreviewService_Factory;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.ProductService_Factory;
import com.dalsadex.service.PromotionConfigService_Factory;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.PropertiesService_Factory;
import com.dalsadex.service.ProtectedAPIProvider;
import com.dalsadex.service.ProtectedAuthAPIProvider;
import com.dalsadex.service.ProtectedKioskAPIProvider;
import com.dalsadex.service.PublicAPIProvider;
import com.dalsadex.service.PublicConfigAPIProvider;
import com.dalsadex.service.SmartAlbumsService;
import com.dalsadex.service.SmartAlbumsService_Factory;
import com.dalsadex.service.StandardUploadService_Factory;
import com.dalsadex.service.StorageService_Factory;
import com.dalsadex.service.UpdateConfigService;
import com.dalsadex.service.UpdateConfigService_Factory;
import com.dalsadex.service.UploadService_Factory;
import com.dalsadex.service.UserService;
import com.dalsadex.service.UserService_Factory;
import com.dalsadex.tracking.AnalyticTracker;
import com.dalsadex.tracking.ErrorTracker;
import com.dalsadex.tracking.ProductTrackingService_Factory;
import com.dalsadex.tracking.UserTracker;
import com.dalsadex.util.AnalyticsEventHelper;
import com.dalsadex.util.AnalyticsEventHelper_Injections_MembersInjector;
import com.dalsadex.util.BrazeService;
import com.dalsadex.util.BrazeService_Factory;
import com.dalsadex.util.LocationHelper;
import com.dalsadex.util.ProductNavigateHelper;
import com.dalsadex.util.ProductNavigateHelper_Factory;
import com.dalsadex.util.ShareUrlGenerator;
import com.dalsadex.util.ShareUrlGenerator_Factory;
import com.dalsadex.util.ShareUrlGenerator_MembersInjector;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.segment.analytics.kotlin.core.Analytics;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Holds the subcomponent pairs for the select screens, the view models and the analytics helper.
 * Every nested class is static, so shared bindings are reached only through the
 * DalsadexAppComponentImpl each one holds.
 *
 * Holds the subcomponent factories and implementations for the reward, reorder, referral, redeem
 * and rate screens and their view models. Each subcomponent keeps only a reference to
 * DalsadexAppComponentImpl and reads every dependency from that component's providers when inject
 * runs.
 *
 * Holds, for each contributed activity, fragment, view model and service, a factory and a
 * subcomponent. Each subcomponent sets that type's fields from providers owned by
 * DalsadexAppComponentImpl.
 *
 * Holds one factory and one implementation per injectable Android type. Each implementation reads
 * its dependencies from the shared DalsadexAppComponentImpl passed in at construction.
 *
 * Hand-wired dependency graph for the app. Subcomponent factories below capture the one
 * DalsadexAppComponentImpl, so every target they inject draws its dependencies from that graph's
 * provider fields.
 *
 * Raw Provider fields and the raw ImmutableMap built below carry no type arguments, so both
 * warning kinds are silenced for the whole class rather than at each use.
 *
 * Holds the application-wide component; each subcomponent factory below receives this component so
 * that scoped graphs can reach its bindings.
 *
 * Outer holder for the Dagger component implementation. Only the nested DalsadexAppComponentImpl
 * carries state; the outer class holds no fields of its own.
 *
 * Holder for the application-level component. The implementation is a static nested class, so it
 * needs no outer instance.
 *
 * Holds the app-level component and the view model subcomponents. The subcomponents resolve
 * everything through the parent's providers.
 *
 * Generated Dagger component: subcomponent factories and implementations for the kiosk
 * view models, fragments and activities, which inject their dependencies from the shared
 * component implementation.
 *
 * Dagger component with the subcomponents that inject the app's activities, fragments and
 * view models.
 *
 * Holds one factory and one subcomponent class per injected activity, fragment or view model. Each
 * takes the shared app component and sets fields on an instance created elsewhere rather than
 * constructing it.
 *
 * Holds the app component factory plus a subcomponent factory and implementation for each injected
 * activity, fragment or view model. Every implementation keeps only the app component, through
 * which it reaches the shared providers.
 *
 * Holds the subcomponent and factory types that fill the edit-product activities, fragments and
 * view models. Every subcomponent reads its services from the one DalsadexAppComponentImpl it is
 * given. Services requested through the same provider field therefore come from the same source
 * for every screen.
 *
 * The provider fields on the parent component are used without type arguments, so each get()
 * result is cast to its service type. These two suppressions silence the warnings that come from
 * those raw uses and casts.
 *
 * Holds the Dagger subcomponent factories and implementations for the gift card, framed print,
 * canvas and calendar editing screens. Each one keeps a reference to the shared
 * DalsadexAppComponentImpl and gets every dependency from it, so these classes never own a service
 * instance themselves.
 *
 * Subcomponent implementations and factories that inject dependencies from the
 * main component implementation into screens, fragments and view models.
 *
 * Holds the per-screen subcomponents and their factories. Each one keeps a single
 * DalsadexAppComponentImpl and reads every injected service from that component's providers, so all
 * screens draw from the same bindings.
 *
 * Holds the subcomponents of the app's injection graph. Each nested class keeps a reference to the
 * shared DalsadexAppComponentImpl and reads its provider fields, so every screen draws its services
 * from the same parent graph.
 *
 * Subcomponent implementations and factories that inject activities, fragments, view models and
 * live data, using the shared component instance for their dependencies.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDalsadexAppComponent {
  private DaggerDalsadexAppComponent() {
  }

  /**
   * Entry point for building the app component. The private constructor above means this class is
   * only a holder for static members and nested types.
   */
  public static DalsadexAppComponent.Factory factory() {
    return new Factory();
  }

  /**
   * One shared provider of Optional.empty() serves every absent optional binding, whatever its
   * element type. This works because the empty Optional carries no element and cannot change.
   */
  private static final Provider ABSENT_JDK_OPTIONAL_PROVIDER = InstanceFactory.create(Optional.empty());

  /**
   * T exists only so callers get the type they expect. The same raw instance is returned for every
   * T, so there is no per-type state to keep.
   */
  private static <T> Provider absentJdkOptionalProvider() {
    return ABSENT_JDK_OPTIONAL_PROVIDER;
  }


  /**
   * Injects a WalkthroughActivity from the app-level providers. The activity passed to the
   * constructor is not stored. Only the parent component reference is kept, so one instance holds
   * no per-activity state.
   */
  public static final class WalkthroughActivitySubcomponentImpl implements ActivityModule_ContributeWalkthroughActivity.WalkthroughActivitySubcomponent {
    private final WalkthroughActivitySubcomponentImpl walkthroughActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public WalkthroughActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        WalkthroughActivity walkthroughActivityArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(WalkthroughActivity activity) {
      injectWalkthroughActivity(activity);
    }

    /**
     * Providers are raw, so get() returns Object and the cast restores the type. A binding of the
     * wrong type fails here with ClassCastException at injection time, not when the component is
     * built.
     */
    private WalkthroughActivity injectWalkthroughActivity(WalkthroughActivity instance) {
      WalkthroughActivity_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }
  }

  public static final class WalkthroughActivitySubcomponentFactory implements ActivityModule_ContributeWalkthroughActivity.WalkthroughActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * The constructor is private, so only code inside this outer class can create the factory. It
     * is handed the parent component so that every subcomponent it makes shares the parent's
     * providers.
     */
    private WalkthroughActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeWalkthroughActivity.WalkthroughActivitySubcomponent create(
        WalkthroughActivity arg0) {
      // Throws NullPointerException before anything is built, so a subcomponent never exists for a
      // null target. The same rule holds in every factory below.
      Preconditions.checkNotNull(arg0);
      return new WalkthroughActivitySubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  public static final class UpsellViewModelSubcomponentImpl implements ViewModelModule_ContributeUpsellViewModel.UpsellViewModelSubcomponent {
    private final UpsellViewModelSubcomponentImpl upsellViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public UpsellViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        UpsellViewModel upsellViewModelArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(UpsellViewModel viewModel) {
      injectUpsellViewModel(viewModel);
    }

    /**
     * UpsellViewModel receives only fields declared on BaseProductViewModel. Adding an injected
     * field to UpsellViewModel itself requires a matching call here.
     */
    private UpsellViewModel injectUpsellViewModel(UpsellViewModel instance) {
      // Each injection calls get() again. Whether two view models receive the same service object
      // depends on how the provider is bound in the parent component, not on this code.
      BaseProductViewModel_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      BaseProductViewModel_MembersInjector.injectPublicConfigApi(instance, (PublicConfigAPIProvider) dalsadexAppComponentImpl.providePublicConfigApiProvider.get());
      BaseProductViewModel_MembersInjector.injectProductConfigLoadProvider(instance, (ProductConfigLoadProvider) dalsadexAppComponentImpl.productConfigLoadProvider.get());
      return instance;
    }
  }

  public static final class UpsellViewModelSubcomponentFactory implements ViewModelModule_ContributeUpsellViewModel.UpsellViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private UpsellViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeUpsellViewModel.UpsellViewModelSubcomponent create(
        UpsellViewModel arg0) {
      Preconditions.checkNotNull(arg0);
      return new UpsellViewModelSubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  public static final class UpsellSelectionActivitySubcomponentImpl implements ActivityModule_ContributeUpsellSelectionActivity.UpsellSelectionActivitySubcomponent {
    private final UpsellSelectionActivitySubcomponentImpl upsellSelectionActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public UpsellSelectionActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        UpsellSelectionActivity upsellSelectionActivityArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(UpsellSelectionActivity activity) {
      injectUpsellSelectionActivity(activity);
    }

    /**
     * The MainNavigationActivity fields are set before the UpsellSelectionActivity fields. This
     * keeps the supertype-first order Dagger follows, so code run by the subtype's injection can
     * rely on the supertype fields being present.
     */
    private UpsellSelectionActivity injectUpsellSelectionActivity(UpsellSelectionActivity instance) {
      MainNavigationActivity_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      MainNavigationActivity_MembersInjector.injectCartService(instance, (CartService) dalsadexAppComponentImpl.cartServiceProvider.get());
      UpsellSelectionActivity_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      UpsellSelectionActivity_MembersInjector.injectLayoutConfigService(instance, (LayoutConfigService) dalsadexAppComponentImpl.layoutConfigServiceProvider.get());
      return instance;
    }
  }

  public static final class UpsellSelectionActivitySubcomponentFactory implements ActivityModule_ContributeUpsellSelectionActivity.UpsellSelectionActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private UpsellSelectionActivitySubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeUpsellSelectionActivity.UpsellSelectionActivitySubcomponent create(
        UpsellSelectionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new UpsellSelectionActivitySubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  public static final class SplashActivitySubcomponentImpl implements ActivityModule_ContributeSplashActivity.SplashActivitySubcomponent {
    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public SplashActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        SplashActivity splashActivityArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * The DeepLinkActivity field is set first, for the same supertype-first reason. Four of the
     * six values come from the parent component.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      DeepLinkActivity_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      SplashActivity_MembersInjector.injectAddressService(instance, (AddressService) dalsadexAppComponentImpl.addressServiceProvider.get());
      SplashActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) dalsadexAppComponentImpl.configManagerProvider.get());
      SplashActivity_MembersInjector.injectUpdateConfigService(instance, (UpdateConfigService) dalsadexAppComponentImpl.updateConfigServiceProvider.get());
      // Version name and market are read through static module methods rather than a stored
      // provider. They are computed again on every injection, and the component holds no copy of
      // them.
      SplashActivity_MembersInjector.injectAppVersionName(instance, DalsadexConfigModule_ProvideAppVersionNameFactory.provideAppVersionName());
      SplashActivity_MembersInjector.injectAppMarket(instance, DalsadexConfigModule_ProvideAppMarketFactory.provideAppMarket());
      return instance;
    }
  }

  public static final class SplashActivitySubcomponentFactory implements ActivityModule_ContributeSplashActivity.SplashActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private SplashActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeSplashActivity.SplashActivitySubcomponent create(
        SplashActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SplashActivitySubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  public static final class SmartProductViewModelSubcomponentImpl implements ViewModelModule_ContributeSmartProductViewModel.SmartProductViewModelSubcomponent {
    private final SmartProductViewModelSubcomponentImpl smartProductViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public SmartProductViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        SmartProductViewModel smartProductViewModelArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(SmartProductViewModel viewModel) {
      injectSmartProductViewModel(viewModel);
    }

    /**
     * Only two services are set here, and nothing from the base view model is injected. Moving
     * SmartProductViewModel under BaseProductViewModel would need the base injector calls added.
     */
    private SmartProductViewModel injectSmartProductViewModel(SmartProductViewModel instance) {
      SmartProductViewModel_MembersInjector.injectImageAnalysisService(instance, (ImageAnalysisService) dalsadexAppComponentImpl.imageAnalysisServiceProvider.get());
      SmartProductViewModel_MembersInjector.injectEditService(instance, (ProductEditService) dalsadexAppComponentImpl.productEditServiceProvider.get());
      return instance;
    }
  }

  public static final class SmartProductViewModelSubcomponentFactory implements ViewModelModule_ContributeSmartProductViewModel.SmartProductViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private SmartProductViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeSmartProductViewModel.SmartProductViewModelSubcomponent create(
        SmartProductViewModel arg0) {
      Preconditions.checkNotNull(arg0);
      return new SmartProductViewModelSubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  public static final class SettingsViewModelSubcomponentImpl implements ViewModelModule_ContributeSettingsViewModel.SettingsViewModelSubcomponent {
    private final SettingsViewModelSubcomponentImpl settingsViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public SettingsViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        SettingsViewModel settingsViewModelArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(SettingsViewModel viewModel) {
      injectSettingsViewModel(viewModel);
    }

    /**
     * Four services are set, including the protected API provider. A SettingsViewModel injected
     * here therefore depends on that provider being bound in the parent component.
     */
    private SettingsViewModel injectSettingsViewModel(SettingsViewModel instance) {
      SettingsViewModel_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      SettingsViewModel_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      SettingsViewModel_MembersInjector.injectProtectedApi(instance, (ProtectedAPIProvider) dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      SettingsViewModel_MembersInjector.injectConfigManager(instance, (ConfigManager) dalsadexAppComponentImpl.configManagerProvider.get());
      return instance;
    }
  }

  public static final class SettingsViewModelSubcomponentFactory implements ViewModelModule_ContributeSettingsViewModel.SettingsViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private SettingsViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeSettingsViewModel.SettingsViewModelSubcomponent create(
        SettingsViewModel arg0) {
      Preconditions.checkNotNull(arg0);
      return new SettingsViewModelSubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  public static final class SettingsActivitySubcomponentImpl implements ActivityModule_ContributeSettingsActivity.SettingsActivitySubcomponent {
    private final SettingsActivitySubcomponentImpl settingsActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public SettingsActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        SettingsActivity settingsActivityArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    /**
     * The settings screen receives GooglePhotosService in addition to the services its view model
     * gets. Removing that binding from the parent breaks this injection only.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      SettingsActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) dalsadexAppComponentImpl.configManagerProvider.get());
      SettingsActivity_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      SettingsActivity_MembersInjector.injectGooglePhotosService(instance, (GooglePhotosService) dalsadexAppComponentImpl.googlePhotosServiceProvider.get());
      return instance;
    }
  }

  public static final class SettingsActivitySubcomponentFactory implements ActivityModule_ContributeSettingsActivity.SettingsActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private SettingsActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeSettingsActivity.SettingsActivitySubcomponent create(
        SettingsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SettingsActivitySubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  public static final class SelectPromoDialogFragmentSubcomponentImpl implements FragmentModule_ContributeSelectPromoDialogFragment.SelectPromoDialogFragmentSubcomponent {
    private final SelectPromoDialogFragmentSubcomponentImpl selectPromoDialogFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public SelectPromoDialogFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        SelectPromoDialogFragment selectPromoDialogFragmentArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(SelectPromoDialogFragment fragment) {
      injectSelectPromoDialogFragment(fragment);
    }

    /**
     * The promo dialog receives just the prices service. The return value is ignored by inject()
     * and exists only so the helper mirrors the others.
     */
    private SelectPromoDialogFragment injectSelectPromoDialogFragment(
        SelectPromoDialogFragment instance) {
      SelectPromoDialogFragment_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      return instance;
    }
  }

  public static final class SelectPromoDialogFragmentSubcomponentFactory implements FragmentModule_ContributeSelectPromoDialogFragment.SelectPromoDialogFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private SelectPromoDialogFragmentSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeSelectPromoDialogFragment.SelectPromoDialogFragmentSubcomponent create(
        SelectPromoDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectPromoDialogFragmentSubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  public static final class SelectProductPaperTypeFragmentSubcomponentImpl implements FragmentModule_ContributeSelectProductPaperTypeFragment.SelectProductPaperTypeFragmentSubcomponent {
    private final SelectProductPaperTypeFragmentSubcomponentImpl selectProductPaperTypeFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public SelectProductPaperTypeFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        SelectProductPaperTypeFragment selectProductPaperTypeFragmentArg) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    /**
     * Nothing is set on the fragment, so calling inject() has no effect. It still has to be
     * present to satisfy the subcomponent interface.
     */
    @Override
    public void inject(SelectProductPaperTypeFragment fragment) {
    }
  }

  public static final class SelectProductPaperTypeFragmentSubcomponentFactory implements FragmentModule_ContributeSelectProductPaperTypeFragment.SelectProductPaperTypeFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private SelectProductPaperTypeFragmentSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeSelectProductPaperTypeFragment.SelectProductPaperTypeFragmentSubcomponent create(
        SelectProductPaperTypeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectProductPaperTypeFragmentSubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  /**
   * The constructor keeps the parent component and drops the fragment argument, matching the other
   * fragment subcomponents.
   *
   * The fragment needs nothing injected, so inject() leaves it untouched. The subcomponent still
   * has to exist so a factory can be asked for it.
   */
  public static final class SelectProductContentFormatFragmentSubcomponentImpl implements FragmentModule_ContributeSelectProductContentFormatFragment.SelectProductContentFormatFragmentSubcomponent {
    private final SelectProductContentFormatFragmentSubcomponentImpl selectProductContentFormatFragmentSubcomponentImpl = this;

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

    @Override
    public ServiceModule_ContributeAnalyticsEventHelper.InjectionsSubcomponent create(
        AnalyticsEventHelper.Injections injections) {
      // Dagger's Preconditions.checkNotNull throws NullPointerException on a null argument, so a
      // null Injections fails here before any subcomponent exists.
      Preconditions.checkNotNull(injections);
      return new SM_CAEH_InjectionsSubcomponentImpl(dalsadexAppComponentImpl, injections);
    }
  }

  /**
   * Creates one RewardStatusViewModel subcomponent per call. No instance is reused between calls.
   */
  public static final class RewardStatusViewModelSubcomponentFactory implements ViewModelModule_ContributeRewardStatusViewModel.RewardStatusViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * Private, so only code inside DaggerDalsadexAppComponent can create this factory and tie it to
     * a component.
     */
    private RewardStatusViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeRewardStatusViewModel.RewardStatusViewModelSubcomponent create(
        RewardStatusViewModel viewModel) {
      // A null view model fails here with NullPointerException instead of later inside inject().
      Preconditions.checkNotNull(viewModel);
      return new RewardStatusViewModelSubcomponentImpl(dalsadexAppComponentImpl, viewModel);
    }
  }

  public static final class RewardStatusViewModelSubcomponentImpl implements ViewModelModule_ContributeRewardStatusViewModel.RewardStatusViewModelSubcomponent {
    private final RewardStatusViewModelSubcomponentImpl rewardStatusViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * The view model passed to the factory is not kept. inject() works on whatever instance it is
     * given, so this subcomponent can inject an object other than the one it was created for.
     */
    public RewardStatusViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        RewardStatusViewModel viewModelParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(RewardStatusViewModel viewModel) {
      injectRewardStatusViewModel(viewModel);
    }

    /**
     * Sets the prices service, then the protected API, in that order. Both are fetched from the
     * component's providers on every call, not captured when the subcomponent is built. The
     * returned instance is the argument itself, and inject() discards it.
     */
    private RewardStatusViewModel injectRewardStatusViewModel(RewardStatusViewModel instance) {
      RewardStatusViewModel_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      RewardStatusViewModel_MembersInjector.injectProtectedApi(instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      return instance;
    }
  }

  public static final class RewardStatusActivitySubcomponentFactory implements ActivityModule_ContributeRewardStatusActivity.RewardStatusActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private RewardStatusActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeRewardStatusActivity.RewardStatusActivitySubcomponent create(
        RewardStatusActivity activity) {
      Preconditions.checkNotNull(activity);
      return new RewardStatusActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
  }

  public static final class RewardStatusActivitySubcomponentImpl implements ActivityModule_ContributeRewardStatusActivity.RewardStatusActivitySubcomponent {
    private final RewardStatusActivitySubcomponentImpl rewardStatusActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * The activity argument is not stored. Only the component reference is kept for later provider
     * reads.
     */
    public RewardStatusActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        RewardStatusActivity activityParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(RewardStatusActivity activity) {
      injectRewardStatusActivity(activity);
    }

    /**
     * Member injection happens after the activity object exists, so the properties service is not
     * available to code that runs before inject() is called.
     */
    private RewardStatusActivity injectRewardStatusActivity(RewardStatusActivity instance) {
      RewardStatusActivity_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }
  }

  public static final class ReorderCartViewModelSubcomponentFactory implements ViewModelModule_ContributeReorderCartViewModel.ReorderCartViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ReorderCartViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeReorderCartViewModel.ReorderCartViewModelSubcomponent create(
        ReorderCartViewModel viewModel) {
      Preconditions.checkNotNull(viewModel);
      return new ReorderCartViewModelSubcomponentImpl(dalsadexAppComponentImpl, viewModel);
    }
  }

  public static final class ReorderCartViewModelSubcomponentImpl implements ViewModelModule_ContributeReorderCartViewModel.ReorderCartViewModelSubcomponent {
    private final ReorderCartViewModelSubcomponentImpl reorderCartViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public ReorderCartViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        ReorderCartViewModel viewModelParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(ReorderCartViewModel viewModel) {
      injectReorderCartViewModel(viewModel);
    }

    /**
     * The address service comes from the same addressServiceProvider that
     * ReorderCartFragmentSubcomponentImpl uses. Whether both get one shared object depends on that
     * provider, not on this class.
     */
    private ReorderCartViewModel injectReorderCartViewModel(ReorderCartViewModel instance) {
      ReorderCartViewModel_MembersInjector.injectAddressService(instance, dalsadexAppComponentImpl.addressServiceProvider.get());
      ReorderCartViewModel_MembersInjector.injectOrderService(instance, dalsadexAppComponentImpl.orderServiceProvider.get());
      return instance;
    }
  }

  public static final class ReorderCartFragmentSubcomponentFactory implements FragmentModule_ContributeReorderCartFragment.ReorderCartFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ReorderCartFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeReorderCartFragment.ReorderCartFragmentSubcomponent create(
        ReorderCartFragment fragment) {
      // A null fragment fails here with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new ReorderCartFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  public static final class ReorderCartFragmentSubcomponentImpl implements FragmentModule_ContributeReorderCartFragment.ReorderCartFragmentSubcomponent {
    private final ReorderCartFragmentSubcomponentImpl reorderCartFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public ReorderCartFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        ReorderCartFragment fragmentParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(ReorderCartFragment fragment) {
      injectReorderCartFragment(fragment);
    }

    /**
     * Sets the checkout service first, then the address service. Both are read from the component
     * at injection time.
     */
    private ReorderCartFragment injectReorderCartFragment(ReorderCartFragment instance) {
      ReorderCartFragment_MembersInjector.injectCheckoutService(instance, dalsadexAppComponentImpl.checkoutServiceProvider.get());
      ReorderCartFragment_MembersInjector.injectAddressService(instance, dalsadexAppComponentImpl.addressServiceProvider.get());
      return instance;
    }
  }

  public static final class ReferralsAvailableViewModelSubcomponentFactory implements ViewModelModule_ContributeReferralsAvailableViewModel.ReferralsAvailableViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ReferralsAvailableViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeReferralsAvailableViewModel.ReferralsAvailableViewModelSubcomponent create(
        ReferralsAvailableViewModel viewModel) {
      Preconditions.checkNotNull(viewModel);
      return new ReferralsAvailableViewModelSubcomponentImpl(dalsadexAppComponentImpl, viewModel);
    }
  }

  public static final class ReferralsAvailableViewModelSubcomponentImpl implements ViewModelModule_ContributeReferralsAvailableViewModel.ReferralsAvailableViewModelSubcomponent {
    private final ReferralsAvailableViewModelSubcomponentImpl referralsAvailableViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public ReferralsAvailableViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        ReferralsAvailableViewModel viewModelParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(ReferralsAvailableViewModel viewModel) {
      injectReferralsAvailableViewModel(viewModel);
    }

    /**
     * Fills the generator's prices service and public API after construction. Until this returns,
     * those fields are not set, so the generator must not be handed out before it.
     */
    private ShareUrlGenerator injectShareUrlGenerator(ShareUrlGenerator instance) {
      ShareUrlGenerator_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      ShareUrlGenerator_MembersInjector.injectPublicApi(instance, dalsadexAppComponentImpl.providePublicApiProvider.get());
      return instance;
    }

    /**
     * The share generator is built in the middle of this sequence, on the second step. For one
     * view model that makes three pricesServiceProvider reads: one here and one inside
     * injectShareUrlGenerator.
     */
    private ReferralsAvailableViewModel injectReferralsAvailableViewModel(
        ReferralsAvailableViewModel instance) {
      ReferralsAvailableViewModel_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      ReferralsAvailableViewModel_MembersInjector.injectShareGenerator(instance, shareUrlGenerator());
      ReferralsAvailableViewModel_MembersInjector.injectProtectedApi(instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      return instance;
    }

    /**
     * Builds a fresh ShareUrlGenerator on every call: ShareUrlGenerator_Factory.newInstance()
     * first, then its fields are set. Nothing here caches the result, so each injected
     * ReferralsAvailableViewModel gets its own generator. Two calls give two separate objects.
     */
    public ShareUrlGenerator shareUrlGenerator() {
      return injectShareUrlGenerator(ShareUrlGenerator_Factory.newInstance());
    }
  }

  public static final class ReferralsAvailableFragmentSubcomponentFactory implements FragmentModule_ContributeReferralsAvailableFragment.ReferralsAvailableFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ReferralsAvailableFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeReferralsAvailableFragment.ReferralsAvailableFragmentSubcomponent create(
        ReferralsAvailableFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ReferralsAvailableFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  public static final class ReferralsAvailableFragmentSubcomponentImpl implements FragmentModule_ContributeReferralsAvailableFragment.ReferralsAvailableFragmentSubcomponent {
    private final ReferralsAvailableFragmentSubcomponentImpl referralsAvailableFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public ReferralsAvailableFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        ReferralsAvailableFragment fragmentParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(ReferralsAvailableFragment fragment) {
      injectReferralsAvailableFragment(fragment);
    }

    /**
     * Sets the properties service, then the prices service.
     */
    private ReferralsAvailableFragment injectReferralsAvailableFragment(
        ReferralsAvailableFragment instance) {
      ReferralsAvailableFragment_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      ReferralsAvailableFragment_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      return instance;
    }
  }

  public static final class RedeemCreditsViewModelSubcomponentFactory implements ViewModelModule_ContributeRedeemCreditsViewModel.RedeemCreditsViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private RedeemCreditsViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeRedeemCreditsViewModel.RedeemCreditsViewModelSubcomponent create(
        RedeemCreditsViewModel viewModel) {
      // A null view model fails here with NullPointerException.
      Preconditions.checkNotNull(viewModel);
      return new RedeemCreditsViewModelSubcomponentImpl(dalsadexAppComponentImpl, viewModel);
    }
  }

  public static final class RedeemCreditsViewModelSubcomponentImpl implements ViewModelModule_ContributeRedeemCreditsViewModel.RedeemCreditsViewModelSubcomponent {
    private final RedeemCreditsViewModelSubcomponentImpl redeemCreditsViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public RedeemCreditsViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        RedeemCreditsViewModel viewModelParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(RedeemCreditsViewModel viewModel) {
      injectRedeemCreditsViewModel(viewModel);
    }

    /**
     * Only the protected API is set on this view model.
     */
    private RedeemCreditsViewModel injectRedeemCreditsViewModel(RedeemCreditsViewModel instance) {
      RedeemCreditsViewModel_MembersInjector.injectProtectedApi(instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      return instance;
    }
  }

  public static final class RedeemCreditsFragmentSubcomponentFactory implements FragmentModule_ContributeRedeemCreditsFragment.RedeemCreditsFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private RedeemCreditsFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeRedeemCreditsFragment.RedeemCreditsFragmentSubcomponent create(
        RedeemCreditsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RedeemCreditsFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  public static final class RedeemCreditsFragmentSubcomponentImpl implements FragmentModule_ContributeRedeemCreditsFragment.RedeemCreditsFragmentSubcomponent {
    private final RedeemCreditsFragmentSubcomponentImpl redeemCreditsFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public RedeemCreditsFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        RedeemCreditsFragment fragmentParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(RedeemCreditsFragment fragment) {
      injectRedeemCreditsFragment(fragment);
    }

    /**
     * Only the product navigate helper is set on this fragment. It is read from the component's
     * provider on each injection.
     */
    private RedeemCreditsFragment injectRedeemCreditsFragment(RedeemCreditsFragment instance) {
      RedeemCreditsFragment_MembersInjector.injectProductNavigateHelper(instance, dalsadexAppComponentImpl.productNavigateHelperProvider.get());
      return instance;
    }
  }

  public static final class RateDialogViewModelSubcomponentFactory implements ViewModelModule_ContributeRateDialogViewModel.RateDialogViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private RateDialogViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeRateDialogViewModel.RateDialogViewModelSubcomponent create(
        RateDialogViewModel viewModel) {
      // A null view model fails here with NullPointerException.
      Preconditions.checkNotNull(viewModel);
      return new RateDialogViewModelSubcomponentImpl(dalsadexAppComponentImpl, viewModel);
    }
  }

  public static final class RateDialogViewModelSubcomponentImpl implements ViewModelModule_ContributeRateDialogViewModel.RateDialogViewModelSubcomponent {
    private final RateDialogViewModelSubcomponentImpl rateDialogViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public RateDialogViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        RateDialogViewModel viewModelParam) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    @Override
    public void inject(RateDialogViewModel viewModel) {
      injectRateDialogViewModel(viewModel);
    }

    /**
     * The app market comes from a static call on DalsadexConfigModule_ProvideAppMarketFactory, not
     * from a provider field on the component. It is evaluated again on each injection.
     */
    private RateDialogViewModel injectRateDialogViewModel(RateDialogViewModel instance) {
      RateDialogViewModel_MembersInjector.injectAppMarket(instance, DalsadexConfigModule_ProvideAppMarketFactory.provideAppMarket());
      return instance;
    }
  }

  /**
   * Injects RateDialogFragment. The fragment passed to the constructor is not stored. inject works
   * on whatever fragment it receives.
   */
  public static final class RateDialogFragmentSubcomponentImpl implements FragmentModule_ContributeRateDialogFragment.RateDialogFragmentSubcomponent {
    private final RateDialogFragmentSubcomponentImpl rateDialogFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public RateDialogFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, RateDialogFragment rateDialogFragmentParam) {

      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(RateDialogFragment fragment) {
      injectRateDialogFragment(fragment);
    }

    /**
     * The app market comes from a static module method, not from a provider. Each injection calls
     * provideAppMarket() directly.
     */
    private RateDialogFragment injectRateDialogFragment(RateDialogFragment instance) {
      RateDialogFragment_MembersInjector.injectAppMarket(
          instance, DalsadexConfigModule_ProvideAppMarketFactory.provideAppMarket());
      return instance;
    }
  }

  /**
   * Factory for the rate dialog subcomponent. It keeps the app component so every subcomponent it
   * creates draws on the same providers.
   */
  public static final class RateDialogFragmentSubcomponentFactory
      implements FragmentModule_ContributeRateDialogFragment.RateDialogFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * The constructor is private, so only code inside DaggerDalsadexAppComponent can create this
     * factory.
     */
    private RateDialogFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeRateDialogFragment.RateDialogFragmentSubcomponent create(
        RateDialogFragment fragment) {
      // A null fragment throws NullPointerException here, before any subcomponent is built. A
      // subcomponent therefore never exists without its bound instance.
      Preconditions.checkNotNull(fragment);
      return new RateDialogFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  public static final class ProductViewModelSubcomponentFactory
      implements ViewModelModule_ContributeProductViewModel.ProductViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ProductViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeProductViewModel.ProductViewModelSubcomponent create(
        ProductViewModel model) {
      // Rejects a null view model before constructing the subcomponent, so inject never runs for a
      // factory call made with null.
      Preconditions.checkNotNull(model);
      return new ProductViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Subcomponent for ProductViewModel. It fills twelve fields, all from providers on the app
   * component.
   */
  public static final class ProductViewModelSubcomponentImpl
      implements ViewModelModule_ContributeProductViewModel.ProductViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final ProductViewModelSubcomponentImpl productViewModelSubcomponentImpl = this;

    public ProductViewModelSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, ProductViewModel productViewModelParam) {

      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(ProductViewModel productViewModel) {
      injectProductViewModel(productViewModel);
    }

    /**
     * The three BaseProductViewModel fields are injected before the ProductViewModel fields,
     * supertype first. Each value comes from a provider on the shared app component. Whether get()
     * returns a shared or a new object depends on how that provider is bound, not on this method.
     */
    private ProductViewModel injectProductViewModel(ProductViewModel instance) {
      BaseProductViewModel_MembersInjector.injectPricesService(
          instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      BaseProductViewModel_MembersInjector.injectPublicConfigApi(
          instance, dalsadexAppComponentImpl.providePublicConfigApiProvider.get());
      BaseProductViewModel_MembersInjector.injectProductConfigLoadProvider(
          instance, dalsadexAppComponentImpl.productConfigLoadProvider.get());
      ProductViewModel_MembersInjector.injectPublicApi(
          instance, dalsadexAppComponentImpl.providePublicApiProvider.get());
      ProductViewModel_MembersInjector.injectCartService(
          instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      ProductViewModel_MembersInjector.injectAddressService(
          instance, dalsadexAppComponentImpl.addressServiceProvider.get());
      ProductViewModel_MembersInjector.injectProductService(
          instance, dalsadexAppComponentImpl.productServiceProvider.get());
      ProductViewModel_MembersInjector.injectCountryConfigService(
          instance, dalsadexAppComponentImpl.countryConfigServiceProvider.get());
      ProductViewModel_MembersInjector.injectProductEditService(
          instance, dalsadexAppComponentImpl.productEditServiceProvider.get());
      ProductViewModel_MembersInjector.injectLayoutConfigService(
          instance, dalsadexAppComponentImpl.layoutConfigServiceProvider.get());
      ProductViewModel_MembersInjector.injectLayoutsConfigLoadProvider(
          instance, dalsadexAppComponentImpl.layoutsConfigLoadProvider.get());
      ProductViewModel_MembersInjector.injectBackgroundConfigLoadProvider(
          instance, dalsadexAppComponentImpl.backgroundConfigLoadProvider.get());
      return instance;
    }
  }

  public static final class ProductCategoryViewModelSubcomponentFactory
      implements ViewModelModule_ContributeProductCategoryViewModel.ProductCategoryViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ProductCategoryViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeProductCategoryViewModel.ProductCategoryViewModelSubcomponent create(
        ProductCategoryViewModel model) {
      Preconditions.checkNotNull(model);
      return new ProductCategoryViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Subcomponent for ProductCategoryViewModel. It sets one field from the app component.
   */
  public static final class ProductCategoryViewModelSubcomponentImpl
      implements ViewModelModule_ContributeProductCategoryViewModel.ProductCategoryViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final ProductCategoryViewModelSubcomponentImpl productCategoryViewModelSubcomponentImpl =
        this;

    public ProductCategoryViewModelSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        ProductCategoryViewModel productCategoryViewModelParam) {

      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(ProductCategoryViewModel productCategoryViewModel) {
      injectProductCategoryViewModel(productCategoryViewModel);
    }

    /**
     * The only field on this view model is filled from the same public config API provider that
     * product view models use.
     */
    private ProductCategoryViewModel injectProductCategoryViewModel(
        ProductCategoryViewModel instance) {
      ProductCategoryViewModel_MembersInjector.injectConfigAPIProvider(
          instance, dalsadexAppComponentImpl.providePublicConfigApiProvider.get());
      return instance;
    }
  }

  public static final class ProductCategoryFragmentSubcomponentFactory
      implements FragmentModule_ContributeProductCategoryFragment.ProductCategoryFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ProductCategoryFragmentSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeProductCategoryFragment.ProductCategoryFragmentSubcomponent create(
        ProductCategoryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ProductCategoryFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * Subcomponent for ProductCategoryFragment. It also builds the fragment's adapter.
   */
  public static final class ProductCategoryFragmentSubcomponentImpl
      implements FragmentModule_ContributeProductCategoryFragment.ProductCategoryFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final ProductCategoryFragmentSubcomponentImpl productCategoryFragmentSubcomponentImpl =
        this;

    public ProductCategoryFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        ProductCategoryFragment productCategoryFragmentParam) {

      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(ProductCategoryFragment fragment) {
      injectProductCategoryFragment(fragment);
    }

    /**
     * The injector returns the same instance it was given. This lets productCategoryAdapter()
     * build and inject an adapter in one expression.
     */
    private ProductCategoryAdapter injectProductCategoryAdapter(
        ProductCategoryAdapter instance) {
      ProductCategoryAdapter_MembersInjector.injectPricesService(instance,
          dalsadexAppComponentImpl.pricesServiceProvider.get());
      return instance;
    }

    /**
     * Every call creates a new adapter through ProductCategoryAdapter_Factory and fills its prices
     * service before returning it. Two calls never return the same adapter.
     */
    public ProductCategoryAdapter productCategoryAdapter() {
      return injectProductCategoryAdapter(ProductCategoryAdapter_Factory.newInstance());
    }

    private ProductCategoryFragment injectProductCategoryFragment(
        ProductCategoryFragment instance) {
      // The navigate helper comes from a provider on the app component. The app market and the
      // adapter are created here on each call.
      ProductCategoryFragment_MembersInjector.injectProductNavigateHelper(
          instance, dalsadexAppComponentImpl.productNavigateHelperProvider.get());
      // Same static app market call as the rate dialog uses. No provider on the app component is
      // involved.
      ProductCategoryFragment_MembersInjector.injectAppMarket(
          instance, DalsadexConfigModule_ProvideAppMarketFactory.provideAppMarket());
      // Each fragment injection gets its own fresh adapter. Its prices service is already set by
      // the time the fragment receives it.
      ProductCategoryFragment_MembersInjector.injectAdapter(
          instance, productCategoryAdapter());
      return instance;
    }
  }

  public static final class ProductCategoryActivitySubcomponentFactory
      implements ActivityModule_ContributeProductCategoryActivity.ProductCategoryActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ProductCategoryActivitySubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeProductCategoryActivity.ProductCategoryActivitySubcomponent create(ProductCategoryActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProductCategoryActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
  }

  public static final class ProductCategoryActivitySubcomponentImpl
      implements ActivityModule_ContributeProductCategoryActivity.ProductCategoryActivitySubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final ProductCategoryActivitySubcomponentImpl productCategoryActivitySubcomponentImpl =
        this;

    public ProductCategoryActivitySubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        ProductCategoryActivity productCategoryActivityParam) {

      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(ProductCategoryActivity activity) {
      injectProductCategoryActivity(activity);
    }

    /**
     * ProductCategoryActivity only receives the two fields declared on its MainNavigationActivity
     * base. It injects nothing of its own, so this list matches the start of
     * injectProductActivity.
     */
    private ProductCategoryActivity injectProductCategoryActivity(
        ProductCategoryActivity instance) {
      MainNavigationActivity_MembersInjector.injectPropertiesService(
          instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      MainNavigationActivity_MembersInjector.injectCartService(
          instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      return instance;
    }
  }

  public static final class ProductActivitySubcomponentFactory
      implements ActivityModule_ContributeProductActivity.ProductActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ProductActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeProductActivity.ProductActivitySubcomponent create(
        ProductActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProductActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
  }

  /**
   * Subcomponent for ProductActivity. It covers base-class and own fields.
   */
  public static final class ProductActivitySubcomponentImpl
      implements ActivityModule_ContributeProductActivity.ProductActivitySubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final ProductActivitySubcomponentImpl productActivitySubcomponentImpl = this;

    public ProductActivitySubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, ProductActivity productActivityParam) {

      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(ProductActivity activity) {
      injectProductActivity(activity);
    }

    /**
     * Fields declared on MainNavigationActivity are set before ProductActivity's own navigation
     * field, following Dagger's rule that supertype members are injected before subtype members.
     * Keep this order if more fields are added, so base-class state is in place before the
     * subclass's fields.
     */
    private ProductActivity injectProductActivity(ProductActivity instance) {
      MainNavigationActivity_MembersInjector.injectPropertiesService(
          instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      MainNavigationActivity_MembersInjector.injectCartService(
          instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      // The navigation value comes from a static module method and is evaluated at every
      // injection, after the base-class fields.
      ProductActivity_MembersInjector.injectNavigation(
          instance, DalsadexConfigModule_ProvideAppNavigationFactory.provideAppNavigation());
      return instance;
    }
  }

  public static final class PricesConfigServiceSubcomponentFactory
      implements ServiceModule_ContributePricesConfigService.PricesConfigServiceSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private PricesConfigServiceSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ServiceModule_ContributePricesConfigService.PricesConfigServiceSubcomponent create(PricesConfigService service) {
      // A null service fails here with NullPointerException, not later when fields are injected.
      Preconditions.checkNotNull(service);
      return new PricesConfigServiceSubcomponentImpl(dalsadexAppComponentImpl, service);
    }
  }

  /**
   * Subcomponent for PricesConfigService. It sets the fields declared on its two base service
   * classes.
   */
  public static final class PricesConfigServiceSubcomponentImpl
      implements ServiceModule_ContributePricesConfigService.PricesConfigServiceSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final PricesConfigServiceSubcomponentImpl pricesConfigServiceSubcomponentImpl = this;

    public PricesConfigServiceSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, PricesConfigService pricesConfigServiceParam) {

      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(PricesConfigService service) {
      injectPricesConfigService(service);
    }

    /**
     * BaseConfigService's error tracker is set before BaseTransientConfigService's object mapper,
     * most basic supertype first. The service itself is passed in already constructed, so only its
     * fields are set here.
     */
    private PricesConfigService injectPricesConfigService(PricesConfigService instance) {
      BaseConfigService_MembersInjector.injectErrorTracker(
          instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      BaseTransientConfigService_MembersInjector.injectObjectMapper(
          instance, dalsadexAppComponentImpl.provideObjectMapperProvider.get());
      return instance;
    }
  }

  public static final class PhotoDetailsDialogFragmentSubcomponentFactory
      implements FragmentModule_ContributePhotoDetailsDialogFragment.PhotoDetailsDialogFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private PhotoDetailsDialogFragmentSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributePhotoDetailsDialogFragment.PhotoDetailsDialogFragmentSubcomponent create(
        PhotoDetailsDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PhotoDetailsDialogFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  public static final class PhotoDetailsDialogFragmentSubcomponentImpl
      implements FragmentModule_ContributePhotoDetailsDialogFragment.PhotoDetailsDialogFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final PhotoDetailsDialogFragmentSubcomponentImpl photoDetailsDialogFragmentSubcomponentImpl =
        this;

    public PhotoDetailsDialogFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        PhotoDetailsDialogFragment photoDetailsDialogFragmentParam) {

      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(PhotoDetailsDialogFragment fragment) {
      injectPhotoDetailsDialogFragment(fragment);
    }

    private PhotoDetailsDialogFragment injectPhotoDetailsDialogFragment(
        PhotoDetailsDialogFragment instance) {
      // The dialog's only injected field comes from the app component's HereApi provider.
      PhotoDetailsDialogFragment_MembersInjector.injectHereApi(
          instance, dalsadexAppComponentImpl.provideHereApiProvider.get());
      return instance;
    }
  }

  public static final class PhotoCropViewModelSubcomponentFactory
      implements ViewModelModule_ContributePhotoCropViewModel.PhotoCropViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private PhotoCropViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributePhotoCropViewModel.PhotoCropViewModelSubcomponent create(
        PhotoCropViewModel model) {
      Preconditions.checkNotNull(model);
      return new PhotoCropViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Subcomponent for PhotoCropViewModel. It keeps the app component reference, although inject
   * sets nothing.
   */
  public static final class PhotoCropViewModelSubcomponentImpl
      implements ViewModelModule_ContributePhotoCropViewModel.PhotoCropViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final PhotoCropViewModelSubcomponentImpl photoCropViewModelSubcomponentImpl = this;

    public PhotoCropViewModelSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, PhotoCropViewModel photoCropViewModelParam) {

      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    // The view model has no injected members.
    @Override
    public void inject(PhotoCropViewModel photoCropViewModel) {
    }
  }

  /**
   * Injects a PhotoCropActivity with the properties service from the app component.
   */
  public static final class PhotoCropActivitySubcomponentImpl
      implements ActivityModule_ContributePhotoCropActivity.PhotoCropActivitySubcomponent {
    private final PhotoCropActivitySubcomponentImpl photoCropActivitySubcomponentImpl = this;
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

  /**
   * Builds the subcomponent that fills a MainAuthorizeLiveData's injectable fields.
   */
  public static final class MainAuthorizeLiveDataSubcomponentFactory implements LiveDataModule_ContributeMainAuthorizeLiveData.MainAuthorizeLiveDataSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * Private, so only code inside DaggerDalsadexAppComponent can create the factory. That ties
     * each factory to exactly one parent graph.
     */
    private MainAuthorizeLiveDataSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    /**
     * Rejects a null target here with a NullPointerException from Preconditions, so the failure
     * surfaces when the subcomponent is requested rather than partway through injection.
     */
    @Override
    public LiveDataModule_ContributeMainAuthorizeLiveData.MainAuthorizeLiveDataSubcomponent create(
        MainAuthorizeLiveData data) {
      Preconditions.checkNotNull(data);
      return new MainAuthorizeLiveDataSubcomponentImpl(dalsadexAppComponentImpl, data);
    }
  }

  /**
   * Keeps only the parent graph. Every dependency is fetched from the parent's providers when
   * inject runs, not when this object is built.
   */
  public static final class MainAuthorizeLiveDataSubcomponentImpl implements LiveDataModule_ContributeMainAuthorizeLiveData.MainAuthorizeLiveDataSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final MainAuthorizeLiveDataSubcomponentImpl mainAuthorizeLiveDataSubcomponentImpl = this;

    public MainAuthorizeLiveDataSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, MainAuthorizeLiveData data) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    /**
     * Fills the fields of the instance passed here, which is the one that gets populated.
     */
    @Override
    public void inject(MainAuthorizeLiveData data) {
      injectMainAuthorizeLiveData(data);
    }

    /**
     * The base-class members (BaseAuthorizeLiveData) are set before the MainAuthorizeLiveData
     * member. Keep that order if a setter on the subclass side relies on base fields being
     * present. The casts are needed because the provider fields are raw Provider types whose get()
     * returns Object. A binding of the wrong type therefore fails with ClassCastException at this
     * point, not at compile time.
     */
    private MainAuthorizeLiveData injectMainAuthorizeLiveData(MainAuthorizeLiveData instance) {
      // Each get() reads a parent provider field. That field must already be assigned by the time
      // inject runs, or this line throws NullPointerException.
      BaseAuthorizeLiveData_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectProtectedAuthApi(instance, (ProtectedAuthAPIProvider) dalsadexAppComponentImpl.provideProtectedAuthApiProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectAddressService(instance, (AddressService) dalsadexAppComponentImpl.addressServiceProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectUserService(instance, (UserService) dalsadexAppComponentImpl.userServiceProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectErrorTracker(instance, (ErrorTracker) dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      // The only member specific to MainAuthorizeLiveData. Everything above comes from the shared
      // base-class injector.
      MainAuthorizeLiveData_MembersInjector.injectPublicApi(instance, (PublicAPIProvider) dalsadexAppComponentImpl.providePublicApiProvider.get());
      return instance;
    }
  }

  /**
   * Same pattern as the other factories: it captures the parent graph and passes it, with the
   * fragment, to the subcomponent.
   */
  public static final class MyOrdersEmptyFragmentSubcomponentFactory implements FragmentModule_ContributeMyOrdersEmptyFragment.MyOrdersEmptyFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private MyOrdersEmptyFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeMyOrdersEmptyFragment.MyOrdersEmptyFragmentSubcomponent create(
        MyOrdersEmptyFragment fragment) {
      // A null fragment is rejected before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new MyOrdersEmptyFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * Factory for the MyCreditsFragment subcomponent, bound to one parent graph.
   */
  public static final class MyCreditsFragmentSubcomponentFactory implements FragmentModule_ContributeMyCreditsFragment.MyCreditsFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private MyCreditsFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeMyCreditsFragment.MyCreditsFragmentSubcomponent create(
        MyCreditsFragment fragment) {
      // A null fragment fails here with NullPointerException instead of later inside inject.
      Preconditions.checkNotNull(fragment);
      return new MyCreditsFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * Holds just the parent graph. Its only dependency, PricesService, is resolved when inject is
   * called.
   */
  public static final class MyCreditsFragmentSubcomponentImpl implements FragmentModule_ContributeMyCreditsFragment.MyCreditsFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final MyCreditsFragmentSubcomponentImpl myCreditsFragmentSubcomponentImpl = this;

    public MyCreditsFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, MyCreditsFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    /**
     * Populates the fragment passed in at this call.
     */
    @Override
    public void inject(MyCreditsFragment fragment) {
      injectMyCreditsFragment(fragment);
    }

    /**
     * MyCreditsFragment receives only the PricesService. Adding another injectable field to the
     * fragment means adding a matching call here. The cast is required because
     * pricesServiceProvider is a raw Provider.
     */
    private MyCreditsFragment injectMyCreditsFragment(MyCreditsFragment instance) {
      MyCreditsFragment_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      return instance;
    }
  }

  /**
   * Root graph. It holds one provider per binding and one factory provider per subcomponent.
   * Subcomponents reach into these fields directly, which is why they are package-private rather
   * than private.
   *
   * Holds one provider per injectable type and publishes them as a single class-keyed map. The
   * fields are neither final nor private, so they are assigned after construction. Every field
   * read by the map method must be non-null before that method runs.
   *
   * App-wide component. Each provider field below hands out a factory for one view model or
   * fragment subcomponent. Every factory is given this component instance, so a child subcomponent
   * reaches its parent's bindings through that reference.
   *
   * Keeps one provider for each activity and fragment subcomponent factory. Each field is
   * assigned in initialize4 or initialize5 and stays null until that method has run, so a lookup
   * before then reads null.
   *
   * Holds one provider per binding. Scoped ones are wrapped in DoubleCheck, and the cyclic ones
   * are DelegateFactory instances filled after their dependencies exist.
   */
  public static final class DalsadexAppComponentImpl implements DalsadexAppComponent {
    /**
     * Self-reference handed to every subcomponent factory, so the anonymous providers in
     * initialize pass this component rather than the provider object that encloses the call.
     *
     * Back-reference used inside the anonymous Provider classes below. Inside those classes a bare
     * "this" means the Provider itself, not the component, so each get() passes this field to its
     * factory instead. It points at the same object for the component's whole life.
     *
     * Points at this same instance. Every factory below receives it, so all of them are tied
     * to one application component. The field is final and set by its initializer, which runs
     * before any constructor body, so it is not null when a provider's get() reads it.
     */
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl = this;

    /**
     * None of these provider fields is assigned where it is declared. Each one stays null until
     * the constructor's initialization steps set it, so nothing may call get() on one before the
     * constructor has returned.
     *
     * These fields are package-private and non-final because the initialize methods set them
     * after construction. A final field could not be assigned there.
     */
    Provider addEditAddressActivitySubcomponentFactoryProvider;

    Provider checkoutActivitySubcomponentFactoryProvider;

    Provider frameSelectionActivitySubcomponentFactoryProvider;

    Provider authorizeActivitySubcomponentFactoryProvider;

    Provider productActivitySubcomponentFactoryProvider;

    Provider editPosterActivitySubcomponentFactoryProvider;

    Provider editPhotostripsActivitySubcomponentFactoryProvider;

    Provider creditsInfoActivitySubcomponentFactoryProvider;

    Provider editPrintActivitySubcomponentFactoryProvider;

    Provider communicationsActivitySubcomponentFactoryProvider;

    Provider editAluminiumPrintActivitySubcomponentFactoryProvider;

    Provider optionsSelectionActivitySubcomponentFactoryProvider;

    Provider selectPaymentMethodActivitySubcomponentFactoryProvider;

    Provider kioskCartEditActivitySubcomponentFactoryProvider;

    Provider rewardStatusActivitySubcomponentFactoryProvider;

    Provider splashActivitySubcomponentFactoryProvider;

    Provider editLalaBoxActivitySubcomponentFactoryProvider;

    Provider galleryActivitySubcomponentFactoryProvider;

    Provider homeActivitySubcomponentFactoryProvider;

    Provider photoCropActivitySubcomponentFactoryProvider;

    Provider editGiftCardActivitySubcomponentFactoryProvider;

    Provider mySubscriptionActivitySubcomponentFactoryProvider;

    Provider selectConcernedOrderActivitySubcomponentFactoryProvider;

    Provider editGreetingCardActivitySubcomponentFactoryProvider;

    Provider editFramedPrintActivitySubcomponentFactoryProvider;

    Provider fAQActivitySubcomponentFactoryProvider;

    Provider kioskCheckoutActivitySubcomponentFactoryProvider;

    Provider editAddressFragmentSubcomponentFactoryProvider;

    Provider selectAddressActivitySubcomponentFactoryProvider;

    Provider editSubscriptionActivitySubcomponentFactoryProvider;

    Provider cartEditActivitySubcomponentFactoryProvider;

    Provider settingsActivitySubcomponentFactoryProvider;

    Provider deleteAccountConfirmationActivitySubcomponentFactoryProvider;

    Provider selectProductPaperTypeFragmentSubcomponentFactoryProvider;

    Provider editPhotobookActivitySubcomponentFactoryProvider;

    Provider upsellSelectionActivitySubcomponentFactoryProvider;

    Provider walkthroughActivitySubcomponentFactoryProvider;

    Provider deepLinkActivitySubcomponentFactoryProvider;

    Provider productCategoryActivitySubcomponentFactoryProvider;

    Provider authorizeSignUpFragmentSubcomponentFactoryProvider;

    Provider selectProductContentFormatFragmentSubcomponentFactoryProvider;

    Provider authorizeSignInFragmentSubcomponentFactoryProvider;

    Provider editCanvasActivitySubcomponentFactoryProvider;

    Provider rateDialogFragmentSubcomponentFactoryProvider;

    Provider orderCompleteDialogFragmentSubcomponentFactoryProvider;

    Provider photoDetailsDialogFragmentSubcomponentFactoryProvider;

    Provider myOrdersFragmentSubcomponentFactoryProvider;

    Provider selectPromoDialogFragmentSubcomponentFactoryProvider;

    Provider contactUsFormFragmentSubcomponentFactoryProvider;

    Provider galleryFacebookImagesFragmentSubcomponentFactoryProvider;

    Provider editCalendarCreatorFragmentSubcomponentFactoryProvider;

    Provider referralsAvailableFragmentSubcomponentFactoryProvider;

    Provider editProductGalleryFragmentSubcomponentFactoryProvider;

    /**
     * Fragment subcomponent factory providers, assigned at the end of initialize3. They follow the
     * same null-until-initialized rule as the view model providers above.
     */
    Provider configureRelayPointAddressFragmentSubcomponentFactoryProvider;

    Provider editPhotobookCreatorFragmentSubcomponentFactoryProvider;

    Provider checkoutSendToFragmentSubcomponentFactoryProvider;

    Provider homeBaseMainTabFragmentSubcomponentFactoryProvider;

    Provider checkoutUploadFragmentSubcomponentFactoryProvider;

    Provider selectProductBorderFragmentSubcomponentFactoryProvider;

    Provider photoLocationServiceProvider;

    Provider appProductImageProvider;

    Provider provideLocalDatabaseProvider;

    Provider provideLocalAnalyzedImageDatabaseProvider;

    /**
     * The provider fields are raw types; every read goes through get() followed by a cast, so a
     * provider of the wrong type fails only at that cast, with a ClassCastException.
     */
    Provider appUpdateViewModelSubcomponentFactoryProvider;

    Provider lalaGameViewModelSubcomponentFactoryProvider;

    Provider photoCropViewModelSubcomponentFactoryProvider;

    Provider deleteAccountConfirmationViewModelSubcomponentFactoryProvider;

    Provider reorderCartFragmentSubcomponentFactoryProvider;

    Provider flyerEditViewModelSubcomponentFactoryProvider;

    Provider provideLocalPhotoLocationDatabaseProvider;

    Provider checkoutUploadViewModelSubcomponentFactoryProvider;

    Provider rewardStatusViewModelSubcomponentFactoryProvider;

    Provider mySubscriptionViewModelSubcomponentFactoryProvider;

    Provider enhanceEditProductViewModelSubcomponentFactoryProvider;

    Provider homeMainTabViewModelSubcomponentFactoryProvider;

    Provider authorizeViewModelSubcomponentFactoryProvider;

    Provider checkoutSendToViewModelSubcomponentFactoryProvider;

    Provider referralsAvailableViewModelSubcomponentFactoryProvider;

    Provider upsellViewModelSubcomponentFactoryProvider;

    Provider selectPaymentMethodViewModelSubcomponentFactoryProvider;

    Provider baseProductFragmentSubcomponentFactoryProvider;

    Provider activateSubscriptionViewModelSubcomponentFactoryProvider;

    Provider cartEditViewModelSubcomponentFactoryProvider;

    Provider accessoriesConfigLoadProvider;

    Provider<UserService> userServiceProvider;

    Provider<ProductEditService> productEditServiceProvider;

    Provider provideDeviceTokenProvider;

    Provider<Analytics> provideSegmentAnalyticsProvider;

    Provider gDPRViewModelSubcomponentFactoryProvider;

    Provider provideApiHostProvider;

    Provider provideApiFactoryProvider;

    Provider<PublicAPIProvider> providePublicApiProvider;

    Provider<ObjectMapper> provideObjectMapperProvider;

    Provider provideBrazeApiProvider;

    Provider<HereAPIProvider> provideHereApiProvider;

    Provider provideUploadApiProvider;

    Provider<CheckoutService> checkoutServiceProvider;

    Provider provideProductTrackerProvider;

    Provider provideAdjustAnalyticTrackerProvider;

    Provider<OrderService> orderServiceProvider;

    Provider optionalOfDevToolsHandlerProvider;

    Provider<SmartAlbumsService> smartAlbumsServiceProvider;

    Provider promotionConfigServiceProvider;

    Provider paymentCardFormViewModelSubcomponentFactoryProvider;

    Provider selectAddressViewModelSubcomponentFactoryProvider;

    Provider checkoutViewModelSubcomponentFactoryProvider;

    Provider<LayoutsConfigLoadProvider> layoutsConfigLoadProvider;

    Provider productViewModelSubcomponentFactoryProvider;

    Provider kioskCheckoutViewModelSubcomponentFactoryProvider;

    Provider galleryDropboxImagesFragmentSubcomponentFactoryProvider;

    Provider editProductViewModelSubcomponentFactoryProvider;

    Provider<AddressService> addressServiceProvider;

    Provider<LayoutConfigService> layoutConfigServiceProvider;

    Provider editPosterViewModelSubcomponentFactoryProvider;

    Provider galleryGooglePhotosFragmentSubcomponentFactoryProvider;

    Provider accessoryDetailsDialogFragmentSubcomponentFactoryProvider;

    Provider<CartService> cartServiceProvider;

    Provider kioskCartProvider;

    Provider kioskCheckoutUploadFragmentSubcomponentFactoryProvider;

    Provider instagramLoginDialogFragmentSubcomponentFactoryProvider;

    Provider setOfCartProvider;

    /**
     * Each field below holds the factory provider for one key class in the map. The map stores
     * these same references; it does not copy what they supply.
     */
    Provider authorizeUpdateProfileLiveDataSubcomponentFactoryProvider;

    Provider editSubscriptionViewModelSubcomponentFactoryProvider;

    Provider editCalendarActivitySubcomponentFactoryProvider;

    Provider authorizeVerificationLiveDataSubcomponentFactoryProvider;

    Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider;

    Provider<PropertiesService> propertiesServiceProvider;

    Provider<AuthAPIProvider> provideAuthApiProvider;

    Provider<InstagramAuthAPIProvider> provideInstagramAuthApiProvider;

    Provider provideInstagramMediaApiProvider;

    Provider galleryViewModelSubcomponentFactoryProvider;

    Provider<KioskUploadService> kioskUploadServiceProvider;

    Provider galleryGooglePhotosImagesFragmentSubcomponentFactoryProvider;

    Provider editMagnetActivitySubcomponentFactoryProvider;

    Provider myCreditsFragmentSubcomponentFactoryProvider;

    Provider changeAddressViewModelSubcomponentFactoryProvider;

    Provider<CountryConfigService> countryConfigServiceProvider;

    Provider editPostcardViewFragmentSubcomponentFactoryProvider;

    Provider<ConfigManager> configManagerProvider;

    Provider homeProjectsTabViewModelSubcomponentFactoryProvider;

    Provider regularCartProvider;

    Provider kioskCartEditViewModelSubcomponentFactoryProvider;

    Provider kioskSummaryViewModelSubcomponentFactoryProvider;

    Provider homeProfileTabViewModelSubcomponentFactoryProvider;

    Provider editPostcardViewModelSubcomponentFactoryProvider;

    Provider galleryPhoneAlbumsViewModelSubcomponentFactoryProvider;

    Provider provideCartProvidersProvider;

    Provider<ProtectedAPIProvider> provideProtectedApiProvider;

    Provider<ProtectedKioskAPIProvider> provideProtectedKioskApiProvider;

    Provider myOrdersViewModelSubcomponentFactoryProvider;

    Provider<PublicConfigAPIProvider> providePublicConfigApiProvider;

    Provider<ProductService> productServiceProvider;

    Provider pricesConfigServiceProvider;

    Provider homeProjectsTabFragmentSubcomponentFactoryProvider;

    Provider standardUploadServiceProvider;

    Provider provideCacheProvider;

    Provider galleryInstagramImagesViewModelSubcomponentFactoryProvider;

    Provider savedCardsViewModelSubcomponentFactoryProvider;

    Provider kioskCheckoutUploadViewModelSubcomponentFactoryProvider;

    Provider<GooglePhotosService> googlePhotosServiceProvider;

    Provider instanceProvider;

    Provider providePublicRequestInterceptorProvider;

    Provider providePublicLocalizedRequestInterceptorProvider;

    Provider<ErrorTracker> provideErrorTrackerProvider;

    Provider<ProductPreviewService> productPreviewServiceProvider;

    Provider provideProtectedRequestInterceptorProvider;

    Provider<GooglePhotosPickerAPIProvider> provideGooglePhotoPickerApiProvider;

    Provider<ImageAnalysisService> imageAnalysisServiceProvider;

    Provider autocompleteSearchAddressViewModelSubcomponentFactoryProvider;

    /**
     * These view model factory providers stay null until initialize2 or initialize3 assigns them.
     * Calling get() on one before its initializer has run throws a NullPointerException. The
     * fields are left non-final because they are set outside the constructor.
     */
    Provider redeemCreditsViewModelSubcomponentFactoryProvider;

    Provider homeProfileTabFragmentSubcomponentFactoryProvider;

    Provider kioskCheckoutSummaryFragmentSubcomponentFactoryProvider;

    Provider rateDialogViewModelSubcomponentFactoryProvider;

    Provider productTrackingServiceProvider;

    Provider galleryPhoneFragmentSubcomponentFactoryProvider;

    Provider<ProductConfigLoadProvider> productConfigLoadProvider;

    Provider galleryInstagramViewModelSubcomponentFactoryProvider;

    Provider<GooglePayService> googlePayServiceProvider;

    Provider deleteAccountViewModelSubcomponentFactoryProvider;

    Provider productCategoryFragmentSubcomponentFactoryProvider;

    Provider bindApplicationProvider;

    Provider<PricesService> pricesServiceProvider;

    Provider contactUsFormViewModelSubcomponentFactoryProvider;

    Provider settingsViewModelSubcomponentFactoryProvider;

    Provider galleryInstagramImagesFragmentSubcomponentFactoryProvider;

    Provider contactSupportServiceProvider;

    Provider storageServiceProvider;

    Provider mainAuthorizeLiveDataSubcomponentFactoryProvider;

    Provider<BrazeService> brazeServiceProvider;

    Provider uploadServiceProvider;

    Provider<UpdateConfigService> updateConfigServiceProvider;

    /**
     * Two different subcomponents share the simple name InjectionsSubcomponent, one under
     * ApiServiceModule_ContributeAuthService and one under
     * ServiceModule_ContributeAnalyticsEventHelper; the suffix 2 on the next field marks the
     * second one.
     */
    Provider injectionsSubcomponentFactoryProvider;

    Provider injectionsSubcomponentFactoryProvider2;

    Provider myOrdersEmptyFragmentSubcomponentFactoryProvider;

    Provider checkoutPaymentFragmentSubcomponentFactoryProvider;

    Provider checkoutPaymentViewModelSubcomponentFactoryProvider;

    Provider editAddressViewModelSubcomponentFactoryProvider;

    Provider editAluminiumPrintViewModelSubcomponentFactoryProvider;

    Provider editCalendarViewModelSubcomponentFactoryProvider;

    Provider editCanvasViewModelSubcomponentFactoryProvider;

    Provider editFramedPrintViewModelSubcomponentFactoryProvider;

    Provider editGiftCardViewModelSubcomponentFactoryProvider;

    Provider editGreetingCardViewModelSubcomponentFactoryProvider;

    Provider editLalaBoxViewModelSubcomponentFactoryProvider;

    Provider editPhotobookGlobalFragmentSubcomponentFactoryProvider;

    Provider editPhotobookViewModelSubcomponentFactoryProvider;

    Provider editPhotostripsViewModelSubcomponentFactoryProvider;

    Provider editPrintViewModelSubcomponentFactoryProvider;

    Provider galleryGooglePhotosViewModelSubcomponentFactoryProvider;

    Provider galleryPhoneImagesFragmentSubcomponentFactoryProvider;

    Provider galleryPhoneImagesViewModelSubcomponentFactoryProvider;

    Provider homeActivityViewModelSubcomponentFactoryProvider;

    Provider kioskCheckoutSelectStoreViewModelSubcomponentFactoryProvider;

    Provider<PaymentService> paymentServiceProvider;

    Provider pricesConfigServiceSubcomponentFactoryProvider;

    Provider productCategoryViewModelSubcomponentFactoryProvider;

    Provider<ProductConfigService> productConfigServiceProvider;

    Provider<ProductNavigateHelper> productNavigateHelperProvider;

    Provider<ProtectedAuthAPIProvider> provideProtectedAuthApiProvider;

    Provider redeemCreditsFragmentSubcomponentFactoryProvider;

    Provider reorderCartViewModelSubcomponentFactoryProvider;

    Provider smartProductViewModelSubcomponentFactoryProvider;

    /**
     * The modules and the App are kept as final fields in addition to being passed to each
     * initialization step. Bindings that need them after construction can reach them through these
     * fields.
     */
    private final TrackingModule trackingModule;

    private final DalsadexMarketConfigModule dalsadexMarketConfigModule;

    private final App instance2;

    /**
     * All three arguments are stored before any initialization step runs. This way a step that
     * reads the fields instead of its parameters still sees assigned values.
     */
    public DalsadexAppComponentImpl(TrackingModule trackingModuleParam,
        DalsadexMarketConfigModule dalsadexMarketConfigModuleParam, App appParam) {
      this.trackingModule = trackingModuleParam;
      this.dalsadexMarketConfigModule = dalsadexMarketConfigModuleParam;
      this.instance2 = appParam;
      // The steps run strictly in sequence, initialize first through initialize9 last. A provider
      // built in a later step can only depend on fields that an earlier step, or its own step, has
      // already assigned. Moving a provider's assignment to an earlier step than one of its
      // dependencies would capture a null. Splitting the setup this way keeps each method short,
      // and the order between the steps must be kept when bindings are added or moved.
      initialize(trackingModuleParam, dalsadexMarketConfigModuleParam, appParam);
      initialize2(trackingModuleParam, dalsadexMarketConfigModuleParam, appParam);
      initialize3(trackingModuleParam, dalsadexMarketConfigModuleParam, appParam);
      initialize4(trackingModuleParam, dalsadexMarketConfigModuleParam, appParam);
      initialize5(trackingModuleParam, dalsadexMarketConfigModuleParam, appParam);
      initialize6(trackingModuleParam, dalsadexMarketConfigModuleParam, appParam);
      initialize7(trackingModuleParam, dalsadexMarketConfigModuleParam, appParam);
      initialize8(trackingModuleParam, dalsadexMarketConfigModuleParam, appParam);
      initialize9(trackingModuleParam, dalsadexMarketConfigModuleParam, appParam);

    }

    /**
     * Builds the lookup table from a concrete class to the provider of its injector factory. Keys
     * are compared with Class equality, so an entry serves only that exact class and never its
     * subclasses. Every call builds a new map over the same provider fields, so two calls give
     * equal but distinct maps. Key order follows the put order below; it affects iteration only,
     * never lookup.
     */
    @SuppressWarnings("unchecked")
    public ImmutableMap mapOfClassOfAndProviderOfAndroidInjectorFactoryOfBuilder() {
      // The 152 only sets the initial capacity. If more entries are put, Guava's builder grows; if
      // fewer, nothing fails. Keep it near the real entry count when keys are added or removed, to
      // avoid resizing.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(152);
      // ImmutableMap.Builder rejects null keys and values with a NullPointerException at put. If
      // any provider field is still unassigned here, the whole map fails to build. The same key
      // put twice does not overwrite: build() throws IllegalArgumentException. Each class must
      // therefore appear exactly once in this list.
      builder.put(AuthService.Injections.class, injectionsSubcomponentFactoryProvider);
      // This key is a different nested class from the one above even though both are named
      // Injections. That is why the two entries do not collide, and why they need separate
      // providers, told apart only by the trailing 2.
      builder.put(AnalyticsEventHelper.Injections.class, injectionsSubcomponentFactoryProvider2);
      // The keys are not limited to activities and fragments. Services, LiveData and ViewModel
      // classes are looked up the same way, so any class injected through this table needs its own
      // entry here.
      builder.put(PricesConfigService.class, pricesConfigServiceSubcomponentFactoryProvider);
      // LiveData types are keyed by their own class. A LiveData subclass not listed here gets no
      // provider from this map, even if its parent is listed.
      builder.put(AuthorizeUpdateProfileLiveData.class, authorizeUpdateProfileLiveDataSubcomponentFactoryProvider);
      builder.put(AuthorizeVerificationLiveData.class, authorizeVerificationLiveDataSubcomponentFactoryProvider);
      builder.put(MainAuthorizeLiveData.class, mainAuthorizeLiveDataSubcomponentFactoryProvider);
      // ViewModel entries start here. The names pair each key with its matching field, e.g.
      // AppUpdateViewModel with appUpdateViewModelSubcomponentFactoryProvider. A value put under
      // the wrong key still compiles because the types are raw, so the pairing has to be checked
      // by eye when editing.
      builder.put(AppUpdateViewModel.class, appUpdateViewModelSubcomponentFactoryProvider);
      builder.put(AuthorizeViewModel.class, authorizeViewModelSubcomponentFactoryProvider);
      // ProductViewModel and SmartProductViewModel are separate keys, so each must be registered
      // on its own. Neither entry covers the other.
      builder.put(ProductViewModel.class, productViewModelSubcomponentFactoryProvider);
      builder.put(SmartProductViewModel.class, smartProductViewModelSubcomponentFactoryProvider);
      builder.put(LalaGameViewModel.class, lalaGameViewModelSubcomponentFactoryProvider);
      builder.put(CartEditViewModel.class, cartEditViewModelSubcomponentFactoryProvider);
      builder.put(KioskCartEditViewModel.class, kioskCartEditViewModelSubcomponentFactoryProvider);
      builder.put(KioskCheckoutViewModel.class, kioskCheckoutViewModelSubcomponentFactoryProvider);
      // Long names are wrapped onto two lines; this is still a single put.
      builder.put(KioskCheckoutSelectStoreViewModel.class,
          kioskCheckoutSelectStoreViewModelSubcomponentFactoryProvider);
      builder.put(KioskCheckoutUploadViewModel.class, kioskCheckoutUploadViewModelSubcomponentFactoryProvider);
      builder.put(KioskSummaryViewModel.class, kioskSummaryViewModelSubcomponentFactoryProvider);
      builder.put(ChangeAddressViewModel.class, changeAddressViewModelSubcomponentFactoryProvider);
      builder.put(CheckoutPaymentViewModel.class, checkoutPaymentViewModelSubcomponentFactoryProvider);
      builder.put(CheckoutViewModel.class, checkoutViewModelSubcomponentFactoryProvider);
      builder.put(DeleteAccountConfirmationViewModel.class,
          deleteAccountConfirmationViewModelSubcomponentFactoryProvider);
      builder.put(DeleteAccountViewModel.class, deleteAccountViewModelSubcomponentFactoryProvider);
      builder.put(HomeActivityViewModel.class, homeActivityViewModelSubcomponentFactoryProvider);
      builder.put(HomeProfileTabViewModel.class, homeProfileTabViewModelSubcomponentFactoryProvider);
      builder.put(MyOrdersViewModel.class, myOrdersViewModelSubcomponentFactoryProvider);
      builder.put(RedeemCreditsViewModel.class, redeemCreditsViewModelSubcomponentFactoryProvider);
      builder.put(ReferralsAvailableViewModel.class, referralsAvailableViewModelSubcomponentFactoryProvider);
      builder.put(RewardStatusViewModel.class, rewardStatusViewModelSubcomponentFactoryProvider);
      builder.put(AutocompleteSearchAddressViewModel.class,
          autocompleteSearchAddressViewModelSubcomponentFactoryProvider);
      builder.put(EditAddressViewModel.class, editAddressViewModelSubcomponentFactoryProvider);
      builder.put(ReorderCartViewModel.class, reorderCartViewModelSubcomponentFactoryProvider);
      builder.put(SelectAddressViewModel.class, selectAddressViewModelSubcomponentFactoryProvider);
      builder.put(CheckoutSendToViewModel.class, checkoutSendToViewModelSubcomponentFactoryProvider);
      builder.put(CheckoutUploadViewModel.class, checkoutUploadViewModelSubcomponentFactoryProvider);
      builder.put(GalleryInstagramImagesViewModel.class,
          galleryInstagramImagesViewModelSubcomponentFactoryProvider);
      builder.put(SettingsViewModel.class, settingsViewModelSubcomponentFactoryProvider);
      builder.put(ContactUsFormViewModel.class, contactUsFormViewModelSubcomponentFactoryProvider);
      builder.put(GDPRViewModel.class, gDPRViewModelSubcomponentFactoryProvider);
      builder.put(HomeProjectsTabViewModel.class, homeProjectsTabViewModelSubcomponentFactoryProvider);
      builder.put(GalleryViewModel.class, galleryViewModelSubcomponentFactoryProvider);
      // EditProductViewModel and EnhanceEditProductViewModel are both listed alongside the
      // per-product edit models that follow. Lookup never falls back from a specific class to a
      // more general one.
      builder.put(EditProductViewModel.class, editProductViewModelSubcomponentFactoryProvider);
      builder.put(EnhanceEditProductViewModel.class, enhanceEditProductViewModelSubcomponentFactoryProvider);
      builder.put(EditAluminiumPrintViewModel.class, editAluminiumPrintViewModelSubcomponentFactoryProvider);
      builder.put(EditCalendarViewModel.class, editCalendarViewModelSubcomponentFactoryProvider);
      builder.put(EditCanvasViewModel.class, editCanvasViewModelSubcomponentFactoryProvider);
      builder.put(EditFramedPrintViewModel.class, editFramedPrintViewModelSubcomponentFactoryProvider);
      builder.put(EditGreetingCardViewModel.class, editGreetingCardViewModelSubcomponentFactoryProvider);
      builder.put(EditPrintViewModel.class, editPrintViewModelSubcomponentFactoryProvider);
      builder.put(EditLalaBoxViewModel.class, editLalaBoxViewModelSubcomponentFactoryProvider);
      builder.put(EditGiftCardViewModel.class, editGiftCardViewModelSubcomponentFactoryProvider);
      builder.put(EditPhotobookViewModel.class, editPhotobookViewModelSubcomponentFactoryProvider);
      builder.put(EditPhotostripsViewModel.class, editPhotostripsViewModelSubcomponentFactoryProvider);
      builder.put(EditPostcardViewModel.class, editPostcardViewModelSubcomponentFactoryProvider);
      builder.put(EditPosterViewModel.class, editPosterViewModelSubcomponentFactoryProvider);
      builder.put(SelectPaymentMethodViewModel.class, selectPaymentMethodViewModelSubcomponentFactoryProvider);
      builder.put(UpsellViewModel.class, upsellViewModelSubcomponentFactoryProvider);
      builder.put(GalleryInstagramViewModel.class, galleryInstagramViewModelSubcomponentFactoryProvider);
      builder.put(SavedCardsViewModel.class, savedCardsViewModelSubcomponentFactoryProvider);
      builder.put(PaymentCardFormViewModel.class, paymentCardFormViewModelSubcomponentFactoryProvider);
      builder.put(HomeMainTabViewModel.class, homeMainTabViewModelSubcomponentFactoryProvider);
      builder.put(ProductCategoryViewModel.class, productCategoryViewModelSubcomponentFactoryProvider);
      builder.put(FlyerEditViewModel.class, flyerEditViewModelSubcomponentFactoryProvider);
      builder.put(PhotoCropViewModel.class, photoCropViewModelSubcomponentFactoryProvider);
      builder.put(RateDialogViewModel.class, rateDialogViewModelSubcomponentFactoryProvider);
      builder.put(ActivateSubscriptionViewModel.class, activateSubscriptionViewModelSubcomponentFactoryProvider);
      builder.put(EditSubscriptionViewModel.class, editSubscriptionViewModelSubcomponentFactoryProvider);
      builder.put(MySubscriptionViewModel.class, mySubscriptionViewModelSubcomponentFactoryProvider);
      builder.put(GalleryPhoneImagesViewModel.class, galleryPhoneImagesViewModelSubcomponentFactoryProvider);
      builder.put(GalleryPhoneAlbumsViewModel.class, galleryPhoneAlbumsViewModelSubcomponentFactoryProvider);
      builder.put(GalleryGooglePhotosViewModel.class, galleryGooglePhotosViewModelSubcomponentFactoryProvider);
      // Fragment entries start here. As with the other keys, each fragment class is matched
      // exactly.
      builder.put(ConfigureRelayPointAddressFragment.class,
          configureRelayPointAddressFragmentSubcomponentFactoryProvider);
      builder.put(InstagramLoginDialogFragment.class, instagramLoginDialogFragmentSubcomponentFactoryProvider);
      builder.put(SelectPromoDialogFragment.class, selectPromoDialogFragmentSubcomponentFactoryProvider);
      builder.put(OrderCompleteDialogFragment.class, orderCompleteDialogFragmentSubcomponentFactoryProvider);
      builder.put(AccessoryDetailsDialogFragment.class, accessoryDetailsDialogFragmentSubcomponentFactoryProvider);
      builder.put(RateDialogFragment.class, rateDialogFragmentSubcomponentFactoryProvider);
      builder.put(MyCreditsFragment.class, myCreditsFragmentSubcomponentFactoryProvider);
      builder.put(CheckoutPaymentFragment.class, checkoutPaymentFragmentSubcomponentFactoryProvider);
      builder.put(CheckoutSendToFragment.class, checkoutSendToFragmentSubcomponentFactoryProvider);
      builder.put(CheckoutUploadFragment.class, checkoutUploadFragmentSubcomponentFactoryProvider);
      builder.put(ReorderCartFragment.class, reorderCartFragmentSubcomponentFactoryProvider);
      // This entry serves BaseProductFragment itself only. A fragment class that extends it needs
      // a key of its own to be found.
      builder.put(BaseProductFragment.class, baseProductFragmentSubcomponentFactoryProvider);
      builder.put(HomeProjectsTabFragment.class, homeProjectsTabFragmentSubcomponentFactoryProvider);
      builder.put(ReferralsAvailableFragment.class, referralsAvailableFragmentSubcomponentFactoryProvider);
      builder.put(AuthorizeSignInFragment.class, authorizeSignInFragmentSubcomponentFactoryProvider);
      builder.put(AuthorizeSignUpFragment.class, authorizeSignUpFragmentSubcomponentFactoryProvider);
      builder.put(EditCalendarCreatorFragment.class, editCalendarCreatorFragmentSubcomponentFactoryProvider);
      builder.put(EditPhotobookCreatorFragment.class, editPhotobookCreatorFragmentSubcomponentFactoryProvider);
      builder.put(EditPhotobookGlobalFragment.class, editPhotobookGlobalFragmentSubcomponentFactoryProvider);
      builder.put(ContactUsFormFragment.class, contactUsFormFragmentSubcomponentFactoryProvider);
      builder.put(EditAddressFragment.class, editAddressFragmentSubcomponentFactoryProvider);
      builder.put(GalleryDropboxImagesFragment.class, galleryDropboxImagesFragmentSubcomponentFactoryProvider);
      builder.put(GalleryFacebookImagesFragment.class, galleryFacebookImagesFragmentSubcomponentFactoryProvider);
      // This wrapped put is still one entry, keyed by the images fragment.
      // GalleryGooglePhotosFragment has a separate key further down, and both must stay distinct.
      builder.put(GalleryGooglePhotosImagesFragment.class,
          galleryGooglePhotosImagesFragmentSubcomponentFactoryProvider);
      builder.put(GalleryInstagramImagesFragment.class, galleryInstagramImagesFragmentSubcomponentFactoryProvider);
      builder.put(GalleryPhoneFragment.class, galleryPhoneFragmentSubcomponentFactoryProvider);
      builder.put(GalleryPhoneImagesFragment.class, galleryPhoneImagesFragmentSubcomponentFactoryProvider);
      builder.put(MyOrdersEmptyFragment.class, myOrdersEmptyFragmentSubcomponentFactoryProvider);
      builder.put(MyOrdersFragment.class, myOrdersFragmentSubcomponentFactoryProvider);
      builder.put(SelectProductBorderFragment.class, selectProductBorderFragmentSubcomponentFactoryProvider);
      builder.put(SelectProductContentFormatFragment.class,
          selectProductContentFormatFragmentSubcomponentFactoryProvider);
      builder.put(SelectProductPaperTypeFragment.class, selectProductPaperTypeFragmentSubcomponentFactoryProvider);
      builder.put(GalleryGooglePhotosFragment.class, galleryGooglePhotosFragmentSubcomponentFactoryProvider);
      builder.put(EditPostcardViewFragment.class, editPostcardViewFragmentSubcomponentFactoryProvider);
      builder.put(RedeemCreditsFragment.class, redeemCreditsFragmentSubcomponentFactoryProvider);
      builder.put(KioskCheckoutUploadFragment.class, kioskCheckoutUploadFragmentSubcomponentFactoryProvider);
      builder.put(KioskCheckoutSummaryFragment.class, kioskCheckoutSummaryFragmentSubcomponentFactoryProvider);
      builder.put(ProductCategoryFragment.class, productCategoryFragmentSubcomponentFactoryProvider);
      builder.put(PhotoDetailsDialogFragment.class, photoDetailsDialogFragmentSubcomponentFactoryProvider);
      builder.put(EditProductGalleryFragment.class, editProductGalleryFragmentSubcomponentFactoryProvider);
      // Activity entries start here. They follow the same one-key-one-provider rule and the same
      // null and duplicate checks as every earlier put.
      builder.put(AddEditAddressActivity.class, addEditAddressActivitySubcomponentFactoryProvider);
      builder.put(SelectAddressActivity.class, selectAddressActivitySubcomponentFactoryProvider);
      builder.put(DeepLinkActivity.class, deepLinkActivitySubcomponentFactoryProvider);
      builder.put(WalkthroughActivity.class, walkthroughActivitySubcomponentFactoryProvider);
      builder.put(SplashActivity.class, splashActivitySubcomponentFactoryProvider);
      builder.put(CartEditActivity.class, cartEditActivitySubcomponentFactoryProvider);
      builder.put(KioskCartEditActivity.class, kioskCartEditActivitySubcomponentFactoryProvider);
      builder.put(KioskCheckoutActivity.class, kioskCheckoutActivitySubcomponentFactoryProvider);
      builder.put(CheckoutActivity.class, checkoutActivitySubcomponentFactoryProvider);
      builder.put(SettingsActivity.class, settingsActivitySubcomponentFactoryProvider);
      builder.put(HomeActivity.class, homeActivitySubcomponentFactoryProvider);
      builder.put(SelectPaymentMethodActivity.class, selectPaymentMethodActivitySubcomponentFactoryProvider);
      builder.put(ProductActivity.class, productActivitySubcomponentFactoryProvider);
      builder.put(ProductCategoryActivity.class, productCategoryActivitySubcomponentFactoryProvider);
      builder.put(EditGiftCardActivity.class, editGiftCardActivitySubcomponentFactoryProvider);
      builder.put(CreditsInfoActivity.class, creditsInfoActivitySubcomponentFactoryProvider);
      builder.put(UpsellSelectionActivity.class, upsellSelectionActivitySubcomponentFactoryProvider);
      builder.put(AuthorizeActivity.class, authorizeActivitySubcomponentFactoryProvider);
      builder.put(EditCanvasActivity.class, editCanvasActivitySubcomponentFactoryProvider);
      builder.put(EditFramedPrintActivity.class, editFramedPrintActivitySubcomponentFactoryProvider);
      builder.put(EditPosterActivity.class, editPosterActivitySubcomponentFactoryProvider);
      builder.put(EditAluminiumPrintActivity.class, editAluminiumPrintActivitySubcomponentFactoryProvider);
      builder.put(EditGreetingCardActivity.class, editGreetingCardActivitySubcomponentFactoryProvider);
      builder.put(CommunicationsActivity.class, communicationsActivitySubcomponentFactoryProvider);
      // This is a single entry split over two lines. The confirmation activity and its view model
      // appear as separate keys in two places in this list.
      builder.put(DeleteAccountConfirmationActivity.class,
          deleteAccountConfirmationActivitySubcomponentFactoryProvider);
      builder.put(EditCalendarActivity.class, editCalendarActivitySubcomponentFactoryProvider);
      builder.put(EditPhotobookActivity.class, editPhotobookActivitySubcomponentFactoryProvider);
      builder.put(EditPhotostripsActivity.class, editPhotostripsActivitySubcomponentFactoryProvider);
      builder.put(EditPrintActivity.class, editPrintActivitySubcomponentFactoryProvider);
      builder.put(EditLalaBoxActivity.class, editLalaBoxActivitySubcomponentFactoryProvider);
      builder.put(EditMagnetActivity.class, editMagnetActivitySubcomponentFactoryProvider);
      builder.put(PhotoCropActivity.class, photoCropActivitySubcomponentFactoryProvider);
      builder.put(RewardStatusActivity.class, rewardStatusActivitySubcomponentFactoryProvider);
      builder.put(SelectConcernedOrderActivity.class, selectConcernedOrderActivitySubcomponentFactoryProvider);
      builder.put(OptionsSelectionActivity.class, optionsSelectionActivitySubcomponentFactoryProvider);
      builder.put(GalleryActivity.class, galleryActivitySubcomponentFactoryProvider);
      builder.put(FrameSelectionActivity.class, frameSelectionActivitySubcomponentFactoryProvider);
      builder.put(EditSubscriptionActivity.class, editSubscriptionActivitySubcomponentFactoryProvider);
      builder.put(MySubscriptionActivity.class, mySubscriptionActivitySubcomponentFactoryProvider);
      builder.put(FAQActivity.class, fAQActivitySubcomponentFactoryProvider);
      // These two fragments are listed after the activities. Their position changes only the map's
      // iteration order; lookup by class is unaffected.
      builder.put(HomeBaseMainTabFragment.class, homeBaseMainTabFragmentSubcomponentFactoryProvider);
      builder.put(HomeProfileTabFragment.class, homeProfileTabFragmentSubcomponentFactoryProvider);
      // Any null value or duplicate key has already failed at put or here, so a map that is
      // returned always holds each listed class exactly once. It cannot be modified afterwards.
      return builder.build();
    }

    /**
     * Map from a target class to the provider of its AndroidInjector factory, used as the
     * class-keyed lookup for dispatching injection.
     */
    public Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return mapOfClassOfAndProviderOfAndroidInjectorFactoryOfBuilder();
    }

    /**
     * Builds a new dispatching injector on every call. The second map, keyed by string, is always
     * empty, so lookup goes only through the class-keyed map.
     */
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * Calls the Adjust provider each time and casts its result to AdjustInitializer; the tracker
     * set depends on that cast succeeding.
     */
    public Set<AnalyticTracker> provideTrackers() {
      return ConfigModule_ProvideTrackersFactory.provideTrackers((AdjustInitializer) provideAdjustAnalyticTrackerProvider.get());
    }

    /**
     * Reads the user service from its provider on every call, so the tracker is built from
     * whatever instance that provider returns at the time.
     */
    public UserTracker userTracker() {
      return TrackingModule_ProvideUserTrackerFactory.provideUserTracker(trackingModule, (UserService) userServiceProvider.get());
    }

    /**
     * Fills in the subcomponent factory providers. Each provider builds its factory only when
     * get() is called, so the order of assignment here does not change behaviour, but every field
     * must be assigned before any injector lookup calls get() on it.
     */
    private void initialize(final TrackingModule trackingModuleParam,
        final DalsadexMarketConfigModule dalsadexMarketConfigModuleParam, final App application) {
      // Each get() returns a new factory object; nothing is cached, so two lookups yield two
      // distinct factories bound to the same parent component.
      this.injectionsSubcomponentFactoryProvider = new Provider<ApiServiceModule_ContributeAuthService.InjectionsSubcomponent.Factory>() {
        @Override
        public ApiServiceModule_ContributeAuthService.InjectionsSubcomponent.Factory get() {
          return new ASM_CAS_InjectionsSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.injectionsSubcomponentFactoryProvider2 = new Provider<ServiceModule_ContributeAnalyticsEventHelper.InjectionsSubcomponent.Factory>() {
        @Override
        public ServiceModule_ContributeAnalyticsEventHelper.InjectionsSubcomponent.Factory get() {
          return new SM_CAEH_InjectionsSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      // The prices config service and the analytics event helper get their own subcomponents, like
      // the view models, so they can be injected through the same class-keyed map.
      this.pricesConfigServiceSubcomponentFactoryProvider = new Provider<ServiceModule_ContributePricesConfigService.PricesConfigServiceSubcomponent.Factory>() {
        @Override
        public ServiceModule_ContributePricesConfigService.PricesConfigServiceSubcomponent.Factory get() {
          return new PricesConfigServiceSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      // The live-data classes for authorization, verification and profile update each have a
      // separate subcomponent, so each can be injected on its own.
      this.authorizeUpdateProfileLiveDataSubcomponentFactoryProvider = new Provider<LiveDataModule_ContributeAuthorizeUpdateProfileLiveData.AuthorizeUpdateProfileLiveDataSubcomponent.Factory>() {
        @Override
        public LiveDataModule_ContributeAuthorizeUpdateProfileLiveData.AuthorizeUpdateProfileLiveDataSubcomponent.Factory get() {
          return new AuthorizeUpdateProfileLiveDataSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.authorizeVerificationLiveDataSubcomponentFactoryProvider = new Provider<LiveDataModule_ContributeAuthorizeVerificationLiveData.AuthorizeVerificationLiveDataSubcomponent.Factory>() {
        @Override
        public LiveDataModule_ContributeAuthorizeVerificationLiveData.AuthorizeVerificationLiveDataSubcomponent.Factory get() {
          return new AuthorizeVerificationLiveDataSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.mainAuthorizeLiveDataSubcomponentFactoryProvider = new Provider<LiveDataModule_ContributeMainAuthorizeLiveData.MainAuthorizeLiveDataSubcomponent.Factory>() {
        @Override
        public LiveDataModule_ContributeMainAuthorizeLiveData.MainAuthorizeLiveDataSubcomponent.Factory get() {
          return new MainAuthorizeLiveDataSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      // From here on, each view model has its own subcomponent factory; adding a view model means
      // adding a field, a provider assignment here and an entry in the class-keyed map.
      this.appUpdateViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeAppUpdateViewModel.AppUpdateViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeAppUpdateViewModel.AppUpdateViewModelSubcomponent.Factory get() {
          return new AppUpdateViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.authorizeViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeAuthorizeViewModel.AuthorizeViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeAuthorizeViewModel.AuthorizeViewModelSubcomponent.Factory get() {
          return new AuthorizeViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.productViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeProductViewModel.ProductViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeProductViewModel.ProductViewModelSubcomponent.Factory get() {
          return new ProductViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.smartProductViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeSmartProductViewModel.SmartProductViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeSmartProductViewModel.SmartProductViewModelSubcomponent.Factory get() {
          return new SmartProductViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.lalaGameViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeLalaGameViewModel.LalaGameViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeLalaGameViewModel.LalaGameViewModelSubcomponent.Factory get() {
          return new LalaGameViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.cartEditViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeCartEditViewModel.CartEditViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeCartEditViewModel.CartEditViewModelSubcomponent.Factory get() {
          return new CartEditViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.kioskCartEditViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeKioskCartEditViewModel.KioskCartEditViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeKioskCartEditViewModel.KioskCartEditViewModelSubcomponent.Factory get() {
          return new KioskCartEditViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.kioskCheckoutViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeKioskCheckoutViewModel.KioskCheckoutViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeKioskCheckoutViewModel.KioskCheckoutViewModelSubcomponent.Factory get() {
          return new KioskCheckoutViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      // The subcomponent type sits under a module named for a select-terminal view model while the
      // field is named for select-store; search by the module name when tracing this binding.
      this.kioskCheckoutSelectStoreViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeKioskCheckoutSelectTerminalViewModel.KioskCheckoutSelectStoreViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeKioskCheckoutSelectTerminalViewModel.KioskCheckoutSelectStoreViewModelSubcomponent.Factory get() {
          return new KioskCheckoutSelectStoreViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.kioskCheckoutUploadViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeKioskCheckoutUploadViewModel.KioskCheckoutUploadViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeKioskCheckoutUploadViewModel.KioskCheckoutUploadViewModelSubcomponent.Factory get() {
          return new KioskCheckoutUploadViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.kioskSummaryViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeKioskSummaryViewModel.KioskSummaryViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeKioskSummaryViewModel.KioskSummaryViewModelSubcomponent.Factory get() {
          return new KioskSummaryViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.changeAddressViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeChangeAddressViewModel.ChangeAddressViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeChangeAddressViewModel.ChangeAddressViewModelSubcomponent.Factory get() {
          return new ChangeAddressViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.checkoutPaymentViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeCheckoutPaymentViewModel.CheckoutPaymentViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeCheckoutPaymentViewModel.CheckoutPaymentViewModelSubcomponent.Factory get() {
          return new CheckoutPaymentViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.checkoutViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeCheckoutViewModel.CheckoutViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeCheckoutViewModel.CheckoutViewModelSubcomponent.Factory get() {
          return new CheckoutViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.deleteAccountConfirmationViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeDeleteAccountConfirmationViewModel.DeleteAccountConfirmationViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeDeleteAccountConfirmationViewModel.DeleteAccountConfirmationViewModelSubcomponent.Factory get() {
          return new DeleteAccountConfirmationViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.deleteAccountViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeDeleteAccountViewModel.DeleteAccountViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeDeleteAccountViewModel.DeleteAccountViewModelSubcomponent.Factory get() {
          return new DeleteAccountViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.homeActivityViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeHomeActivityViewModel.HomeActivityViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeHomeActivityViewModel.HomeActivityViewModelSubcomponent.Factory get() {
          return new HomeActivityViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.homeProfileTabViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeHomeProfileTabViewModel.HomeProfileTabViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeHomeProfileTabViewModel.HomeProfileTabViewModelSubcomponent.Factory get() {
          return new HomeProfileTabViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };

      this.myOrdersViewModelSubcomponentFactoryProvider = new Provider<ViewModelModule_ContributeMyOrdersViewModel.MyOrdersViewModelSubcomponent.Factory>() {
        @Override
        public ViewModelModule_ContributeMyOrdersViewModel.MyOrdersViewModelSubcomponent.Factory get() {
          return new MyOrdersViewModelSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
    }

    /**
     * Assigns the first half of the subcomponent factory providers, from redeem credits through
     * gift card editing. The JVM rejects any method whose bytecode exceeds 64 KB. With one
     * anonymous Provider per binding, the assignments are spread across initialize methods rather
     * than kept in one. A new binding added here makes this method larger.
     */
    private void initialize2(
        final TrackingModule trackingModuleParam,
        final DalsadexMarketConfigModule dalsadexMarketConfigModuleParam,
        final App appParam) {
      // Every provider follows one pattern: an anonymous Provider whose get() builds a new factory
      // on each call. Nothing is cached, so two calls return two distinct factory objects. Each
      // holds only the component reference. No factory class is instantiated until something first
      // asks for that binding.
      this.redeemCreditsViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeRedeemCreditsViewModel.RedeemCreditsViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeRedeemCreditsViewModel.RedeemCreditsViewModelSubcomponent.Factory get() {
              // A fresh factory per call. Any state that must be shared between view model
              // instances has to live in the component, not in this factory.
              return new RedeemCreditsViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.referralsAvailableViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeReferralsAvailableViewModel.ReferralsAvailableViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeReferralsAvailableViewModel.ReferralsAvailableViewModelSubcomponent.Factory get() {
              return new ReferralsAvailableViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.rewardStatusViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeRewardStatusViewModel.RewardStatusViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeRewardStatusViewModel.RewardStatusViewModelSubcomponent.Factory get() {
              return new RewardStatusViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.autocompleteSearchAddressViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeAutocompleteSearchAddressViewModel.AutocompleteSearchAddressViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeAutocompleteSearchAddressViewModel.AutocompleteSearchAddressViewModelSubcomponent.Factory get() {
              // Wrapped across two lines only because of the long class name; the argument is the
              // same component back-reference as in every other provider.
              return new AutocompleteSearchAddressViewModelSubcomponentFactory(
                  dalsadexAppComponentImpl);
            }
          };
      this.editAddressViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditAddressViewModel.EditAddressViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditAddressViewModel.EditAddressViewModelSubcomponent.Factory get() {
              return new EditAddressViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.reorderCartViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeReorderCartViewModel.ReorderCartViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeReorderCartViewModel.ReorderCartViewModelSubcomponent.Factory get() {
              return new ReorderCartViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.selectAddressViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeSelectAddressViewModel.SelectAddressViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeSelectAddressViewModel.SelectAddressViewModelSubcomponent.Factory get() {
              return new SelectAddressViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.checkoutSendToViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeCheckoutSendToViewModel.CheckoutSendToViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeCheckoutSendToViewModel.CheckoutSendToViewModelSubcomponent.Factory get() {
              return new CheckoutSendToViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.checkoutUploadViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeCheckoutUploadViewModel.CheckoutUploadViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeCheckoutUploadViewModel.CheckoutUploadViewModelSubcomponent.Factory get() {
              return new CheckoutUploadViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.galleryInstagramImagesViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeGalleryInstagramImagesViewModel.GalleryInstagramImagesViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeGalleryInstagramImagesViewModel.GalleryInstagramImagesViewModelSubcomponent.Factory get() {
              return new GalleryInstagramImagesViewModelSubcomponentFactory(
                  dalsadexAppComponentImpl);
            }
          };
      this.settingsViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeSettingsViewModel.SettingsViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeSettingsViewModel.SettingsViewModelSubcomponent.Factory get() {
              return new SettingsViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.contactUsFormViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeContactUsFormViewModel.ContactUsFormViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeContactUsFormViewModel.ContactUsFormViewModelSubcomponent.Factory get() {
              return new ContactUsFormViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      // Field name and factory class keep the "GDPR" capitalisation of the subcomponent type,
      // while the module class uses "Gdpr". A search for one spelling alone misses the other.
      this.gDPRViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeGdprViewModel.GDPRViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeGdprViewModel.GDPRViewModelSubcomponent.Factory get() {
              return new GDPRViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.homeProjectsTabViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeHomeProjectsTabViewModel.HomeProjectsTabViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeHomeProjectsTabViewModel.HomeProjectsTabViewModelSubcomponent.Factory get() {
              return new HomeProjectsTabViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.galleryViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeGalleryViewModel.GalleryViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeGalleryViewModel.GalleryViewModelSubcomponent.Factory get() {
              return new GalleryViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      // Generic product editing provider. The product-specific editors that follow (aluminium
      // print, calendar, canvas and so on) each have their own subcomponent and factory rather
      // than sharing this one.
      this.editProductViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditProductViewModel.EditProductViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditProductViewModel.EditProductViewModelSubcomponent.Factory get() {
              return new EditProductViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.enhanceEditProductViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEnhanceEditProductViewModel.EnhanceEditProductViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEnhanceEditProductViewModel.EnhanceEditProductViewModelSubcomponent.Factory get() {
              return new EnhanceEditProductViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editAluminiumPrintViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditAluminiumPrintViewModel.EditAluminiumPrintViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditAluminiumPrintViewModel.EditAluminiumPrintViewModelSubcomponent.Factory get() {
              return new EditAluminiumPrintViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editCalendarViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditCalendarViewModel.EditCalendarViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditCalendarViewModel.EditCalendarViewModelSubcomponent.Factory get() {
              return new EditCalendarViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editCanvasViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditCanvasViewModel.EditCanvasViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditCanvasViewModel.EditCanvasViewModelSubcomponent.Factory get() {
              return new EditCanvasViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editFramedPrintViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditFramedPrintViewModel.EditFramedPrintViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditFramedPrintViewModel.EditFramedPrintViewModelSubcomponent.Factory get() {
              return new EditFramedPrintViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editGreetingCardViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditGreetingCardViewModel.EditGreetingCardViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditGreetingCardViewModel.EditGreetingCardViewModelSubcomponent.Factory get() {
              return new EditGreetingCardViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editPrintViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditPrintViewModel.EditPrintViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditPrintViewModel.EditPrintViewModelSubcomponent.Factory get() {
              return new EditPrintViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editLalaBoxViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditLalaBoxViewModel.EditLalaBoxViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditLalaBoxViewModel.EditLalaBoxViewModelSubcomponent.Factory get() {
              return new EditLalaBoxViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editGiftCardViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditGiftCardViewModel.EditGiftCardViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditGiftCardViewModel.EditGiftCardViewModelSubcomponent.Factory get() {
              return new EditGiftCardViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
    }

    /**
     * Assigns the second half of the view model factory providers and all the fragment factory
     * providers. The shown code reads no field set in initialize2 here, so the two methods do not
     * depend on each other's order. Both must finish before any of these providers is used.
     */
    private void initialize3(
        final TrackingModule trackingModuleParam,
        final DalsadexMarketConfigModule dalsadexMarketConfigModuleParam,
        final App appParam) {
      // The photobook provider opens this method; the gift card provider is the last one assigned
      // in initialize2. Together the two methods cover every field declared above, one assignment
      // each.
      this.editPhotobookViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditPhotobookViewModel.EditPhotobookViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditPhotobookViewModel.EditPhotobookViewModelSubcomponent.Factory get() {
              return new EditPhotobookViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editPhotostripsViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditPhotostripsViewModel.EditPhotostripsViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditPhotostripsViewModel.EditPhotostripsViewModelSubcomponent.Factory get() {
              return new EditPhotostripsViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editPostcardViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditPostcardViewModel.EditPostcardViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditPostcardViewModel.EditPostcardViewModelSubcomponent.Factory get() {
              return new EditPostcardViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editPosterViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditPosterViewModel.EditPosterViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditPosterViewModel.EditPosterViewModelSubcomponent.Factory get() {
              return new EditPosterViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      // The payment-related providers (payment method selection, saved cards, card form) each
      // build an independent factory. A view model from one does not share a factory instance with
      // another.
      this.selectPaymentMethodViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeSelectPaymentMethodViewModel.SelectPaymentMethodViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeSelectPaymentMethodViewModel.SelectPaymentMethodViewModelSubcomponent.Factory get() {
              return new SelectPaymentMethodViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.upsellViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeUpsellViewModel.UpsellViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeUpsellViewModel.UpsellViewModelSubcomponent.Factory get() {
              return new UpsellViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.galleryInstagramViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeGalleryInstagramViewModel.GalleryInstagramViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeGalleryInstagramViewModel.GalleryInstagramViewModelSubcomponent.Factory get() {
              return new GalleryInstagramViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.savedCardsViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeSavedCardsViewModel.SavedCardsViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeSavedCardsViewModel.SavedCardsViewModelSubcomponent.Factory get() {
              return new SavedCardsViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.paymentCardFormViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributePaymentCardFormViewModel.PaymentCardFormViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributePaymentCardFormViewModel.PaymentCardFormViewModelSubcomponent.Factory get() {
              return new PaymentCardFormViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      // The home main tab and home projects tab providers are separate bindings in separate
      // methods. Each tab gets its own subcomponent factory.
      this.homeMainTabViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeHomeMainTabViewModel.HomeMainTabViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeHomeMainTabViewModel.HomeMainTabViewModelSubcomponent.Factory get() {
              return new HomeMainTabViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.productCategoryViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeProductCategoryViewModel.ProductCategoryViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeProductCategoryViewModel.ProductCategoryViewModelSubcomponent.Factory get() {
              return new ProductCategoryViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.flyerEditViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeFlyerEditViewModel.FlyerEditViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeFlyerEditViewModel.FlyerEditViewModelSubcomponent.Factory get() {
              return new FlyerEditViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.photoCropViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributePhotoCropViewModel.PhotoCropViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributePhotoCropViewModel.PhotoCropViewModelSubcomponent.Factory get() {
              return new PhotoCropViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.rateDialogViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeRateDialogViewModel.RateDialogViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeRateDialogViewModel.RateDialogViewModelSubcomponent.Factory get() {
              return new RateDialogViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.activateSubscriptionViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeActivateSubscriptionViewModel.ActivateSubscriptionViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeActivateSubscriptionViewModel.ActivateSubscriptionViewModelSubcomponent.Factory get() {
              return new ActivateSubscriptionViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editSubscriptionViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditSubscriptionViewModel.EditSubscriptionViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditSubscriptionViewModel.EditSubscriptionViewModelSubcomponent.Factory get() {
              return new EditSubscriptionViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.mySubscriptionViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeMySubscriptionViewModel.MySubscriptionViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeMySubscriptionViewModel.MySubscriptionViewModelSubcomponent.Factory get() {
              return new MySubscriptionViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      // Gallery sources (phone images, phone albums, Google Photos, Instagram, Instagram images,
      // general gallery) each have their own provider. Adding a new source means a new field, a
      // new assignment in an initialize method and a new factory class.
      this.galleryPhoneImagesViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeGalleryPhoneImagesViewModel.GalleryPhoneImagesViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeGalleryPhoneImagesViewModel.GalleryPhoneImagesViewModelSubcomponent.Factory get() {
              return new GalleryPhoneImagesViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.galleryPhoneAlbumsViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeGalleryPhoneAlbumsViewModel.GalleryPhoneAlbumsViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeGalleryPhoneAlbumsViewModel.GalleryPhoneAlbumsViewModelSubcomponent.Factory get() {
              return new GalleryPhoneAlbumsViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.galleryGooglePhotosViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeGalleryGooglePhotosViewModel.GalleryGooglePhotosViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeGalleryGooglePhotosViewModel.GalleryGooglePhotosViewModelSubcomponent.Factory get() {
              return new GalleryGooglePhotosViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      // From here on the providers return fragment subcomponent factories instead of view model
      // ones. The construction pattern is the same: a new factory per get(), bound to this
      // component.
      this.configureRelayPointAddressFragmentSubcomponentFactoryProvider =
          new Provider<FragmentModule_ContributeConfigureRelayPointAddressFragment.ConfigureRelayPointAddressFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeConfigureRelayPointAddressFragment.ConfigureRelayPointAddressFragmentSubcomponent.Factory get() {
              // Split across lines for length only; same back-reference argument as the other
              // providers.
              return new ConfigureRelayPointAddressFragmentSubcomponentFactory(
                  dalsadexAppComponentImpl);
            }
          };
      this.instagramLoginDialogFragmentSubcomponentFactoryProvider =
          new Provider<FragmentModule_ContributeInstagramLoginDialogFragment.InstagramLoginDialogFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeInstagramLoginDialogFragment.InstagramLoginDialogFragmentSubcomponent.Factory get() {
              return new InstagramLoginDialogFragmentSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.selectPromoDialogFragmentSubcomponentFactoryProvider =
          new Provider<FragmentModule_ContributeSelectPromoDialogFragment.SelectPromoDialogFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeSelectPromoDialogFragment.SelectPromoDialogFragmentSubcomponent.Factory get() {
              return new SelectPromoDialogFragmentSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.orderCompleteDialogFragmentSubcomponentFactoryProvider =
          new Provider<FragmentModule_ContributeOrderCompleteDialogFragment.OrderCompleteDialogFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeOrderCompleteDialogFragment.OrderCompleteDialogFragmentSubcomponent.Factory get() {
              return new OrderCompleteDialogFragmentSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      // Last provider assigned. Once initialize3 returns, every provider field declared in this
      // class is non-null. A binding added above without an assignment here or in initialize2
      // stays null, and using it throws a NullPointerException.
      this.accessoryDetailsDialogFragmentSubcomponentFactoryProvider =
          new Provider<FragmentModule_ContributeAccessoryDetailsDialogFragment.AccessoryDetailsDialogFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeAccessoryDetailsDialogFragment.AccessoryDetailsDialogFragmentSubcomponent.Factory get() {
              // Same per-call construction as every other provider. Repeated injections of this
              // dialog fragment each get their own factory object.
              return new AccessoryDetailsDialogFragmentSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
    }

        /**
         * Assigns the fragment subcomponent factory providers, from the rate dialog through
         * product border selection. Each assignment only wraps a factory in an anonymous provider
         * and builds no factory here. No provider reads another provider field, so the order of
         * these assignments does not matter.
         */
        private void initialize4(final TrackingModule trackingModule, final DalsadexMarketConfigModule dalsadexMarketConfigModule, final App app) {
            // Nothing is constructed until get() is called, so creating this provider has no side
            // effects beyond the field assignment.
            this.rateDialogFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeRateDialogFragment.RateDialogFragmentSubcomponent.Factory get() {
                    // A new factory object is returned on every call and nothing is cached, so two
                    // get() calls give two distinct factories bound to the same component. The
                    // component field is read when get() runs, not when the provider is created.
                    return new RateDialogFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.myCreditsFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeMyCreditsFragment.MyCreditsFragmentSubcomponent.Factory get() {
                    return new MyCreditsFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.checkoutPaymentFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeCheckoutPaymentFragment.CheckoutPaymentFragmentSubcomponent.Factory get() {
                    return new CheckoutPaymentFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.checkoutSendToFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeCheckoutSendToFragment.CheckoutSendToFragmentSubcomponent.Factory get() {
                    return new CheckoutSendToFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.checkoutUploadFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeCheckoutUploadFragment.CheckoutUploadFragmentSubcomponent.Factory get() {
                    return new CheckoutUploadFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.reorderCartFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeReorderCartFragment.ReorderCartFragmentSubcomponent.Factory get() {
                    return new ReorderCartFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.baseProductFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeBaseProductFragment.BaseProductFragmentSubcomponent.Factory get() {
                    return new BaseProductFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.homeProjectsTabFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeHomeProjectsTabFragment.HomeProjectsTabFragmentSubcomponent.Factory get() {
                    return new HomeProjectsTabFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.referralsAvailableFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeReferralsAvailableFragment.ReferralsAvailableFragmentSubcomponent.Factory get() {
                    return new ReferralsAvailableFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            // Sign-in and sign-up each have their own factory and subcomponent type, even though
            // both belong to the authorize flow.
            this.authorizeSignInFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeAuthorizeSignInFragment.AuthorizeSignInFragmentSubcomponent.Factory get() {
                    return new AuthorizeSignInFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.authorizeSignUpFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeAuthorizeSignUpFragment.AuthorizeSignUpFragmentSubcomponent.Factory get() {
                    return new AuthorizeSignUpFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.editCalendarCreatorFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeEditCalendarCreatorFragment.EditCalendarCreatorFragmentSubcomponent.Factory get() {
                    return new EditCalendarCreatorFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.editPhotobookCreatorFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeEditPhotobookCreatorFragment.EditPhotobookCreatorFragmentSubcomponent.Factory get() {
                    return new EditPhotobookCreatorFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.editPhotobookGlobalFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeEditPhotobookGlobalFragment.EditPhotobookGlobalFragmentSubcomponent.Factory get() {
                    return new EditPhotobookGlobalFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.contactUsFormFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeContactUsFormFragment.ContactUsFormFragmentSubcomponent.Factory get() {
                    return new ContactUsFormFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.editAddressFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeEditAddressFragment.EditAddressFragmentSubcomponent.Factory get() {
                    return new EditAddressFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            // Each gallery source has its own factory: Dropbox, Facebook, Google Photos, Instagram
            // and the phone. Adding a source means adding a field, a provider here and its factory
            // class.
            this.galleryDropboxImagesFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeGalleryDropboxImagesFragment.GalleryDropboxImagesFragmentSubcomponent.Factory get() {
                    return new GalleryDropboxImagesFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.galleryFacebookImagesFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeGalleryFacebookImagesFragment.GalleryFacebookImagesFragmentSubcomponent.Factory get() {
                    return new GalleryFacebookImagesFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.galleryGooglePhotosImagesFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeGalleryGooglePhotosImagesFragment.GalleryGooglePhotosImagesFragmentSubcomponent.Factory get() {
                    return new GalleryGooglePhotosImagesFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.galleryInstagramImagesFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeGalleryInstagramImagesFragment.GalleryInstagramImagesFragmentSubcomponent.Factory get() {
                    return new GalleryInstagramImagesFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.galleryPhoneFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeGalleryPhoneFragment.GalleryPhoneFragmentSubcomponent.Factory get() {
                    return new GalleryPhoneFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.galleryPhoneImagesFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeGalleryPhoneImagesFragment.GalleryPhoneImagesFragmentSubcomponent.Factory get() {
                    return new GalleryPhoneImagesFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            // The empty and non-empty order screens are separate fragments, each with its own
            // subcomponent factory.
            this.myOrdersEmptyFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeMyOrdersEmptyFragment.MyOrdersEmptyFragmentSubcomponent.Factory get() {
                    return new MyOrdersEmptyFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.myOrdersFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeMyOrdersFragment.MyOrdersFragmentSubcomponent.Factory get() {
                    return new MyOrdersFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.selectProductBorderFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeSelectProductBorderFragment.SelectProductBorderFragmentSubcomponent.Factory get() {
                    return new SelectProductBorderFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
        }

        /**
         * Continues the fragment providers from content format onward, then assigns the activity
         * subcomponent factory providers. Like initialize4, it only creates provider objects. A
         * field assigned here stays null until this method has run, even if initialize4 already
         * has.
         */
        private void initialize5(final TrackingModule trackingModule, final DalsadexMarketConfigModule dalsadexMarketConfigModule, final App app) {
            this.selectProductContentFormatFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeSelectProductContentFormatFragment.SelectProductContentFormatFragmentSubcomponent.Factory get() {
                    return new SelectProductContentFormatFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.selectProductPaperTypeFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeSelectProductPaperTypeFragment.SelectProductPaperTypeFragmentSubcomponent.Factory get() {
                    return new SelectProductPaperTypeFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.galleryGooglePhotosFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeGalleryGooglePhotosFragment.GalleryGooglePhotosFragmentSubcomponent.Factory get() {
                    return new GalleryGooglePhotosFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.editPostcardViewFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeEditPostcardViewFragment.EditPostcardViewFragmentSubcomponent.Factory get() {
                    return new EditPostcardViewFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.redeemCreditsFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeRedeemCreditsFragment.RedeemCreditsFragmentSubcomponent.Factory get() {
                    return new RedeemCreditsFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            // The kiosk checkout fragments have factories separate from the regular checkout ones
            // above, so the two flows never share a subcomponent type.
            this.kioskCheckoutUploadFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeKioskCheckoutUploadFragment.KioskCheckoutUploadFragmentSubcomponent.Factory get() {
                    return new KioskCheckoutUploadFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.kioskCheckoutSummaryFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeKioskCheckoutSummaryFragment.KioskCheckoutSummaryFragmentSubcomponent.Factory get() {
                    return new KioskCheckoutSummaryFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.productCategoryFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeProductCategoryFragment.ProductCategoryFragmentSubcomponent.Factory get() {
                    return new ProductCategoryFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.photoDetailsDialogFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributePhotoDetailsDialogFragment.PhotoDetailsDialogFragmentSubcomponent.Factory get() {
                    return new PhotoDetailsDialogFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.editProductGalleryFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeEditProductGalleryFragment.EditProductGalleryFragmentSubcomponent.Factory get() {
                    return new EditProductGalleryFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            // From here on the factories come from ActivityModule. The ones above come from
            // FragmentModule, and the two groups build different subcomponent types.
            this.addEditAddressActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeAddEditAddressActivity.AddEditAddressActivitySubcomponent.Factory get() {
                    return new AddEditAddressActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.selectAddressActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeSelectAddressActivity.SelectAddressActivitySubcomponent.Factory get() {
                    return new SelectAddressActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.deepLinkActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeDeepLinkActivity.DeepLinkActivitySubcomponent.Factory get() {
                    return new DeepLinkActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.walkthroughActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeWalkthroughActivity.WalkthroughActivitySubcomponent.Factory get() {
                    return new WalkthroughActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.splashActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeSplashActivity.SplashActivitySubcomponent.Factory get() {
                    return new SplashActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.cartEditActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeCartEditActivity.CartEditActivitySubcomponent.Factory get() {
                    return new CartEditActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            // The kiosk cart and kiosk checkout activities get their own factories, apart from the
            // regular cart edit and checkout activities.
            this.kioskCartEditActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeKioskCartEditActivity.KioskCartEditActivitySubcomponent.Factory get() {
                    return new KioskCartEditActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.kioskCheckoutActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeKioskCheckoutActivity.KioskCheckoutActivitySubcomponent.Factory get() {
                    return new KioskCheckoutActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.checkoutActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeCheckoutActivity.CheckoutActivitySubcomponent.Factory get() {
                    return new CheckoutActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.settingsActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeSettingsActivity.SettingsActivitySubcomponent.Factory get() {
                    return new SettingsActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.homeActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeHomeActivity.HomeActivitySubcomponent.Factory get() {
                    return new HomeActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.selectPaymentMethodActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeSelectPaymentMethodActivity.SelectPaymentMethodActivitySubcomponent.Factory get() {
                    return new SelectPaymentMethodActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.productActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeProductActivity.ProductActivitySubcomponent.Factory get() {
                    return new ProductActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.productCategoryActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeProductCategoryActivity.ProductCategoryActivitySubcomponent.Factory get() {
                    return new ProductCategoryActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.editGiftCardActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeEditGiftCardActivity.EditGiftCardActivitySubcomponent.Factory get() {
                    return new EditGiftCardActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
        }

    /**
     * Assigns the remaining activity subcomponent factory providers and the two home tab fragment
     * providers. Like initialize4 and initialize5, it only creates provider objects.
     */
    private void initialize6(final TrackingModule trackingModuleParam,
        final DalsadexMarketConfigModule dalsadexMarketConfigModuleParam, final App appParam) {
      this.frameSelectionActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeFrameSelectionActivity.FrameSelectionActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeFrameSelectionActivity.FrameSelectionActivitySubcomponent.Factory get() {
          return new FrameSelectionActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.authorizeActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeAuthorizeActivity.AuthorizeActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeAuthorizeActivity.AuthorizeActivitySubcomponent.Factory get() {
          return new AuthorizeActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.editPosterActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeEditPosterActivity.EditPosterActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeEditPosterActivity.EditPosterActivitySubcomponent.Factory get() {
          return new EditPosterActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.editPhotostripsActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeEditPhotostripsActivity.EditPhotostripsActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeEditPhotostripsActivity.EditPhotostripsActivitySubcomponent.Factory get() {
          return new EditPhotostripsActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.creditsInfoActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeCreditsInfoActivity.CreditsInfoActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeCreditsInfoActivity.CreditsInfoActivitySubcomponent.Factory get() {
          return new CreditsInfoActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.editPrintActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeEditPrintActivity.EditPrintActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeEditPrintActivity.EditPrintActivitySubcomponent.Factory get() {
          return new EditPrintActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.communicationsActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeCommunicationsActivity.CommunicationsActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeCommunicationsActivity.CommunicationsActivitySubcomponent.Factory get() {
          return new CommunicationsActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.editAluminiumPrintActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeEditAluminiumPrintActivity.EditAluminiumPrintActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeEditAluminiumPrintActivity.EditAluminiumPrintActivitySubcomponent.Factory get() {
          return new EditAluminiumPrintActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.optionsSelectionActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeOptionsSelectionActivity.OptionsSelectionActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeOptionsSelectionActivity.OptionsSelectionActivitySubcomponent.Factory get() {
          return new OptionsSelectionActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.rewardStatusActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeRewardStatusActivity.RewardStatusActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeRewardStatusActivity.RewardStatusActivitySubcomponent.Factory get() {
          return new RewardStatusActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.editLalaBoxActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeEditLalaBoxActivity.EditLalaBoxActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeEditLalaBoxActivity.EditLalaBoxActivitySubcomponent.Factory get() {
          return new EditLalaBoxActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.galleryActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeGalleryActivity.GalleryActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeGalleryActivity.GalleryActivitySubcomponent.Factory get() {
          return new GalleryActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.photoCropActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributePhotoCropActivity.PhotoCropActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributePhotoCropActivity.PhotoCropActivitySubcomponent.Factory get() {
          return new PhotoCropActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.mySubscriptionActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeMySubscriptionActivity.MySubscriptionActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeMySubscriptionActivity.MySubscriptionActivitySubcomponent.Factory get() {
          return new MySubscriptionActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.selectConcernedOrderActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeSelectConcernedOrderActivity.SelectConcernedOrderActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeSelectConcernedOrderActivity.SelectConcernedOrderActivitySubcomponent.Factory get() {
          return new SelectConcernedOrderActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.editGreetingCardActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeEditGreetingCardActivity.EditGreetingCardActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeEditGreetingCardActivity.EditGreetingCardActivitySubcomponent.Factory get() {
          return new EditGreetingCardActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.editFramedPrintActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeEditFramedPrintActivity.EditFramedPrintActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeEditFramedPrintActivity.EditFramedPrintActivitySubcomponent.Factory get() {
          return new EditFramedPrintActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.fAQActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeFAQActivity.FAQActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeFAQActivity.FAQActivitySubcomponent.Factory get() {
          return new FAQActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.editSubscriptionActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeEditSubscriptionActivity.EditSubscriptionActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeEditSubscriptionActivity.EditSubscriptionActivitySubcomponent.Factory get() {
          return new EditSubscriptionActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.deleteAccountConfirmationActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeDeleteAccountConfirmationActivity.DeleteAccountConfirmationActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeDeleteAccountConfirmationActivity.DeleteAccountConfirmationActivitySubcomponent.Factory get() {
          return new DeleteAccountConfirmationActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.editPhotobookActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeEditPhotobookActivity.EditPhotobookActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeEditPhotobookActivity.EditPhotobookActivitySubcomponent.Factory get() {
          return new EditPhotobookActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.upsellSelectionActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeUpsellSelectionActivity.UpsellSelectionActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeUpsellSelectionActivity.UpsellSelectionActivitySubcomponent.Factory get() {
          return new UpsellSelectionActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.editCanvasActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeEditCanvasActivity.EditCanvasActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeEditCanvasActivity.EditCanvasActivitySubcomponent.Factory get() {
          return new EditCanvasActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.editCalendarActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeEditCalendarActivity.EditCalendarActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeEditCalendarActivity.EditCalendarActivitySubcomponent.Factory get() {
          return new EditCalendarActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.editMagnetActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeEditMagnetActivity.EditMagnetActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeEditMagnetActivity.EditMagnetActivitySubcomponent.Factory get() {
          return new EditMagnetActivitySubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.homeBaseMainTabFragmentSubcomponentFactoryProvider = new Provider<DalsadexUIModule_ContributeHomeMainTabFragment.HomeBaseMainTabFragmentSubcomponent.Factory>() {
        @Override
        public DalsadexUIModule_ContributeHomeMainTabFragment.HomeBaseMainTabFragmentSubcomponent.Factory get() {
          return new HomeBaseMainTabFragmentSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
      this.homeProfileTabFragmentSubcomponentFactoryProvider = new Provider<DalsadexUIModule_ContributeHomeProfileTabFragment.HomeProfileTabFragmentSubcomponent.Factory>() {
        @Override
        public DalsadexUIModule_ContributeHomeProfileTabFragment.HomeProfileTabFragmentSubcomponent.Factory get() {
          return new HomeProfileTabFragmentSubcomponentFactory(dalsadexAppComponentImpl);
        }
      };
    }

    /**
     * Builds the application-wide services that initialize8 and initialize9 read: the App binding,
     * properties, databases, prices, carts and the Adjust tracker. Each create call captures the
     * fields assigned above it, so the order here follows their dependencies.
     */
    @SuppressWarnings("unchecked")
    private void initialize7(final TrackingModule trackingModuleParam,
        final DalsadexMarketConfigModule dalsadexMarketConfigModuleParam, final App appParam) {
      this.instanceProvider = InstanceFactory.create(appParam);
      this.bindApplicationProvider = instanceProvider;
      this.propertiesServiceProvider = DoubleCheck.provider(PropertiesService_Factory.create(bindApplicationProvider));
      this.provideApiHostProvider = DoubleCheck.provider(ApiConfigModule_ProvideApiHostProviderFactory.create(bindApplicationProvider, propertiesServiceProvider));
      this.provideObjectMapperProvider = DoubleCheck.provider(ApiConfigModule_ProvideObjectMapperFactory.create());
      this.provideErrorTrackerProvider = ConfigModule_ProvideErrorTrackerFactory.create();
      this.provideDeviceTokenProvider = DoubleCheck.provider(ApiConfigModule_ProvideDeviceTokenFactory.create(bindApplicationProvider, propertiesServiceProvider, provideErrorTrackerProvider));
      this.provideLocalDatabaseProvider = DoubleCheck.provider(StorageConfigModule_ProvideLocalDatabaseFactory.create(bindApplicationProvider));
      this.provideLocalPhotoLocationDatabaseProvider = DoubleCheck.provider(StorageConfigModule_ProvideLocalPhotoLocationDatabaseFactory.create(bindApplicationProvider));
      this.provideLocalAnalyzedImageDatabaseProvider = DoubleCheck.provider(StorageConfigModule_ProvideLocalAnalyzedImageDatabaseFactory.create(bindApplicationProvider));
      this.photoLocationServiceProvider = DoubleCheck.provider(PhotoLocationService_Factory.create(provideLocalPhotoLocationDatabaseProvider));
      this.smartAlbumsServiceProvider = DoubleCheck.provider(SmartAlbumsService_Factory.create(photoLocationServiceProvider));
      this.imageAnalysisServiceProvider = DoubleCheck.provider(ImageAnalysisService_Factory.create(provideLocalAnalyzedImageDatabaseProvider));
      this.storageServiceProvider = DoubleCheck.provider(StorageService_Factory.create(provideLocalDatabaseProvider, propertiesServiceProvider, provideErrorTrackerProvider));
      this.pricesConfigServiceProvider = DoubleCheck.provider(PricesConfigService_Factory.create(provideErrorTrackerProvider, provideObjectMapperProvider));
      this.promotionConfigServiceProvider = DoubleCheck.provider(PromotionConfigService_Factory.create(provideErrorTrackerProvider, provideObjectMapperProvider));
      this.pricesServiceProvider = DoubleCheck.provider(PricesService_Factory.create(propertiesServiceProvider, pricesConfigServiceProvider, promotionConfigServiceProvider, provideErrorTrackerProvider));
      this.regularCartProvider = DoubleCheck.provider(RegularCartProvider_Factory.create(propertiesServiceProvider, storageServiceProvider));
      this.kioskCartProvider = DoubleCheck.provider(KioskCartProvider_Factory.create());
      this.provideCartProvidersProvider = ConfigModule_ProvideCartProvidersFactory.create(regularCartProvider, kioskCartProvider);
      this.setOfCartProvider = setOfCartProviderBuilder(trackingModuleParam, dalsadexMarketConfigModuleParam, appParam);
      this.cartServiceProvider = DoubleCheck.provider(CartService_Factory.create(bindApplicationProvider, setOfCartProvider));
      this.provideAdjustAnalyticTrackerProvider = ConfigModule_ProvideAdjustAnalyticTrackerFactory.create(DalsadexConfigModule_ProvideAdjustDefaultTrackerFactory.create());
    }

    /**
     * Builds part of the graph. Every create call captures the field values current at that
     * moment, so fields such as provideApiHostProvider, bindApplicationProvider and
     * propertiesServiceProvider must already be assigned. A field still null here stays null
     * inside the factory that captured it.
     */
    @SuppressWarnings("unchecked")
    private void initialize8(final TrackingModule trackingModuleParam,
        final DalsadexMarketConfigModule dalsadexMarketConfigModuleParam, final App applicationParam) {
      // DevTools is absent in this graph. provideApiFactoryProvider receives an empty Optional,
      // which matches the Optional.empty() injected into App.
      this.optionalOfDevToolsHandlerProvider = absentJdkOptionalProvider();
      // DoubleCheck memoizes the first get() under a lock, so every consumer of this provider
      // shares one instance. Providers not wrapped this way build a new object on each get().
      this.provideApiFactoryProvider = DoubleCheck.provider(ConfigModule_ProvideApiFactoryFactory.create(provideApiHostProvider, optionalOfDevToolsHandlerProvider, provideObjectMapperProvider));
      // Not wrapped in DoubleCheck, so each get() yields a fresh interceptor. Each scoped API
      // provider that takes it keeps whatever its single construction received.
      this.providePublicLocalizedRequestInterceptorProvider = ApiConfigModule_ProvidePublicLocalizedRequestInterceptorFactory.create(bindApplicationProvider, provideDeviceTokenProvider, DalsadexConfigModule_ProvideAppVersionNameFactory.create(), provideApiFactoryProvider);
      this.provideAuthApiProvider = DoubleCheck.provider(ApiModule_ProvideAuthApiProviderFactory.create(provideApiHostProvider, providePublicLocalizedRequestInterceptorProvider, provideApiFactoryProvider));
      this.providePublicRequestInterceptorProvider = ApiConfigModule_ProvidePublicRequestInterceptorFactory.create(bindApplicationProvider, provideDeviceTokenProvider, DalsadexConfigModule_ProvideAppVersionNameFactory.create(), provideApiFactoryProvider);
      this.providePublicConfigApiProvider = DoubleCheck.provider(ApiModule_ProvidePublicConfigApiProviderFactory.create(bindApplicationProvider, provideApiHostProvider, providePublicRequestInterceptorProvider, provideApiFactoryProvider, propertiesServiceProvider));
      this.layoutsConfigLoadProvider = DoubleCheck.provider(LayoutsConfigLoadProvider_Factory.create(bindApplicationProvider, providePublicConfigApiProvider));
      this.layoutConfigServiceProvider = DoubleCheck.provider(LayoutConfigService_Factory.create(provideErrorTrackerProvider, provideObjectMapperProvider, bindApplicationProvider, layoutsConfigLoadProvider));
      this.googlePhotosServiceProvider = DoubleCheck.provider(GooglePhotosService_Factory.create(propertiesServiceProvider));
      this.productConfigLoadProvider = DoubleCheck.provider(ProductConfigLoadProvider_Factory.create(bindApplicationProvider, providePublicConfigApiProvider));
      this.backgroundConfigLoadProvider = DoubleCheck.provider(BackgroundConfigLoadProvider_Factory.create(bindApplicationProvider, providePublicConfigApiProvider));
      this.appProductImageProvider = DoubleCheck.provider(AppProductImageProvider_Factory.create(layoutConfigServiceProvider, googlePhotosServiceProvider, productConfigLoadProvider, backgroundConfigLoadProvider));
      this.productPreviewServiceProvider = DoubleCheck.provider(ProductPreviewService_Factory.create(bindApplicationProvider, appProductImageProvider));
      this.productEditServiceProvider = DoubleCheck.provider(ProductEditService_Factory.create());
      this.accessoriesConfigLoadProvider = DoubleCheck.provider(AccessoriesConfigLoadProvider_Factory.create(bindApplicationProvider, providePublicConfigApiProvider));
      this.productConfigServiceProvider = DoubleCheck.provider(ProductConfigService_Factory.create(bindApplicationProvider, pricesServiceProvider, productConfigLoadProvider, accessoriesConfigLoadProvider));
      this.productTrackingServiceProvider = DoubleCheck.provider(ProductTrackingService_Factory.create(pricesServiceProvider, productConfigServiceProvider));
      this.provideProductTrackerProvider = TrackingModule_ProvideProductTrackerFactory.create(trackingModuleParam, productTrackingServiceProvider);
      // provideProductTrackerProvider is unscoped. ProductService, being scoped, resolves it once
      // when it is built.
      this.productServiceProvider = DoubleCheck.provider(ProductService_Factory.create(cartServiceProvider, storageServiceProvider, appProductImageProvider, productPreviewServiceProvider, productEditServiceProvider, provideProductTrackerProvider));
      this.provideProtectedRequestInterceptorProvider = ApiConfigModule_ProvideProtectedRequestInterceptorFactory.create(bindApplicationProvider, provideDeviceTokenProvider, DalsadexConfigModule_ProvideAppVersionNameFactory.create(), provideApiFactoryProvider);
      this.provideProtectedApiProvider = DoubleCheck.provider(ApiModule_ProvideProtectedApiProviderFactory.create(provideApiHostProvider, provideProtectedRequestInterceptorProvider, provideApiFactoryProvider));
      this.addressServiceProvider = DoubleCheck.provider(AddressService_Factory.create(storageServiceProvider, propertiesServiceProvider, provideProtectedApiProvider));
      // Order and checkout depend on each other; their delegates are set once both can be built.
      this.orderServiceProvider = new DelegateFactory<>();
      this.provideUploadApiProvider = DoubleCheck.provider(ApiModule_ProvideUploadApiProviderFactory.create(provideApiHostProvider, provideApiFactoryProvider));
      // Created empty here and filled in initialize9. Payment and upload services capture this
      // reference before a delegate exists.
      this.checkoutServiceProvider = new DelegateFactory<>();
    }

    /**
     * Must run after initialize8. It reads orderServiceProvider, checkoutServiceProvider and
     * provideUploadApiProvider, which are assigned there. Running it first would hand null
     * providers to the payment and upload factories.
     */
    @SuppressWarnings("unchecked")
    private void initialize9(final TrackingModule trackingModuleParam,
        final DalsadexMarketConfigModule dalsadexMarketConfigModuleParam, final App applicationParam) {
      // User, payment and order services form a cycle, so user starts as an empty DelegateFactory
      // that payment can capture. Calling get() on any of these delegates before setDelegate
      // throws IllegalStateException, so nothing may resolve them until both initialize methods
      // finish.
      this.userServiceProvider = new DelegateFactory<>();
      this.paymentServiceProvider = DoubleCheck.provider(PaymentService_Factory.create(propertiesServiceProvider, cartServiceProvider, productServiceProvider, checkoutServiceProvider, orderServiceProvider, userServiceProvider, provideProtectedApiProvider, provideErrorTrackerProvider));
      this.uploadServiceProvider = DoubleCheck.provider(UploadService_Factory.create(pricesServiceProvider, provideErrorTrackerProvider, provideUploadApiProvider, propertiesServiceProvider, provideProtectedApiProvider, productConfigServiceProvider, orderServiceProvider, paymentServiceProvider, DalsadexConfigModule_ProvideAppVersionNameFactory.create()));
      this.standardUploadServiceProvider = DoubleCheck.provider(StandardUploadService_Factory.create(pricesServiceProvider, provideErrorTrackerProvider, provideUploadApiProvider, propertiesServiceProvider, provideProtectedApiProvider, productConfigServiceProvider, orderServiceProvider, paymentServiceProvider, DalsadexConfigModule_ProvideAppVersionNameFactory.create()));
      // Checkout depends on orderServiceProvider, which is still unset at this point. That is
      // allowed because only the provider reference is captured, not an instance.
      DelegateFactory.setDelegate(checkoutServiceProvider, DoubleCheck.provider(CheckoutService_Factory.create(propertiesServiceProvider, addressServiceProvider, pricesServiceProvider, orderServiceProvider, productConfigServiceProvider, layoutConfigServiceProvider, uploadServiceProvider, standardUploadServiceProvider)));
      // Closes the order/checkout cycle. DelegateFactory accepts one delegate only, so a second
      // setDelegate on the same provider throws.
      DelegateFactory.setDelegate(orderServiceProvider, DoubleCheck.provider(OrderService_Factory.create(propertiesServiceProvider, productServiceProvider, provideProtectedApiProvider, checkoutServiceProvider, DalsadexConfigModule_ProvideAppVersionNameFactory.create())));
      this.provideProtectedAuthApiProvider = DoubleCheck.provider(ApiModule_ProvideProtectedAuthApiProviderFactory.create(provideApiHostProvider, provideProtectedRequestInterceptorProvider, provideApiFactoryProvider));
      // Set last because UserService needs both orderServiceProvider and paymentServiceProvider.
      // Those are already real providers by this point.
      DelegateFactory.setDelegate(userServiceProvider, DoubleCheck.provider(UserService_Factory.create(propertiesServiceProvider, storageServiceProvider, orderServiceProvider, paymentServiceProvider, provideProtectedAuthApiProvider, DalsadexConfigModule_ProvideIdentificationFieldFactory.create())));
      this.provideCacheProvider = DoubleCheck.provider(ApiConfigModule_ProvideCacheFactory.create(bindApplicationProvider));
      this.provideBrazeApiProvider = DoubleCheck.provider(ThirdPartyApiModule_ProvideBrazeApiProviderFactory.create(bindApplicationProvider, provideApiFactoryProvider, provideCacheProvider));
      this.brazeServiceProvider = DoubleCheck.provider(BrazeService_Factory.create(provideBrazeApiProvider, propertiesServiceProvider));
      this.provideSegmentAnalyticsProvider = DoubleCheck.provider(ConfigModule_ProvideSegmentAnalyticsFactory.create(bindApplicationProvider, propertiesServiceProvider, pricesServiceProvider));
      this.providePublicApiProvider = DoubleCheck.provider(ApiModule_ProvidePublicApiProviderFactory.create(provideApiHostProvider, providePublicLocalizedRequestInterceptorProvider, provideApiFactoryProvider));
      this.updateConfigServiceProvider = DoubleCheck.provider(UpdateConfigService_Factory.create(DalsadexConfigModule_ProvideAppVersionNameFactory.create(), propertiesServiceProvider, providePublicConfigApiProvider));
      this.productNavigateHelperProvider = DoubleCheck.provider(ProductNavigateHelper_Factory.create(cartServiceProvider, propertiesServiceProvider));
      this.countryConfigServiceProvider = DoubleCheck.provider(CountryConfigService_Factory.create(provideErrorTrackerProvider, provideObjectMapperProvider));
      this.provideProtectedKioskApiProvider = DoubleCheck.provider(ApiModule_ProvideProtectedKioskApiProviderFactory.create(provideApiHostProvider, provideProtectedRequestInterceptorProvider, provideApiFactoryProvider));
      this.kioskUploadServiceProvider = DoubleCheck.provider(KioskUploadService_Factory.create(pricesServiceProvider, provideErrorTrackerProvider, provideUploadApiProvider, propertiesServiceProvider, provideProtectedKioskApiProvider));
      this.provideHereApiProvider = DoubleCheck.provider(ThirdPartyApiModule_ProvideHereApiProviderFactory.create(bindApplicationProvider, provideApiFactoryProvider, provideCacheProvider));
      this.provideInstagramMediaApiProvider = DoubleCheck.provider(ThirdPartyApiModule_ProvideInstagramMediaApiProviderFactory.create(provideApiFactoryProvider));
      this.configManagerProvider = DoubleCheck.provider(ConfigManager_Factory.create(DalsadexConfigModule_ProvideAppVersionCodeFactory.create(), pricesServiceProvider, providePublicApiProvider, providePublicConfigApiProvider, promotionConfigServiceProvider, pricesConfigServiceProvider, countryConfigServiceProvider));
      this.provideGooglePhotoPickerApiProvider = DoubleCheck.provider(ThirdPartyApiModule_ProvideGooglePhotoPickerApiProviderFactory.create(bindApplicationProvider, provideApiFactoryProvider));
      this.googlePayServiceProvider = DoubleCheck.provider(GooglePayService_Factory.create(bindApplicationProvider, pricesServiceProvider));
      this.provideInstagramAuthApiProvider = DoubleCheck.provider(ThirdPartyApiModule_ProvideInstagramAuthApiProviderFactory.create(provideApiFactoryProvider));
      this.contactSupportServiceProvider = DoubleCheck.provider(ContactSupportService_Factory.create(DalsadexConfigModule_ProvideAppVersionNameFactory.create(), propertiesServiceProvider));
    }

    /**
     * Fills App's injected members. Scoped services handed over here are the same instances later
     * given to view models and other consumers.
     */
    private App injectApp(App instance) {
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      App_MembersInjector.injectNavigation(instance, DalsadexConfigModule_ProvideAppNavigationFactory.provideAppNavigation());
      App_MembersInjector.injectCartService(instance, (CartService) cartServiceProvider.get());
      App_MembersInjector.injectPricesService(instance, (PricesService) pricesServiceProvider.get());
      App_MembersInjector.injectPropertiesService(instance, (PropertiesService) propertiesServiceProvider.get());
      App_MembersInjector.injectErrorTracker(instance, (ErrorTracker) provideErrorTrackerProvider.get());
      // Always empty, in line with the absent DevTools provider used for the API factory.
      App_MembersInjector.injectDevTools(instance, Optional.empty());
      return instance;
    }

    @Override
    public void inject(App application) {
      injectApp(application);
    }

    @Override
    public PhotoLocationService getPhotoLocationService() {
      // The cast is needed because the fields use the raw Provider type; the same applies to the
      // getters below.
      return (PhotoLocationService) photoLocationServiceProvider.get();
    }

    @Override
    public SmartAlbumsService getSmartAlbumsService() {
      return (SmartAlbumsService) smartAlbumsServiceProvider.get();
    }

    @Override
    public ImageAnalysisService getImageAnalysisService() {
      return (ImageAnalysisService) imageAnalysisServiceProvider.get();
    }

    @Override
    public Set<AnalyticTracker> getAnalyticTrackers() {
      // Returns an immutable copy. Callers cannot add or remove trackers through it.
      return ImmutableSet.copyOf(provideTrackers());
    }

    /**
     * Builds a Set provider from one collection contribution. Each get() returns a set assembled
     * from provideCartProvidersProvider's current collection.
     */
    @SuppressWarnings("unchecked")
    public SetFactory setOfCartProviderBuilder(TrackingModule trackingModuleParam,
        DalsadexMarketConfigModule dalsadexMarketConfigModuleParam, App applicationParam) {
      // The sizes declare zero single-element providers and one collection provider. This matches
      // the single addCollectionProvider call below; adding another contribution means changing
      // these counts.
      SetFactory.Builder builder = SetFactory.builder(0, 1);
      builder.addCollectionProvider(provideCartProvidersProvider);
      return builder.build();
    }
  }

  /**
   * Injects KioskSummaryViewModel using the parent component's providers. The view model passed to
   * the constructor is not kept.
   */
  public static final class KioskSummaryViewModelSubcomponentImpl implements ViewModelModule_ContributeKioskSummaryViewModel.KioskSummaryViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final KioskSummaryViewModelSubcomponentImpl kioskSummaryViewModelSubcomponentImpl = this;

    public KioskSummaryViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        KioskSummaryViewModel kioskSummaryViewModel) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(KioskSummaryViewModel viewModel) {
      injectKioskSummaryViewModel(viewModel);
    }

    /**
     * Sets six members in turn. Each value comes from the app component, so scoped services are
     * shared with the rest of the app rather than created per view model.
     */
    private KioskSummaryViewModel injectKioskSummaryViewModel(KioskSummaryViewModel instance) {
      KioskSummaryViewModel_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      KioskSummaryViewModel_MembersInjector.injectProtectedApi(instance, (ProtectedAPIProvider) dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      KioskSummaryViewModel_MembersInjector.injectProtectedKioskApi(instance, (ProtectedKioskAPIProvider) dalsadexAppComponentImpl.provideProtectedKioskApiProvider.get());
      KioskSummaryViewModel_MembersInjector.injectUploadService(instance, (KioskUploadService) dalsadexAppComponentImpl.kioskUploadServiceProvider.get());
      KioskSummaryViewModel_MembersInjector.injectCartService(instance, (CartService) dalsadexAppComponentImpl.cartServiceProvider.get());
      KioskSummaryViewModel_MembersInjector.injectProductService(instance, (ProductService) dalsadexAppComponentImpl.productServiceProvider.get());
      return instance;
    }
  }

  /**
   * Creates a LalaGameViewModel subcomponent bound to this app component.
   */
  public static final class LalaGameViewModelSubcomponentFactory implements ViewModelModule_ContributeLalaGameViewModel.LalaGameViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private LalaGameViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeLalaGameViewModel.LalaGameViewModelSubcomponent create(
        LalaGameViewModel lalaGameViewModel) {
      // A null view model fails here with NullPointerException instead of producing a
      // subcomponent.
      Preconditions.checkNotNull(lalaGameViewModel);
      return new LalaGameViewModelSubcomponentImpl(dalsadexAppComponentImpl, lalaGameViewModel);
    }
  }

  /**
   * Only the public API is injected into LalaGameViewModel. The view model given at construction
   * is not stored.
   */
  public static final class LalaGameViewModelSubcomponentImpl implements ViewModelModule_ContributeLalaGameViewModel.LalaGameViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final LalaGameViewModelSubcomponentImpl lalaGameViewModelSubcomponentImpl = this;

    public LalaGameViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        LalaGameViewModel lalaGameViewModel) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(LalaGameViewModel viewModel) {
      injectLalaGameViewModel(viewModel);
    }

    private LalaGameViewModel injectLalaGameViewModel(LalaGameViewModel instance) {
      LalaGameViewModel_MembersInjector.injectPublicApi(instance, (PublicAPIProvider) dalsadexAppComponentImpl.providePublicApiProvider.get());
      return instance;
    }
  }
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

  /**
   * Injects one KioskCartEditActivity. Every dependency is read from the providers of the app
   * component it was created with, so all subcomponents of that component draw on the same
   * bindings.
   */
  public static final class KioskCartEditActivitySubcomponentImpl implements ActivityModule_ContributeKioskCartEditActivity.KioskCartEditActivitySubcomponent {
    private final KioskCartEditActivitySubcomponentImpl kioskCartEditActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public KioskCartEditActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        KioskCartEditActivity activity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    /**
     * Builds a new adapter on every call, with no caching in this subcomponent, so each injected
     * activity gets its own adapter.
     */
    public KioskCartEditAdapter kioskCartEditAdapter() {
      return injectKioskCartEditAdapter(KioskCartEditAdapter_Factory.newInstance());
    }

    @Override
    public void inject(KioskCartEditActivity kioskCartEditActivity) {
      injectKioskCartEditActivity(kioskCartEditActivity);
    }

    private KioskCartEditAdapter injectKioskCartEditAdapter(KioskCartEditAdapter instance) {
      KioskCartEditAdapter_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      return instance;
    }

    /**
     * Fields declared on the supertypes are filled before those of KioskCartEditActivity itself,
     * so the subclass members never arrive before the base members they may build on.
     */
    private KioskCartEditActivity injectKioskCartEditActivity(KioskCartEditActivity instance) {
      MainNavigationActivity_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      MainNavigationActivity_MembersInjector.injectCartService(instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      BaseCartEditActivity_MembersInjector.injectProductService(instance, dalsadexAppComponentImpl.productServiceProvider.get());
      BaseCartEditActivity_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      // The activity and its adapter both take prices from pricesServiceProvider; whether they
      // share one instance depends on how that provider is scoped.
      KioskCartEditActivity_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      // The adapter is built and fully injected before the activity receives it, so the activity
      // never holds an adapter without its prices service.
      KioskCartEditActivity_MembersInjector.injectCartAdapter(instance, kioskCartEditAdapter());
      return instance;
    }
  }

  // Creates one KioskCartEditActivitySubcomponentImpl per call. The constructor is private, so
  // only DaggerDalsadexAppComponent can make this factory.
  @SuppressWarnings("unchecked")
  public static final class KioskCartEditActivitySubcomponentFactory implements ActivityModule_ContributeKioskCartEditActivity.KioskCartEditActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private KioskCartEditActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    /**
     * Returns a new subcomponent on each call, even for an activity that was passed before.
     */
    @Override
    public ActivityModule_ContributeKioskCartEditActivity.KioskCartEditActivitySubcomponent create(KioskCartEditActivity kioskCartEditActivity) {
      // A null activity makes checkNotNull throw a NullPointerException here, before any
      // subcomponent is built.
      Preconditions.checkNotNull(kioskCartEditActivity);
      return new KioskCartEditActivitySubcomponentImpl(dalsadexAppComponentImpl, kioskCartEditActivity);
    }
  }

  // Injects one InstagramLoginDialogFragment with the Instagram auth API from the app component.
  @SuppressWarnings("unchecked")
  public static final class InstagramLoginDialogFragmentSubcomponentImpl implements FragmentModule_ContributeInstagramLoginDialogFragment.InstagramLoginDialogFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final InstagramLoginDialogFragmentSubcomponentImpl instagramLoginDialogFragmentSubcomponentImpl = this;

    public InstagramLoginDialogFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, InstagramLoginDialogFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(InstagramLoginDialogFragment instagramLoginDialogFragment) {
      injectInstagramLoginDialogFragment(instagramLoginDialogFragment);
    }

    private InstagramLoginDialogFragment injectInstagramLoginDialogFragment(
        InstagramLoginDialogFragment instance) {
      InstagramLoginDialogFragment_MembersInjector.injectInstagramAuthApi(instance, dalsadexAppComponentImpl.provideInstagramAuthApiProvider.get());
      return instance;
    }
  }

  @SuppressWarnings("unchecked")
  public static final class InstagramLoginDialogFragmentSubcomponentFactory implements FragmentModule_ContributeInstagramLoginDialogFragment.InstagramLoginDialogFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private InstagramLoginDialogFragmentSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeInstagramLoginDialogFragment.InstagramLoginDialogFragmentSubcomponent create(
        InstagramLoginDialogFragment instagramLoginDialogFragment) {
      // Same null rule as the other factories: a null fragment throws before a subcomponent
      // exists.
      Preconditions.checkNotNull(instagramLoginDialogFragment);
      return new InstagramLoginDialogFragmentSubcomponentImpl(dalsadexAppComponentImpl, instagramLoginDialogFragment);
    }
  }

  // Injects one HomeProjectsTabViewModel with the cart, product, layout, price and preview
  // services plus navigation.
  @SuppressWarnings("unchecked")
  public static final class HomeProjectsTabViewModelSubcomponentImpl implements ViewModelModule_ContributeHomeProjectsTabViewModel.HomeProjectsTabViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final HomeProjectsTabViewModelSubcomponentImpl homeProjectsTabViewModelSubcomponentImpl = this;

    public HomeProjectsTabViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        HomeProjectsTabViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(HomeProjectsTabViewModel homeProjectsTabViewModel) {
      injectHomeProjectsTabViewModel(homeProjectsTabViewModel);
    }

    /**
     * Fills only the fields HomeProjectsTabViewModel takes from its base cart edit view model;
     * every binding here goes through BaseCartEditViewModel_MembersInjector.
     */
    private HomeProjectsTabViewModel injectHomeProjectsTabViewModel(
        HomeProjectsTabViewModel instance) {
      // The navigation value comes straight from the config module method on each injection
      // instead of through a provider field of the app component.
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
      // Runs after every field above is set, so the method it calls on the view model can use all
      // the injected services; moving it higher would let that code see unset fields.
      BaseCartEditViewModel_MembersInjector.injectOnInit(instance);
      return instance;
    }
  }

  @SuppressWarnings("unchecked")
  public static final class HomeProjectsTabViewModelSubcomponentFactory implements ViewModelModule_ContributeHomeProjectsTabViewModel.HomeProjectsTabViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private HomeProjectsTabViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeHomeProjectsTabViewModel.HomeProjectsTabViewModelSubcomponent create(
        HomeProjectsTabViewModel homeProjectsTabViewModel) {
      Preconditions.checkNotNull(homeProjectsTabViewModel);
      return new HomeProjectsTabViewModelSubcomponentImpl(dalsadexAppComponentImpl, homeProjectsTabViewModel);
    }
  }

  // Injects one HomeProjectsTabFragment; its only dependency is the error tracker.
  @SuppressWarnings("unchecked")
  public static final class HomeProjectsTabFragmentSubcomponentImpl implements FragmentModule_ContributeHomeProjectsTabFragment.HomeProjectsTabFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final HomeProjectsTabFragmentSubcomponentImpl homeProjectsTabFragmentSubcomponentImpl = this;

    public HomeProjectsTabFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, HomeProjectsTabFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(HomeProjectsTabFragment homeProjectsTabFragment) {
      injectHomeProjectsTabFragment(homeProjectsTabFragment);
    }

    private HomeProjectsTabFragment injectHomeProjectsTabFragment(
        HomeProjectsTabFragment instance) {
      HomeProjectsTabFragment_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      return instance;
    }
  }

  @SuppressWarnings("unchecked")
  public static final class HomeProjectsTabFragmentSubcomponentFactory implements FragmentModule_ContributeHomeProjectsTabFragment.HomeProjectsTabFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private HomeProjectsTabFragmentSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeHomeProjectsTabFragment.HomeProjectsTabFragmentSubcomponent create(
        HomeProjectsTabFragment homeProjectsTabFragment) {
      Preconditions.checkNotNull(homeProjectsTabFragment);
      return new HomeProjectsTabFragmentSubcomponentImpl(dalsadexAppComponentImpl, homeProjectsTabFragment);
    }
  }

  // Injects one HomeProfileTabViewModel with the properties service and the protected API.
  @SuppressWarnings("unchecked")
  public static final class HomeProfileTabViewModelSubcomponentImpl implements ViewModelModule_ContributeHomeProfileTabViewModel.HomeProfileTabViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final HomeProfileTabViewModelSubcomponentImpl homeProfileTabViewModelSubcomponentImpl = this;

    public HomeProfileTabViewModelSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, HomeProfileTabViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(HomeProfileTabViewModel homeProfileTabViewModel) {
      injectHomeProfileTabViewModel(homeProfileTabViewModel);
    }

    private HomeProfileTabViewModel injectHomeProfileTabViewModel(
        HomeProfileTabViewModel instance) {
      HomeProfileTabViewModel_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      HomeProfileTabViewModel_MembersInjector.injectProtectedApi(instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      return instance;
    }
  }

  @SuppressWarnings("unchecked")
  public static final class HomeProfileTabViewModelSubcomponentFactory implements ViewModelModule_ContributeHomeProfileTabViewModel.HomeProfileTabViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private HomeProfileTabViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeHomeProfileTabViewModel.HomeProfileTabViewModelSubcomponent create(
        HomeProfileTabViewModel homeProfileTabViewModel) {
      Preconditions.checkNotNull(homeProfileTabViewModel);
      return new HomeProfileTabViewModelSubcomponentImpl(dalsadexAppComponentImpl, homeProfileTabViewModel);
    }
  }

  // Injects one HomeProfileTabFragment through the fields of its base profile tab fragment.
  @SuppressWarnings("unchecked")
  public static final class HomeProfileTabFragmentSubcomponentImpl implements DalsadexUIModule_ContributeHomeProfileTabFragment.HomeProfileTabFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final HomeProfileTabFragmentSubcomponentImpl homeProfileTabFragmentSubcomponentImpl = this;

    public HomeProfileTabFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, HomeProfileTabFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(HomeProfileTabFragment homeProfileTabFragment) {
      injectHomeProfileTabFragment(homeProfileTabFragment);
    }

    /**
     * Only fields of BaseHomeProfileTabFragment are set; HomeProfileTabFragment itself adds none
     * here.
     */
    private HomeProfileTabFragment injectHomeProfileTabFragment(
        HomeProfileTabFragment instance) {
      BaseHomeProfileTabFragment_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      BaseHomeProfileTabFragment_MembersInjector.injectUserService(instance, dalsadexAppComponentImpl.userServiceProvider.get());
      BaseHomeProfileTabFragment_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }
  }

  @SuppressWarnings("unchecked")
  public static final class HomeProfileTabFragmentSubcomponentFactory implements DalsadexUIModule_ContributeHomeProfileTabFragment.HomeProfileTabFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private HomeProfileTabFragmentSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public DalsadexUIModule_ContributeHomeProfileTabFragment.HomeProfileTabFragmentSubcomponent create(
        HomeProfileTabFragment homeProfileTabFragment) {
      Preconditions.checkNotNull(homeProfileTabFragment);
      return new HomeProfileTabFragmentSubcomponentImpl(dalsadexAppComponentImpl, homeProfileTabFragment);
    }
  }

  // Injects one HomeMainTabViewModel with the user, price and properties services, the navigation
  // helper and both public APIs.
  @SuppressWarnings("unchecked")
  public static final class HomeMainTabViewModelSubcomponentImpl implements ViewModelModule_ContributeHomeMainTabViewModel.HomeMainTabViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final HomeMainTabViewModelSubcomponentImpl homeMainTabViewModelSubcomponentImpl = this;

    public HomeMainTabViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        HomeMainTabViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(HomeMainTabViewModel homeMainTabViewModel) {
      injectHomeMainTabViewModel(homeMainTabViewModel);
    }

    /**
     * Each get() reads the current binding of the app component; whether repeated injections share
     * one instance depends on how those providers are scoped.
     */
    private HomeMainTabViewModel injectHomeMainTabViewModel(HomeMainTabViewModel instance) {
      HomeMainTabViewModel_MembersInjector.injectUserService(instance, dalsadexAppComponentImpl.userServiceProvider.get());
      HomeMainTabViewModel_MembersInjector.injectProductNavigateHelper(instance, dalsadexAppComponentImpl.productNavigateHelperProvider.get());
      HomeMainTabViewModel_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      HomeMainTabViewModel_MembersInjector.injectPublicApi(instance, dalsadexAppComponentImpl.providePublicApiProvider.get());
      HomeMainTabViewModel_MembersInjector.injectPublicConfigApi(instance, dalsadexAppComponentImpl.providePublicConfigApiProvider.get());
      HomeMainTabViewModel_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }
  }

  @SuppressWarnings("unchecked")
  public static final class HomeMainTabViewModelSubcomponentFactory implements ViewModelModule_ContributeHomeMainTabViewModel.HomeMainTabViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private HomeMainTabViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeHomeMainTabViewModel.HomeMainTabViewModelSubcomponent create(
        HomeMainTabViewModel homeMainTabViewModel) {
      Preconditions.checkNotNull(homeMainTabViewModel);
      return new HomeMainTabViewModelSubcomponentImpl(dalsadexAppComponentImpl, homeMainTabViewModel);
    }
  }

  // Injects one HomeBaseMainTabFragment with the prices service, the user service and the app
  // market.
  @SuppressWarnings("unchecked")
  public static final class HomeBaseMainTabFragmentSubcomponentImpl implements DalsadexUIModule_ContributeHomeMainTabFragment.HomeBaseMainTabFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final HomeBaseMainTabFragmentSubcomponentImpl homeBaseMainTabFragmentSubcomponentImpl = this;

    public HomeBaseMainTabFragmentSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl, HomeBaseMainTabFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(HomeBaseMainTabFragment homeBaseMainTabFragment) {
      injectHomeBaseMainTabFragment(homeBaseMainTabFragment);
    }

    private HomeBaseMainTabFragment injectHomeBaseMainTabFragment(
        HomeBaseMainTabFragment instance) {
      HomeBaseMainTabFragment_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      HomeBaseMainTabFragment_MembersInjector.injectUserService(instance, dalsadexAppComponentImpl.userServiceProvider.get());
      // Like the navigation value in the projects tab view model, the app market is taken from the
      // config module method on every injection rather than from a shared provider.
      HomeBaseMainTabFragment_MembersInjector.injectAppMarket(instance, DalsadexConfigModule_ProvideAppMarketFactory.provideAppMarket());
      return instance;
    }
  }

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

    /**
     * Subcomponent for EditPhotobookGlobalFragment. Its only state is the parent component, so the
     * fragment gets whatever the parent's providers supply, with the same scoping.
     */
    public static final class EditPhotobookGlobalFragmentSubcomponentImpl implements FragmentModule_ContributeEditPhotobookGlobalFragment.EditPhotobookGlobalFragmentSubcomponent {
        private final EditPhotobookGlobalFragmentSubcomponentImpl editPhotobookGlobalFragmentSubcomponentImpl = this;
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

    /**
     * Subcomponent for EditGiftCardViewModel. It holds only the parent component, and every
     * binding it hands out is read through that parent.
     *
     * Subcomponent for EditGiftCardViewModel. The view model passed to the constructor is not
     * stored. inject() fills whatever instance it receives, so the same subcomponent can serve any
     * EditGiftCardViewModel.
     */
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
   *
   * Injects the calendar editor from the parent component's providers. It keeps no state of its
   * own besides the parent reference.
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

  /**
   * The constructor is private, so only code inside DaggerDalsadexAppComponent can create this
   * factory; other callers reach it through the interface it implements.
   */
  public static final class CreditsInfoActivitySubcomponentFactory implements ActivityModule_ContributeCreditsInfoActivity.CreditsInfoActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CreditsInfoActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeCreditsInfoActivity.CreditsInfoActivitySubcomponent create(CreditsInfoActivity activity) {
      // A null activity fails here with a NullPointerException, before any subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new CreditsInfoActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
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

  /**
   * Only the component reference is kept. The model passed to the constructor is not stored, so
   * inject must be given the instance to fill.
   */
  public static final class ContactUsFormViewModelSubcomponentImpl implements ViewModelModule_ContributeContactUsFormViewModel.ContactUsFormViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final ContactUsFormViewModelSubcomponentImpl contactUsFormViewModelSubcomponentImpl = this;

    public ContactUsFormViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, ContactUsFormViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(ContactUsFormViewModel model) {
      injectContactUsFormViewModel(model);
    }

    private ContactUsFormViewModel injectContactUsFormViewModel(ContactUsFormViewModel instance) {
      // The version name comes from a static factory call rather than from a component provider,
      // so it never reads the component's bindings.
      ContactUsFormViewModel_MembersInjector.injectAppVersionName(instance, DalsadexConfigModule_ProvideAppVersionNameFactory.provideAppVersionName());
      // The cast ties the provider's result to the member's declared type. A binding of another
      // type would fail here with a ClassCastException, not at build time.
      ContactUsFormViewModel_MembersInjector.injectPublicApi(instance, (PublicAPIProvider) dalsadexAppComponentImpl.providePublicApiProvider.get());
      return instance;
    }
  }

  public static final class ContactUsFormViewModelSubcomponentFactory implements ViewModelModule_ContributeContactUsFormViewModel.ContactUsFormViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ContactUsFormViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeContactUsFormViewModel.ContactUsFormViewModelSubcomponent create(ContactUsFormViewModel model) {
      // A null model is rejected here, so a subcomponent is never created for a missing target.
      Preconditions.checkNotNull(model);
      return new ContactUsFormViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Only the component is kept. The fragment argument is dropped, and inject works on whatever
   * fragment it receives.
   */
  public static final class ContactUsFormFragmentSubcomponentImpl implements FragmentModule_ContributeContactUsFormFragment.ContactUsFormFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final ContactUsFormFragmentSubcomponentImpl contactUsFormFragmentSubcomponentImpl = this;

    public ContactUsFormFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, ContactUsFormFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(ContactUsFormFragment fragment) {
      injectContactUsFormFragment(fragment);
    }

    /**
     * Each get() call runs once per injection. Whether two screens share an instance depends on
     * how each provider is bound on the component, not on this method.
     */
    private ContactUsFormFragment injectContactUsFormFragment(ContactUsFormFragment instance) {
      // The same properties provider also feeds CommunicationsActivity, CheckoutViewModel and
      // CheckoutSendToFragment.
      ContactUsFormFragment_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      ContactUsFormFragment_MembersInjector.injectContactSupportService(instance, (ContactSupportService) dalsadexAppComponentImpl.contactSupportServiceProvider.get());
      return instance;
    }
  }

  public static final class ContactUsFormFragmentSubcomponentFactory implements FragmentModule_ContributeContactUsFormFragment.ContactUsFormFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ContactUsFormFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeContactUsFormFragment.ContactUsFormFragmentSubcomponent create(ContactUsFormFragment fragment) {
      // A null fragment is rejected here. The subcomponent itself never checks its argument.
      Preconditions.checkNotNull(fragment);
      return new ContactUsFormFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  public static final class ConfigureRelayPointAddressFragmentSubcomponentImpl implements FragmentModule_ContributeConfigureRelayPointAddressFragment.ConfigureRelayPointAddressFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final ConfigureRelayPointAddressFragmentSubcomponentImpl configureRelayPointAddressFragmentSubcomponentImpl = this;

    public ConfigureRelayPointAddressFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, ConfigureRelayPointAddressFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(ConfigureRelayPointAddressFragment fragment) {
      injectConfigureRelayPointAddressFragment(fragment);
    }

    /**
     * The public API provider is also injected into ContactUsFormViewModel. The HERE provider is
     * read only here.
     */
    private ConfigureRelayPointAddressFragment injectConfigureRelayPointAddressFragment(ConfigureRelayPointAddressFragment instance) {
      ConfigureRelayPointAddressFragment_MembersInjector.injectPublicApi(instance, (PublicAPIProvider) dalsadexAppComponentImpl.providePublicApiProvider.get());
      ConfigureRelayPointAddressFragment_MembersInjector.injectHereApi(instance, (HereAPIProvider) dalsadexAppComponentImpl.provideHereApiProvider.get());
      ConfigureRelayPointAddressFragment_MembersInjector.injectCountryConfigService(instance, (CountryConfigService) dalsadexAppComponentImpl.countryConfigServiceProvider.get());
      return instance;
    }
  }

  public static final class ConfigureRelayPointAddressFragmentSubcomponentFactory implements FragmentModule_ContributeConfigureRelayPointAddressFragment.ConfigureRelayPointAddressFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ConfigureRelayPointAddressFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeConfigureRelayPointAddressFragment.ConfigureRelayPointAddressFragmentSubcomponent create(
        ConfigureRelayPointAddressFragment fragment) {
      // A null fragment fails here with a NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new ConfigureRelayPointAddressFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * Only the component is kept. The activity given to the constructor is not stored.
   */
  public static final class CommunicationsActivitySubcomponentImpl implements ActivityModule_ContributeCommunicationsActivity.CommunicationsActivitySubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final CommunicationsActivitySubcomponentImpl communicationsActivitySubcomponentImpl = this;

    public CommunicationsActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, CommunicationsActivity activity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(CommunicationsActivity activity) {
      injectCommunicationsActivity(activity);
    }

    /**
     * Only the properties service is set on this activity. Its other fields stay as the activity
     * initialises them.
     */
    private CommunicationsActivity injectCommunicationsActivity(CommunicationsActivity instance) {
      CommunicationsActivity_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }
  }

  public static final class CommunicationsActivitySubcomponentFactory implements ActivityModule_ContributeCommunicationsActivity.CommunicationsActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CommunicationsActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeCommunicationsActivity.CommunicationsActivitySubcomponent create(
        CommunicationsActivity activity) {
      // A null activity is rejected here, so the subcomponent never holds a missing target.
      Preconditions.checkNotNull(activity);
      return new CommunicationsActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
  }

  /**
   * The checkout screen model has the widest set of members. Each one is resolved from the shared
   * component when inject runs.
   */
  public static final class CheckoutViewModelSubcomponentImpl implements ViewModelModule_ContributeCheckoutViewModel.CheckoutViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final CheckoutViewModelSubcomponentImpl checkoutViewModelSubcomponentImpl = this;

    public CheckoutViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, CheckoutViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(CheckoutViewModel model) {
      injectCheckoutViewModel(model);
    }

    /**
     * Members are set one after another in this order. If a provider throws, the members before it
     * stay set and the ones after it stay unset.
     */
    private CheckoutViewModel injectCheckoutViewModel(CheckoutViewModel instance) {
      CheckoutViewModel_MembersInjector.injectCartService(instance, (CartService) dalsadexAppComponentImpl.cartServiceProvider.get());
      CheckoutViewModel_MembersInjector.injectProductService(instance, (ProductService) dalsadexAppComponentImpl.productServiceProvider.get());
      CheckoutViewModel_MembersInjector.injectOrderService(instance, (OrderService) dalsadexAppComponentImpl.orderServiceProvider.get());
      CheckoutViewModel_MembersInjector.injectProtectedApi(instance, (ProtectedAPIProvider) dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      CheckoutViewModel_MembersInjector.injectCheckoutService(instance, (CheckoutService) dalsadexAppComponentImpl.checkoutServiceProvider.get());
      CheckoutViewModel_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      CheckoutViewModel_MembersInjector.injectCountryConfigService(instance, (CountryConfigService) dalsadexAppComponentImpl.countryConfigServiceProvider.get());
      CheckoutViewModel_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      // The field name ends in "Provider" like the others, but here the provided type is itself
      // BackgroundConfigLoadProvider.
      CheckoutViewModel_MembersInjector.injectBackgroundConfigLoadProvider(instance, (BackgroundConfigLoadProvider) dalsadexAppComponentImpl.backgroundConfigLoadProvider.get());
      return instance;
    }
  }

  public static final class CheckoutViewModelSubcomponentFactory implements ViewModelModule_ContributeCheckoutViewModel.CheckoutViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CheckoutViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeCheckoutViewModel.CheckoutViewModelSubcomponent create(
        CheckoutViewModel model) {
      // A null model fails here with a NullPointerException.
      Preconditions.checkNotNull(model);
      return new CheckoutViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Only the component is kept. The model given to the constructor is not stored.
   */
  public static final class CheckoutUploadViewModelSubcomponentImpl implements ViewModelModule_ContributeCheckoutUploadViewModel.CheckoutUploadViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final CheckoutUploadViewModelSubcomponentImpl checkoutUploadViewModelSubcomponentImpl = this;

    public CheckoutUploadViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, CheckoutUploadViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(CheckoutUploadViewModel model) {
      injectCheckoutUploadViewModel(model);
    }

    /**
     * This model gets only the checkout and order services, a subset of what CheckoutViewModel
     * receives.
     */
    private CheckoutUploadViewModel injectCheckoutUploadViewModel(CheckoutUploadViewModel instance) {
      CheckoutUploadViewModel_MembersInjector.injectCheckoutService(instance, (CheckoutService) dalsadexAppComponentImpl.checkoutServiceProvider.get());
      CheckoutUploadViewModel_MembersInjector.injectOrderService(instance, (OrderService) dalsadexAppComponentImpl.orderServiceProvider.get());
      return instance;
    }
  }

  public static final class CheckoutUploadViewModelSubcomponentFactory implements ViewModelModule_ContributeCheckoutUploadViewModel.CheckoutUploadViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CheckoutUploadViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeCheckoutUploadViewModel.CheckoutUploadViewModelSubcomponent create(
        CheckoutUploadViewModel model) {
      // A null model is rejected here, before the subcomponent is built.
      Preconditions.checkNotNull(model);
      return new CheckoutUploadViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * The fragment argument is not stored, and inject leaves the fragment untouched.
   */
  public static final class CheckoutUploadFragmentSubcomponentImpl implements FragmentModule_ContributeCheckoutUploadFragment.CheckoutUploadFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final CheckoutUploadFragmentSubcomponentImpl checkoutUploadFragmentSubcomponentImpl = this;

    public CheckoutUploadFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, CheckoutUploadFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    // The fragment has no injected members.
    @Override
    public void inject(CheckoutUploadFragment fragment) {
    }
  }

  public static final class CheckoutUploadFragmentSubcomponentFactory implements FragmentModule_ContributeCheckoutUploadFragment.CheckoutUploadFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CheckoutUploadFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeCheckoutUploadFragment.CheckoutUploadFragmentSubcomponent create(
        CheckoutUploadFragment fragment) {
      // A null fragment is still rejected, even though injection sets nothing.
      Preconditions.checkNotNull(fragment);
      return new CheckoutUploadFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * Only the component is kept. The model given to the constructor is not stored.
   */
  public static final class CheckoutSendToViewModelSubcomponentImpl implements ViewModelModule_ContributeCheckoutSendToViewModel.CheckoutSendToViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final CheckoutSendToViewModelSubcomponentImpl checkoutSendToViewModelSubcomponentImpl = this;

    public CheckoutSendToViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, CheckoutSendToViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(CheckoutSendToViewModel model) {
      injectCheckoutSendToViewModel(model);
    }

    /**
     * Only the checkout service is set. The matching fragment also gets the properties and order
     * services.
     */
    private CheckoutSendToViewModel injectCheckoutSendToViewModel(CheckoutSendToViewModel instance) {
      CheckoutSendToViewModel_MembersInjector.injectCheckoutService(instance, (CheckoutService) dalsadexAppComponentImpl.checkoutServiceProvider.get());
      return instance;
    }
  }

  public static final class CheckoutSendToViewModelSubcomponentFactory implements ViewModelModule_ContributeCheckoutSendToViewModel.CheckoutSendToViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CheckoutSendToViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeCheckoutSendToViewModel.CheckoutSendToViewModelSubcomponent create(
        CheckoutSendToViewModel model) {
      // A null model fails here with a NullPointerException.
      Preconditions.checkNotNull(model);
      return new CheckoutSendToViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * No factory for this subcomponent appears in this class. Its public constructor lets code
   * outside the factory pattern build it directly.
   */
  public static final class CheckoutSendToFragmentSubcomponentImpl implements FragmentModule_ContributeCheckoutSendToFragment.CheckoutSendToFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final CheckoutSendToFragmentSubcomponentImpl checkoutSendToFragmentSubcomponentImpl = this;

    public CheckoutSendToFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, CheckoutSendToFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(CheckoutSendToFragment fragment) {
      injectCheckoutSendToFragment(fragment);
    }

    /**
     * The returned instance is the same object that was passed in. inject ignores the return
     * value.
     */
    private CheckoutSendToFragment injectCheckoutSendToFragment(CheckoutSendToFragment instance) {
      CheckoutSendToFragment_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      CheckoutSendToFragment_MembersInjector.injectCheckoutService(instance, (CheckoutService) dalsadexAppComponentImpl.checkoutServiceProvider.get());
      CheckoutSendToFragment_MembersInjector.injectOrderService(instance, (OrderService) dalsadexAppComponentImpl.orderServiceProvider.get());
      return instance;
    }
  }

  /**
   * Builds the CheckoutSendToFragment subcomponent. The constructor is private, so only the
   * enclosing class can create these factories, each bound to one parent component.
   */
  public static final class CheckoutSendToFragmentSubcomponentFactory implements FragmentModule_ContributeCheckoutSendToFragment.CheckoutSendToFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CheckoutSendToFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeCheckoutSendToFragment.CheckoutSendToFragmentSubcomponent create(
        CheckoutSendToFragment fragment) {
      // A null fragment fails here with a NullPointerException, at create time, instead of later
      // during injection.
      Preconditions.checkNotNull(fragment);
      return new CheckoutSendToFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * Builds the CheckoutPaymentViewModel subcomponent. Like the other factories, it rejects a null
   * argument before building anything.
   */
  public static final class CheckoutPaymentViewModelSubcomponentFactory implements ViewModelModule_ContributeCheckoutPaymentViewModel.CheckoutPaymentViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CheckoutPaymentViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeCheckoutPaymentViewModel.CheckoutPaymentViewModelSubcomponent create(
        CheckoutPaymentViewModel model) {
      Preconditions.checkNotNull(model);
      return new CheckoutPaymentViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Injects a CheckoutPaymentViewModel from the parent's providers. The model given to the
   * constructor is not stored; only the instance passed to inject is filled.
   */
  public static final class CheckoutPaymentViewModelSubcomponentImpl implements ViewModelModule_ContributeCheckoutPaymentViewModel.CheckoutPaymentViewModelSubcomponent {
    private final CheckoutPaymentViewModelSubcomponentImpl checkoutPaymentViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public CheckoutPaymentViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        CheckoutPaymentViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(CheckoutPaymentViewModel model) {
      // The helper's return value is dropped because the model is filled in place.
      injectCheckoutPaymentViewModel(model);
    }

    private CheckoutPaymentViewModel injectCheckoutPaymentViewModel(
        CheckoutPaymentViewModel instance) {
      // Each get() call asks the parent's provider. Whether the same service instance comes back
      // each time depends on how that provider is scoped, not on this class.
      CheckoutPaymentViewModel_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      CheckoutPaymentViewModel_MembersInjector.injectProtectedApi(instance, (ProtectedAPIProvider) dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      CheckoutPaymentViewModel_MembersInjector.injectHereApi(instance, (HereAPIProvider) dalsadexAppComponentImpl.provideHereApiProvider.get());
      CheckoutPaymentViewModel_MembersInjector.injectAddressService(instance, (AddressService) dalsadexAppComponentImpl.addressServiceProvider.get());
      CheckoutPaymentViewModel_MembersInjector.injectCheckoutService(instance, (CheckoutService) dalsadexAppComponentImpl.checkoutServiceProvider.get());
      CheckoutPaymentViewModel_MembersInjector.injectOrderService(instance, (OrderService) dalsadexAppComponentImpl.orderServiceProvider.get());
      CheckoutPaymentViewModel_MembersInjector.injectPaymentService(instance, (PaymentService) dalsadexAppComponentImpl.paymentServiceProvider.get());
      CheckoutPaymentViewModel_MembersInjector.injectErrorTracker(instance, (ErrorTracker) dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builds the CheckoutPaymentFragment subcomponent and rejects a null fragment up front.
   */
  public static final class CheckoutPaymentFragmentSubcomponentFactory implements FragmentModule_ContributeCheckoutPaymentFragment.CheckoutPaymentFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CheckoutPaymentFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeCheckoutPaymentFragment.CheckoutPaymentFragmentSubcomponent create(
        CheckoutPaymentFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CheckoutPaymentFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * Injects a CheckoutPaymentFragment. Besides the shared services, it builds the fragment's two
   * adapters itself.
   */
  public static final class CheckoutPaymentFragmentSubcomponentImpl implements FragmentModule_ContributeCheckoutPaymentFragment.CheckoutPaymentFragmentSubcomponent {
    private final CheckoutPaymentFragmentSubcomponentImpl checkoutPaymentFragmentSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public CheckoutPaymentFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        CheckoutPaymentFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(CheckoutPaymentFragment fragment) {
      injectCheckoutPaymentFragment(fragment);
    }

    /**
     * Sets the adapter's prices and properties services. It is reached only through
     * checkoutProductsAdapter(), so every adapter it sees is newly built.
     */
    private CheckoutProductsAdapter injectCheckoutProductsAdapter(CheckoutProductsAdapter instance) {
      CheckoutProductsAdapter_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      CheckoutProductsAdapter_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }

    /**
     * Sets the shipping-method adapter's prices, order and country config services before the
     * adapter is handed out.
     */
    private SelectShippingMethodTypeRecyclerViewAdapter injectSelectShippingMethodTypeRecyclerViewAdapter(
        SelectShippingMethodTypeRecyclerViewAdapter instance) {
      SelectShippingMethodTypeRecyclerViewAdapter_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      SelectShippingMethodTypeRecyclerViewAdapter_MembersInjector.injectOrderService(instance, (OrderService) dalsadexAppComponentImpl.orderServiceProvider.get());
      SelectShippingMethodTypeRecyclerViewAdapter_MembersInjector.injectCountryConfigService(instance, (CountryConfigService) dalsadexAppComponentImpl.countryConfigServiceProvider.get());
      return instance;
    }

    /**
     * Builds a new adapter on every call and caches nothing. Each fragment injection therefore
     * gets its own adapter, not one shared across fragments.
     */
    public CheckoutProductsAdapter checkoutProductsAdapter() {
      return injectCheckoutProductsAdapter(CheckoutProductsAdapter_Factory.newInstance());
    }

    public SelectShippingMethodTypeRecyclerViewAdapter selectShippingMethodTypeRecyclerViewAdapter(
        ) {
      return injectSelectShippingMethodTypeRecyclerViewAdapter(SelectShippingMethodTypeRecyclerViewAdapter_Factory.newInstance());
    }

    /**
     * The services are set first, then the two adapters. Each adapter is fully injected before the
     * fragment receives it, so the fragment never holds an adapter with unset services.
     */
    private CheckoutPaymentFragment injectCheckoutPaymentFragment(CheckoutPaymentFragment instance) {
      CheckoutPaymentFragment_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      CheckoutPaymentFragment_MembersInjector.injectCheckoutService(instance, (CheckoutService) dalsadexAppComponentImpl.checkoutServiceProvider.get());
      CheckoutPaymentFragment_MembersInjector.injectProductService(instance, (ProductService) dalsadexAppComponentImpl.productServiceProvider.get());
      CheckoutPaymentFragment_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      CheckoutPaymentFragment_MembersInjector.injectGooglePayService(instance, (GooglePayService) dalsadexAppComponentImpl.googlePayServiceProvider.get());
      CheckoutPaymentFragment_MembersInjector.injectOrderService(instance, (OrderService) dalsadexAppComponentImpl.orderServiceProvider.get());
      CheckoutPaymentFragment_MembersInjector.injectPaymentService(instance, (PaymentService) dalsadexAppComponentImpl.paymentServiceProvider.get());
      // The adapter comes from the local factory method, not from a parent provider, so a new one
      // is made for each injection.
      CheckoutPaymentFragment_MembersInjector.injectProductsAdapter(instance, checkoutProductsAdapter());
      CheckoutPaymentFragment_MembersInjector.injectShippingMethodsAdapter(instance, selectShippingMethodTypeRecyclerViewAdapter());
      return instance;
    }
  }

  /**
   * Builds the CheckoutActivity subcomponent and rejects a null activity up front.
   */
  public static final class CheckoutActivitySubcomponentFactory implements ActivityModule_ContributeCheckoutActivity.CheckoutActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CheckoutActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeCheckoutActivity.CheckoutActivitySubcomponent create(
        CheckoutActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CheckoutActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
  }

  public static final class CheckoutActivitySubcomponentImpl implements ActivityModule_ContributeCheckoutActivity.CheckoutActivitySubcomponent {
    private final CheckoutActivitySubcomponentImpl checkoutActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public CheckoutActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        CheckoutActivity activity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(CheckoutActivity activity) {
      injectCheckoutActivity(activity);
    }

    /**
     * Supertype members go first. BaseCheckoutActivity's properties service is set before
     * CheckoutActivity's own fields, which is the order Dagger uses for class hierarchies.
     */
    private CheckoutActivity injectCheckoutActivity(CheckoutActivity instance) {
      BaseCheckoutActivity_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      // Navigation comes straight from the static module method, not from a provider field of the
      // parent component.
      CheckoutActivity_MembersInjector.injectNavigation(instance, DalsadexConfigModule_ProvideAppNavigationFactory.provideAppNavigation());
      CheckoutActivity_MembersInjector.injectCheckoutService(instance, (CheckoutService) dalsadexAppComponentImpl.checkoutServiceProvider.get());
      CheckoutActivity_MembersInjector.injectGooglePayService(instance, (GooglePayService) dalsadexAppComponentImpl.googlePayServiceProvider.get());
      CheckoutActivity_MembersInjector.injectOrderService(instance, (OrderService) dalsadexAppComponentImpl.orderServiceProvider.get());
      CheckoutActivity_MembersInjector.injectPaymentService(instance, (PaymentService) dalsadexAppComponentImpl.paymentServiceProvider.get());
      return instance;
    }
  }

  /**
   * Builds the ChangeAddressViewModel subcomponent and rejects a null model up front.
   */
  public static final class ChangeAddressViewModelSubcomponentFactory implements ViewModelModule_ContributeChangeAddressViewModel.ChangeAddressViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private ChangeAddressViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeChangeAddressViewModel.ChangeAddressViewModelSubcomponent create(
        ChangeAddressViewModel model) {
      Preconditions.checkNotNull(model);
      return new ChangeAddressViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Injects a ChangeAddressViewModel. It receives only the protected API and the error tracker.
   */
  public static final class ChangeAddressViewModelSubcomponentImpl implements ViewModelModule_ContributeChangeAddressViewModel.ChangeAddressViewModelSubcomponent {
    private final ChangeAddressViewModelSubcomponentImpl changeAddressViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public ChangeAddressViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        ChangeAddressViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(ChangeAddressViewModel model) {
      injectChangeAddressViewModel(model);
    }

    private ChangeAddressViewModel injectChangeAddressViewModel(
        ChangeAddressViewModel instance) {
      ChangeAddressViewModel_MembersInjector.injectProtectedApi(instance, (ProtectedAPIProvider) dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      ChangeAddressViewModel_MembersInjector.injectErrorTracker(instance, (ErrorTracker) dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builds the CartEditViewModel subcomponent and rejects a null model up front.
   */
  public static final class CartEditViewModelSubcomponentFactory implements ViewModelModule_ContributeCartEditViewModel.CartEditViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CartEditViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeCartEditViewModel.CartEditViewModelSubcomponent create(
        CartEditViewModel model) {
      Preconditions.checkNotNull(model);
      return new CartEditViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Injects a CartEditViewModel. This has the longest member list, split between the base class
   * and the subclass.
   */
  public static final class CartEditViewModelSubcomponentImpl implements ViewModelModule_ContributeCartEditViewModel.CartEditViewModelSubcomponent {
    private final CartEditViewModelSubcomponentImpl cartEditViewModelSubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public CartEditViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        CartEditViewModel model) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(CartEditViewModel model) {
      injectCartEditViewModel(model);
    }

    /**
     * The BaseCartEditViewModel fields, navigation through the preview service, are set before
     * CartEditViewModel's own fields, the same supertype-first order used for the checkout
     * activity.
     */
    private CartEditViewModel injectCartEditViewModel(CartEditViewModel instance) {
      BaseCartEditViewModel_MembersInjector.injectNavigation(instance, DalsadexConfigModule_ProvideAppNavigationFactory.provideAppNavigation());
      BaseCartEditViewModel_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      BaseCartEditViewModel_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      BaseCartEditViewModel_MembersInjector.injectCartService(instance, (CartService) dalsadexAppComponentImpl.cartServiceProvider.get());
      BaseCartEditViewModel_MembersInjector.injectProductService(instance, (ProductService) dalsadexAppComponentImpl.productServiceProvider.get());
      BaseCartEditViewModel_MembersInjector.injectProductEditService(instance, (ProductEditService) dalsadexAppComponentImpl.productEditServiceProvider.get());
      BaseCartEditViewModel_MembersInjector.injectLayoutConfigService(instance, (LayoutConfigService) dalsadexAppComponentImpl.layoutConfigServiceProvider.get());
      BaseCartEditViewModel_MembersInjector.injectProductConfigService(instance, (ProductConfigService) dalsadexAppComponentImpl.productConfigServiceProvider.get());
      // The background config loader comes from the parent's backgroundConfigLoadProvider field,
      // which, unlike most of the others, has no "Provider" suffix on a service name.
      BaseCartEditViewModel_MembersInjector.injectBackgroundConfigLoadProvider(instance, (BackgroundConfigLoadProvider) dalsadexAppComponentImpl.backgroundConfigLoadProvider.get());
      BaseCartEditViewModel_MembersInjector.injectProductPreviewService(instance, (ProductPreviewService) dalsadexAppComponentImpl.productPreviewServiceProvider.get());
      CartEditViewModel_MembersInjector.injectCheckoutService(instance, (CheckoutService) dalsadexAppComponentImpl.checkoutServiceProvider.get());
      CartEditViewModel_MembersInjector.injectProtectedApi(instance, (ProtectedAPIProvider) dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      CartEditViewModel_MembersInjector.injectOrderService(instance, (OrderService) dalsadexAppComponentImpl.orderServiceProvider.get());
      CartEditViewModel_MembersInjector.injectUserService(instance, (UserService) dalsadexAppComponentImpl.userServiceProvider.get());
      CartEditViewModel_MembersInjector.injectErrorTracker(instance, (ErrorTracker) dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      // The app version name is taken from a static module method, not through the parent
      // component.
      CartEditViewModel_MembersInjector.injectAppVersionName(instance, DalsadexConfigModule_ProvideAppVersionNameFactory.provideAppVersionName());
      // This call must stay last. The on-init method runs only after every field above is set, so
      // it can use any injected service; moving it higher would run it while some fields are still
      // unset.
      CartEditViewModel_MembersInjector.injectOnInit(instance);
      return instance;
    }
  }

  /**
   * Injects a CartEditActivity through injectCartEditActivity and offers a factory method for its
   * products adapter.
   *
   * Injects a CartEditActivity. It also builds the CartProductsAdapter the activity receives.
   */
  public static final class CartEditActivitySubcomponentImpl implements ActivityModule_ContributeCartEditActivity.CartEditActivitySubcomponent {
    private final CartEditActivitySubcomponentImpl cartEditActivitySubcomponentImpl = this;

    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public CartEditActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        CartEditActivity activity) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(CartEditActivity activity) {
      injectCartEditActivity(activity);
    }

    /**
     * Each call returns a new, injected CartProductsAdapter. A caller that needs one shared
     * adapter must keep the first result.
     */
    public CartProductsAdapter cartProductsAdapter() {
      return injectCartProductsAdapter(CartProductsAdapter_Factory.newInstance());
    }

    /**
     * Sets the adapter's preview, price and properties services on the given instance. It returns
     * that same instance so the call can wrap construction in a single expression.
     */
    private CartProductsAdapter injectCartProductsAdapter(CartProductsAdapter instance) {
      CartProductsAdapter_MembersInjector.injectProductPreviewService(instance, dalsadexAppComponentImpl.productPreviewServiceProvider.get());
      CartProductsAdapter_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      CartProductsAdapter_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }

    /**
     * Members of MainNavigationActivity are set first, then those of BaseCartEditActivity, then
     * those of CartEditActivity. Keep this order when adding a member, so the shared members are
     * in place before the more specific ones.
     */
    private CartEditActivity injectCartEditActivity(CartEditActivity instance) {
      MainNavigationActivity_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      MainNavigationActivity_MembersInjector.injectCartService(instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      BaseCartEditActivity_MembersInjector.injectProductService(instance, dalsadexAppComponentImpl.productServiceProvider.get());
      BaseCartEditActivity_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      CartEditActivity_MembersInjector.injectCheckoutService(instance, dalsadexAppComponentImpl.checkoutServiceProvider.get());
      CartEditActivity_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      CartEditActivity_MembersInjector.injectUserService(instance, dalsadexAppComponentImpl.userServiceProvider.get());
      CartEditActivity_MembersInjector.injectProductEditService(instance, dalsadexAppComponentImpl.productEditServiceProvider.get());
      CartEditActivity_MembersInjector.injectProductNavigateHelper(instance, dalsadexAppComponentImpl.productNavigateHelperProvider.get());
      // The adapter is built through this subcomponent rather than taken from a component
      // provider.
      CartEditActivity_MembersInjector.injectCartAdapter(instance, cartProductsAdapter());
      return instance;
    }
  }

  /**
   * Builds the cart edit subcomponent. It holds only the shared component, so every subcomponent
   * it creates draws its services from the same providers.
   */
  public static final class CartEditActivitySubcomponentFactory implements ActivityModule_ContributeCartEditActivity.CartEditActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private CartEditActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeCartEditActivity.CartEditActivitySubcomponent create(
        CartEditActivity activity) {
      // A null activity fails here with a NullPointerException, before any subcomponent exists.
      Preconditions.checkNotNull(activity);
      return new CartEditActivitySubcomponentImpl(dalsadexAppComponentImpl, activity);
    }
  }

  /**
   * Builds the subcomponent that injects a BaseProductFragment. Like the other factories, its
   * constructor is private, so only this enclosing class creates it.
   */
  public static final class BaseProductFragmentSubcomponentFactory implements FragmentModule_ContributeBaseProductFragment.BaseProductFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private BaseProductFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeBaseProductFragment.BaseProductFragmentSubcomponent create(
        BaseProductFragment fragment) {
      // A null fragment fails here with a NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new BaseProductFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * The fragment passed to the constructor is not stored. The instance passed to inject is the one
   * that receives the members.
   */
  public static final class BaseProductFragmentSubcomponentImpl implements FragmentModule_ContributeBaseProductFragment.BaseProductFragmentSubcomponent {
    private final BaseProductFragmentSubcomponentImpl baseProductFragmentSubcomponentImpl = this;
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public BaseProductFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        BaseProductFragment baseProductFragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(BaseProductFragment fragment) {
      injectBaseProductFragment(fragment);
    }

    /**
     * BaseProductCreateFragment members are set before BaseProductFragment members. The error
     * tracker comes last.
     */
    private BaseProductFragment injectBaseProductFragment(BaseProductFragment instance) {
      BaseProductCreateFragment_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      BaseProductCreateFragment_MembersInjector.injectProductService(instance, dalsadexAppComponentImpl.productServiceProvider.get());
      BaseProductFragment_MembersInjector.injectProductNavigateHelper(instance, dalsadexAppComponentImpl.productNavigateHelperProvider.get());
      BaseProductFragment_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      BaseProductFragment_MembersInjector.injectCartService(instance, dalsadexAppComponentImpl.cartServiceProvider.get());
      BaseProductFragment_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builds the subcomponent for AutocompleteSearchAddressViewModel.
   */
  public static final class AutocompleteSearchAddressViewModelSubcomponentFactory implements ViewModelModule_ContributeAutocompleteSearchAddressViewModel.AutocompleteSearchAddressViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private AutocompleteSearchAddressViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeAutocompleteSearchAddressViewModel.AutocompleteSearchAddressViewModelSubcomponent create(
        AutocompleteSearchAddressViewModel model) {
      // A null view model fails here with a NullPointerException.
      Preconditions.checkNotNull(model);
      return new AutocompleteSearchAddressViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * Only the shared component is kept. The view model given to the constructor is ignored, and
   * inject decides what gets populated.
   */
  public static final class AutocompleteSearchAddressViewModelSubcomponentImpl implements ViewModelModule_ContributeAutocompleteSearchAddressViewModel.AutocompleteSearchAddressViewModelSubcomponent {
    private final AutocompleteSearchAddressViewModelSubcomponentImpl autocompleteSearchAddressViewModelSubcomponentImpl = this;
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public AutocompleteSearchAddressViewModelSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        AutocompleteSearchAddressViewModel viewModel) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(AutocompleteSearchAddressViewModel model) {
      injectAutocompleteSearchAddressViewModel(model);
    }

    /**
     * The address search view model gets the HERE API client, the country configuration and a
     * location helper.
     */
    private AutocompleteSearchAddressViewModel injectAutocompleteSearchAddressViewModel(AutocompleteSearchAddressViewModel instance) {
      AutocompleteSearchAddressViewModel_MembersInjector.injectHereApi(instance, dalsadexAppComponentImpl.provideHereApiProvider.get());
      AutocompleteSearchAddressViewModel_MembersInjector.injectCountryConfigService(instance, dalsadexAppComponentImpl.countryConfigServiceProvider.get());
      // A new LocationHelper is built on every injection. No two view models share one, and it
      // does not pass through a component provider.
      AutocompleteSearchAddressViewModel_MembersInjector.injectLocationHelper(instance, new LocationHelper());
      return instance;
    }
  }

  /**
   * Builds the subcomponent for AuthorizeViewModel.
   */
  public static final class AuthorizeViewModelSubcomponentFactory implements ViewModelModule_ContributeAuthorizeViewModel.AuthorizeViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private AuthorizeViewModelSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeAuthorizeViewModel.AuthorizeViewModelSubcomponent create(
        AuthorizeViewModel model) {
      // A null view model fails here with a NullPointerException.
      Preconditions.checkNotNull(model);
      return new AuthorizeViewModelSubcomponentImpl(dalsadexAppComponentImpl, model);
    }
  }

  /**
   * The view model given to the constructor is not kept. Injection acts on the argument to inject.
   */
  public static final class AuthorizeViewModelSubcomponentImpl implements ViewModelModule_ContributeAuthorizeViewModel.AuthorizeViewModelSubcomponent {
    private final AuthorizeViewModelSubcomponentImpl authorizeViewModelSubcomponentImpl = this;
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public AuthorizeViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        AuthorizeViewModel viewModel) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(AuthorizeViewModel model) {
      injectAuthorizeViewModel(model);
    }

    private AuthorizeViewModel injectAuthorizeViewModel(AuthorizeViewModel instance) {
      AuthorizeViewModel_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      AuthorizeViewModel_MembersInjector.injectUserService(instance, dalsadexAppComponentImpl.userServiceProvider.get());
      AuthorizeViewModel_MembersInjector.injectProductNavigateHelper(instance, dalsadexAppComponentImpl.productNavigateHelperProvider.get());
      // The authorize providers are read from the market config module each time a view model is
      // injected, not through a cached provider.
      AuthorizeViewModel_MembersInjector.injectAuthorizeProviders(instance, DalsadexMarketConfigModule_ProvideAuthorizeProvidersFactory.provideAuthorizeProviders(dalsadexAppComponentImpl.dalsadexMarketConfigModule));
      return instance;
    }
  }

  /**
   * Builds the subcomponent for AuthorizeVerificationLiveData.
   */
  public static final class AuthorizeVerificationLiveDataSubcomponentFactory implements LiveDataModule_ContributeAuthorizeVerificationLiveData.AuthorizeVerificationLiveDataSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private AuthorizeVerificationLiveDataSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public LiveDataModule_ContributeAuthorizeVerificationLiveData.AuthorizeVerificationLiveDataSubcomponent create(
        AuthorizeVerificationLiveData liveData) {
      // A null live data fails here with a NullPointerException.
      Preconditions.checkNotNull(liveData);
      return new AuthorizeVerificationLiveDataSubcomponentImpl(dalsadexAppComponentImpl, liveData);
    }
  }

  /**
   * The live data given to the constructor is not kept. Only the one passed to inject is
   * populated.
   */
  public static final class AuthorizeVerificationLiveDataSubcomponentImpl implements LiveDataModule_ContributeAuthorizeVerificationLiveData.AuthorizeVerificationLiveDataSubcomponent {
    private final AuthorizeVerificationLiveDataSubcomponentImpl authorizeVerificationLiveDataSubcomponentImpl = this;
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public AuthorizeVerificationLiveDataSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        AuthorizeVerificationLiveData liveData) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(AuthorizeVerificationLiveData liveData) {
      injectAuthorizeVerificationLiveData(liveData);
    }

    /**
     * Sets only the BaseAuthorizeLiveData members, in the same order as for
     * AuthorizeUpdateProfileLiveData. A new base member has to be added to both methods.
     */
    private AuthorizeVerificationLiveData injectAuthorizeVerificationLiveData(
        AuthorizeVerificationLiveData instance) {
      BaseAuthorizeLiveData_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectProtectedAuthApi(instance, dalsadexAppComponentImpl.provideProtectedAuthApiProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectAddressService(instance, dalsadexAppComponentImpl.addressServiceProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectUserService(instance, dalsadexAppComponentImpl.userServiceProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builds the subcomponent for AuthorizeUpdateProfileLiveData.
   */
  public static final class AuthorizeUpdateProfileLiveDataSubcomponentFactory implements LiveDataModule_ContributeAuthorizeUpdateProfileLiveData.AuthorizeUpdateProfileLiveDataSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private AuthorizeUpdateProfileLiveDataSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public LiveDataModule_ContributeAuthorizeUpdateProfileLiveData.AuthorizeUpdateProfileLiveDataSubcomponent create(
        AuthorizeUpdateProfileLiveData liveData) {
      // A null live data fails here with a NullPointerException.
      Preconditions.checkNotNull(liveData);
      return new AuthorizeUpdateProfileLiveDataSubcomponentImpl(dalsadexAppComponentImpl, liveData);
    }
  }

  /**
   * The live data given to the constructor is not kept. Only the one passed to inject is
   * populated.
   */
  public static final class AuthorizeUpdateProfileLiveDataSubcomponentImpl implements LiveDataModule_ContributeAuthorizeUpdateProfileLiveData.AuthorizeUpdateProfileLiveDataSubcomponent {
    private final AuthorizeUpdateProfileLiveDataSubcomponentImpl authorizeUpdateProfileLiveDataSubcomponentImpl = this;
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public AuthorizeUpdateProfileLiveDataSubcomponentImpl(
        DalsadexAppComponentImpl dalsadexAppComponentImpl,
        AuthorizeUpdateProfileLiveData liveData) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(AuthorizeUpdateProfileLiveData liveData) {
      injectAuthorizeUpdateProfileLiveData(liveData);
    }

    /**
     * Sets the same five base members as the verification live data, then its own protected API
     * client.
     */
    private AuthorizeUpdateProfileLiveData injectAuthorizeUpdateProfileLiveData(
        AuthorizeUpdateProfileLiveData instance) {
      BaseAuthorizeLiveData_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectProtectedAuthApi(instance, dalsadexAppComponentImpl.provideProtectedAuthApiProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectAddressService(instance, dalsadexAppComponentImpl.addressServiceProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectUserService(instance, dalsadexAppComponentImpl.userServiceProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      // This is the only injection target here that receives the protected API client, as opposed
      // to the protected auth API client.
      AuthorizeUpdateProfileLiveData_MembersInjector.injectProtectedApi(instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      return instance;
    }
  }

  /**
   * Builds the subcomponent for AuthorizeSignUpFragment.
   */
  public static final class AuthorizeSignUpFragmentSubcomponentFactory implements FragmentModule_ContributeAuthorizeSignUpFragment.AuthorizeSignUpFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private AuthorizeSignUpFragmentSubcomponentFactory(
        DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeAuthorizeSignUpFragment.AuthorizeSignUpFragmentSubcomponent create(
        AuthorizeSignUpFragment fragment) {
      // A null fragment fails here with a NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new AuthorizeSignUpFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * The fragment given to the constructor is not kept. Only the one passed to inject is populated.
   */
  public static final class AuthorizeSignUpFragmentSubcomponentImpl implements FragmentModule_ContributeAuthorizeSignUpFragment.AuthorizeSignUpFragmentSubcomponent {
    private final AuthorizeSignUpFragmentSubcomponentImpl authorizeSignUpFragmentSubcomponentImpl = this;
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public AuthorizeSignUpFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        AuthorizeSignUpFragment signUpFragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(AuthorizeSignUpFragment fragment) {
      injectAuthorizeSignUpFragment(fragment);
    }

    /**
     * The sign-up fragment receives just one member, the properties service declared by
     * BaseAuthorizeFragment.
     */
    private AuthorizeSignUpFragment injectAuthorizeSignUpFragment(AuthorizeSignUpFragment instance) {
      BaseAuthorizeFragment_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }
  }

  /**
   * Injects an AuthorizeSignInFragment using the shared component's providers.
   */
  public static final class AuthorizeSignInFragmentSubcomponentImpl implements FragmentModule_ContributeAuthorizeSignInFragment.AuthorizeSignInFragmentSubcomponent {
    private final AuthorizeSignInFragmentSubcomponentImpl authorizeSignInFragmentSubcomponentImpl = this;
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * The fragment given to the constructor is not kept. Only the one passed to inject is
     * populated.
     */
    public AuthorizeSignInFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        AuthorizeSignInFragment signInFragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(AuthorizeSignInFragment fragment) {
      injectAuthorizeSignInFragment(fragment);
    }

    private AuthorizeSignInFragment injectAuthorizeSignInFragment(
        AuthorizeSignInFragment instance) {
      // The field is injected through the base fragment's member injector, so it is declared on
      // the shared authorize base type rather than on the sign-in fragment itself.
      BaseAuthorizeFragment_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      return instance;
    }
  }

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

  /**
   * Injects GDPRViewModel from the app component's providers.
   */
  public static final class GDPRViewModelSubcomponentImpl implements ViewModelModule_ContributeGdprViewModel.GDPRViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public GDPRViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, GDPRViewModel arg0) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(GDPRViewModel instance) {
      injectGDPRViewModel(instance);
    }

    private GDPRViewModel injectGDPRViewModel(GDPRViewModel instance) {
      GDPRViewModel_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      GDPRViewModel_MembersInjector.injectProtectedApi(instance, dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      GDPRViewModel_MembersInjector.injectUserService(instance, dalsadexAppComponentImpl.userServiceProvider.get());
      return instance;
    }
  }

  /**
   * Sets the fields GalleryDropboxImagesFragment takes from GalleryImagesFragment.
   */
  public static final class GalleryDropboxImagesFragmentSubcomponentImpl implements FragmentModule_ContributeGalleryDropboxImagesFragment.GalleryDropboxImagesFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public GalleryDropboxImagesFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, GalleryDropboxImagesFragment arg0) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(GalleryDropboxImagesFragment instance) {
      injectGalleryDropboxImagesFragment(instance);
    }

    private GalleryDropboxImagesFragment injectGalleryDropboxImagesFragment(GalleryDropboxImagesFragment instance) {
      GalleryImagesFragment_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      GalleryImagesFragment_MembersInjector.injectIsVideoTutorials(instance, DalsadexConfigModule_ProvideVideoTutorialsFactory.provideVideoTutorials());
      return instance;
    }
  }

  public static final class GalleryDropboxImagesFragmentSubcomponentFactory implements FragmentModule_ContributeGalleryDropboxImagesFragment.GalleryDropboxImagesFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private GalleryDropboxImagesFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeGalleryDropboxImagesFragment.GalleryDropboxImagesFragmentSubcomponent create(GalleryDropboxImagesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GalleryDropboxImagesFragmentSubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  /**
   * Sets the fields GalleryFacebookImagesFragment takes from GalleryImagesFragment.
   */
  public static final class GalleryFacebookImagesFragmentSubcomponentImpl implements FragmentModule_ContributeGalleryFacebookImagesFragment.GalleryFacebookImagesFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public GalleryFacebookImagesFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, GalleryFacebookImagesFragment arg0) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(GalleryFacebookImagesFragment instance) {
      injectGalleryFacebookImagesFragment(instance);
    }

    private GalleryFacebookImagesFragment injectGalleryFacebookImagesFragment(GalleryFacebookImagesFragment instance) {
      GalleryImagesFragment_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      GalleryImagesFragment_MembersInjector.injectIsVideoTutorials(instance, DalsadexConfigModule_ProvideVideoTutorialsFactory.provideVideoTutorials());
      return instance;
    }
  }

  public static final class GalleryFacebookImagesFragmentSubcomponentFactory implements FragmentModule_ContributeGalleryFacebookImagesFragment.GalleryFacebookImagesFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private GalleryFacebookImagesFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeGalleryFacebookImagesFragment.GalleryFacebookImagesFragmentSubcomponent create(GalleryFacebookImagesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GalleryFacebookImagesFragmentSubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  /**
   * Sets the fields GalleryInstagramImagesFragment takes from GalleryImagesFragment.
   */
  public static final class GalleryInstagramImagesFragmentSubcomponentImpl implements FragmentModule_ContributeGalleryInstagramImagesFragment.GalleryInstagramImagesFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public GalleryInstagramImagesFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, GalleryInstagramImagesFragment arg0) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(GalleryInstagramImagesFragment instance) {
      injectGalleryInstagramImagesFragment(instance);
    }

    private GalleryInstagramImagesFragment injectGalleryInstagramImagesFragment(GalleryInstagramImagesFragment instance) {
      GalleryImagesFragment_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      GalleryImagesFragment_MembersInjector.injectIsVideoTutorials(instance, DalsadexConfigModule_ProvideVideoTutorialsFactory.provideVideoTutorials());
      return instance;
    }
  }

  public static final class GalleryInstagramImagesFragmentSubcomponentFactory implements FragmentModule_ContributeGalleryInstagramImagesFragment.GalleryInstagramImagesFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private GalleryInstagramImagesFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeGalleryInstagramImagesFragment.GalleryInstagramImagesFragmentSubcomponent create(GalleryInstagramImagesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GalleryInstagramImagesFragmentSubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  /**
   * Sets the GalleryImagesFragment fields, then the Google Photos service.
   */
  public static final class GalleryGooglePhotosImagesFragmentSubcomponentImpl implements FragmentModule_ContributeGalleryGooglePhotosImagesFragment.GalleryGooglePhotosImagesFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public GalleryGooglePhotosImagesFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, GalleryGooglePhotosImagesFragment arg0) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(GalleryGooglePhotosImagesFragment instance) {
      injectGalleryGooglePhotosImagesFragment(instance);
    }

    private GalleryGooglePhotosImagesFragment injectGalleryGooglePhotosImagesFragment(GalleryGooglePhotosImagesFragment instance) {
      GalleryImagesFragment_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      GalleryImagesFragment_MembersInjector.injectIsVideoTutorials(instance, DalsadexConfigModule_ProvideVideoTutorialsFactory.provideVideoTutorials());
      GalleryGooglePhotosImagesFragment_MembersInjector.injectGooglePhotosService(instance, dalsadexAppComponentImpl.googlePhotosServiceProvider.get());
      return instance;
    }
  }

  public static final class GalleryGooglePhotosImagesFragmentSubcomponentFactory implements FragmentModule_ContributeGalleryGooglePhotosImagesFragment.GalleryGooglePhotosImagesFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private GalleryGooglePhotosImagesFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeGalleryGooglePhotosImagesFragment.GalleryGooglePhotosImagesFragmentSubcomponent create(GalleryGooglePhotosImagesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GalleryGooglePhotosImagesFragmentSubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  /**
   * Injects GalleryGooglePhotosFragment from the app component's providers.
   */
  public static final class GalleryGooglePhotosFragmentSubcomponentImpl implements FragmentModule_ContributeGalleryGooglePhotosFragment.GalleryGooglePhotosFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public GalleryGooglePhotosFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, GalleryGooglePhotosFragment arg0) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(GalleryGooglePhotosFragment instance) {
      injectGalleryGooglePhotosFragment(instance);
    }

    private GalleryGooglePhotosFragment injectGalleryGooglePhotosFragment(GalleryGooglePhotosFragment instance) {
      GalleryGooglePhotosFragment_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      GalleryGooglePhotosFragment_MembersInjector.injectGooglePhotosService(instance, dalsadexAppComponentImpl.googlePhotosServiceProvider.get());
      return instance;
    }
  }

  public static final class GalleryGooglePhotosFragmentSubcomponentFactory implements FragmentModule_ContributeGalleryGooglePhotosFragment.GalleryGooglePhotosFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private GalleryGooglePhotosFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeGalleryGooglePhotosFragment.GalleryGooglePhotosFragmentSubcomponent create(GalleryGooglePhotosFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GalleryGooglePhotosFragmentSubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  /**
   * Injects GalleryGooglePhotosViewModel from the app component's providers.
   */
  public static final class GalleryGooglePhotosViewModelSubcomponentImpl implements ViewModelModule_ContributeGalleryGooglePhotosViewModel.GalleryGooglePhotosViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public GalleryGooglePhotosViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, GalleryGooglePhotosViewModel arg0) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(GalleryGooglePhotosViewModel instance) {
      injectGalleryGooglePhotosViewModel(instance);
    }

    private GalleryGooglePhotosViewModel injectGalleryGooglePhotosViewModel(GalleryGooglePhotosViewModel instance) {
      GalleryGooglePhotosViewModel_MembersInjector.injectPickerApi(instance, dalsadexAppComponentImpl.provideGooglePhotoPickerApiProvider.get());
      GalleryGooglePhotosViewModel_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      GalleryGooglePhotosViewModel_MembersInjector.injectGooglePhotosService(instance, dalsadexAppComponentImpl.googlePhotosServiceProvider.get());
      return instance;
    }
  }

  public static final class GalleryGooglePhotosViewModelSubcomponentFactory implements ViewModelModule_ContributeGalleryGooglePhotosViewModel.GalleryGooglePhotosViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private GalleryGooglePhotosViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeGalleryGooglePhotosViewModel.GalleryGooglePhotosViewModelSubcomponent create(GalleryGooglePhotosViewModel arg0) {
      Preconditions.checkNotNull(arg0);
      return new GalleryGooglePhotosViewModelSubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  /**
   * Injects GalleryInstagramImagesViewModel from the app component's providers.
   */
  public static final class GalleryInstagramImagesViewModelSubcomponentImpl implements ViewModelModule_ContributeGalleryInstagramImagesViewModel.GalleryInstagramImagesViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public GalleryInstagramImagesViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, GalleryInstagramImagesViewModel arg0) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(GalleryInstagramImagesViewModel instance) {
      injectGalleryInstagramImagesViewModel(instance);
    }

    private GalleryInstagramImagesViewModel injectGalleryInstagramImagesViewModel(GalleryInstagramImagesViewModel instance) {
      GalleryInstagramImagesViewModel_MembersInjector.injectPropertiesService(instance, dalsadexAppComponentImpl.propertiesServiceProvider.get());
      GalleryInstagramImagesViewModel_MembersInjector.injectInstagramMediaApi(instance, (InstagramMediaAPIProvider) dalsadexAppComponentImpl.provideInstagramMediaApiProvider.get());
      GalleryInstagramImagesViewModel_MembersInjector.injectMapper(instance, dalsadexAppComponentImpl.provideObjectMapperProvider.get());
      return instance;
    }
  }

  public static final class GalleryInstagramImagesViewModelSubcomponentFactory implements ViewModelModule_ContributeGalleryInstagramImagesViewModel.GalleryInstagramImagesViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private GalleryInstagramImagesViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeGalleryInstagramImagesViewModel.GalleryInstagramImagesViewModelSubcomponent create(GalleryInstagramImagesViewModel arg0) {
      Preconditions.checkNotNull(arg0);
      return new GalleryInstagramImagesViewModelSubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }

  /**
   * Injects GalleryActivity from the app component's providers.
   */
  public static final class GalleryActivitySubcomponentImpl implements ActivityModule_ContributeGalleryActivity.GalleryActivitySubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    public GalleryActivitySubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, GalleryActivity arg0) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(GalleryActivity instance) {
      injectGalleryActivity(instance);
    }

    private GalleryActivity injectGalleryActivity(GalleryActivity instance) {
      GalleryActivity_MembersInjector.injectPricesService(instance, dalsadexAppComponentImpl.pricesServiceProvider.get());
      GalleryActivity_MembersInjector.injectErrorTracker(instance, dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      return instance;
    }
  }

  public static final class GalleryActivitySubcomponentFactory implements ActivityModule_ContributeGalleryActivity.GalleryActivitySubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private GalleryActivitySubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ActivityModule_ContributeGalleryActivity.GalleryActivitySubcomponent create(GalleryActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new GalleryActivitySubcomponentImpl(dalsadexAppComponentImpl, arg0);
    }
  }
}
