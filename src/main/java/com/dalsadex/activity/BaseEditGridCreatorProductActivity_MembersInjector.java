/*
 * Injects a BaseEditGridCreatorProductActivity. The properties service goes through the setter of
 * BaseEditGridLayoutProductActivity_MembersInjector, which takes the instance as its parameter
 * type. The error tracker goes through this class's own setter.
 */
package com.dalsadex.activity;

import com.dalsadex.service.PropertiesService;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseEditGridCreatorProductActivity_MembersInjector implements MembersInjector<BaseEditGridCreatorProductActivity> {
    private final Provider<PropertiesService> propertiesServiceProvider;

    private final Provider<ErrorTracker> errorTrackerProvider;

    private BaseEditGridCreatorProductActivity_MembersInjector(
        Provider<PropertiesService> propertiesServiceProvider,
        Provider<ErrorTracker> errorTrackerProvider) {
        this.propertiesServiceProvider = propertiesServiceProvider;
        this.errorTrackerProvider = errorTrackerProvider;
    }

    @Override
    public void injectMembers(BaseEditGridCreatorProductActivity instance) {
        // The properties field is filled first, by the parent injector's setter, keeping the
        // parent-before-child order. Each provider is queried once per injectMembers call.
        BaseEditGridLayoutProductActivity_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
        injectErrorTracker(instance, errorTrackerProvider.get());
    }

    public static MembersInjector<BaseEditGridCreatorProductActivity> create(
        Provider<PropertiesService> propertiesServiceProvider,
        Provider<ErrorTracker> errorTrackerProvider) {
        return new BaseEditGridCreatorProductActivity_MembersInjector(propertiesServiceProvider, errorTrackerProvider);
    }

    /**
     * Assigns the tracker directly, so a null from the provider is stored unchecked.
     */
    public static void injectErrorTracker(BaseEditGridCreatorProductActivity instance,
        ErrorTracker errorTracker) {
        instance.errorTracker = errorTracker;
    }
}
