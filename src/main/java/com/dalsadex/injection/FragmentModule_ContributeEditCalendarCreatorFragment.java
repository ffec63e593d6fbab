/*
 * Dagger-android wiring for EditCalendarCreatorFragment. The @Binds method puts the subcomponent
 * Factory into the map keyed by the fragment class. When the fragment requests injection, the
 * dispatching injector finds the factory there and creates a subcomponent that fills its @Inject
 * members.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.EditCalendarCreatorFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the EditCalendarCreatorFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeEditCalendarCreatorFragment.EditCalendarCreatorFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeEditCalendarCreatorFragment {
  /**
   * Private, because the module is only read by Dagger and never instantiated.
   */
  private FragmentModule_ContributeEditCalendarCreatorFragment() {}

  @Binds
  @IntoMap
  @ClassKey(EditCalendarCreatorFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditCalendarCreatorFragmentSubcomponent.Factory builder);

  /**
   * Declares no modules, so the fragment's dependencies come from the parent component.
   */
  @Subcomponent
  public interface EditCalendarCreatorFragmentSubcomponent extends AndroidInjector<EditCalendarCreatorFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditCalendarCreatorFragment> {}
  }
}
