/*
 * Dagger module that declares a subcomponent for injecting ProductViewHelper and adds its factory
 * to the class-keyed map of AndroidInjector factories. dagger.android looks up that map by
 * ProductViewHelper's class to build the injector for an instance.
 */
package com.dalsadex.injection;

import com.dalsadex.util.ProductViewHelper;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ServiceModule_ContributeProductViewHelper.InjectionsSubcomponent.class
)
public abstract class ServiceModule_ContributeProductViewHelper {
  private ServiceModule_ContributeProductViewHelper() {}

  /**
   * Keyed on ProductViewHelper's class, so only instances of that exact class resolve to this
   * factory.
   */
  @Binds
  @IntoMap
  @ClassKey(ProductViewHelper.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InjectionsSubcomponent.Factory builder);

  @Subcomponent
  public interface InjectionsSubcomponent extends AndroidInjector<ProductViewHelper> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProductViewHelper> {}
  }
}
