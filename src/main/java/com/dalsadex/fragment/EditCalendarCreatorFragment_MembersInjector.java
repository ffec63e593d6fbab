/*
 * Injects an EditCalendarCreatorFragment with two values. propertiesService is written through
 * BaseEditCreatorTabFragment_MembersInjector's static setter. calendarAdapter is written through
 * this class's own injectCalendarAdapter, which is the only setter declared here.
 */
package com.dalsadex.fragment;

import com.dalsadex.adapter.CalendarAdapter;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditCalendarCreatorFragment_MembersInjector implements MembersInjector<EditCalendarCreatorFragment> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<CalendarAdapter> calendarAdapterProvider;

  private EditCalendarCreatorFragment_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<CalendarAdapter> calendarAdapterProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.calendarAdapterProvider = calendarAdapterProvider;
  }

  public static MembersInjector<EditCalendarCreatorFragment> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<CalendarAdapter> calendarAdapterProvider) {
    return new EditCalendarCreatorFragment_MembersInjector(propertiesServiceProvider, calendarAdapterProvider);
  }

  public static void injectCalendarAdapter(EditCalendarCreatorFragment instance,
      CalendarAdapter calendarAdapter) {
    instance.calendarAdapter = calendarAdapter;
  }

  @Override
  public void injectMembers(EditCalendarCreatorFragment instance) {
    // EditPhotobookCreatorFragment_MembersInjector calls the same base-tab setter. Changing that
    // setter's signature affects both injectors. Passing instance only compiles because the
    // setter's parameter type accepts this fragment.
    BaseEditCreatorTabFragment_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    injectCalendarAdapter(instance, calendarAdapterProvider.get());
  }
}
