/*
 * Supplies the factory that builds the child injector for EditPostcardViewFragment, found by
 * looking up the fragment's class.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.EditPostcardViewFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the EditPostcardViewFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeEditPostcardViewFragment.EditPostcardViewFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeEditPostcardViewFragment {
  private FragmentModule_ContributeEditPostcardViewFragment() {}

  /**
   * Needs no body, because Dagger passes the generated factory straight through as the value under
   * this class key.
   */
  @Binds
  @IntoMap
  @ClassKey(EditPostcardViewFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditPostcardViewFragmentSubcomponent.Factory builder);

  /**
   * Without modules of its own, every dependency of the fragment must come from the parent
   * component.
   */
  @Subcomponent
  public interface EditPostcardViewFragmentSubcomponent extends AndroidInjector<EditPostcardViewFragment> {
    /**
     * Its create call gets the fragment and returns the injector that fills that fragment's
     * members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditPostcardViewFragment> {}
  }
}
