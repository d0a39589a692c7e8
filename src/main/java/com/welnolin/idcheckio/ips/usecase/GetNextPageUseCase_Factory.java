/*
 * Assembles GetNextPageUseCase from the IpsState, the Android PackageManager and a package name.
 * Each of the three comes from its own provider when get() is called, and every call produces a
 * new use case.
 */
package com.welnolin.idcheckio.ips.usecase;

import android.content.pm.PackageManager;

import com.welnolin.idcheckio.ips.common.IpsState;

import javax.inject.Provider;

public final class GetNextPageUseCase_Factory implements Provider {
  private final Provider<IpsState> ipsStateProvider;

  private final Provider<PackageManager> packageManagerProvider;

  /**
   * Typed only as String, so the value is whatever String the supplied provider returns; nothing
   * in this class checks it.
   */
  private final Provider<String> packageNameProvider;

  public GetNextPageUseCase_Factory(Provider<IpsState> ipsStateProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<String> packageNameProvider) {
    this.ipsStateProvider = ipsStateProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.packageNameProvider = packageNameProvider;
  }

  public static GetNextPageUseCase_Factory create(Provider<IpsState> ipsStateProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<String> packageNameProvider) {
    return new GetNextPageUseCase_Factory(ipsStateProvider, packageManagerProvider, packageNameProvider);
  }

  @Override
  public GetNextPageUseCase get() {
    return newInstance(ipsStateProvider.get(), packageManagerProvider.get(), packageNameProvider.get());
  }

  /**
   * Hands the three values straight to the constructor without any checks, so a null or empty
   * package name reaches the use case unchanged.
   */
  public static GetNextPageUseCase newInstance(IpsState ipsState, PackageManager packageManager,
      String packageName) {
    return new GetNextPageUseCase(ipsState, packageManager, packageName);
  }
}
