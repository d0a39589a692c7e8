/*
 * Fills the IPS repository, token repository and IpsState fields of an OnboardingManager through
 * Dagger's MembersInjector contract. The providers are stored at construction and read only when
 * injectMembers runs. That method writes the fields in a fixed order.
 */
package com.welnolin.idcheckio.sdk.manager.ips;

import com.welnolin.idcheckio.gateway.repository.IpsRepository;
import com.welnolin.idcheckio.gateway.repository.TokenRepository;
import com.welnolin.idcheckio.ips.common.IpsState;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OnboardingManager_MembersInjector implements MembersInjector<OnboardingManager> {
  private final Provider<IpsRepository> ipsRepositoryProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<IpsState> ipsStateProvider;

  public OnboardingManager_MembersInjector(
      Provider<IpsRepository> ipsRepositoryProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<IpsState> ipsStateProvider) {
    this.ipsRepositoryProvider = ipsRepositoryProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.ipsStateProvider = ipsStateProvider;
  }

  public static MembersInjector<OnboardingManager> create(
      Provider<IpsRepository> ipsRepositoryProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<IpsState> ipsStateProvider) {
    // Returns a new injector on every call. It only keeps the three providers, so no dependency is
    // created yet.
    return new OnboardingManager_MembersInjector(ipsRepositoryProvider, tokenRepositoryProvider, ipsStateProvider);
  }

  @Override
  public void injectMembers(OnboardingManager instance) {
    // The order is IPS repository, token repository, then state. If a get() throws, the fields
    // before it stay written and the ones after it stay untouched.
    injectIpsRepository(instance, ipsRepositoryProvider.get());
    injectTokenRepository(instance, tokenRepositoryProvider.get());
    // The IpsState comes from a provider like the repositories. Whether repeated injections share
    // one IpsState depends on how that provider is bound, not on this class.
    injectIpsState(instance, ipsStateProvider.get());
  }

  public static void injectIpsRepository(OnboardingManager instance,
      IpsRepository ipsRepository) {
    instance.ipsRepository = ipsRepository;
  }

  public static void injectTokenRepository(OnboardingManager instance,
      TokenRepository tokenRepository) {
    instance.tokenRepository = tokenRepository;
  }

  /**
   * Direct assignment with no null check. Calling it again overwrites any state set earlier.
   */
  public static void injectIpsState(OnboardingManager instance, IpsState ipsState) {
    instance.ipsState = ipsState;
  }
}
