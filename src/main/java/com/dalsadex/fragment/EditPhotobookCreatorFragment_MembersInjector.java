/*
 * Injects an EditPhotobookCreatorFragment. The properties service is written by
 * BaseEditCreatorTabFragment_MembersInjector's setter, and the PhotobookAdapter is stored in
 * booksAdapter by this class's own setter. Both providers are held from create until injectMembers
 * reads them, properties first.
 */
package com.dalsadex.fragment;

import com.dalsadex.adapter.PhotobookAdapter;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditPhotobookCreatorFragment_MembersInjector implements MembersInjector<EditPhotobookCreatorFragment> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<PhotobookAdapter> booksAdapterProvider;

  private EditPhotobookCreatorFragment_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PhotobookAdapter> booksAdapterProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.booksAdapterProvider = booksAdapterProvider;
  }

  public static MembersInjector<EditPhotobookCreatorFragment> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PhotobookAdapter> booksAdapterProvider) {
    return new EditPhotobookCreatorFragment_MembersInjector(propertiesServiceProvider, booksAdapterProvider);
  }

  public static void injectBooksAdapter(EditPhotobookCreatorFragment instance,
      PhotobookAdapter booksAdapter) {
    instance.booksAdapter = booksAdapter;
  }

  @Override
  public void injectMembers(EditPhotobookCreatorFragment instance) {
    // If propertiesServiceProvider.get() throws, injectBooksAdapter is never reached and
    // booksAdapter keeps its prior value.
    BaseEditCreatorTabFragment_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    injectBooksAdapter(instance, booksAdapterProvider.get());
  }
}
