/*
 * Injects the two service fields of an AuthorizeActivity. create stores one provider per service.
 * injectMembers pulls a value from each and assigns it through the matching static setter, the
 * properties service first and then the order service.
 */
package com.dalsadex.activity;

import com.dalsadex.service.OrderService;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AuthorizeActivity_MembersInjector implements MembersInjector<AuthorizeActivity> {
    private final Provider<PropertiesService> propertiesServiceProvider;

    private final Provider<OrderService> orderServiceProvider;

    private AuthorizeActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider,
        Provider<OrderService> orderServiceProvider) {
        this.propertiesServiceProvider = propertiesServiceProvider;
        this.orderServiceProvider = orderServiceProvider;
    }

    @Override
    public void injectMembers(AuthorizeActivity instance) {
        // Neither assignment reads the other's field. The properties provider is queried before
        // the order provider.
        injectPropertiesService(instance, propertiesServiceProvider.get());
        injectOrderService(instance, orderServiceProvider.get());
    }

    public static MembersInjector<AuthorizeActivity> create(
        Provider<PropertiesService> propertiesServiceProvider,
        Provider<OrderService> orderServiceProvider) {
        return new AuthorizeActivity_MembersInjector(propertiesServiceProvider, orderServiceProvider);
    }

    /**
     * Public and static, so the field can be set without an injector instance. The argument is
     * stored as given, null included.
     */
    public static void injectPropertiesService(AuthorizeActivity instance,
        PropertiesService propertiesService) {
        instance.propertiesService = propertiesService;
    }

    public static void injectOrderService(AuthorizeActivity instance, OrderService orderService) {
        instance.orderService = orderService;
    }
}
