/*
 * Dagger module that declares a subcomponent for SelectProductFormatActivity and adds that
 * subcomponent's factory to the map of AndroidInjector factories, keyed by the activity class.
 * dagger.android looks up this map by an activity's class to obtain the factory that builds the
 * injector for it.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.SelectProductFormatActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_ContributeSelectProductFormatActivity.SelectProductFormatActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeSelectProductFormatActivity {
  /**
   * Private constructor stops instantiation; Dagger reads only the annotations and the abstract
   * binding.
   */
  private ActivityModule_ContributeSelectProductFormatActivity() {}

  /**
   * Binds the subcomponent factory into the map under SelectProductFormatActivity's class key; two
   * bindings under one key would fail at Dagger's compile-time validation.
   */
  @Binds
  @IntoMap
  @ClassKey(SelectProductFormatActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectProductFormatActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface SelectProductFormatActivitySubcomponent extends AndroidInjector<SelectProductFormatActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SelectProductFormatActivity> {}
  }
}
