/*
 * Fills the activationRepository field of an ActivationService after the service is built, taking
 * the value from a Provider. The constructor and create only keep the provider. Each injectMembers
 * call asks the provider for a repository and writes it through injectActivationRepository, which
 * callers that already hold a repository can also use directly.
 */
package com.welnolin.idcheckio.sdk.service.activation;

import com.welnolin.idcheckio.gateway.repository.ActivationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activation repository of an ActivationService from its provider.
 */
public final class ActivationService_MembersInjector implements MembersInjector<ActivationService> {
  private final Provider<ActivationRepository> activationRepositoryProvider;

  public ActivationService_MembersInjector(Provider<ActivationRepository> activationRepositoryProvider) {
    this.activationRepositoryProvider = activationRepositoryProvider;
  }

  public static MembersInjector<ActivationService> create(
      Provider<ActivationRepository> activationRepositoryProvider) {
    return new ActivationService_MembersInjector(activationRepositoryProvider);
  }

  @Override
  public void injectMembers(ActivationService instance) {
    injectActivationRepository(instance, activationRepositoryProvider.get());
  }

  public static void injectActivationRepository(ActivationService instance,
      ActivationRepository activationRepository) {
    // This is a direct field write, so the field must be reachable from this package, that is, not
    // private.
    instance.activationRepository = activationRepository;
  }
}
