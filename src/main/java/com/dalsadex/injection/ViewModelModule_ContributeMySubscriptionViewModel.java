/*
 * Adds MySubscriptionViewModel to the class-keyed injector map: this module declares the child
 * subcomponent, and the @Binds method publishes its factory under MySubscriptionViewModel.class.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.MySubscriptionViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the MySubscriptionViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeMySubscriptionViewModel.MySubscriptionViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeMySubscriptionViewModel {
  private ViewModelModule_ContributeMySubscriptionViewModel() {}

  /**
   * Dagger only reads this signature; the method is never run.
   */
  @Binds
  @IntoMap
  @ClassKey(MySubscriptionViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MySubscriptionViewModelSubcomponent.Factory builder);

  /**
   * With no modules, it sees parent bindings and the created instance only.
   */
  @Subcomponent
  public interface MySubscriptionViewModelSubcomponent extends AndroidInjector<MySubscriptionViewModel> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MySubscriptionViewModel> {}
  }
}
