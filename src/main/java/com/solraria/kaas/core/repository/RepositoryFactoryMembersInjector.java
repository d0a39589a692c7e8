/*
 * Static setters that write each injectable field of a RepositoryFactory directly, one method per
 * field. They need those fields to stay package-private, so this class must live in the same
 * package. Nothing here checks for null: passing null leaves the matching getter throwing
 * IllegalStateException.
 */
package com.solraria.kaas.core.repository;

import com.solraria.kaas.core.repository.data.ClientDeviceRepository;
import com.solraria.kaas.core.repository.net.RestApi;

import dagger.MembersInjector;

public final class RepositoryFactoryMembersInjector {

	public static void injectRtcSyncRepository(RepositoryFactory repositoryFactory, RtcSyncRepository rtcSyncRepository) {
		repositoryFactory.rtcSyncRepository = rtcSyncRepository;
	}
	
	public static void injectVirtualKeyRepository(RepositoryFactory repositoryFactory, VirtualKeyRepository virtualKeyRepository) {
		repositoryFactory.virtualKeyRepository = virtualKeyRepository;
	}
	
	public static void injectRestApi(RepositoryFactory repositoryFactory, RestApi restApi) {
		repositoryFactory.restApi = restApi;
	}
	
	public static void injectEcuCommandRepository(RepositoryFactory repositoryFactory, EcuCommandRepository ecuCommandRepository) {
		repositoryFactory.ecuCommandRepository = ecuCommandRepository;
	}
	
	public static void injectEcuMessageRepository(RepositoryFactory repositoryFactory, EcuMessageRepository ecuMessageRepository) {
		repositoryFactory.ecuMessageRepository = ecuMessageRepository;
	}
	
	public static void injectClientDeviceRepository(RepositoryFactory repositoryFactory, ClientDeviceRepository clientDeviceRepository) {
		repositoryFactory.clientDeviceRepository = clientDeviceRepository;
	}
}
