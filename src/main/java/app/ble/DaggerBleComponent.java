/*
 * Wires the Bluetooth LE object graph by hand in three nested scopes. The root, built from a
 * BleModule, owns the executors, interaction scheduler, RxBleClient provider, connection cache and
 * scanner. The connection cache gets a builder for scan scopes, each making one device connection
 * from a BleConnectionModule; that connection gets a builder for connection scopes, which assemble
 * transport, queue and notification parts from a ConnectionModule and hand out sessions. Each
 * child holds its parent to reach the parent's providers. DoubleCheck-wrapped providers return one
 * instance per scope; the others build anew on every get.
 */
package app.ble;

import app.ble2.BleConnectionCache;
import app.ble2.BleConnectionCacheFactory;
import app.ble2.BleConnectionComponent;
import app.ble2.BleConnectionModule;
import app.ble2.BleDeviceConnection;
import app.ble2.BleDeviceConnectionFactory;
import app.ble2.BleStateFactory;
import app.ble2.MacAddressFactory;
import app.ble2.RxBleClientFactory;

import cache.ConnectionStoreFactory;

import characteristic.CharacteristicFactory;

import connection.BleConnectionProvision;
import connection.ConnectionComponent;
import connection.ConnectionFactoryProvision;
import connection.ConnectionModule;
import connection.InteractionQueueProvision;
import connection.NotificationHandlerProvision;
import connection.ReadOperationProvision;
import connection.RetryCountProvision;
import connection.TransportProvision;
import connection.WriteOperationProvision;

import interaction.ConnectionFactory;
import interaction.DeviceSession;
import interaction.ReadOperation;
import interaction.WriteOperation;

import java.util.concurrent.ExecutorService;

import notification.NotificationHandler;
import notification.NotificationHandlerImpl;
import notification.NotificationHandlerImplFactory;

import operation.CharacteristicOperation;
import operation.CharacteristicOperationFactory;

import queue.InteractionQueue;
import queue.InteractionQueueImpl;
import queue.InteractionQueueImplFactory;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.Timeout;

import session.ReadOnlySession;

import sprot.SprotTransport;
import sprot.SprotTransportFactory;
import sprot.SprotTransportImpl;

import vehicledata.RabbitVehicleDataSource;

public final class DaggerBleComponent {
  /**
   * Entry point: callers must set a module before build, or build fails.
   */
  public static BleComponentBuilder builder() {
    return new BleComponentBuilder();
  }

  public static final class BleComponentBuilder {
    private BleClientComponent.BleModule bleModule;

    private BleComponentBuilder() {
    }

    public BleComponentBuilder setBleModule(BleClientComponent.BleModule bleModule) {
      // Null is rejected here, so the check in build only fails when this setter was never called.
      this.bleModule = dagger.internal.Preconditions.checkNotNull(bleModule);
      return this;
    }

    public BleClientComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(bleModule, BleClientComponent.BleModule.class);
      return new DaggerBleComponent.BleComponentImpl(bleModule);
    }
  }

  /**
   * Scope for one device connection. Its cached providers make getConnection return the same
   * BleDeviceConnection and share one state relay for the life of this instance.
   */
  private static final class ScanSessionComponentImpl implements BleConnectionComponent {
    private final DaggerBleComponent.BleComponentImpl bleComponentImpl;

    /**
     * Passed by the builder provider below so every ConnectionComponent built later links back to
     * this scope.
     */
    private final ScanSessionComponentImpl scanComponentImpl = this;

    private javax.inject.Provider<BleDeviceConnection> scanSessionProvider;

    private javax.inject.Provider<com.jakewharton.rxrelay2.BehaviorRelay<BleConnection.ConnectionState>> eventPublisherProvider;

    private javax.inject.Provider<Timeout> configProvider;

    private javax.inject.Provider<String> deviceNameProvider;

    private javax.inject.Provider<ConnectionComponent.Builder> connectionFactoryProvider;

    private ScanSessionComponentImpl(DaggerBleComponent.BleComponentImpl bleComponentImpl,
        BleConnectionModule scanModule) {
      this.bleComponentImpl = bleComponentImpl;

      initialize(scanModule);

    }

    private void initialize(final BleConnectionModule scanModule) {
      // Cached, so the device connection and anything else in this scope share one relay of
      // connection states.
      this.eventPublisherProvider = dagger.internal.DoubleCheck.provider(BleStateFactory.create());
      // Returns a new builder on every get, so each caller supplies its own ConnectionModule and
      // gets a separate connection scope.
      this.connectionFactoryProvider = new javax.inject.Provider<ConnectionComponent.Builder>() {
        @Override
        public ConnectionComponent.Builder get() {
          return new ConnectionComponentBuilder(bleComponentImpl, scanComponentImpl);
        }
      };
      // Timeout and the device string are both read from the module given to this scope.
      this.configProvider = RxBleClientFactory.create(scanModule);
      this.deviceNameProvider = MacAddressFactory.create(scanModule);
      // Assigned last because the factory keeps the provider references passed now; any still
      // unassigned would be stored as null. The client and scanner providers come from the root.
      this.scanSessionProvider = dagger.internal.DoubleCheck.provider(BleDeviceConnectionFactory.create(bleComponentImpl.bluetoothManagerProvider, bleComponentImpl.scannerProvider, eventPublisherProvider, connectionFactoryProvider, configProvider, deviceNameProvider));
    }

    @Override
    public BleDevice getConnection() {
      return scanSessionProvider.get();
    }
  }

  /**
   * Builds a connection scope tied to both the root and the scan scope that created this builder.
   */
  private static final class ConnectionComponentBuilder implements ConnectionComponent.Builder {
    private final DaggerBleComponent.BleComponentImpl bleComponentImpl;

    private final ScanSessionComponentImpl scanSessionComponentImpl;

    private ConnectionModule connectionModule;

    private ConnectionComponentBuilder(DaggerBleComponent.BleComponentImpl bleComponentImpl,
        DaggerBleComponent.ScanSessionComponentImpl scanSessionComponentImpl) {
      this.bleComponentImpl = bleComponentImpl;
      this.scanSessionComponentImpl = scanSessionComponentImpl;
    }

    @Override
    public ConnectionComponentBuilder setConnectionModule(ConnectionModule connectionModule) {
      this.connectionModule = dagger.internal.Preconditions.checkNotNull(connectionModule);
      return this;
    }

    @Override
    public ConnectionComponent build() {
      // Fails if setConnectionModule was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(connectionModule, ConnectionModule.class);
      return new DaggerBleComponent.ConnectionComponentImpl(bleComponentImpl, scanSessionComponentImpl, connectionModule);
    }
  }

  /**
   * Scope for one open connection. Transport, interaction queue and characteristic operation are
   * cached per scope, while connection factories, read and write operations and sessions are
   * rebuilt on each request.
   */
  private static final class ConnectionComponentImpl implements ConnectionComponent {
    private final DaggerBleComponent.BleComponentImpl bleComponentImpl;

    private final ScanSessionComponentImpl scanSessionComponentImpl;

    private final ConnectionModule connectionModule;

    private final ConnectionComponentImpl connectionComponentImpl = this;

    private javax.inject.Provider<RxBleConnection> adapterProvider;

    private javax.inject.Provider<Integer> retryCountProvider;

    private javax.inject.Provider<SprotTransportImpl> sprotConnectionProvider;

    private javax.inject.Provider<SprotTransport> sprotInteractionProvider;

    private javax.inject.Provider<InteractionQueueImpl> sprotDeviceProvider;

    private javax.inject.Provider<InteractionQueue> sprotCharacteristicProvider;

    private javax.inject.Provider<NotificationHandlerImpl> sprotNotificationProvider;

    private javax.inject.Provider<NotificationHandler> sprotDescriptorProvider;

    private javax.inject.Provider<CharacteristicOperation> sprotCharacteristicOperationProvider;

    private ConnectionComponentImpl(DaggerBleComponent.BleComponentImpl bleComponentImpl,
        DaggerBleComponent.ScanSessionComponentImpl scanSessionComponentImpl,
        ConnectionModule connectionModule) {
      this.bleComponentImpl = bleComponentImpl;
      this.scanSessionComponentImpl = scanSessionComponentImpl;
      this.connectionModule = connectionModule;

      initialize(connectionModule);

    }

    /**
     * Called for each session, so every session gets its own ConnectionFactory around a new
     * CharacteristicFactory.
     */
    private ConnectionFactory createConnectionFactory() {
      return ConnectionFactoryProvision.provide(connectionModule, createCharacteristicFactory());
    }

    private ReadOperation createReadOperation() {
      // New on each call, but wraps this scope's single cached characteristic operation, so the
      // reads of all sessions go through it.
      return ReadOperationProvision.provide(connectionModule, sprotCharacteristicOperationProvider.get());
    }

    private WriteOperation createWriteOperation() {
      // The write operation gets a new RabbitVehicleDataSource per call rather than the cached
      // characteristic operation.
      return WriteOperationProvision.provide(connectionModule, createDeviceResolver());
    }

    private CharacteristicFactory createCharacteristicFactory() {
      return new CharacteristicFactory(BleConnectionProvision.provide(connectionModule));
    }

    private RabbitVehicleDataSource createDeviceResolver() {
      return new RabbitVehicleDataSource(BleConnectionProvision.provide(connectionModule));
    }

    /**
     * Order follows dependencies: adapter and retry count feed the transport, the transport feeds
     * the notification handler, and transport, queue and handler feed the characteristic
     * operation. Moving an assignment after its first use would pass null into a factory.
     */
    private void initialize(final ConnectionModule connectionModule) {
      this.adapterProvider = BleConnectionProvision.create(connectionModule);
      this.retryCountProvider = RetryCountProvision.create(connectionModule);
      this.sprotConnectionProvider = dagger.internal.DoubleCheck.provider(SprotTransportFactory.create(adapterProvider, retryCountProvider));
      this.sprotInteractionProvider = TransportProvision.create(connectionModule, sprotConnectionProvider);
      // The queue uses the root's cached executor and scheduler, so every connection scope of a
      // root shares those threads while keeping its own queue.
      this.sprotDeviceProvider = dagger.internal.DoubleCheck.provider(InteractionQueueImplFactory.create(bleComponentImpl.connectionExecutorProvider, bleComponentImpl.interactionProvider));
      this.sprotCharacteristicProvider = InteractionQueueProvision.create(connectionModule, sprotDeviceProvider);
      this.sprotNotificationProvider = NotificationHandlerImplFactory.create(sprotInteractionProvider);
      this.sprotDescriptorProvider = NotificationHandlerProvision.create(connectionModule, sprotNotificationProvider);
      this.sprotCharacteristicOperationProvider = dagger.internal.DoubleCheck.provider(CharacteristicOperationFactory.create(sprotInteractionProvider, sprotCharacteristicProvider, sprotDescriptorProvider));
    }

    @Override
    public DeviceSession deviceSession() {
      // Each call builds a fresh session; its read operation shares this scope's cached
      // characteristic operation, and the rest is new.
      return new DeviceSession(BleConnectionProvision.provide(connectionModule), createConnectionFactory(), createReadOperation(), createWriteOperation());
    }

    @Override
    public ReadOnlySession readOnlySession() {
      // Like deviceSession but without a write operation.
      return new ReadOnlySession(BleConnectionProvision.provide(connectionModule), createConnectionFactory(), createReadOperation());
    }
  }

  /**
   * Handed to the connection cache factory through the root's builder provider; each build yields
   * a new scan scope for the given module.
   */
  private static final class ScanComponentBuilder implements BleConnectionComponent.Builder {
    private final DaggerBleComponent.BleComponentImpl componentImpl;

    private BleConnectionModule scanModule;

    private ScanComponentBuilder(DaggerBleComponent.BleComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public ScanComponentBuilder setModule(BleConnectionModule module) {
      this.scanModule = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public BleConnectionComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(scanModule, BleConnectionModule.class);
      return new DaggerBleComponent.ScanSessionComponentImpl(componentImpl, scanModule);
    }
  }

  /**
   * Root scope, one instance per build call, holding the providers shared by all child scopes.
   */
  private static final class BleComponentImpl implements BleClientComponent {
    /**
     * Lets the anonymous builder provider pass this root to each new scan scope.
     */
    private final DaggerBleComponent.BleComponentImpl componentImpl = this;

    private javax.inject.Provider<ExecutorService> connectionExecutorProvider;

    private javax.inject.Provider<io.reactivex.Scheduler> interactionProvider;

    private javax.inject.Provider<ExecutorService> interactionExecutorProvider;

    private javax.inject.Provider<BleConnectionCache> bleClientProvider;

    private javax.inject.Provider<RxBleClient> bluetoothManagerProvider;

    private javax.inject.Provider<BleScanner> bleScannerProvider;

    private javax.inject.Provider<DefaultChallengeSigner> scannerProvider;

    private javax.inject.Provider<BleConnectionComponent.Builder> scanComponentBuilderProvider;

    private BleComponentImpl(BleClientComponent.BleModule bleModule) {

      initialize(bleModule);

    }

    private void initialize(final BleClientComponent.BleModule bleModule) {
      // Both executor providers create a new executor on each get; the cache keeps one cached pool
      // and one single-thread executor per root.
      this.connectionExecutorProvider = dagger.internal.DoubleCheck.provider(ConnectionQueueExecutorProvider.getInstance());
      this.interactionExecutorProvider = dagger.internal.DoubleCheck.provider(InteractionExecutorProvider.getInstance());
      // Built over the cached single-thread executor, so all interaction work of this root runs
      // one task at a time.
      this.interactionProvider = dagger.internal.DoubleCheck.provider(BluetoothInteractionProvider.create(interactionExecutorProvider));
      this.scanComponentBuilderProvider = new javax.inject.Provider<BleConnectionComponent.Builder>() {
        @Override
        public BleConnectionComponent.Builder get() {
          return new ScanComponentBuilder(componentImpl);
        }
      };
      // One connection cache per root, given the scan-scope builder provider.
      this.bleClientProvider = dagger.internal.DoubleCheck.provider(BleConnectionCacheFactory.create(ConnectionStoreFactory.create(), scanComponentBuilderProvider));
      // Not cached: each get asks the module for a client again.
      this.bluetoothManagerProvider = BleClientProvider.create(bleModule);
      // Builds a new BleScanner on each get; the cached wrapper below gives scanner() one
      // instance, so its scan-result and connected-name caches are shared.
      this.bleScannerProvider = BleScannerProvider.create(bleClientProvider, bluetoothManagerProvider);
      // The scanner is exposed through its base type
      this.scannerProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) bleScannerProvider);
    }

    @Override
    public DefaultChallengeSigner scanner() {
      return scannerProvider.get();
    }
  }
}
