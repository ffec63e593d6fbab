/*
 * Injects the six dependency fields of a CheckoutActivity. The properties service field is written
 * through BaseCheckoutActivity_MembersInjector's setter, the same one used for
 * BaseCheckoutActivity itself. The navigation, checkout, GooglePayService, order and payment
 * fields are written through this class's setters. create keeps one provider per field, and
 * injectMembers draws one value from each on every call and assigns it straight into the instance.
 */
package com.dalsadex.activity;

import com.dalsadex.AppNavigation;
import com.dalsadex.service.CheckoutService;
import com.dalsadex.service.GooglePayService;
import com.dalsadex.service.OrderService;
import com.dalsadex.service.PaymentService;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
    private final Provider<PropertiesService> propertiesServiceProvider;

    /**
     * Supplies an AppNavigation, the same type that App_MembersInjector injects into App. Whether
     * both receive the same object depends on the binding.
     */
    private final Provider<AppNavigation> navigationProvider;

    private final Provider<CheckoutService> checkoutServiceProvider;

    private final Provider<GooglePayService> googlePayServiceProvider;

    private final Provider<OrderService> orderServiceProvider;

    private final Provider<PaymentService> paymentServiceProvider;

    private CheckoutActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider,
        Provider<AppNavigation> navigationProvider, Provider<CheckoutService> checkoutServiceProvider,
        Provider<GooglePayService> googlePayServiceProvider, Provider<OrderService> orderServiceProvider,
        Provider<PaymentService> paymentServiceProvider) {
        this.propertiesServiceProvider = propertiesServiceProvider;
        this.navigationProvider = navigationProvider;
        this.checkoutServiceProvider = checkoutServiceProvider;
        this.googlePayServiceProvider = googlePayServiceProvider;
        this.orderServiceProvider = orderServiceProvider;
        this.paymentServiceProvider = paymentServiceProvider;
    }

    @Override
    public void injectMembers(CheckoutActivity instance) {
        // The field declared higher in the class chain is set first, through the parent injector's
        // static setter, before this class's own fields.
        BaseCheckoutActivity_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
        injectNavigation(instance, navigationProvider.get());
        injectCheckoutService(instance, checkoutServiceProvider.get());
        injectGooglePayService(instance, googlePayServiceProvider.get());
        injectOrderService(instance, orderServiceProvider.get());
        injectPaymentService(instance, paymentServiceProvider.get());
    }

    /**
     * The constructor is private, so this is the only way to make the injector. The providers are
     * kept as given and are queried only later, in injectMembers.
     */
    public static MembersInjector<CheckoutActivity> create(
        Provider<PropertiesService> propertiesServiceProvider,
        Provider<AppNavigation> navigationProvider,
        Provider<CheckoutService> checkoutServiceProvider,
        Provider<GooglePayService> googlePayServiceProvider,
        Provider<OrderService> orderServiceProvider, Provider<PaymentService> paymentServiceProvider) {
        return new CheckoutActivity_MembersInjector(propertiesServiceProvider, navigationProvider, checkoutServiceProvider, googlePayServiceProvider, orderServiceProvider, paymentServiceProvider);
    }

    /**
     * Each setter below stores its argument directly, with no null check. Each can also be called
     * without going through injectMembers.
     */
    public static void injectNavigation(CheckoutActivity instance, AppNavigation navigation) {
        instance.navigation = navigation;
    }

    public static void injectCheckoutService(CheckoutActivity instance,
        CheckoutService checkoutService) {
        instance.checkoutService = checkoutService;
    }

    public static void injectGooglePayService(CheckoutActivity instance,
        GooglePayService googlePayService) {
        instance.googlePayService = googlePayService;
    }

    public static void injectOrderService(CheckoutActivity instance, OrderService orderService) {
        instance.orderService = orderService;
    }

    public static void injectPaymentService(CheckoutActivity instance,
        PaymentService paymentService) {
        instance.paymentService = paymentService;
    }
}
