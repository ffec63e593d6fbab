/*
 * Makes EditProductGalleryFragment injectable by binding its subcomponent factory under the
 * fragment's class key.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.EditProductGalleryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the EditProductGalleryFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeEditProductGalleryFragment.EditProductGalleryFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeEditProductGalleryFragment {
  /**
   * Dagger uses only the abstract declarations below, so this module is never instantiated.
   */
  private FragmentModule_ContributeEditProductGalleryFragment() {}

  /**
   * Adds one entry to the class-keyed factory map, and a duplicate key for this class would be a
   * build error.
   */
  @Binds
  @IntoMap
  @ClassKey(EditProductGalleryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditProductGalleryFragmentSubcomponent.Factory builder);

  /**
   * Extends the parent component's graph, so any binding available there is visible during
   * injection.
   */
  @Subcomponent
  public interface EditProductGalleryFragmentSubcomponent extends AndroidInjector<EditProductGalleryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditProductGalleryFragment> {}
  }
}
