/*
 * Dagger members injector for ArticleFragment that fills two fields: feedManager from a
 * ProviderRegistry provider and featureManager from a FeatureChecker provider. injectMembers
 * fetches each value and assigns it through the matching static inject method, source first and
 * then feature.
 */
package com.dortevan.reuters.fragments;

import javax.inject.Provider;

import com.dortevan.reuters.feature.FeatureChecker;
import com.dortevan.reuters.providers.ProviderRegistry;

public final class FeatureProviderFieldInjector implements dagger.MembersInjector<ArticleFragment> {
  private final Provider<ProviderRegistry> sourceProvider;
  private final Provider<FeatureChecker> featureProvider;

  public FeatureProviderFieldInjector(Provider<ProviderRegistry> sourceProvider,
                                      Provider<FeatureChecker> featureProvider) {
    this.sourceProvider = sourceProvider;
    this.featureProvider = featureProvider;
  }

  public static dagger.MembersInjector<ArticleFragment> create(Provider<ProviderRegistry> sourceProvider,
                                                               Provider<FeatureChecker> featureProvider) {
    return new FeatureProviderFieldInjector(sourceProvider, featureProvider);
  }

  @Override
  public void injectMembers(ArticleFragment instance) {
    // If either get() throws, injection stops at that point. A failure here leaves both fields
    // untouched, and a failure on the next line leaves feedManager already set but featureManager
    // unset.
    injectSource(instance, sourceProvider.get());
    injectFeature(instance, featureProvider.get());
  }

  public static void injectSource(ArticleFragment instance, ProviderRegistry feedManager) {
    instance.feedManager = feedManager;
  }

  public static void injectFeature(ArticleFragment instance, FeatureChecker featureManager) {
    instance.featureManager = featureManager;
  }
}
