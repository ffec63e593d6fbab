/*
 * Injects all ten dependency fields of a CartEditActivity, walking up the class chain. The
 * properties and cart services go through MainNavigationActivity_MembersInjector's setters, the
 * product service and error tracker through BaseCartEditActivity_MembersInjector's, and the last
 * six through this class's own setters. create stores one provider per field. Each injectMembers
 * call takes one value from every provider in a fixed order and writes it straight into the
 * instance. The providers are not called until injectMembers runs, so building the injector builds
 * none of the services.
 */
package com.dalsadex.activity;

import com.dalsadex.adapter.CartProductsAdapter;
import com.dalsadex.service.CartService;
import com.dalsadex.service.CheckoutService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductEditService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.UserService;
import com.dalsadex.tracking.ErrorTracker;
import com.dalsadex.util.ProductNavigateHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CartEditActivity_MembersInjector implements MembersInjector<CartEditActivity> {
    private final Provider<PropertiesService> propertiesServiceProvider;

    private final Provider<CartService> cartServiceProvider;

    private final Provider<ProductService> productServiceProvider;

    private final Provider<ErrorTracker> errorTrackerProvider;

    private final Provider<CheckoutService> checkoutServiceProvider;

    private final Provider<PricesService> pricesServiceProvider;

    private final Provider<UserService> userServiceProvider;

    private final Provider<ProductEditService> productEditServiceProvider;

    private final Provider<ProductNavigateHelper> productNavigateHelperProvider;

    /**
     * The adapter comes from a provider like the services do, so the activity receives it
     * ready-made instead of constructing it. Whether each injection gets a new adapter depends on
     * the binding behind the provider.
     */
    private final Provider<CartProductsAdapter> cartAdapterProvider;

    private CartEditActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider,
        Provider<CartService> cartServiceProvider, Provider<ProductService> productServiceProvider,
        Provider<ErrorTracker> errorTrackerProvider, Provider<CheckoutService> checkoutServiceProvider,
        Provider<PricesService> pricesServiceProvider, Provider<UserService> userServiceProvider,
        Provider<ProductEditService> productEditServiceProvider,
        Provider<ProductNavigateHelper> productNavigateHelperProvider,
        Provider<CartProductsAdapter> cartAdapterProvider) {
        this.propertiesServiceProvider = propertiesServiceProvider;
        this.cartServiceProvider = cartServiceProvider;
        this.productServiceProvider = productServiceProvider;
        this.errorTrackerProvider = errorTrackerProvider;
        this.checkoutServiceProvider = checkoutServiceProvider;
        this.pricesServiceProvider = pricesServiceProvider;
        this.userServiceProvider = userServiceProvider;
        this.productEditServiceProvider = productEditServiceProvider;
        this.productNavigateHelperProvider = productNavigateHelperProvider;
        this.cartAdapterProvider = cartAdapterProvider;
    }

    @Override
    public void injectMembers(CartEditActivity instance) {
        // Fields are set grandparent first, then parent, then this class, the same order Dagger
        // uses for superclass members. The setters are static methods of those injectors, so no
        // injector instances for the parent classes are needed.
        MainNavigationActivity_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
        MainNavigationActivity_MembersInjector.injectCartService(instance, cartServiceProvider.get());
        BaseCartEditActivity_MembersInjector.injectProductService(instance, productServiceProvider.get());
        BaseCartEditActivity_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
        // From here on the fields belong to CartEditActivity itself. They are set through the
        // setters below, in the order the providers were passed to create.
        injectCheckoutService(instance, checkoutServiceProvider.get());
        injectPricesService(instance, pricesServiceProvider.get());
        injectUserService(instance, userServiceProvider.get());
        injectProductEditService(instance, productEditServiceProvider.get());
        injectProductNavigateHelper(instance, productNavigateHelperProvider.get());
        injectCartAdapter(instance, cartAdapterProvider.get());
    }

    /**
     * This is the only way to get an injector, since the constructor is private. The ten providers
     * are stored unchanged, and nothing is resolved yet.
     */
    public static MembersInjector<CartEditActivity> create(
        Provider<PropertiesService> propertiesServiceProvider,
        Provider<CartService> cartServiceProvider,
        Provider<ProductService> productServiceProvider,
        Provider<ErrorTracker> errorTrackerProvider,
        Provider<CheckoutService> checkoutServiceProvider,
        Provider<PricesService> pricesServiceProvider,
        Provider<UserService> userServiceProvider,
        Provider<ProductEditService> productEditServiceProvider,
        Provider<ProductNavigateHelper> productNavigateHelperProvider,
        Provider<CartProductsAdapter> cartAdapterProvider) {
        return new CartEditActivity_MembersInjector(propertiesServiceProvider, cartServiceProvider, productServiceProvider, errorTrackerProvider, checkoutServiceProvider, pricesServiceProvider, userServiceProvider, productEditServiceProvider, productNavigateHelperProvider, cartAdapterProvider);
    }

    /**
     * Like every setter in this class, it assigns the argument as given, with no null check. It
     * can be called without an injector instance.
     */
    public static void injectCheckoutService(CartEditActivity instance,
        CheckoutService checkoutService) {
        instance.checkoutService = checkoutService;
    }

    public static void injectPricesService(CartEditActivity instance,
        PricesService pricesService) {
        instance.pricesService = pricesService;
    }

    public static void injectUserService(CartEditActivity instance, UserService userService) {
        instance.userService = userService;
    }

    public static void injectProductEditService(CartEditActivity instance,
        ProductEditService productEditService) {
        instance.productEditService = productEditService;
    }

    public static void injectProductNavigateHelper(CartEditActivity instance,
        ProductNavigateHelper productNavigateHelper) {
        instance.productNavigateHelper = productNavigateHelper;
    }

    /**
     * The activity gets whatever adapter object the provider returned in injectMembers.
     */
    public static void injectCartAdapter(CartEditActivity instance,
        CartProductsAdapter cartAdapter) {
        instance.cartAdapter = cartAdapter;
    }
}
