/*
 * Binds the injector factory for MyOrdersEmptyFragment under that fragment's class key.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.MyOrdersEmptyFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the MyOrdersEmptyFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeMyOrdersEmptyFragment.MyOrdersEmptyFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeMyOrdersEmptyFragment {
  private FragmentModule_ContributeMyOrdersEmptyFragment() {}

  /**
   * Dagger generates the factory and places it in the map, so this method needs no body.
   */
  @Binds
  @IntoMap
  @ClassKey(MyOrdersEmptyFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyOrdersEmptyFragmentSubcomponent.Factory builder);

  /**
   * A child subcomponent with no modules, so only the parent's bindings are visible to it.
   */
  @Subcomponent
  public interface MyOrdersEmptyFragmentSubcomponent extends AndroidInjector<MyOrdersEmptyFragment> {
    /**
     * Its create call takes the fragment instance and builds its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyOrdersEmptyFragment> {}
  }
}
