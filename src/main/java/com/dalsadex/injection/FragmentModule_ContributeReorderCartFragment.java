/*
 * Binds the injector factory for ReorderCartFragment under that fragment's class.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.ReorderCartFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the ReorderCartFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeReorderCartFragment.ReorderCartFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeReorderCartFragment {
  private FragmentModule_ContributeReorderCartFragment() {}

  /**
   * No code runs here, because the generated factory is used directly as the map value.
   */
  @Binds
  @IntoMap
  @ClassKey(ReorderCartFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReorderCartFragmentSubcomponent.Factory builder);

  /**
   * Lists no modules, so only the parent's bindings fill the fragment.
   */
  @Subcomponent
  public interface ReorderCartFragmentSubcomponent extends AndroidInjector<ReorderCartFragment> {
    /**
     * Dagger implements this factory, and create takes the fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReorderCartFragment> {}
  }
}
