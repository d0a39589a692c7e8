/*
 * Wires the repository layer as a graph of javax.inject providers, all built in the constructor
 * and read by two injection methods. Shared mappers and module-backed settings feed one network
 * client, whose RestApi then feeds five data-source chains. Four of those chains end in a factory
 * that also takes the module. One database provider backs all three store implementations. Most
 * providers are wrapped by DoubleCheck, so an object is created on its first get and the same
 * instance comes back on every later get from this component.
 */
package injection;

import android.content.Context;

import com.solraria.kaas.core.repository.CertificatePinner;
import com.solraria.kaas.core.repository.EcuCommandRepository;
import com.solraria.kaas.core.repository.EcuMessageRepository;
import com.solraria.kaas.core.repository.LogLevel;
import com.solraria.kaas.core.repository.RepositoryFactory;
import com.solraria.kaas.core.repository.RepositoryFactoryMembersInjector;
import com.solraria.kaas.core.repository.RtcSyncRepository;
import com.solraria.kaas.core.repository.VirtualKeyRepository;
import com.solraria.kaas.core.repository.cache.EcuCommandStore;
import com.solraria.kaas.core.repository.cache.EcuCommandStoreFactory;
import com.solraria.kaas.core.repository.cache.EcuCommandStoreImpl;
import com.solraria.kaas.core.repository.cache.EcuMessageStore;
import com.solraria.kaas.core.repository.cache.EcuMessageStoreFactory;
import com.solraria.kaas.core.repository.cache.EcuMessageStoreImpl;
import com.solraria.kaas.core.repository.cache.VirtualKeyStore;
import com.solraria.kaas.core.repository.cache.VirtualKeyStoreFactory;
import com.solraria.kaas.core.repository.cache.VirtualKeyStoreImpl;
import com.solraria.kaas.core.repository.cache.database.RepositoryDatabase;
import com.solraria.kaas.core.repository.data.ClientDeviceRepository;
import com.solraria.kaas.core.repository.data.ClientDeviceRepositoryFactory;
import com.solraria.kaas.core.repository.data.DiagnosticRepositoryImpl;
import com.solraria.kaas.core.repository.data.EcuCommandSyncRepositoryFactory;
import com.solraria.kaas.core.repository.data.EcuRepositoryImplFactory;
import com.solraria.kaas.core.repository.data.EcuRepositoryImpl;
import com.solraria.kaas.core.repository.data.RtcSyncRepositoryFactory;
import com.solraria.kaas.core.repository.data.RtcSyncRepositoryImpl;
import com.solraria.kaas.core.repository.data.VirtualKeyRepositoryFactory;
import com.solraria.kaas.core.repository.data.VirtualKeyRepositoryImpl;
import com.solraria.kaas.core.repository.data.datasource.CacheBackedDataSourceFactory;
import com.solraria.kaas.core.repository.data.datasource.ClientDeviceDataSourceFactory;
import com.solraria.kaas.core.repository.data.datasource.DataSourceProvider;
import com.solraria.kaas.core.repository.data.datasource.EcuCommandSyncDataSourceFactory;
import com.solraria.kaas.core.repository.data.datasource.EcuMessageDataSourceContainer;
import com.solraria.kaas.core.repository.data.datasource.EcuMessageDataSourceFactory;
import com.solraria.kaas.core.repository.data.datasource.ItemDataSourceFactory;
import com.solraria.kaas.core.repository.data.datasource.RestDataSourceFactory;
import com.solraria.kaas.core.repository.data.datasource.RestItemDataSourceFactory;
import com.solraria.kaas.core.repository.data.datasource.RtcSyncDataSourceFactory;
import com.solraria.kaas.core.repository.data.ecu.DataInitializer;
import com.solraria.kaas.core.repository.data.ecu.DataInitializerMembersInjector;
import com.solraria.kaas.core.repository.di.factory.CacheManagerFactory;
import com.solraria.kaas.core.repository.di.factory.CacheProviderFactory;
import com.solraria.kaas.core.repository.di.factory.CacheStoreFactory;
import com.solraria.kaas.core.repository.di.factory.ContextFactory;
import com.solraria.kaas.core.repository.di.factory.DataSourceFactory;
import com.solraria.kaas.core.repository.di.factory.DatabaseFactory;
import com.solraria.kaas.core.repository.di.factory.DiagnosticRepositoryFactory;
import com.solraria.kaas.core.repository.di.factory.ErrorsFactory;
import com.solraria.kaas.core.repository.di.factory.RemoteDataSourceFactory;
import com.solraria.kaas.core.repository.di.factory.RepositoryConfigFactory;
import com.solraria.kaas.core.repository.di.factory.RepositoryModule;
import com.solraria.kaas.core.repository.di.factory.RestApiFactory;
import com.solraria.kaas.core.repository.di.factory.RetryNumberFactory;
import com.solraria.kaas.core.repository.di.factory.TimeoutFactory;
import com.solraria.kaas.core.repository.entity.mapper.ItemMapper;
import com.solraria.kaas.core.repository.entity.mapper.ItemMapperProvider;
import com.solraria.kaas.core.repository.entity.mapper.SharedMapper;
import com.solraria.kaas.core.repository.entity.mapper.SharedMapperProvider;
import com.solraria.kaas.core.repository.entity.mapper.VirtualKeyMapperProvider;
import com.solraria.kaas.core.repository.mapper.CoreToRemoteMapper;
import com.solraria.kaas.core.repository.mapper.CoreToRemoteMapperProvider;
import com.solraria.kaas.core.repository.net.NetworkRestClient;
import com.solraria.kaas.core.repository.net.RestApi;
import com.solraria.kaas.core.repository.net.RestClientFactory;
import com.solraria.kaas.core.repository.net.mapper.EcuMessageMapper;
import com.solraria.kaas.core.repository.net.mapper.EcuMessageMapperFactory;
import com.solraria.kaas.core.repository.net.mapper.RtcSyncMapper;
import com.solraria.kaas.core.repository.net.mapper.RtcSyncMapperFactory;
import com.solraria.kaas.core.repository.net.mapper.VirtualKeyMapper;
import com.solraria.kaas.core.repository.net.mapper.VirtualKeyMapperFactory;

import java.util.List;

/**
 * RepositoryComponentBuilder.build creates this only after checking that a module was set.
 */
final class RepositoryComponent implements RepositoryInjector {
    /**
     * Each provider field is assigned exactly once, in the private constructor, and no code
     * reassigns it afterwards.
     */
    private javax.inject.Provider<VirtualKeyMapper> virtualKeyMapperProvider;
    private javax.inject.Provider<EcuMessageMapper> ecuMessageMapperProvider;
    private javax.inject.Provider<ItemMapper> itemMapperProvider;
    private javax.inject.Provider<RtcSyncMapper> rtcSyncMapperProvider;
    private javax.inject.Provider<List<Throwable>> errorsProvider;
    private javax.inject.Provider<Integer> retryNumberProvider;
    private javax.inject.Provider<Long> timeoutProvider;
    private javax.inject.Provider<LogLevel> logLevelProvider;
    private javax.inject.Provider<CertificatePinner> certificatePinnerProvider;
    private javax.inject.Provider<NetworkRestClient> networkRestClientProvider;
    private javax.inject.Provider<RestApi> restApiProvider;
    private javax.inject.Provider<Context> contextProvider;
    private javax.inject.Provider<ClientDeviceDataSourceFactory> clientDeviceDataSourceFactoryProvider;
    private javax.inject.Provider<ClientDeviceRepository> clientDeviceRepositoryProvider;
    private javax.inject.Provider<RepositoryDatabase> repositoryDatabaseProvider;
    private javax.inject.Provider<EcuMessageStoreImpl> ecuMessageStoreImplProvider;
    private javax.inject.Provider<EcuMessageStore> ecuMessageStoreProvider;
    private javax.inject.Provider<CoreToRemoteMapper> coreToRemoteMapperProvider;
    private javax.inject.Provider<EcuCommandSyncDataSourceFactory> ecuCommandSyncDataSourceFactoryProvider;
    private javax.inject.Provider<DiagnosticRepositoryImpl> diagnosticRepositoryImplProvider;
    private javax.inject.Provider<EcuCommandRepository> ecuCommandRepositoryProvider;
    private javax.inject.Provider<EcuCommandStoreImpl> ecuCommandStoreImplProvider;
    private javax.inject.Provider<EcuCommandStore> ecuCommandStoreProvider;
    private javax.inject.Provider<EcuMessageDataSourceContainer> ecuMessageDataSourceContainerProvider;
    private javax.inject.Provider<EcuRepositoryImpl> ecuRepositoryImplProvider;
    private javax.inject.Provider<EcuMessageRepository> ecuMessageRepositoryProvider;
    private javax.inject.Provider<RtcSyncDataSourceFactory> rtcSyncDataSourceFactoryProvider;
    private javax.inject.Provider<RtcSyncRepositoryImpl> rtcSyncRepositoryImplProvider;
    private javax.inject.Provider<RtcSyncRepository> rtcSyncRepositoryProvider;
    private javax.inject.Provider<VirtualKeyStoreImpl> virtualKeyStoreImplProvider;
    private javax.inject.Provider<VirtualKeyStore> virtualKeyStoreProvider;
    private javax.inject.Provider<DataSourceProvider> dataSourceProviderProvider;
    /**
     * This is the entity-layer VirtualKeyMapper. It is fully qualified because the simple name
     * VirtualKeyMapper is imported for the network mapper held in virtualKeyMapperProvider.
     */
    private javax.inject.Provider<com.solraria.kaas.core.repository.entity.mapper.VirtualKeyMapper> virtualKeyEntityMapperProvider;
    private javax.inject.Provider<SharedMapper> sharedMapperProvider;
    private javax.inject.Provider<VirtualKeyRepositoryImpl> virtualKeyRepositoryImplProvider;
    private javax.inject.Provider<VirtualKeyRepository> virtualKeyRepositoryProvider;
    private final RepositoryComponent addon;
    /**
     * The module supplies the context for injectDataSource and is the argument to every
     * module-dependent factory in the constructor.
     */
    private final RepositoryModule repositoryModule;

    /**
     * Package-private entry point for the builder. The byte is ignored, and construction goes to
     * the private constructor.
     */
    RepositoryComponent(final RepositoryModule repositoryModule, final byte marker) {
        this(repositoryModule);
    }

    @Override
    public final void injectDataSource(final DataInitializer instance) {
        // The context is read straight from the module through the static ContextFactory method
        // rather than through contextProvider, so this method calls get on no provider in the
        // graph.
        DataInitializerMembersInjector.injectContext(instance, ContextFactory.provideContext(this.repositoryModule));
    }

    /**
     * Calls get on six providers. The first get on each DoubleCheck provider creates its object,
     * and later calls, including those for other RepositoryFactory instances, receive those same
     * instances.
     */
    @Override
    public final void injectRepository(final RepositoryFactory repositoryFactory) {
        RepositoryFactoryMembersInjector.injectClientDeviceRepository(repositoryFactory, this.clientDeviceRepositoryProvider.get());
        RepositoryFactoryMembersInjector.injectEcuCommandRepository(repositoryFactory, this.ecuCommandRepositoryProvider.get());
        RepositoryFactoryMembersInjector.injectEcuMessageRepository(repositoryFactory, this.ecuMessageRepositoryProvider.get());
        RepositoryFactoryMembersInjector.injectRtcSyncRepository(repositoryFactory, this.rtcSyncRepositoryProvider.get());
        RepositoryFactoryMembersInjector.injectVirtualKeyRepository(repositoryFactory, this.virtualKeyRepositoryProvider.get());
        // This is the same provider that all five data-source factories received, so the factory
        // gets the RestApi instance those data sources share once they call get.
        RepositoryFactoryMembersInjector.injectRestApi(repositoryFactory, this.restApiProvider.get());
    }

    /**
     * Providers are assigned in dependency order. Each factory receives the current value of the
     * fields passed to it, so a provider must be assigned before any line that passes it. Moving a
     * line above one of its inputs would hand that factory a null provider.
     */
    private RepositoryComponent(final RepositoryModule repositoryModule) {
        this.addon = this;
        this.repositoryModule = repositoryModule;
        // DoubleCheck.provider wraps a factory so that the first get creates the object under a
        // lock and every later get returns that same object.
        virtualKeyMapperProvider = dagger.internal.DoubleCheck.provider(VirtualKeyMapperFactory.getInstance());
        ecuMessageMapperProvider = dagger.internal.DoubleCheck.provider(EcuMessageMapperFactory.getInstance());
        itemMapperProvider = dagger.internal.DoubleCheck.provider(ItemMapperProvider.getInstance());
        // The RTC sync mapper reuses the ecuMessageMapper and itemMapper providers. Through the
        // caching wrappers it therefore shares those instances with the rest client and with
        // EcuRepositoryImpl.
        rtcSyncMapperProvider = dagger.internal.DoubleCheck.provider(RtcSyncMapperFactory.create(ecuMessageMapperProvider, itemMapperProvider));
        // These configuration providers read timeout, retry count, errors, log level, certificate
        // pinner and context from the module. Unlike the other providers here, they are not passed
        // through dagger.internal.DoubleCheck.provider.
        timeoutProvider = TimeoutFactory.create(repositoryModule);
        retryNumberProvider = RetryNumberFactory.create(repositoryModule);
        errorsProvider = ErrorsFactory.create(repositoryModule);
        logLevelProvider = RepositoryConfigFactory.create(repositoryModule);
        // Fully qualified because the simple name RepositoryFactory is imported for the injection
        // target type. This di.factory class is the one that supplies the certificate pinner.
        certificatePinnerProvider = com.solraria.kaas.core.repository.di.factory.RepositoryFactory.create(repositoryModule);
        contextProvider = ContextFactory.create(repositoryModule);
        // The network client takes all three network mappers and all six settings providers, and
        // it is the only input to restApiProvider besides the module.
        networkRestClientProvider = dagger.internal.DoubleCheck.provider(RestClientFactory.create(virtualKeyMapperProvider, ecuMessageMapperProvider,
                rtcSyncMapperProvider, timeoutProvider, retryNumberProvider, errorsProvider, logLevelProvider,
                certificatePinnerProvider, contextProvider));
        // RestApi comes from the module together with the shared network client. Every data-source
        // factory below reads this one provider.
        restApiProvider = dagger.internal.DoubleCheck.provider(RestApiFactory.create(repositoryModule, networkRestClientProvider));
        // The client-device chain builds its data source from restApi alone and uses neither a
        // store nor a module factory.
        clientDeviceDataSourceFactoryProvider = dagger.internal.DoubleCheck.provider(RestDataSourceFactory.create(restApiProvider));
        clientDeviceRepositoryProvider = dagger.internal.DoubleCheck.provider(ClientDeviceRepositoryFactory.create(clientDeviceDataSourceFactoryProvider));
        // One database is created per component, and the three store implementations below all
        // read this provider.
        repositoryDatabaseProvider = dagger.internal.DoubleCheck.provider(DatabaseFactory.create(repositoryModule));
        ecuMessageStoreImplProvider = dagger.internal.DoubleCheck.provider(EcuMessageStoreFactory.create(repositoryDatabaseProvider));
        // The module factory turns the store implementation into the EcuMessageStore that the
        // command sync data source uses.
        ecuMessageStoreProvider = dagger.internal.DoubleCheck.provider(CacheStoreFactory.create(repositoryModule, ecuMessageStoreImplProvider));
        coreToRemoteMapperProvider = dagger.internal.DoubleCheck.provider(CoreToRemoteMapperProvider.getInstance());
        // This factory combines the RestApi, the EcuMessageStore and the core-to-remote mapper.
        // Its chain ends in ecuCommandRepositoryProvider, not in the message repository.
        ecuCommandSyncDataSourceFactoryProvider = dagger.internal.DoubleCheck.provider(ItemDataSourceFactory.create(restApiProvider,
                ecuMessageStoreProvider, coreToRemoteMapperProvider));
        diagnosticRepositoryImplProvider = dagger.internal.DoubleCheck.provider(EcuCommandSyncRepositoryFactory.create(ecuCommandSyncDataSourceFactoryProvider));
        // Receives the module and the DiagnosticRepositoryImpl provider and yields the
        // EcuCommandRepository that injectRepository hands out.
        ecuCommandRepositoryProvider = dagger.internal.DoubleCheck.provider(DiagnosticRepositoryFactory.create(repositoryModule, diagnosticRepositoryImplProvider));
        ecuCommandStoreImplProvider = dagger.internal.DoubleCheck.provider(EcuCommandStoreFactory.create(repositoryDatabaseProvider));
        ecuCommandStoreProvider = dagger.internal.DoubleCheck.provider(CacheManagerFactory.create(repositoryModule, ecuCommandStoreImplProvider));
        // The EcuCommandStore, not the EcuMessageStore, backs the message data-source container.
        // Together with RestApi, this container starts the chain that ends in
        // ecuMessageRepositoryProvider.
        ecuMessageDataSourceContainerProvider = dagger.internal.DoubleCheck.provider(EcuMessageDataSourceFactory.create(ecuCommandStoreProvider, restApiProvider));
        // This is the same itemMapperProvider that was passed to the RTC sync mapper at the top.
        ecuRepositoryImplProvider = dagger.internal.DoubleCheck.provider(EcuRepositoryImplFactory.create(ecuMessageDataSourceContainerProvider, itemMapperProvider));
        ecuMessageRepositoryProvider = dagger.internal.DoubleCheck.provider(com.solraria.kaas.core.repository.di.factory.EcuRepositoryFactory.create(repositoryModule, ecuRepositoryImplProvider));
        // The RTC sync chain runs from a data source built from RestApi alone, through the
        // implementation, to a module factory that yields RtcSyncRepository.
        rtcSyncDataSourceFactoryProvider = dagger.internal.DoubleCheck.provider(RestItemDataSourceFactory.create(restApiProvider));
        rtcSyncRepositoryImplProvider = dagger.internal.DoubleCheck.provider(RtcSyncRepositoryFactory.create(rtcSyncDataSourceFactoryProvider));
        rtcSyncRepositoryProvider = dagger.internal.DoubleCheck.provider(DataSourceFactory.create(repositoryModule, rtcSyncRepositoryImplProvider));
        virtualKeyStoreImplProvider = dagger.internal.DoubleCheck.provider(VirtualKeyStoreFactory.create(repositoryDatabaseProvider));
        virtualKeyStoreProvider = dagger.internal.DoubleCheck.provider(CacheProviderFactory.create(repositoryModule, virtualKeyStoreImplProvider));
        // In the virtual-key chain, the store and RestApi together form the DataSourceProvider.
        dataSourceProviderProvider = dagger.internal.DoubleCheck.provider(CacheBackedDataSourceFactory.create(virtualKeyStoreProvider, restApiProvider));
        virtualKeyEntityMapperProvider = dagger.internal.DoubleCheck.provider(VirtualKeyMapperProvider.getInstance());
        sharedMapperProvider = dagger.internal.DoubleCheck.provider(SharedMapperProvider.getInstance());
        // Takes the entity-layer mapper and the shared mapper, not the network VirtualKeyMapper
        // that the rest client uses.
        virtualKeyRepositoryImplProvider = dagger.internal.DoubleCheck.provider(VirtualKeyRepositoryFactory.create(dataSourceProviderProvider,
                virtualKeyEntityMapperProvider, sharedMapperProvider));
        // This is the last assignment, and after it every provider read by injectRepository is
        // set.
        virtualKeyRepositoryProvider = dagger.internal.DoubleCheck.provider(RemoteDataSourceFactory.create(repositoryModule, virtualKeyRepositoryImplProvider));
    }
}
