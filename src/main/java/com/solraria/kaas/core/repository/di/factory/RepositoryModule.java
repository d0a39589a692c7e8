package com.solraria.kaas.core.repository.di.factory;

import android.content.Context;

import androidx.room.Room;

import com.solraria.kaas.core.repository.CertificatePinner;
import com.solraria.kaas.core.repository.ClientDeviceService;
import com.solraria.kaas.core.repository.EcuCommandRepository;
import com.solraria.kaas.core.repository.EcuMessageRepository;
import com.solraria.kaas.core.repository.LogLevel;
import com.solraria.kaas.core.repository.RepositoryDatabaseHolder;
import com.solraria.kaas.core.repository.RtcSyncRepository;
import com.solraria.kaas.core.repository.VirtualKeyRepository;
import com.solraria.kaas.core.repository.cache.EcuCommandStore;
import com.solraria.kaas.core.repository.cache.EcuCommandStoreImpl;
import com.solraria.kaas.core.repository.cache.EcuMessageStore;
import com.solraria.kaas.core.repository.cache.EcuMessageStoreImpl;
import com.solraria.kaas.core.repository.cache.VirtualKeyStore;
import com.solraria.kaas.core.repository.cache.VirtualKeyStoreImpl;
import com.solraria.kaas.core.repository.cache.database.RepositoryDatabase;
import com.solraria.kaas.core.repository.data.ClientDeviceRepository;
import com.solraria.kaas.core.repository.data.DiagnosticRepositoryImpl;
import com.solraria.kaas.core.repository.data.EcuRepositoryImpl;
import com.solraria.kaas.core.repository.data.RtcSyncRepositoryImpl;
import com.solraria.kaas.core.repository.data.VirtualKeyRepositoryImpl;
import com.solraria.kaas.core.repository.net.NetworkRestClient;
import com.solraria.kaas.core.repository.net.RestApi;

import java.util.Arrays;
import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Repository module
 */
public class RepositoryModule {
  private final Context context;
  private final LogLevel config;
  private final CertificatePinner repository;
  private final List<Throwable> errors;
  private final int retryNumber;
  private final long timeout;

  /**
   * Constructor of repository module
   * @param context given Android context
   * @param logLevel given log level
   * @param retryNumber given retry count
   * @param errors given errors
   * @param timeout given timeout
   * @param certificatePinner given certificate pinning
   */
  public RepositoryModule(Context context, LogLevel logLevel, int retryNumber, Throwable[] errors, long timeout, CertificatePinner certificatePinner) {
    this.context = context;
    this.retryNumber = retryNumber;
    this.timeout = timeout;
    this.config = logLevel;
    this.repository = certificatePinner;
    // Arrays.asList keeps the caller's array as the backing store. The list is fixed-size, so add
    // and remove throw, and later writes to the array show up in it. A null array throws
    // NullPointerException here.
    this.errors = Arrays.asList(errors);
  }

  /**
   * Gets android context
   * @return given android context
   */
  Context getContext() {
    return this.context;
  }

  /**
   * Provides client device service
   * @param clientDeviceRepository given clientDeviceRepository
   * @return clientDeviceService with clientDeviceRepository
   */
  @Singleton
  ClientDeviceService provideClientDeviceRepository(ClientDeviceRepository clientDeviceRepository) {
    // Each provide method returns its argument unchanged. It only binds the implementation to the
    // interface type that consumers ask for, so no wrapping or copying happens here.
    return clientDeviceRepository;
  }

  /**
   * Provides ecu message repository
   * @param ecuRepositoryImpl given ecuRepositoryImpl
   * @return ecu message repository with ecuRepositoryImpl
   */
  @Singleton
  protected EcuMessageRepository provideEcuRepository(EcuRepositoryImpl ecuRepositoryImpl) {
    return ecuRepositoryImpl;
  }

  /**
   * Provides virtual key repository
   * @param virtualKeyRepositoryImpl given virtualKeyRepositoryImpl
   * @return virtual key repository with virtualKeyRepositoryImpl
   */
  @Singleton
  VirtualKeyRepository provideRemoteDataSource(VirtualKeyRepositoryImpl virtualKeyRepositoryImpl) {
    return virtualKeyRepositoryImpl;
  }

  /**
   * Gets repository
   * @return given certificate pinning
   */
  CertificatePinner getRepository() {
    return this.repository;
  }

  /**
   * Provides diagnostic repository
   * @param diagnosticRepositoryImpl given diagnosticRepositoryImpl
   * @return diagnostic repository with diagnosticRepositoryImpl
   */
  @Singleton
  protected EcuCommandRepository provideDiagnosticRepository(DiagnosticRepositoryImpl diagnosticRepositoryImpl) {
    return diagnosticRepositoryImpl;
  }

  /**
   * Provides cache store
   * @param ecuMessageStoreImpl given ecuMessageStoreImpl
   * @return cache store with ecuMessageStoreImpl
   */
  @Singleton
  protected EcuMessageStore provideCacheStore(EcuMessageStoreImpl ecuMessageStoreImpl) {
    return ecuMessageStoreImpl;
  }

  /**
   * Provides cache manager
   * @param ecuCommandStoreImpl given ecuCommandStoreImpl
   * @return cache manager with ecuCommandStoreImpl
   */
  @Singleton
  EcuCommandStore provideCacheManager(EcuCommandStoreImpl ecuCommandStoreImpl) {
    return ecuCommandStoreImpl;
  }

  /**
   * Gets errors as Throwable list
   * @return given errors as Throwable list
   */
  List<Throwable> getErrors() { return this.errors; }

  /**
   * Gets timeout
   * @return given timeout
   */
  @Named("timeout_call")
  long getTimeout() {
    // Consumers must ask with the same "timeout_call" qualifier. No unit is applied and no range
    // is checked here, so zero or negative values pass straight through.
    return timeout;
  }

  /**
   * Gets given log level
   * @return given log level
   */
  LogLevel getConfig() {
    return this.config;
  }

  /**
   * Provides rtc sync repository
   * @param rtcSyncRepositoryImpl given rtcSyncRepositoryImpl
   * @return rtc sync repository with rtcSyncRepositoryImpl
   */
  @Singleton
  protected RtcSyncRepository provideRtcSyncRepository(RtcSyncRepositoryImpl rtcSyncRepositoryImpl) {
    return rtcSyncRepositoryImpl;
  }

  /**
   * Provides cache provider
   * @param cacheProviderImpl given cacheProviderImpl
   * @return cache provider with cacheProviderImpl
   */
  @Singleton
  VirtualKeyStore provideCacheProvider(VirtualKeyStoreImpl cacheProviderImpl) {
    return cacheProviderImpl;
  }

  /**
   * Provides repository database
   * @return repository database
   */
  @Singleton
  RepositoryDatabase provideDatabase() {
    // Every call builds a new database object from the context under the name "kaas-repository".
    // Both migrations are passed to addMigrations in this order.
    RepositoryDatabase result = Room.databaseBuilder(context, RepositoryDatabase.class, "kaas-repository")
            .addMigrations(RepositoryDatabase.MIGRATION_7_8, RepositoryDatabase.MIGRATION_8_9).fallbackToDestructiveMigration().build();
    // The holder is set to the same object that is returned, so holder readers and injected
    // consumers share one instance. A later call replaces the holder's instance with a new object.
    RepositoryDatabaseHolder.INSTANCE.init(result);
    return result;
  }

  /**
   * Gets retry number
   * @return given retry number
   */
  @Named("retry_number")
  int getRetryNumber() {
    // Looked up by the "retry_number" qualifier. The value is not range-checked, so zero or
    // negative counts reach consumers as given.
    return this.retryNumber;
  }

  /**
   * Provides rest api
   * @param client given networkRestClient
   * @return rest api with networkRestClient
   */
  @Singleton
  protected RestApi provideRestApi(NetworkRestClient client) {
    // The NetworkRestClient itself serves as the RestApi. No wrapper or copy is made.
    return client;
  }
}
