/*
 * Fills a CameraModule's camera interceptor and focus ignore fields through Dagger's
 * MembersInjector contract. The fields are typed by their interfaces, so the concrete classes come
 * from whatever the providers are bound to. Both providers are stored at construction and read on
 * each injection.
 */
package com.welnolin.idcheckio.sdk.module.camera;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CameraModule_MembersInjector implements MembersInjector<CameraModule> {
  private final Provider<ICameraInterceptor> cameraInterceptorProvider;

  private final Provider<IFocusIgnore> focusIgnoreProvider;

  public CameraModule_MembersInjector(
      Provider<ICameraInterceptor> cameraInterceptorProvider,
      Provider<IFocusIgnore> focusIgnoreProvider) {
    this.cameraInterceptorProvider = cameraInterceptorProvider;
    this.focusIgnoreProvider = focusIgnoreProvider;
  }

  public static MembersInjector<CameraModule> create(
      Provider<ICameraInterceptor> cameraInterceptorProvider,
      Provider<IFocusIgnore> focusIgnoreProvider) {
    return new CameraModule_MembersInjector(cameraInterceptorProvider, focusIgnoreProvider);
  }

  @Override
  public void injectMembers(CameraModule instance) {
    // The interceptor is written before the focus ignore value. If the second provider throws, the
    // interceptor is already set.
    injectCameraInterceptor(instance, cameraInterceptorProvider.get());
    injectFocusIgnore(instance, focusIgnoreProvider.get());
  }

  public static void injectCameraInterceptor(CameraModule instance,
      ICameraInterceptor cameraInterceptor) {
    instance.cameraInterceptor = cameraInterceptor;
  }

  /**
   * Assigns the value as given, null included. Another call replaces the current value.
   */
  public static void injectFocusIgnore(CameraModule instance, IFocusIgnore focusIgnore) {
    instance.focusIgnore = focusIgnore;
  }
}
