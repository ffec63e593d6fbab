/*
 * Binds the child-injector factory for ProductCategoryFragment under the fragment's class key.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.ProductCategoryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the ProductCategoryFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeProductCategoryFragment.ProductCategoryFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeProductCategoryFragment {
  private FragmentModule_ContributeProductCategoryFragment() {}

  /**
   * Dagger passes its generated factory straight through as the map value, so no body is needed.
   */
  @Binds
  @IntoMap
  @ClassKey(ProductCategoryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProductCategoryFragmentSubcomponent.Factory builder);

  /**
   * With no modules of its own, it sees only the parent component and the fragment passed to
   * create.
   */
  @Subcomponent
  public interface ProductCategoryFragmentSubcomponent extends AndroidInjector<ProductCategoryFragment> {
    /**
     * Naming this factory in the module's subcomponents attribute is what lets the binding above
     * resolve it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProductCategoryFragment> {}
  }
}
