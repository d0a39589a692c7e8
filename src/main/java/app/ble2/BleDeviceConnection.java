/*
 * Manages one Bluetooth LE peripheral, found through the client by MAC address, using two reactive
 * paths that share state. The subscription set up in the constructor runs for the object's
 * lifetime: it sends raw library states to the BleStateStore, maps them to BleConnection.State,
 * pushes them into the shared relay, and clears the stored RxBleConnection on DISCONNECTED.
 * connect chains the library connection, the requestMtu and connectOnce steps, device-type
 * detection from discovered services, session component creation and authentication, then stores
 * the authenticated connection. disconnect emits on disconnectSignal, which every connect chain
 * takes in, and closeConnection clears the stored connection. The relay, the two atomic references
 * and the processor are the shared state.
 */
package app.ble2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import app.ble.BleConnection;
import app.ble.BleDevice;
import app.ble.BleDevice.DeviceType;
import app.ble.BleStateStore;
import app.ble.BleUtils;
import app.ble.ScanFilter;

import android.bluetooth.BluetoothGattService;

import androidx.annotation.NonNull;

import auth.Authenticator;

import com.solraria.kaas.ble.exception.UnknownBleDeviceType;
import com.solraria.kaas.logging.Plop;
import com.polidea.rxandroidble2.exceptions.BleAlreadyConnectedException;

import exceptions.AuthenticationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.RxBleDeviceServices;
import com.polidea.rxandroidble2.Timeout;

import session.SessionComponent;
import session.SessionModule;

public class BleDeviceConnection implements BleDevice {

    /**
     * Latest authenticated session connection, returned by getConnection and set back to null by
     * closeConnection.
     */
    private final AtomicReference<BleConnection> connection = new AtomicReference<>();
    /**
     * Raw library connection, recorded as soon as connect receives one. handleConnectionError
     * returns it on BleAlreadyConnectedException, and onStateChanged clears it on DISCONNECTED.
     */
    private final AtomicReference<RxBleConnection> rxConnectionAtomic = new AtomicReference<>();
    /**
     * disconnect pushes a new Object here on each call; connect passes this processor into its
     * chain, and the item's value is never read.
     */
    private final io.reactivex.processors.PublishProcessor<Object> disconnectSignal = io.reactivex.processors.PublishProcessor.create();
    private final Timeout timeout;
    /**
     * Shared state relay: the constructor's subscription feeds it mapped library states,
     * emitConnected writes CONNECTED after authentication, and getState and observeConnectionState
     * read from it.
     */
    private final com.jakewharton.rxrelay2.BehaviorRelay<BleConnection.State> stateObservable;
    private final RxBleDevice device;
    private final BleStateStore connectionHelper;
    private final SessionComponent.Builder componentBuilder;
    /**
     * Kept only so finalize can dispose the constructor's state subscription.
     */
    private final io.reactivex.disposables.Disposable subscription;

    @javax.inject.Inject
    BleDeviceConnection(RxBleClient client, BleStateStore connectionHelper, com.jakewharton.rxrelay2.BehaviorRelay<BleConnection.State> stateObservable,
                        SessionComponent.Builder componentBuilder, Timeout timeout, @javax.inject.Named("string_mac_address") String macAddress) {
        this.timeout = timeout;
        this.componentBuilder = componentBuilder;
        this.stateObservable = stateObservable;
        device = client.b(macAddress);
        this.connectionHelper = connectionHelper;

        // The functions passed, in order: updateState reports each raw state to the BleStateStore;
        // isNotConnected is a predicate that is true for every state but CONNECTED;
        // toStateFunction maps to BleConnection.State; stateObservable is passed as a consumer, so
        // mapped states are accepted into the relay; onStateChanged is passed after the relay.
        subscription = device.a()
                .J(this::updateState)
                .R(BleDeviceConnection::isNotConnected)
                .K0(io.reactivex.schedulers.Schedulers.single())
                .j0(BleDeviceConnection.toStateFunction())
                .x0()
                .J(stateObservable)
                .K(BleDeviceConnection::logSubscribed)
                .J(this::onStateChanged)
                .C(BleDeviceConnection::logCompleted)
                .H(BleDeviceConnection::logError)
                .B(BleDeviceConnection::logFinalized)
                .X0(io.reactivex.BackpressureStrategy.LATEST)
                .l0();
    }

    @NonNull
    private static Function<RxBleConnection, ObservableSource<RxBleConnection>> connectFunction() {
        return BleDeviceConnection::connectOnce;
    }

    @NonNull
    private static Function<RxBleConnection, ObservableSource<RxBleConnection>> requestMtuFunction(ScanFilter scanFilter) {
        return rxBleConnection -> requestMtu(scanFilter, rxBleConnection);
    }

    @NonNull
    private Function<RxBleConnection, ObservableSource<BleConnection>> selectDeviceTypeFunction(SessionComponent.Builder componentBuilder) {
        // For each raw connection, reads its discovered services, turns them into a DeviceType,
        // and builds a session component for that type; the resulting BleConnection comes back as
        // an ObservableSource.
        return new Function<RxBleConnection, ObservableSource<BleConnection>>() {
            @NonNull
            private Function<DeviceType, BleConnection> connectionFunction(RxBleConnection rxBleConnection) {
                return type -> connectWithType(componentBuilder, rxBleConnection, type);
            }

            private static boolean isUnknownDeviceType(Throwable t) {
                return t instanceof UnknownBleDeviceType;
            }

            private static void logDeviceType(DeviceType deviceType) {
                Plop.d("[BLE][Connection] - Device Type: %s", deviceType.toString());
            }

            // Each supported type builds a new session component from the same builder, with a
            // SessionModule holding the raw connection and the type. Every other DeviceType value
            // throws IllegalArgumentException.
            private static BleConnection connectWithType(SessionComponent.Builder componentBuilder, RxBleConnection rxBleConnection, DeviceType deviceType) {
                switch (deviceType) {
                    case Rabbit:
                        return componentBuilder.setModule(new SessionModule(rxBleConnection, deviceType)).build().rabbitConnection();
                    case RemoteCloudKeyGenTwo:
                        return componentBuilder.setModule(new SessionModule(rxBleConnection, deviceType)).build().keyGenTwoConnection();
                    default:
                        throw new IllegalArgumentException("Device not compatible");
                }
            }

            // Collects each discovered service UUID as a string; UUID.toString gives lowercase,
            // which matches the literals exactly. The Rabbit list is checked first, so a device
            // exposing every UUID of both lists is classed as Rabbit. Example: a device reporting
            // the first and third Rabbit UUIDs plus the middle keyGen UUID fails the Rabbit check
            // and returns RemoteCloudKeyGenTwo. A device lacking any UUID from each list throws
            // UnknownBleDeviceType.
            private static DeviceType detectDeviceType(RxBleDeviceServices servicesOutput) {
                List<String> discoveredServices = new ArrayList<>();

                for (BluetoothGattService service : servicesOutput.a()) {
                    Plop.v("Discovered service UUID: %s", service.getUuid().toString());
                    discoveredServices.add(service.getUuid().toString());
                }

                List<String> services = Arrays.asList(
                        "d2fbdd80-b334-4e4b-9f7b-3ac76cc08b28",
                        "dc14cd20-5dc9-4b87-3ff6-dc2008be14f8",
                        "d8a7ae19-4df8-4c1e-9fe4-d47097ad10f7"
                );

                List<String> servicesKeyGen = Arrays.asList(
                        "d2fbdd80-b334-4e4b-9f7b-3ac76cc08b28",
                        "00001801-0000-1000-8000-00805f9b34fb",
                        "d8a7ae19-4df8-4c1e-9fe4-d47097ad10f7"
                );

                if ( discoveredServices.containsAll(services)) {
                    return DeviceType.Rabbit;
                } else if (discoveredServices.containsAll(servicesKeyGen)) {
                    return DeviceType.RemoteCloudKeyGenTwo;
                } else {
                    throw new UnknownBleDeviceType("Unknown device type");
                }
            }

            @NonNull
            private Function<RxBleDeviceServices, DeviceType> detectDeviceTypeFunction() {
                return servicesOutput -> detectDeviceType(servicesOutput);
            }

            @Override
            public ObservableSource<BleConnection> apply(RxBleConnection t) {
                // isUnknownDeviceType selects only UnknownBleDeviceType failures from detection;
                // any other error, including IllegalArgumentException from connectWithType, is
                // left as it is.
                return t.d()
                        .D(detectDeviceTypeFunction())
                        .L(3L, throwable -> isUnknownDeviceType(throwable))
                        .t(deviceType -> logDeviceType(deviceType))
                        .D(connectionFunction(t))
                        .W();
            }
        };
    }

    @NonNull
    private Function<Throwable, ObservableSource<? extends RxBleConnection>> reconnectOnError() {
        return this::handleConnectionError;
    }

    /**
     * Observable.create defers the work to subscription, so each subscriber gets its own
     * connectAfterDelay call and its own emitter.
     */
    private static ObservableSource connectOnce(RxBleConnection rxBleConnection) {
        return Observable.create(emitter -> connectAfterDelay(rxBleConnection, emitter));
    }

    private static void completeEmitter(io.reactivex.ObservableEmitter emitter, RxBleConnection rxBleConnection) {
        emitter.c(rxBleConnection);
    }

    /**
     * The inner subscription is set as the emitter's disposable, so disposing downstream also
     * disposes it. The first lambda hands the same RxBleConnection to the emitter through
     * completeEmitter; errors go through tryOnError, which does not deliver them if downstream is
     * already disposed.
     */
    private static void connectAfterDelay(RxBleConnection rxBleConnection, io.reactivex.ObservableEmitter emitter) {
        emitter.setDisposable(rxBleConnection.f(1, 200L, TimeUnit.MILLISECONDS)
                .k(
                        () -> completeEmitter(emitter, rxBleConnection),
                        emitter::tryOnError
                ));
    }

    private static RxBleConnection passThrough(RxBleConnection rxBleConnection, Integer mtu) {
        return rxBleConnection;
    }

    /**
     * Passes the scan filter's offset value, then discards the numeric result through passThrough,
     * so the chain keeps carrying the RxBleConnection.
     */
    private static ObservableSource requestMtu(ScanFilter scanFilter, RxBleConnection rxBleConnection) {
        return rxBleConnection.c(scanFilter.getOffsetValue())
                .W()
                .j0(mtu -> passThrough(rxBleConnection, mtu));
    }

    private static void logConnected(RxBleConnection rxBleConnection) {
        Plop.d("[BLE][Connection] - Connected");
    }

    private static void logHighSpeed(RxBleConnection rxBleConnection) {
        Plop.d("[BLE][Connection] - High speed enabled");
    }

    private static void logComponentCreated(BleConnection connection) {
        Plop.d("[BLE][Connection] - Kaas Connection Component created");
    }

    /**
     * Stores a timestamp that logSpeed later measures from. connect creates one AtomicReference
     * per call, so separate connects keep separate timings.
     */
    private static void recordStartTime(AtomicReference startTime, io.reactivex.disposables.Disposable t) {
        startTime.set(new DateTime());
    }

    private static void logSpeed(AtomicReference startTime, BleConnection connection) {
        Plop.d("[SPEED] [BLE CONNECTION] [%s]", BleUtils.formatIntervalTime((DateTime) startTime.get(), new DateTime()));
    }

    private static void logAuthenticated(BleConnection connection) {
        Plop.d("[BLE][Connection] - Authentication succeed");
    }

    /**
     * Passed to the connect chain's last operator: it notifies the filter settings, then clears
     * the stored session connection so getConnection returns null.
     */
    private void closeConnection(ScanFilter scanFilter) {
        Plop.d("Connection closed!");
        scanFilter.getFilterSettings().onConnectionClosed();
        connection.set(null);
    }

    /**
     * A BleAlreadyConnectedException becomes the raw connection already held in
     * rxConnectionAtomic; every other error is logged and re-emitted unchanged.
     */
    private ObservableSource handleConnectionError(Throwable t) {
        if (t instanceof BleAlreadyConnectedException) {
            Plop.w("Ble is already connected, return previous connection");
            return Observable.just(rxConnectionAtomic.get());
        } else {
            Plop.e("Error while establishing connection", t);
            return Observable.error(t);
        }
    }

    private void updateState(RxBleConnection.RxBleConnectionState s) {
        connectionHelper.updateDeviceState(device, s);
    }

    private static boolean isNotConnected(RxBleConnection.RxBleConnectionState s) {
        return !RxBleConnection.RxBleConnectionState.CONNECTED.equals(s);
    }

    private static void logSubscribed(io.reactivex.disposables.Disposable subscription) {
        Plop.v("[BLE][MainState] Subscribed");
    }

    /**
     * Only DISCONNECTED clears the raw connection; other states are just logged.
     */
    private void onStateChanged(BleConnection.State s) {
        Plop.v("[BLE][MainState] New state %s", s);
        if (s == BleConnection.State.DISCONNECTED) {
            Plop.v("[BLE][MainState] Disconnected: Setting rxBleConnectionAtomic to null");
            rxConnectionAtomic.set(null);
        }
    }

    private static void logCompleted() {
        Plop.v("[BLE][MainState] Completed");
    }

    private static void logError(Throwable throwable) {
        Plop.v("[BLE][MainState] Error %s", throwable.getMessage());
    }

    private static void logFinalized() {
        Plop.v("[BLE][MainState] Finalized");
    }

    private static void logLastState(BleConnection.State s) {
        Plop.v("[BLE][State] Last state %s", s);
    }

    private static void logStateSubscribed(org.reactivestreams.Subscription o) {
        Plop.v("[BLE][State] Subscribed");
    }

    private static void logStateError(Throwable throwable) {
        Plop.v("[BLE][State] Error %s", throwable.getMessage());
    }

    private static void logStateChanged(BleConnection.State s) {
        Plop.v("[BLE][State] Changed: %s", s);
    }

    /**
     * Success passes the same connection through. A failed result becomes an
     * AuthenticationException whose message includes the result's toString.
     */
    private static org.reactivestreams.Publisher toAuthResult(BleConnection connection, Authenticator.Result result) {
        if (result.isSuccessful()) {
            return io.reactivex.Flowable.just(connection);
        } else {
            return io.reactivex.Flowable.error(new AuthenticationException(String.format("Authentication failed with status %s", result.toString())));
        }
    }

    private static void logAuthError(Throwable throwable) {
        Plop.e("Authentication error %s", throwable.getMessage());
    }

    /**
     * CONNECTED is written to the shared relay here, once authentication has produced a
     * connection.
     */
    private static void emitConnected(com.jakewharton.rxrelay2.BehaviorRelay stateObservable, BleConnection c) {
        stateObservable.accept(BleConnection.State.CONNECTED);
    }

    /**
     * The authenticator's result is turned into the connection or an error by toAuthResult; errors
     * are logged, and emitConnected is attached for the resulting connection.
     */
    private static org.reactivestreams.Publisher authenticateAndEmit(Authenticator authenticator,
                                              com.jakewharton.rxrelay2.BehaviorRelay stateObservable, BleConnection c) {
        return authenticator.authenticate(c)
                .V()
                .K(result -> toAuthResult(c, result))
                .A(BleDeviceConnection::logAuthError)
                .C(connection -> BleDeviceConnection.emitConnected(stateObservable, connection));
    }

    /**
     * Maps library states one to one; DISCONNECTED and any unlisted value both map to
     * DISCONNECTED.
     */
    private static BleConnection.State toConnectionState(RxBleConnection.RxBleConnectionState s) {
        switch (s) {
            case CONNECTING:
                return BleConnection.State.CONNECTING;
            case CONNECTED:
                return BleConnection.State.CONNECTED;
            case DISCONNECTING:
                return BleConnection.State.DISCONNECTING;
            case DISCONNECTED:
            default:
                return BleConnection.State.DISCONNECTED;
        }
    }

    @NonNull
    private static Function<BleConnection, org.reactivestreams.Publisher<BleConnection>> authenticateFunction(@NonNull Authenticator authenticator,
                                                                                  @NonNull com.jakewharton.rxrelay2.BehaviorRelay<BleConnection.State> stateObservable) {
        return c -> authenticateAndEmit(authenticator, stateObservable, c);
    }

    @NonNull
    private static Function<RxBleConnection.RxBleConnectionState, BleConnection.State> toStateFunction() {
        return BleDeviceConnection::toConnectionState;
    }

    @Override
    @NonNull
    public io.reactivex.Flowable<BleConnection.State> observeConnectionState() {
        return stateObservable
                .z()
                .J(BleDeviceConnection::logLastState)
                .E0(1L)
                .X0(io.reactivex.BackpressureStrategy.LATEST)
                .D(BleDeviceConnection::logStateSubscribed)
                .A(BleDeviceConnection::logStateError)
                .C(BleDeviceConnection::logStateChanged);
    }

    @Override
    @NonNull
    public io.reactivex.Flowable<BleConnection> connect(@NonNull ScanFilter scanFilter) {
        // Holds the subscription time for this call only. It is a raw type because recordStartTime
        // and logSpeed take a raw AtomicReference.
        final AtomicReference startTime = new AtomicReference<>();

        // rxConnectionAtomic::set is passed ahead of reconnectOnError, so a connection seen
        // earlier is what handleConnectionError returns on BleAlreadyConnectedException.
        // scanFilter.getFilterSettings() serves as the Authenticator, and closeConnection reports
        // to it as well.
        return device.b(false, timeout)
                .J(rxConnectionAtomic::set)
                .r0(reconnectOnError())
                .J(BleDeviceConnection::logConnected)
                .U(requestMtuFunction(scanFilter))
                .U(connectFunction())
                .J(BleDeviceConnection::logHighSpeed)
                .U(selectDeviceTypeFunction(componentBuilder))
                .J(BleDeviceConnection::logComponentCreated)
                .K(c -> recordStartTime(startTime, c))
                .J(c -> logSpeed(startTime, c))
                .X0(io.reactivex.BackpressureStrategy.LATEST)
                .K(authenticateFunction(scanFilter.getFilterSettings(), stateObservable))
                .C(BleDeviceConnection::logAuthenticated)
                .C(connection::set)
                .s0(disconnectSignal)
                .p(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .w(() -> this.closeConnection(scanFilter));
    }

    @Override
    @NonNull
    public BleConnection.State getState() {
        return stateObservable.l1();
    }

    @Override
    public BleConnection getConnection() {
        return connection.get();
    }

    @Override
    public void disconnect() {
        // PublishProcessor keeps no items, so a call made while no connect chain is subscribed has
        // no effect.
        disconnectSignal.c(new Object());
    }

    /**
     * Disposes the lifetime state subscription when the object is collected; when that happens
     * depends on the garbage collector.
     */
    @Override
    protected void finalize() throws Throwable {
        Plop.d("[BLE] Device instance is being destroyed");
        subscription.dispose();
        super.finalize();
    }

    @Override
    public String getName() {
        return device.getName();
    }
}
