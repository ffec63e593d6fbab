/*
 * Dagger-android wiring for ContactUsFormFragment. Its subcomponent is created per injection
 * through the Factory, which is bound into the class-keyed map that the dispatching injector
 * reads. The module must be included in a component for the entry to exist.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.ContactUsFormFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the ContactUsFormFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeContactUsFormFragment.ContactUsFormFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeContactUsFormFragment {
  /**
   * Never instantiated, because all members are abstract or nested types.
   */
  private FragmentModule_ContributeContactUsFormFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ContactUsFormFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ContactUsFormFragmentSubcomponent.Factory builder);

  /**
   * Has no modules of its own, so bindings resolve from the parent component.
   */
  @Subcomponent
  public interface ContactUsFormFragmentSubcomponent extends AndroidInjector<ContactUsFormFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ContactUsFormFragment> {}
  }
}
