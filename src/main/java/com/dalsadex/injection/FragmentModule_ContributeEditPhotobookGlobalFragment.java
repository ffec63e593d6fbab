/*
 * Routes injection of an EditPhotobookGlobalFragment to a child subcomponent whose factory is
 * keyed here by the fragment's class.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.EditPhotobookGlobalFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the EditPhotobookGlobalFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeEditPhotobookGlobalFragment.EditPhotobookGlobalFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeEditPhotobookGlobalFragment {
  /**
   * All members are abstract bindings, so Dagger never needs an instance of this module.
   */
  private FragmentModule_ContributeEditPhotobookGlobalFragment() {}

  /**
   * Only aliases the generated factory as the map value, so nothing here runs at injection time.
   */
  @Binds
  @IntoMap
  @ClassKey(EditPhotobookGlobalFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditPhotobookGlobalFragmentSubcomponent.Factory builder);

  /**
   * A child of whichever component installs this module, so it can use that component's bindings.
   */
  @Subcomponent
  public interface EditPhotobookGlobalFragmentSubcomponent extends AndroidInjector<EditPhotobookGlobalFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditPhotobookGlobalFragment> {}
  }
}
