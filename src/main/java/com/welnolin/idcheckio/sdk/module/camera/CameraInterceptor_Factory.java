/*
 * Supplies CameraInterceptor objects to Dagger through a stateless, shared factory.
 */
package com.welnolin.idcheckio.sdk.module.camera;

import javax.inject.Provider;

public final class CameraInterceptor_Factory implements Provider<CameraInterceptor> {
  /**
   * Holds no state, so one shared factory is enough. create always returns this same object, while
   * get builds a new interceptor on every call.
   */
  private static final CameraInterceptor_Factory INSTANCE = new CameraInterceptor_Factory();

  @Override
  public CameraInterceptor get() {
    return newInstance();
  }

  public static CameraInterceptor_Factory create() {
    return INSTANCE;
  }

  public static CameraInterceptor newInstance() {
    return new CameraInterceptor();
  }
}
