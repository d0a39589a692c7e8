package com.solraria.kaas.library.operation;

import com.solraria.kaas.core.security.SecurityController;

import config.ClientConfig;

import execution.Reauthenticator;
import execution.Scheduler;

/**
 * Factory supporting the creation of
 * instances of {@link GetSessionTokenCommand}
 * @see SecureOperationFactory#create(Scheduler, Reauthenticator, ClientConfig, SecurityController)
 */
public final class SecureOperationFactory {

	/**
	 * Constructs a new {@link GetSessionTokenCommand} instance with injected dependencies.
	 * @param scheduler An instance of {@link Scheduler}
	 * @param reauthenticator An instance of {@link Reauthenticator}
	 * @param clientConfig An instance of {@link ClientConfig}
	 * @param securityController An instance of {@link SecurityController}
	 * @return {@link GetSessionTokenCommand}
	 */
	public static GetSessionTokenCommand create(
		Scheduler scheduler,
		Reauthenticator reauthenticator,
		final ClientConfig clientConfig,
		final SecurityController securityController) {

		// Each call builds a new GetSessionTokenCommand; the factory holds no state and keeps no
		// instance.
		return new GetSessionTokenCommand(scheduler, reauthenticator, clientConfig, securityController);
	}
}
