/*
 * Sets the protectedApi field of an AddEditAddressActivity from a single provider. It does so
 * either through injectMembers on an injector made by create, or through a direct call to the
 * static setter.
 */
package com.dalsadex.activity;

import com.dalsadex.service.ProtectedAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AddEditAddressActivity_MembersInjector implements MembersInjector<AddEditAddressActivity> {
    private final Provider<ProtectedAPIProvider> protectedApiProvider;

    private AddEditAddressActivity_MembersInjector(Provider<ProtectedAPIProvider> protectedApiProvider) {
        this.protectedApiProvider = protectedApiProvider;
    }

    @Override
    public void injectMembers(AddEditAddressActivity instance) {
        // The provider is asked for a value on every call, and the result is assigned without a
        // null check.
        injectProtectedApi(instance, protectedApiProvider.get());
    }

    public static MembersInjector<AddEditAddressActivity> create(
        Provider<ProtectedAPIProvider> protectedApiProvider) {
        return new AddEditAddressActivity_MembersInjector(protectedApiProvider);
    }

    public static void injectProtectedApi(AddEditAddressActivity instance, ProtectedAPIProvider protectedApi) {
        instance.protectedApi = protectedApi;
    }
}
