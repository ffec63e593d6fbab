/*
 * Injects a PropertiesService into a BaseEditCreatorTabFragment whose ACTIVITY argument is
 * BaseEditProductTabsActivity or a subtype. injectMembers takes one value from the stored Provider
 * and writes it through the public static setter, which other code can also call directly.
 */
package com.dalsadex.fragment;

import com.dalsadex.activity.BaseEditProductTabsActivity;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseEditCreatorTabFragment_MembersInjector<ACTIVITY extends BaseEditProductTabsActivity> implements MembersInjector<BaseEditCreatorTabFragment<ACTIVITY>> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private BaseEditCreatorTabFragment_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public void injectMembers(BaseEditCreatorTabFragment<ACTIVITY> instance) {
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }

  public static <ACTIVITY extends BaseEditProductTabsActivity> MembersInjector<BaseEditCreatorTabFragment<ACTIVITY>> create(
      Provider<PropertiesService> propertiesServiceProvider) {
    return new BaseEditCreatorTabFragment_MembersInjector<ACTIVITY>(propertiesServiceProvider);
  }

  /**
   * Public and static, so another injector can set this field without building an instance of this
   * class; the same bound on ACTIVITY applies to its argument.
   */
  public static <ACTIVITY extends BaseEditProductTabsActivity> void injectPropertiesService(
      BaseEditCreatorTabFragment<ACTIVITY> instance, PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }
}
