package com.solraria.kaas.library.operation;

import scheduling.CoreModule;
import scheduling.Scheduler;

import se.c_2;

public final class ObserveStateFactory implements c_2 {
  /**
   * Returns an UpdateClientDeviceOperation that needs only the scheduler and core module.
   */
  public static UpdateClientDeviceOperation create(Scheduler scheduler, CoreModule coreModule) {
    return new UpdateClientDeviceOperation(scheduler, coreModule);
  }
}
