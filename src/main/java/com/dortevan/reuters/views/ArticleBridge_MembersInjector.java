/*
 * Sets the objectMapper field of an ArticleBridge instance from a Provider of ObjectMapper, acting
 * as a Dagger MembersInjector.
 */
package com.dortevan.reuters.views;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ArticleBridge_MembersInjector implements MembersInjector<ArticleBridge> {
  private final Provider<ObjectMapper> objectMapperProvider;

  public ArticleBridge_MembersInjector(Provider<ObjectMapper> objectMapperProvider) {
    this.objectMapperProvider = objectMapperProvider;
  }

  public static MembersInjector<ArticleBridge> create(
      Provider<ObjectMapper> objectMapperProvider) {
    return new ArticleBridge_MembersInjector(objectMapperProvider);
  }

  @Override
  public void injectMembers(ArticleBridge instance) {
    // A fresh get() is made on each injectMembers call, so whether instances share one
    // ObjectMapper depends on how the provider is scoped.
    injectObjectMapper(instance, objectMapperProvider.get());
  }

  public static void injectObjectMapper(ArticleBridge instance, ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }
}
