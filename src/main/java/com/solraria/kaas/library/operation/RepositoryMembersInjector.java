/*
 * Assigns a ClientDeviceService to the repository field of an existing
 * UpdateClientDeviceOperation, replacing any earlier value.
 */
package com.solraria.kaas.library.operation;

import com.solraria.kaas.core.repository.ClientDeviceService;

public final class RepositoryMembersInjector {

  public static void injectRepository(UpdateClientDeviceOperation instance,
      ClientDeviceService repository) {
    instance.repository = repository;
  }
}
