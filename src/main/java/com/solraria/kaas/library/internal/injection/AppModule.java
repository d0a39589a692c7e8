/*
 * Supplies the objects the library is wired with. Some methods return values the module was built
 * with (the application, the config, the debug flag). Some hand back an injected implementation
 * under its interface type, and some fetch process-wide instances. The repository objects are
 * built in a chain: a pinner goes into a builder, the builder initialises
 * RepositoryFactory.INSTANCE, and each repository or API is then read from that factory. The
 * security objects follow the same pattern: a ControllerBuilder is passed to
 * SecurityControllerHolder to get the controller.
 */
package com.solraria.kaas.library.internal.injection;

import android.app.Application;
import android.content.Context;

import com.solraria.kaas.core.repository.CertificatePinner;
import com.solraria.kaas.core.repository.CertificatePinner.CertificatePinnerBuilder;
import com.solraria.kaas.core.repository.ClientDeviceService;
import com.solraria.kaas.core.repository.EcuCommandRepository;
import com.solraria.kaas.core.repository.EcuMessageRepository;
import com.solraria.kaas.core.repository.LogLevel;
import com.solraria.kaas.core.repository.RepositoryFactory;
import com.solraria.kaas.core.repository.RepositoryFactory.RepositoryFactoryBuilder;
import com.solraria.kaas.core.repository.RtcSyncRepository;
import com.solraria.kaas.core.repository.VirtualKeyRepository;
import com.solraria.kaas.core.repository.net.RestApi;
import com.solraria.kaas.core.security.SecurityController;
import com.solraria.kaas.core.security.SecurityControllerHolder;
import com.solraria.kaas.core.security.SecurityControllerHolder.ControllerBuilder;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import binding.CommandBinding;
import binding.CommandBindingImpl;
import binding.ResourceBinding;
import binding.ResourceBindingImpl;
import config.ClientConfig;
import connection.ConnectionBinding;
import connection.SessionBinding;
import connection.TransportBinding;
import control.RabbitControlService;
import rabbitmq.RabbitmqService;
import time.SystemTimeSource;
import time.TimeSource;
import vehicle.MouseVehicleDataController;
import vehicle.RabbitVehicleDataController;
import vehicle.VehicleDataController;

public class AppModule {

    /**
     * Serves as the Context and as the argument for the service singletons and both builders.
     */
    private final Application application;
    private final ClientConfig clientConfig;
    /**
     * Fixed at construction; it switches on body logging in provideRepositoryConfig and is exposed
     * through isDebuggable.
     */
    private final boolean debuggable;

    public AppModule(final Application application, final ClientConfig clientConfig, final boolean isDebug) {
        this.application = application;
        this.clientConfig = clientConfig;
        debuggable = isDebug;
    }

    @Singleton
    Context provideContext() {
        // The Application itself is the Context, so whatever receives it holds an object that
        // lives as long as the process.
        return application;
    }

    @Singleton
    ClientConfig provideClientConfig() {
        return clientConfig;
    }

    @Singleton
    @javax.inject.Named("MouseVehicleDataController")
    VehicleDataController provideMouseVehicleDataController(MouseVehicleDataController mouseVehicleDataController) {
        return mouseVehicleDataController;
    }

    @Singleton
    @javax.inject.Named("RabbitVehicleDataController")
    VehicleDataController provideRabbitVehicleDataController(RabbitVehicleDataController rabbitVehicleDataController) {
        return rabbitVehicleDataController;
    }

    @Singleton
    CommandBinding provideCommandBinding(CommandBindingImpl commandBinding) {
        return commandBinding;
    }

    @Singleton
    ResourceBinding provideResourceBinding(ResourceBindingImpl resourceBinding) {
        return resourceBinding;
    }

    @Singleton
    RabbitmqService provideRabbitService() {
        // Obtained through getInstance with the application rather than constructed here, so
        // callers share whatever instance that method keeps.
        return RabbitmqService.getInstance(application);
    }

    @Singleton
    ConnectionBinding provideSessionBinding(SessionBinding sessionBinding) {
        return sessionBinding;
    }

    @Singleton
    ConnectionBinding provideDefaultSessionBinding(SessionBinding sessionBinding) {
        return sessionBinding;
    }

    @Singleton
    TimeSource provideTimeSource(SystemTimeSource timeSource) {
        return timeSource;
    }

    @Singleton
    ConnectionBinding provideTransportBinding(TransportBinding transportBinding) {
        return transportBinding;
    }

    @Singleton
    RabbitControlService provideRcService() {
        // Same pattern as the Rabbit service: the instance comes from getInstance with the
        // application.
        return RabbitControlService.getInstance(application);
    }

    @Singleton
    CertificatePinner provideHttpClient() {
        // Both pins are added for the same host name, and a new pinner is built on every call.
        return new CertificatePinnerBuilder()
                .addPin("api-host.example","sha256/NrE5cYNe9ufBNH/MLZISXTYxFLQNZHUNpMTlA3K62bs=")
                .addPin("api-host.example","sha256/dGXZHtkBqCWnoPftHtXQfY8z9BmO2Uc8mF37Vr2nBU0=")
                .build();
    }

    /**
     * The fifteen-second timeout, the BODY log level (debug builds only) and the pinner all go on
     * one builder, which provideRepository then passes to init.
     */
    @Singleton
    RepositoryFactoryBuilder provideRepositoryConfig(CertificatePinner certificatePinner) {
        RepositoryFactoryBuilder builder = new RepositoryFactoryBuilder(application)
                .setTimeout(15, TimeUnit.SECONDS)
                .setCertificatePinner(certificatePinner);
        // Only debug builds get BODY logging; otherwise the builder keeps whatever log level it
        // starts with.
        if (debuggable) {
            builder = builder.setLogLevel(LogLevel.BODY);
        }
        return builder;
    }

    @Singleton
    RepositoryFactory provideRepository(RepositoryFactoryBuilder repositoryFactoryBuilder) {
        // RepositoryFactory is one shared INSTANCE, so init changes process-wide state; each call
        // re-runs init on that same object with the builder passed in.
        RepositoryFactory repositoryFactory = RepositoryFactory.INSTANCE;
        repositoryFactory.init(repositoryFactoryBuilder);
        return repositoryFactory;
    }

    @Singleton
    RestApi provideRestApi(RepositoryFactory repositoryFactory) {
        // This getter and the repository getters below read from an already initialised factory;
        // taking RepositoryFactory as a parameter makes provideRepository, and so init, run before
        // any of them.
        return repositoryFactory.getRestApi();
    }

    @Singleton
    EcuMessageRepository provideEcuMessageRepository(RepositoryFactory repositoryFactory) {
        return repositoryFactory.getEcuMessageRepository();
    }

    @Singleton
    EcuCommandRepository provideEcuCommandRepository(RepositoryFactory repositoryFactory) {
        return repositoryFactory.getEcuCommandRepository();
    }

    @Singleton
    VirtualKeyRepository provideVirtualKeyRepository(RepositoryFactory repositoryFactory) {
        return repositoryFactory.getVirtualKeyRepository();
    }

    @Singleton
    ClientDeviceService provideClientDeviceRepository(RepositoryFactory repositoryFactory) {
        return repositoryFactory.getClientDeviceRepository();
    }

    @Singleton
    RtcSyncRepository provideRtcSyncRepository(RepositoryFactory repositoryFactory) {
        return repositoryFactory.getRtcSyncRepository();
    }

    @Singleton
    ControllerBuilder provideSecurityConfig() {
        // The handshake timeout of five seconds is set before the builder reaches the holder.
        return new ControllerBuilder(application)
                .setHandshakeTimeout(5, TimeUnit.SECONDS);
    }

    @Singleton
    SecurityController provideSecurityController(ControllerBuilder controllerBuilder) {
        // The controller comes from the shared holder INSTANCE, given this builder, instead of
        // being created here.
        return SecurityControllerHolder.INSTANCE.getSecurityController(controllerBuilder);
    }

    /**
     * Package-private accessor through which FlagFactory reads the debug flag.
     */
    boolean isDebuggable() {
        return debuggable;
    }
}
