/*
 * Dagger members injector for EditPostcardViewFragment that is built around a single
 * PatternColorConfigService provider. Its injectMembers call returns without reading the provider
 * or changing the fragment's fields.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.PatternColorConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPostcardViewFragment_MembersInjector implements MembersInjector<EditPostcardViewFragment> {
  private final Provider<PatternColorConfigService> patternColorConfigServiceProvider;

  public EditPostcardViewFragment_MembersInjector(
      Provider<PatternColorConfigService> patternColorConfigServiceProvider) {
    this.patternColorConfigServiceProvider = patternColorConfigServiceProvider;
  }

  /**
   * Equivalent to calling the constructor; a new injector is made each time.
   */
  public static MembersInjector<EditPostcardViewFragment> create(
      Provider<PatternColorConfigService> patternColorConfigServiceProvider) {
    return new EditPostcardViewFragment_MembersInjector(patternColorConfigServiceProvider);
  }

  @Override
  public void injectMembers(EditPostcardViewFragment instance) {
  }
}
