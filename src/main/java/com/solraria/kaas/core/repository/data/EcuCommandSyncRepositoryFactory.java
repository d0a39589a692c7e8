package com.solraria.kaas.core.repository.data;

import com.solraria.kaas.core.repository.data.datasource.EcuCommandSyncDataSourceFactory;

public final class EcuCommandSyncRepositoryFactory implements se.c_2 {

    private final se.c_2<EcuCommandSyncDataSourceFactory> dataSourceProvider;

    private EcuCommandSyncRepositoryFactory(se.c_2<EcuCommandSyncDataSourceFactory> dataSourceProvider) {

        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public DiagnosticRepositoryImpl get() {
        return new DiagnosticRepositoryImpl(dataSourceProvider.get());
    }

    public static EcuCommandSyncRepositoryFactory create(se.c_2<EcuCommandSyncDataSourceFactory> dataSourceProvider) {
        return new EcuCommandSyncRepositoryFactory(dataSourceProvider);
    }
}
