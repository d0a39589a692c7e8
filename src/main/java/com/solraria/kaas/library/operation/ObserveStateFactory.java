/*
 * Static helper that builds an UpdateClientDeviceOperation by calling its constructor directly
 * with the given scheduler and core module.
 */
package com.solraria.kaas.library.operation;

import scheduling.CoreModule;
import scheduling.Scheduler;

public final class ObserveStateFactory {
  public static UpdateClientDeviceOperation create(Scheduler scheduler, CoreModule coreModule) {
    return new UpdateClientDeviceOperation(scheduler, coreModule);
  }
}
