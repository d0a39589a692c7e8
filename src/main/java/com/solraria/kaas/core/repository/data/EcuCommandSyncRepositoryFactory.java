/*
 * Provider whose get call builds a new DiagnosticRepositoryImpl, taking the
 * EcuCommandSyncDataSourceFactory from the injected provider at that moment. The constructor is
 * private, so instances come only from the static create method.
 */
package com.solraria.kaas.core.repository.data;

import com.solraria.kaas.core.repository.data.datasource.EcuCommandSyncDataSourceFactory;

public final class EcuCommandSyncRepositoryFactory implements javax.inject.Provider {

    private final javax.inject.Provider<EcuCommandSyncDataSourceFactory> dataSourceProvider;

    private EcuCommandSyncRepositoryFactory(javax.inject.Provider<EcuCommandSyncDataSourceFactory> dataSourceProvider) {

        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public DiagnosticRepositoryImpl get() {
        return new DiagnosticRepositoryImpl(dataSourceProvider.get());
    }

    public static EcuCommandSyncRepositoryFactory create(javax.inject.Provider<EcuCommandSyncDataSourceFactory> dataSourceProvider) {
        return new EcuCommandSyncRepositoryFactory(dataSourceProvider);
    }
}
