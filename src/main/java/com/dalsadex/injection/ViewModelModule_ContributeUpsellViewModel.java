/*
 * Declares how an UpsellViewModel gets injected: a nested subcomponent interface whose Factory
 * builds an injector from the instance, and an abstract method that exposes that Factory as a
 * plain AndroidInjector.Factory.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.UpsellViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeUpsellViewModel {
    private ViewModelModule_ContributeUpsellViewModel() {}

    public abstract AndroidInjector.Factory
    bindAndroidInjectorFactory(UpsellViewModelSubcomponent.Factory builder);

    public interface UpsellViewModelSubcomponent extends AndroidInjector<UpsellViewModel> {
        @Override
        void inject(UpsellViewModel instance);

        interface Factory extends AndroidInjector.Factory<UpsellViewModel> {
            @Override
            AndroidInjector<UpsellViewModel> create(UpsellViewModel instance);
        }
    }
}
