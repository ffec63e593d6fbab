/*
 * Fills the dependency fields of an App instance after it has been constructed, following Dagger's
 * members-injection contract. The component builds the injector through create, which keeps one
 * provider per dependency. Each injectMembers call asks every provider for a value and passes it
 * to a static setter that writes the matching App field. Because the setters are public and
 * static, they can also be called directly, without an injector instance.
 */
package com.dalsadex;

import com.dalsadex.service.CartService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.tracking.ErrorTracker;
import com.dalsadex.util.DevToolsHandler;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Provider;

import java.util.Optional;

public final class App_MembersInjector implements MembersInjector<App> {
    /**
     * Feeds the Android injector field that App inherits. It is set through DaggerApplication's
     * members injector, not through a setter in this class.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<AppNavigation> navigationProvider;

    private final Provider<CartService> cartServiceProvider;

    private final Provider<PricesService> pricesServiceProvider;

    private final Provider<PropertiesService> propertiesServiceProvider;

    private final Provider<ErrorTracker> errorTrackerProvider;

    /**
     * The handler arrives wrapped in Optional, so the App field can hold an empty value when no
     * dev tools are bound. The Optional is stored as is, without being unwrapped.
     */
    private final Provider<Optional<DevToolsHandler>> devToolsProvider;

    private App_MembersInjector(
        Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
        Provider<AppNavigation> navigationProvider,
        Provider<CartService> cartServiceProvider,
        Provider<PricesService> pricesServiceProvider,
        Provider<PropertiesService> propertiesServiceProvider,
        Provider<ErrorTracker> errorTrackerProvider,
        Provider<Optional<DevToolsHandler>> devToolsProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.navigationProvider = navigationProvider;
        this.cartServiceProvider = cartServiceProvider;
        this.pricesServiceProvider = pricesServiceProvider;
        this.propertiesServiceProvider = propertiesServiceProvider;
        this.errorTrackerProvider = errorTrackerProvider;
        this.devToolsProvider = devToolsProvider;
    }

    @Override
    public void injectMembers(App instance) {
        // The inherited member is injected first, before App's own fields, which matches Dagger's
        // superclass-first order. Every provider's get() runs on every injectMembers call. Whether
        // a fresh object or a shared one arrives depends on the binding behind each provider.
        DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectNavigation(instance, navigationProvider.get());
        injectCartService(instance, cartServiceProvider.get());
        injectPricesService(instance, pricesServiceProvider.get());
        injectPropertiesService(instance, propertiesServiceProvider.get());
        injectErrorTracker(instance, errorTrackerProvider.get());
        injectDevTools(instance, devToolsProvider.get());
    }

    /**
     * This is the only way to build the injector, since the constructor is private. The providers
     * are stored as given and are not called until injectMembers runs.
     */
    public static MembersInjector<App> create(
        Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
        Provider<AppNavigation> navigationProvider,
        Provider<CartService> cartServiceProvider,
        Provider<PricesService> pricesServiceProvider,
        Provider<PropertiesService> propertiesServiceProvider,
        Provider<ErrorTracker> errorTrackerProvider,
        Provider<Optional<DevToolsHandler>> devToolsProvider) {
        return new App_MembersInjector(androidInjectorProvider, navigationProvider, cartServiceProvider, pricesServiceProvider, propertiesServiceProvider, errorTrackerProvider, devToolsProvider);
    }

    /**
     * Each setter writes its argument straight into the field with no null check, so a null from a
     * provider leaves the field null.
     */
    public static void injectNavigation(App instance, AppNavigation navigation) {
        instance.navigation = navigation;
    }

    public static void injectCartService(App instance, CartService cartService) {
        instance.cartService = cartService;
    }

    public static void injectPricesService(App instance, PricesService pricesService) {
        instance.pricesService = pricesService;
    }

    public static void injectPropertiesService(App instance, PropertiesService propertiesService) {
        instance.propertiesService = propertiesService;
    }

    public static void injectErrorTracker(App instance, ErrorTracker errorTracker) {
        instance.errorTracker = errorTracker;
    }

    public static void injectDevTools(App instance, Optional<DevToolsHandler> devTools) {
        instance.devTools = devTools;
    }
}
