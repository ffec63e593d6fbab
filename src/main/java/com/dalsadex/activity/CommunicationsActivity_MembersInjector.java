/*
 * Sets the single properties service field of a CommunicationsActivity. create keeps the provider,
 * and injectMembers asks it for a value and passes that to the public static setter, which can
 * also be called on its own.
 */
package com.dalsadex.activity;

import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CommunicationsActivity_MembersInjector implements MembersInjector<CommunicationsActivity> {
    private final Provider<PropertiesService> propertiesServiceProvider;

    private CommunicationsActivity_MembersInjector(
        Provider<PropertiesService> propertiesServiceProvider) {
        this.propertiesServiceProvider = propertiesServiceProvider;
    }

    @Override
    public void injectMembers(CommunicationsActivity instance) {
        injectPropertiesService(instance, propertiesServiceProvider.get());
    }

    public static MembersInjector<CommunicationsActivity> create(
        Provider<PropertiesService> propertiesServiceProvider) {
        return new CommunicationsActivity_MembersInjector(propertiesServiceProvider);
    }

    /**
     * Writes the value straight into the field, so a null from the provider is stored without a
     * check.
     */
    public static void injectPropertiesService(CommunicationsActivity instance,
        PropertiesService propertiesService) {
        instance.propertiesService = propertiesService;
    }
}
