package com.dalsadex.fragment;

import com.dalsadex.service.PatternColorConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes PatternColorConfigService straight into the fragment's field. Renaming that field or
 * making it private breaks this class.
 */
public final class EditPostcardViewFragment_MembersInjector implements MembersInjector<EditPostcardViewFragment> {
  private final Provider<PatternColorConfigService> patternColorConfigServiceProvider;

  public EditPostcardViewFragment_MembersInjector(
      Provider<PatternColorConfigService> patternColorConfigServiceProvider) {
    this.patternColorConfigServiceProvider = patternColorConfigServiceProvider;
  }

  public static MembersInjector<EditPostcardViewFragment> create(
      Provider<PatternColorConfigService> patternColorConfigServiceProvider) {
    return new EditPostcardViewFragment_MembersInjector(patternColorConfigServiceProvider);
  }

  @Override
  public void injectMembers(EditPostcardViewFragment instance) {
    // The provider is queried on every injection, so injecting the same fragment twice may swap in
    // a different service instance.
    injectPatternColorConfigService(instance, patternColorConfigServiceProvider.get());
  }

  public static void injectPatternColorConfigService(EditPostcardViewFragment instance,
      PatternColorConfigService patternColorConfigService) {
    instance.patternColorConfigService = patternColorConfigService;
  }
}
