/*
 * Injects the fields of a BaseCartEditActivity in two layers. The properties and cart service
 * fields are written through the setters of MainNavigationActivity_MembersInjector, which the
 * instance is passed to. The product service and error tracker are written through this class's
 * own setters. create is the only way to build the injector, and its public static setters are
 * reused by CartEditActivity_MembersInjector.
 */
package com.dalsadex.activity;

import com.dalsadex.service.CartService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseCartEditActivity_MembersInjector implements MembersInjector<BaseCartEditActivity> {
    private final Provider<PropertiesService> propertiesServiceProvider;

    private final Provider<CartService> cartServiceProvider;

    private final Provider<ProductService> productServiceProvider;

    private final Provider<ErrorTracker> errorTrackerProvider;

    private BaseCartEditActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider,
        Provider<CartService> cartServiceProvider, Provider<ProductService> productServiceProvider,
        Provider<ErrorTracker> errorTrackerProvider) {
        this.propertiesServiceProvider = propertiesServiceProvider;
        this.cartServiceProvider = cartServiceProvider;
        this.productServiceProvider = productServiceProvider;
        this.errorTrackerProvider = errorTrackerProvider;
    }

    @Override
    public void injectMembers(BaseCartEditActivity instance) {
        // Inherited fields go first and use the parent injector's setters. A change to how those
        // fields are set is made once there and takes effect here too.
        MainNavigationActivity_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
        MainNavigationActivity_MembersInjector.injectCartService(instance, cartServiceProvider.get());
        injectProductService(instance, productServiceProvider.get());
        injectErrorTracker(instance, errorTrackerProvider.get());
    }

    public static MembersInjector<BaseCartEditActivity> create(
        Provider<PropertiesService> propertiesServiceProvider,
        Provider<CartService> cartServiceProvider,
        Provider<ProductService> productServiceProvider,
        Provider<ErrorTracker> errorTrackerProvider) {
        return new BaseCartEditActivity_MembersInjector(propertiesServiceProvider, cartServiceProvider, productServiceProvider, errorTrackerProvider);
    }

    /**
     * Stores the value with no null check. CartEditActivity_MembersInjector calls this setter for
     * its own instances.
     */
    public static void injectProductService(BaseCartEditActivity instance,
        ProductService productService) {
        instance.productService = productService;
    }

    public static void injectErrorTracker(BaseCartEditActivity instance, ErrorTracker errorTracker) {
        instance.errorTracker = errorTracker;
    }
}
