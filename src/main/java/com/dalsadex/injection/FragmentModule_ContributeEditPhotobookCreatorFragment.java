/*
 * Lets an EditPhotobookCreatorFragment get its injected members from a child subcomponent built by
 * the factory bound here.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.EditPhotobookCreatorFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the EditPhotobookCreatorFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeEditPhotobookCreatorFragment.EditPhotobookCreatorFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeEditPhotobookCreatorFragment {
  private FragmentModule_ContributeEditPhotobookCreatorFragment() {}

  /**
   * The fragment's class is the map key, so a second binding with that same key in the same map
   * fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(EditPhotobookCreatorFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditPhotobookCreatorFragmentSubcomponent.Factory builder);

  /**
   * Lists no modules, so it resolves only what its parent component provides plus the fragment
   * itself.
   */
  @Subcomponent
  public interface EditPhotobookCreatorFragmentSubcomponent extends AndroidInjector<EditPhotobookCreatorFragment> {
    /**
     * Dagger writes the implementation, and its create call takes the fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditPhotobookCreatorFragment> {}
  }
}
