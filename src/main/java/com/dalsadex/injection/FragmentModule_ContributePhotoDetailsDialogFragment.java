/*
 * Routes injection of PhotoDetailsDialogFragment to its own child subcomponent, found by the
 * fragment's class.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.PhotoDetailsDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the PhotoDetailsDialogFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributePhotoDetailsDialogFragment.PhotoDetailsDialogFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributePhotoDetailsDialogFragment {
  /**
   * Holds only abstract declarations, so Dagger never creates an instance of this module.
   */
  private FragmentModule_ContributePhotoDetailsDialogFragment() {}

  /**
   * Keyed by the fragment's class, so a duplicate entry for that class fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(PhotoDetailsDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PhotoDetailsDialogFragmentSubcomponent.Factory builder);

  /**
   * A child of the installing component, and it uses that component's bindings.
   */
  @Subcomponent
  public interface PhotoDetailsDialogFragmentSubcomponent extends AndroidInjector<PhotoDetailsDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PhotoDetailsDialogFragment> {}
  }
}
