/*
 * Routes injection of SelectProductContentFormatFragment to a dedicated child subcomponent, whose
 * factory sits in the class-keyed map.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.SelectProductContentFormatFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the SelectProductContentFormatFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeSelectProductContentFormatFragment.SelectProductContentFormatFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeSelectProductContentFormatFragment {
  private FragmentModule_ContributeSelectProductContentFormatFragment() {}

  /**
   * Dagger generates the factory, and this abstract method only exposes it as the value under this
   * fragment's class.
   */
  @Binds
  @IntoMap
  @ClassKey(SelectProductContentFormatFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectProductContentFormatFragmentSubcomponent.Factory builder);

  /**
   * Inherits the installing component's bindings, because it declares no modules of its own.
   */
  @Subcomponent
  public interface SelectProductContentFormatFragmentSubcomponent extends AndroidInjector<SelectProductContentFormatFragment> {
    /**
     * Its create call receives the fragment and builds the subcomponent that fills its members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SelectProductContentFormatFragment> {}
  }
}
