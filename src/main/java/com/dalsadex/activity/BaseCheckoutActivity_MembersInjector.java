/*
 * Sets the properties service field of a BaseCheckoutActivity. The value comes from the provider
 * in injectMembers, or it can be passed directly to the public static setter.
 */
package com.dalsadex.activity;

import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseCheckoutActivity_MembersInjector implements MembersInjector<BaseCheckoutActivity> {
    private final Provider<PropertiesService> propertiesServiceProvider;

    private BaseCheckoutActivity_MembersInjector(
        Provider<PropertiesService> propertiesServiceProvider) {
        this.propertiesServiceProvider = propertiesServiceProvider;
    }

    @Override
    public void injectMembers(BaseCheckoutActivity instance) {
        injectPropertiesService(instance, propertiesServiceProvider.get());
    }

    public static MembersInjector<BaseCheckoutActivity> create(
        Provider<PropertiesService> propertiesServiceProvider) {
        return new BaseCheckoutActivity_MembersInjector(propertiesServiceProvider);
    }

    /**
     * CheckoutActivity_MembersInjector also calls this setter to fill the field on checkout
     * activity instances. The value is assigned as given, without a null check.
     */
    public static void injectPropertiesService(BaseCheckoutActivity instance,
        PropertiesService propertiesService) {
        instance.propertiesService = propertiesService;
    }
}
