/*
 * Routes injection of InstagramLoginDialogFragment to a child subcomponent whose factory is bound
 * here by class.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.InstagramLoginDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the InstagramLoginDialogFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeInstagramLoginDialogFragment.InstagramLoginDialogFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeInstagramLoginDialogFragment {
  private FragmentModule_ContributeInstagramLoginDialogFragment() {}

  /**
   * Dagger generates the factory, and this declaration only places it in the map under the
   * fragment's class.
   */
  @Binds
  @IntoMap
  @ClassKey(InstagramLoginDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InstagramLoginDialogFragmentSubcomponent.Factory builder);

  /**
   * Inherits its parent's graph, so only bindings that parent provides are available to this
   * fragment.
   */
  @Subcomponent
  public interface InstagramLoginDialogFragmentSubcomponent extends AndroidInjector<InstagramLoginDialogFragment> {
    /**
     * Listing this factory in the module's subcomponents attribute is what makes it injectable as
     * the parameter above.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InstagramLoginDialogFragment> {}
  }
}
