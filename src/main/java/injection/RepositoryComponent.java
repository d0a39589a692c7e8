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
import com.solraria.kaas.core.repository.di.factory.EcuRepositoryFactory;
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
import com.solraria.kaas.core.repository.di.factory.CertificatePinnerFactory;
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
import com.solraria.kaas.core.repository.di.factory.RtcSyncRepositoryBindingFactory;
import com.solraria.kaas.core.repository.di.factory.TimeoutFactory;
import com.solraria.kaas.core.repository.entity.mapper.ItemMapper;
import com.solraria.kaas.core.repository.entity.mapper.ItemMapperProvider;
import com.solraria.kaas.core.repository.entity.mapper.SharedMapper;
import com.solraria.kaas.core.repository.entity.mapper.SharedMapperProvider;
import com.solraria.kaas.core.repository.entity.mapper.VirtualKeyEntityMapper;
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
 * Wires one provider per dependency once in the constructor, and the inject methods only read from
 * them.
 */
final class RepositoryComponent implements RepositoryInjector {
    private se.c_2<VirtualKeyMapper> virtualKeyMapperProvider;
    private se.c_2<EcuMessageMapper> ecuMessageMapperProvider;
    private se.c_2<ItemMapper> itemMapperProvider;
    private se.c_2<RtcSyncMapper> rtcSyncMapperProvider;
    private se.c_2<List<Throwable>> errorsProvider;
    private se.c_2<Integer> retryNumberProvider;
    private se.c_2<Long> timeoutProvider;
    private se.c_2<LogLevel> logLevelProvider;
    private se.c_2<CertificatePinner> certificatePinnerProvider;
    private se.c_2<NetworkRestClient> networkRestClientProvider;
    private se.c_2<RestApi> restApiProvider;
    private se.c_2<Context> contextProvider;
    private se.c_2<ClientDeviceDataSourceFactory> clientDeviceDataSourceFactoryProvider;
    private se.c_2<ClientDeviceRepository> clientDeviceRepositoryProvider;
    private se.c_2<RepositoryDatabase> repositoryDatabaseProvider;
    private se.c_2<EcuMessageStoreImpl> ecuMessageStoreImplProvider;
    private se.c_2<EcuMessageStore> ecuMessageStoreProvider;
    private se.c_2<CoreToRemoteMapper> coreToRemoteMapperProvider;
    private se.c_2<EcuCommandSyncDataSourceFactory> ecuCommandSyncDataSourceFactoryProvider;
    private se.c_2<DiagnosticRepositoryImpl> diagnosticRepositoryImplProvider;
    private se.c_2<EcuCommandRepository> ecuCommandRepositoryProvider;
    private se.c_2<EcuCommandStoreImpl> ecuCommandStoreImplProvider;
    private se.c_2<EcuCommandStore> ecuCommandStoreProvider;
    private se.c_2<EcuMessageDataSourceContainer> ecuMessageDataSourceContainerProvider;
    private se.c_2<EcuRepositoryImpl> ecuRepositoryImplProvider;
    private se.c_2<EcuMessageRepository> ecuMessageRepositoryProvider;
    private se.c_2<RtcSyncDataSourceFactory> rtcSyncDataSourceFactoryProvider;
    private se.c_2<RtcSyncRepositoryImpl> rtcSyncRepositoryImplProvider;
    private se.c_2<RtcSyncRepository> rtcSyncRepositoryProvider;
    private se.c_2<VirtualKeyStoreImpl> virtualKeyStoreImplProvider;
    private se.c_2<VirtualKeyStore> virtualKeyStoreProvider;
    private se.c_2<DataSourceProvider> dataSourceProviderProvider;
    private se.c_2<VirtualKeyEntityMapper> virtualKeyEntityMapperProvider;
    private se.c_2<SharedMapper> sharedMapperProvider;
    private se.c_2<VirtualKeyRepositoryImpl> virtualKeyRepositoryImplProvider;
    private se.c_2<VirtualKeyRepository> virtualKeyRepositoryProvider;
    private final RepositoryComponent addon;
    private final RepositoryModule repositoryModule;

    /**
     * The marker value is ignored.
     */
    RepositoryComponent(final RepositoryModule repositoryModule, final byte marker) {
        this(repositoryModule);
    }

    @Override
    public final void injectDataSource(final DataInitializer instance) {
        // The context comes from the module on each call, not from contextProvider.
        DataInitializerMembersInjector.injectContext(instance, ContextFactory.provideContext(this.repositoryModule));
    }

    @Override
    public final void injectRepository(final RepositoryFactory repositoryFactory) {
        // Each repository and the RestApi are fetched from their providers at injection time, in
        // this order.
        RepositoryFactoryMembersInjector.injectClientDeviceRepository(repositoryFactory, this.clientDeviceRepositoryProvider.get());
        RepositoryFactoryMembersInjector.injectEcuCommandRepository(repositoryFactory, this.ecuCommandRepositoryProvider.get());
        RepositoryFactoryMembersInjector.injectEcuMessageRepository(repositoryFactory, this.ecuMessageRepositoryProvider.get());
        RepositoryFactoryMembersInjector.injectRtcSyncRepository(repositoryFactory, this.rtcSyncRepositoryProvider.get());
        RepositoryFactoryMembersInjector.injectVirtualKeyRepository(repositoryFactory, this.virtualKeyRepositoryProvider.get());
        RepositoryFactoryMembersInjector.injectRestApi(repositoryFactory, this.restApiProvider.get());
    }

    /**
     * Order matters: every provider is assigned only after all the providers passed into it.
     * Otherwise a still-null field would be handed to its factory.
     */
    private RepositoryComponent(final RepositoryModule repositoryModule) {
        this.addon = this;
        this.repositoryModule = repositoryModule;
        // The mappers have no dependencies, so they come first. The RTC sync mapper is built on
        // the ECU message and item mapper providers.
        virtualKeyMapperProvider = ud.c_2.a(VirtualKeyMapperFactory.create());
        ecuMessageMapperProvider = ud.c_2.a(EcuMessageMapperFactory.create());
        itemMapperProvider = ud.c_2.a(ItemMapperProvider.create());
        rtcSyncMapperProvider = ud.c_2.a(RtcSyncMapperFactory.create(ecuMessageMapperProvider, itemMapperProvider));
        // These configuration providers read timeout, retry count, errors, log level, certificate
        // pinner and context from the module. Unlike the other providers here, they are not passed
        // through ud.c_2.a.
        timeoutProvider = TimeoutFactory.create(repositoryModule);
        retryNumberProvider = RetryNumberFactory.create(repositoryModule);
        errorsProvider = ErrorsFactory.create(repositoryModule);
        logLevelProvider = RepositoryConfigFactory.create(repositoryModule);
        certificatePinnerProvider = CertificatePinnerFactory.create(repositoryModule);
        contextProvider = ContextFactory.create(repositoryModule);
        // The REST client depends on all three network mappers and on every configuration value.
        networkRestClientProvider = ud.c_2.a(RestClientFactory.create(virtualKeyMapperProvider, ecuMessageMapperProvider,
                rtcSyncMapperProvider, timeoutProvider, retryNumberProvider, errorsProvider, logLevelProvider,
                certificatePinnerProvider, contextProvider));
        // RestApi feeds every remote data source below: client device, ECU command sync, ECU
        // messages, RTC sync and virtual keys.
        restApiProvider = ud.c_2.a(RestApiFactory.create(repositoryModule, networkRestClientProvider));
        clientDeviceDataSourceFactoryProvider = ud.c_2.a(RestDataSourceFactory.create(restApiProvider));
        clientDeviceRepositoryProvider = ud.c_2.a(ClientDeviceRepositoryFactory.create(clientDeviceDataSourceFactoryProvider));
        // One database provider backs the ECU message, ECU command and virtual key stores.
        repositoryDatabaseProvider = ud.c_2.a(DatabaseFactory.create(repositoryModule));
        ecuMessageStoreImplProvider = ud.c_2.a(EcuMessageStoreFactory.create(repositoryDatabaseProvider));
        // Each Impl provider is paired with the module in a binding factory that yields the
        // interface type, here EcuMessageStoreImpl to EcuMessageStore. The same pattern repeats
        // for the command store, repositories and virtual key store.
        ecuMessageStoreProvider = ud.c_2.a(CacheStoreFactory.create(repositoryModule, ecuMessageStoreImplProvider));
        coreToRemoteMapperProvider = ud.c_2.a(CoreToRemoteMapperProvider.create());
        // The command sync data source combines RestApi, the ECU message store and the
        // core-to-remote mapper.
        ecuCommandSyncDataSourceFactoryProvider = ud.c_2.a(ItemDataSourceFactory.create(restApiProvider,
                ecuMessageStoreProvider, coreToRemoteMapperProvider));
        // The EcuCommandSync factory yields DiagnosticRepositoryImpl, which is then bound to
        // EcuCommandRepository.
        diagnosticRepositoryImplProvider = ud.c_2.a(EcuCommandSyncRepositoryFactory.create(ecuCommandSyncDataSourceFactoryProvider));
        ecuCommandRepositoryProvider = ud.c_2.a(DiagnosticRepositoryFactory.create(repositoryModule, diagnosticRepositoryImplProvider));
        ecuCommandStoreImplProvider = ud.c_2.a(EcuCommandStoreFactory.create(repositoryDatabaseProvider));
        ecuCommandStoreProvider = ud.c_2.a(CacheManagerFactory.create(repositoryModule, ecuCommandStoreImplProvider));
        // The ECU message data source container is built on the ECU command store and RestApi.
        ecuMessageDataSourceContainerProvider = ud.c_2.a(EcuMessageDataSourceFactory.create(ecuCommandStoreProvider, restApiProvider));
        // The item mapper provider is shared with the RTC sync mapper created above.
        ecuRepositoryImplProvider = ud.c_2.a(EcuRepositoryFactory.create(ecuMessageDataSourceContainerProvider, itemMapperProvider));
        ecuMessageRepositoryProvider = ud.c_2.a(DataSourceFactory.create(repositoryModule, ecuRepositoryImplProvider));
        rtcSyncDataSourceFactoryProvider = ud.c_2.a(RestItemDataSourceFactory.create(restApiProvider));
        rtcSyncRepositoryImplProvider = ud.c_2.a(RtcSyncRepositoryFactory.create(rtcSyncDataSourceFactoryProvider));
        rtcSyncRepositoryProvider = ud.c_2.a(RtcSyncRepositoryBindingFactory.create(repositoryModule, rtcSyncRepositoryImplProvider));
        virtualKeyStoreImplProvider = ud.c_2.a(VirtualKeyStoreFactory.create(repositoryDatabaseProvider));
        virtualKeyStoreProvider = ud.c_2.a(CacheProviderFactory.create(repositoryModule, virtualKeyStoreImplProvider));
        // Virtual key data comes from the virtual key store together with RestApi.
        dataSourceProviderProvider = ud.c_2.a(CacheBackedDataSourceFactory.create(virtualKeyStoreProvider, restApiProvider));
        virtualKeyEntityMapperProvider = ud.c_2.a(VirtualKeyMapperProvider.create());
        sharedMapperProvider = ud.c_2.a(SharedMapperProvider.create());
        // The virtual key repository needs the data source and both the entity and shared mappers,
        // so those are built just before it.
        virtualKeyRepositoryImplProvider = ud.c_2.a(VirtualKeyRepositoryFactory.create(dataSourceProviderProvider,
                virtualKeyEntityMapperProvider, sharedMapperProvider));
        virtualKeyRepositoryProvider = ud.c_2.a(RemoteDataSourceFactory.create(repositoryModule, virtualKeyRepositoryImplProvider));
    }
}
