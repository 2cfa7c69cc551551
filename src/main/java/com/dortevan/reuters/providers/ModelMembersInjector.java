/*
 * Supplies a BaseWireProvider with a WireRepository and an ObjectMapper. Each is fetched from its
 * own javax.inject.Provider when injectMembers runs and written into the instance's field by a
 * static setter.
 */
package com.dortevan.reuters.providers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dortevan.reuters.models.WireRepository;

import javax.inject.Provider;

public final class ModelMembersInjector implements dagger.MembersInjector<BaseWireProvider> {
  private final javax.inject.Provider<WireRepository> coreModel;

  private final javax.inject.Provider<ObjectMapper> objectMapper;

  public ModelMembersInjector(
      javax.inject.Provider<WireRepository> coreModel,
      javax.inject.Provider<ObjectMapper> objectMapper) {
    this.coreModel = coreModel;
    this.objectMapper = objectMapper;
  }

  /**
   * create accepts the same Provider type as the constructor, written here through the import.
   */
  public static dagger.MembersInjector<BaseWireProvider> create(
      javax.inject.Provider<WireRepository> coreModel,
      Provider<ObjectMapper> objectMapper) {
    return new ModelMembersInjector(coreModel, objectMapper);
  }

  @Override
  public void injectMembers(BaseWireProvider instance) {
    // The repository is set before the mapper; if fetching the repository throws, neither field
    // changes.
    injectCoreModel(instance, coreModel.get());
    injectObjectMapper(instance, objectMapper.get());
  }

  public static void injectCoreModel(
      BaseWireProvider instance, WireRepository coreModel) {
    instance.coreModel = coreModel;
  }

  public static void injectObjectMapper(
      BaseWireProvider instance, ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }

}
