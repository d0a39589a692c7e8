/*
 * Enum singleton that hands out repositories and a RestApi after a one-time init. init sets up
 * DependencyGraph from the builder's settings, passes this instance to the graph's
 * injectRepository, then starts a DataInitializer's immediate and periodic sync. Each getter
 * throws IllegalStateException while its field is still null, so callers must run init first. The
 * initialized flag makes every later init call do nothing, even one with different settings.
 */
package com.solraria.kaas.core.repository;

import android.content.Context;

import androidx.annotation.NonNull;

import dagger.internal.Preconditions;

import com.solraria.kaas.core.repository.data.ClientDeviceRepository;
import com.solraria.kaas.core.repository.data.ecu.DataInitializer;
import com.solraria.kaas.core.repository.net.RestApi;

import com.solraria.kaas.core.repository.di.DependencyGraph;

import javax.inject.Inject;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Singleton giving access to all repositories.
 */
public enum RepositoryFactory {
	
	INSTANCE;
	
	@Inject
	ClientDeviceRepository clientDeviceRepository;
	
	@Inject
	EcuCommandRepository ecuCommandRepository;
	
	@Inject
	EcuMessageRepository ecuMessageRepository;
	
	@Inject
	RtcSyncRepository rtcSyncRepository;
	
	@Inject
	VirtualKeyRepository virtualKeyRepository;
	
	@Inject
	RestApi restApi;
	
	AtomicBoolean initialized = new AtomicBoolean(false);

    public final ClientDeviceRepository getClientDeviceRepository() {
    	
        if (clientDeviceRepository == null) {
            throw new IllegalStateException("Call RepositoryFactory#init() first");
        }
        return clientDeviceRepository;
    }

    public final EcuCommandRepository getEcuCommandRepository() {
        if (ecuCommandRepository == null) {
            throw new IllegalStateException("Call RepositoryFactory#init() first");
        }
        return ecuCommandRepository;
    }

    public final EcuMessageRepository getEcuMessageRepository() {
        if (ecuMessageRepository == null) {
            throw new IllegalStateException("Call RepositoryFactory#init() first");
        }
        return ecuMessageRepository;
    }

    public final RestApi getRestApi() {
        if (restApi == null) {
            throw new IllegalStateException("Call RepositoryFactory#init() first");
        }
        return restApi;
    }

    public final RtcSyncRepository getRtcSyncRepository() {
        if (rtcSyncRepository == null) {
            throw new IllegalStateException("Call RepositoryFactory#init() first");
        }
        return rtcSyncRepository;
    }

    public final VirtualKeyRepository getVirtualKeyRepository() {
        if (virtualKeyRepository == null) {
            throw new IllegalStateException("Call RepositoryFactory#init() first");
        }
        return virtualKeyRepository;
    }

    /**
     * Uses a builder with default settings: no retries, a 10000 ms timeout, LogLevel.NONE, an
     * empty CertificatePinner and an empty initErrors array.
     */
    public final void init(@NonNull Context context) {
        init(new RepositoryFactoryBuilder(context));
    }

    public final void init(@NonNull RepositoryFactoryBuilder repositoryFactoryBuilder) {
        // getAndSet alone picks the single caller that runs setup; the lock also makes concurrent
        // callers wait until that setup has finished before they return.
        synchronized (this) {
            // The flag is already true when setup starts, so if any step below throws, later init
            // calls skip setup and the getters keep throwing for fields that were never set.
            if (!initialized.getAndSet(true)) {
                DependencyGraph.init(repositoryFactoryBuilder.context, repositoryFactoryBuilder.logLevel, repositoryFactoryBuilder.retryCount, repositoryFactoryBuilder.initErrors, repositoryFactoryBuilder.timeoutMillis, repositoryFactoryBuilder.certificatePinner);
                DependencyGraph.get().injectRepository(this);

                DataInitializer dataInitializer = new DataInitializer();
                dataInitializer.runImmediateSync();
                dataInitializer.schedulePeriodicSync();
            }
        }
    }

    /**
     * Collects settings that RepositoryFactory.init reads straight from its fields. retryCount and
     * initErrors have no setters here, so they keep 0 and an empty array.
     */
    public static class RepositoryFactoryBuilder {
        private int retryCount;
        private long timeoutMillis;
        private LogLevel logLevel;
        private final Context context;
        private CertificatePinner certificatePinner;
        private Throwable[] initErrors;

        public RepositoryFactoryBuilder(@NonNull Context context) {
            this.retryCount = 0;
            // Ten seconds, expressed in milliseconds.
            this.timeoutMillis = 10000L;
            this.logLevel = LogLevel.NONE;
            this.context = Preconditions.checkNotNull(context, "Application cannot be null");
            this.certificatePinner = new CertificatePinner.CertificatePinnerBuilder().build();
            this.initErrors = new Throwable[0];
        }

        public RepositoryFactoryBuilder setCertificatePinner(@NonNull CertificatePinner certificatePinner) {
            this.certificatePinner = Preconditions.checkNotNull(certificatePinner, "Certificate Pinner cannot be null");
            return this;
        }

        public RepositoryFactoryBuilder setTimeout(int timeout, @NonNull TimeUnit unit) {
            Preconditions.checkNotNull(unit, "TimeUnit cannot be null");
            // The check uses the value cut down to whole seconds, so 0 to 60 s passes: 90000 ms
            // becomes 90 s and throws, while 60500 ms becomes 60 s and passes, storing
            // timeoutMillis 60500. Negative amounts of a second or more, such as -1 s, throw.
            if (unit.toSeconds(timeout) >= 0L && unit.toSeconds(timeout) <= 60L) {
                this.timeoutMillis = unit.toMillis(timeout);
                return this;
            } else {
                throw new IllegalArgumentException("The timeout value should be between 0 and 60 seconds");
            }
        }

        public RepositoryFactoryBuilder setLogLevel(@NonNull LogLevel logLevel) {
            this.logLevel = Preconditions.checkNotNull(logLevel, "Log level cannot be null");
            return this;
        }
    }
}
