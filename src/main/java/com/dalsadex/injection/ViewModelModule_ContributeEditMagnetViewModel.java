/*
 * Dagger Android module stub that declares an abstract binding from the EditMagnetViewModel
 * subcomponent's Factory to the generic AndroidInjector.Factory, so that subcomponent can build
 * injectors for an object instance.
 */
package com.dalsadex.injection;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeEditMagnetViewModel {
  private ViewModelModule_ContributeEditMagnetViewModel() {}

  abstract AndroidInjector.Factory bindAndroidInjectorFactory(EditMagnetViewModelSubcomponent.Factory builder);

  public interface EditMagnetViewModelSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
