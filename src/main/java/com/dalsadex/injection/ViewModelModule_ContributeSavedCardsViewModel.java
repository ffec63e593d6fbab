/*
 * Lets a Dagger-android injector build a subcomponent for SavedCardsViewModel and inject its
 * @Inject members. The module attribute declares the nested subcomponent, Dagger generates its
 * Factory, and the @Binds method puts that Factory into the map under the key
 * SavedCardsViewModel.class. A second entry under the same class key would fail the Dagger build.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.SavedCardsViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the SavedCardsViewModel subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = ViewModelModule_ContributeSavedCardsViewModel.SavedCardsViewModelSubcomponent.class
)
public abstract class ViewModelModule_ContributeSavedCardsViewModel {
  /**
   * The private constructor keeps the module from being instantiated; Dagger uses it only through
   * its abstract binding.
   */
  private ViewModelModule_ContributeSavedCardsViewModel() {}

  @Binds
  @IntoMap
  @ClassKey(SavedCardsViewModel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SavedCardsViewModelSubcomponent.Factory builder);

  @Subcomponent
  public interface SavedCardsViewModelSubcomponent extends AndroidInjector<SavedCardsViewModel> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SavedCardsViewModel> {}
  }
}
