/*
 * Dagger members injector for NfcService: injectMembers asks the provider for an IEmrtdSetup on
 * each call and writes it straight into the instance's emrtdSetup field through the static
 * injectEmrtdSetup.
 */
package com.welnolin.idcheckio.sdk.service.nfc;

import com.welnolin.idcheckio.sdk.module.nfc.IEmrtdSetup;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the eMRTD setup of an NfcService from its provider.
 */
public final class NfcService_MembersInjector implements MembersInjector<NfcService> {
  private final Provider<IEmrtdSetup> emrtdSetupProvider;

  public NfcService_MembersInjector(Provider<IEmrtdSetup> emrtdSetupProvider) {
    this.emrtdSetupProvider = emrtdSetupProvider;
  }

  public static MembersInjector<NfcService> create(Provider<IEmrtdSetup> emrtdSetupProvider) {
    return new NfcService_MembersInjector(emrtdSetupProvider);
  }

  @Override
  public void injectMembers(NfcService instance) {
    // A fresh get() on each injection, so whether instances are shared depends on the provider's
    // scope.
    injectEmrtdSetup(instance, emrtdSetupProvider.get());
  }

  public static void injectEmrtdSetup(NfcService instance, IEmrtdSetup emrtdSetup) {
    instance.emrtdSetup = emrtdSetup;
  }
}
