/*
 * Fills the one properties service field of a BaseEditGridLayoutProductActivity. This happens
 * either through injectMembers, using the provider stored by create, or through a direct call to
 * the static setter.
 */
package com.dalsadex.activity;

import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseEditGridLayoutProductActivity_MembersInjector implements MembersInjector<BaseEditGridLayoutProductActivity> {
    private final Provider<PropertiesService> propertiesServiceProvider;

    private BaseEditGridLayoutProductActivity_MembersInjector(
        Provider<PropertiesService> propertiesServiceProvider) {
        this.propertiesServiceProvider = propertiesServiceProvider;
    }

    @Override
    public void injectMembers(BaseEditGridLayoutProductActivity instance) {
        injectPropertiesService(instance, propertiesServiceProvider.get());
    }

    public static MembersInjector<BaseEditGridLayoutProductActivity> create(
        Provider<PropertiesService> propertiesServiceProvider) {
        return new BaseEditGridLayoutProductActivity_MembersInjector(propertiesServiceProvider);
    }

    /**
     * BaseEditGridCreatorProductActivity_MembersInjector calls this setter for its own instances.
     * The argument is stored with no null check.
     */
    public static void injectPropertiesService(BaseEditGridLayoutProductActivity instance,
        PropertiesService propertiesService) {
        instance.propertiesService = propertiesService;
    }
}
