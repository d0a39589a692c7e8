/*
 * Fills a UIModule's view size interceptor field through Dagger's MembersInjector contract,
 * reading from a provider that is stored once.
 */
package com.welnolin.idcheckio.sdk.module.ui;

import com.welnolin.idcheckio.sdk.module.ui.viewsizeinterceptor.IViewSizeInterceptor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UIModule_MembersInjector implements MembersInjector<UIModule> {
  private final Provider<IViewSizeInterceptor> viewSizeInterceptorProvider;

  public UIModule_MembersInjector(Provider<IViewSizeInterceptor> viewSizeInterceptorProvider) {
    this.viewSizeInterceptorProvider = viewSizeInterceptorProvider;
  }

  public static MembersInjector<UIModule> create(
      Provider<IViewSizeInterceptor> viewSizeInterceptorProvider) {
    return new UIModule_MembersInjector(viewSizeInterceptorProvider);
  }

  @Override
  public void injectMembers(UIModule instance) {
    // The provider is asked for a value on every call, not only on the first. Injecting the same
    // UIModule twice therefore overwrites the field with whatever the second get() returns.
    injectViewSizeInterceptor(instance, viewSizeInterceptorProvider.get());
  }

  public static void injectViewSizeInterceptor(UIModule instance,
      IViewSizeInterceptor viewSizeInterceptor) {
    instance.viewSizeInterceptor = viewSizeInterceptor;
  }
}
