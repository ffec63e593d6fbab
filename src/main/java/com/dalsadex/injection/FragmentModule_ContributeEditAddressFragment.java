/*
 * Dagger-android wiring for EditAddressFragment. The subcomponent's Factory goes into the
 * class-keyed injector map, and the dispatching injector uses it to build a subcomponent for each
 * fragment instance that requests injection.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.EditAddressFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the EditAddressFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeEditAddressFragment.EditAddressFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeEditAddressFragment {
  /**
   * Private, because Dagger reads this class and never creates it.
   */
  private FragmentModule_ContributeEditAddressFragment() {}

  @Binds
  @IntoMap
  @ClassKey(EditAddressFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditAddressFragmentSubcomponent.Factory builder);

  /**
   * Lists no modules, so the parent component supplies every dependency the fragment needs.
   */
  @Subcomponent
  public interface EditAddressFragmentSubcomponent extends AndroidInjector<EditAddressFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditAddressFragment> {}
  }
}
