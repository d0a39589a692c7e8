package app.ble2;

import Rd.p_2;
import Rd.s_2;

import Vd.g_2;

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

import rc.F_2;
import rc.M_2;
import rc.N_2;
import rc.O_2;
import rc.P_2;

import session.SessionComponent;
import session.SessionModule;

/**
 * A device addressed by MAC address. It tracks connection state and, on connect, builds and
 * authenticates a session connection for the detected device type.
 */
public class BleDeviceConnection implements BleDevice {

    /**
     * Holds a connection only after authentication succeeds; cleared when the connect chain ends.
     */
    private final AtomicReference<BleConnection> connection = new AtomicReference<>();
    /**
     * Latest raw connection, returned when the library reports it is already connected; cleared on
     * DISCONNECTED.
     */
    private final AtomicReference<M_2> rxConnectionAtomic = new AtomicReference<>();
    /**
     * disconnect() emits into this signal, which every connect chain receives.
     */
    private final oe.b_2<Object> disconnectSignal = oe.b_2.E0();
    private final P_2 timeout;
    private final hc.b_2<BleConnection.State> stateObservable;
    private final N_2 device;
    private final BleStateStore connectionHelper;
    private final SessionComponent.Builder componentBuilder;
    private final Sd.c_2 subscription;

    @se.a_2
    BleDeviceConnection(F_2 client, BleStateStore connectionHelper, hc.b_2<BleConnection.State> stateObservable,
                        SessionComponent.Builder componentBuilder, P_2 timeout, @se.b_2("string_mac_address") String macAddress) {
        this.timeout = timeout;
        this.componentBuilder = componentBuilder;
        this.stateObservable = stateObservable;
        device = client.b(macAddress);
        this.connectionHelper = connectionHelper;

        // This subscription lasts as long as the instance and is disposed only in finalize. Each
        // raw state is stored through connectionHelper. Raw CONNECTED is excluded by
        // isNotConnected, so CONNECTED reaches stateObservable only from emitConnected after
        // authentication.
        subscription = device.a()
                .J(this::updateState)
                .R(BleDeviceConnection::isNotConnected)
                .K0(pe.a_2.e())
                .j0(BleDeviceConnection.toStateFunction())
                .x0()
                .J(stateObservable)
                .K(BleDeviceConnection::logSubscribed)
                .J(this::onStateChanged)
                .C(BleDeviceConnection::logCompleted)
                .H(BleDeviceConnection::logError)
                .B(BleDeviceConnection::logFinalized)
                .X0(Rd.a_2.LATEST)
                .l0();
    }

    @NonNull
    private static g_2<M_2, s_2<M_2>> connectFunction() {
        return BleDeviceConnection::connectOnce;
    }

    @NonNull
    private static g_2<M_2, s_2<M_2>> requestMtuFunction(ScanFilter scanFilter) {
        return rxBleConnection -> requestMtu(scanFilter, rxBleConnection);
    }

    /**
     * Reads the discovered services and detects the device type; only UnknownBleDeviceType may be
     * retried, with a count of 3. A session component for that type is then built.
     */
    @NonNull
    private g_2<M_2, s_2<BleConnection>> selectDeviceTypeFunction(SessionComponent.Builder componentBuilder) {
        return new g_2<M_2, s_2<BleConnection>>() {
            @NonNull
            private g_2<DeviceType, BleConnection> connectionFunction(M_2 rxBleConnection) {
                return type -> connectWithType(componentBuilder, rxBleConnection, type);
            }

            private static boolean isUnknownDeviceType(Throwable t) {
                return t instanceof UnknownBleDeviceType;
            }

            private static void logDeviceType(DeviceType deviceType) {
                Plop.d("[BLE][Connection] - Device Type: %s", deviceType.toString());
            }

            // Each call builds a fresh session component from the shared builder; any other device
            // type throws IllegalArgumentException.
            private static BleConnection connectWithType(SessionComponent.Builder componentBuilder, M_2 rxBleConnection, DeviceType deviceType) {
                switch (deviceType) {
                    case Rabbit:
                        return componentBuilder.setModule(new SessionModule(rxBleConnection, deviceType)).build().rabbitConnection();
                    case RemoteCloudKeyGenTwo:
                        return componentBuilder.setModule(new SessionModule(rxBleConnection, deviceType)).build().keyGenTwoConnection();
                    default:
                        throw new IllegalArgumentException("Device not compatible");
                }
            }

            // Every UUID of a list must be present; extra services are ignored. Rabbit is checked
            // first, so a device exposing both sets counts as Rabbit. No match throws
            // UnknownBleDeviceType.
            private static DeviceType detectDeviceType(O_2 servicesOutput) {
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
            private g_2<O_2, DeviceType> detectDeviceTypeFunction() {
                return servicesOutput -> detectDeviceType(servicesOutput);
            }

            @Override
            public s_2<BleConnection> apply(M_2 t) {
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
    private g_2<Throwable, s_2<? extends M_2>> reconnectOnError() {
        return this::handleConnectionError;
    }

    /**
     * Emits the connection only after the call with 1 and 200 ms completes; its failure goes to
     * the emitter's error.
     */
    private static s_2 connectOnce(M_2 rxBleConnection) {
        return p_2.s(emitter -> connectAfterDelay(rxBleConnection, emitter));
    }

    private static void completeEmitter(Rd.q_2 emitter, M_2 rxBleConnection) {
        emitter.c(rxBleConnection);
    }

    private static void connectAfterDelay(M_2 rxBleConnection, Rd.q_2 emitter) {
        rxBleConnection.f(1, 200L, TimeUnit.MILLISECONDS)
                .k(
                        () -> completeEmitter(emitter, rxBleConnection),
                        emitter::onError
                );
    }

    /**
     * The MTU value is discarded so the connection itself continues down the chain.
     */
    private static M_2 passThrough(M_2 rxBleConnection, Integer mtu) {
        return rxBleConnection;
    }

    /**
     * The requested MTU comes from the scan filter's offset value.
     */
    private static s_2 requestMtu(ScanFilter scanFilter, M_2 rxBleConnection) {
        return rxBleConnection.c(scanFilter.getOffsetValue())
                .W()
                .j0(mtu -> passThrough(rxBleConnection, mtu));
    }

    private static void logConnected(M_2 rxBleConnection) {
        Plop.d("[BLE][Connection] - Connected");
    }

    private static void logHighSpeed(M_2 rxBleConnection) {
        Plop.d("[BLE][Connection] - High speed enabled");
    }

    private static void logComponentCreated(BleConnection connection) {
        Plop.d("[BLE][Connection] - Kaas Connection Component created");
    }

    private static void recordStartTime(AtomicReference startTime, Sd.c_2 t) {
        startTime.set(new DateTime());
    }

    /**
     * Logs the time since recordStartTime stored its timestamp. startTime must be set before this
     * runs, or the cast value is null.
     */
    private static void logSpeed(AtomicReference startTime, BleConnection connection) {
        Plop.d("[SPEED] [BLE CONNECTION] [%s]", BleUtils.formatIntervalTime((DateTime) startTime.get(), new DateTime()));
    }

    private static void logAuthenticated(BleConnection connection) {
        Plop.d("[BLE][Connection] - Authentication succeed");
    }

    /**
     * Runs whenever a connect chain ends, for any reason. It notifies the filter settings and
     * clears the authenticated connection.
     */
    private void closeConnection(ScanFilter scanFilter) {
        Plop.d("Connection closed!");
        scanFilter.getFilterSettings().onConnectionClosed();
        connection.set(null);
    }

    /**
     * An already-connected error continues with the stored raw connection; any other error is
     * logged and passed on.
     */
    private s_2 handleConnectionError(Throwable t) {
        if (t instanceof BleAlreadyConnectedException) {
            Plop.w("Ble is already connected, return previous connection");
            return p_2.h0(rxConnectionAtomic.get());
        } else {
            Plop.e("Error while establishing connection", t);
            return p_2.P(t);
        }
    }

    private void updateState(M_2.b_2 s) {
        connectionHelper.updateDeviceState(device, s);
    }

    private static boolean isNotConnected(M_2.b_2 s) {
        return !M_2.b_2.CONNECTED.equals(s);
    }

    private static void logSubscribed(Sd.c_2 subscription) {
        Plop.v("[BLE][MainState] Subscribed");
    }

    /**
     * Dropping the raw connection on DISCONNECTED stops handleConnectionError from reusing a dead
     * one.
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

    private static void logStateSubscribed(vh.c_2 o) {
        Plop.v("[BLE][State] Subscribed");
    }

    private static void logStateError(Throwable throwable) {
        Plop.v("[BLE][State] Error %s", throwable.getMessage());
    }

    private static void logStateChanged(BleConnection.State s) {
        Plop.v("[BLE][State] Changed: %s", s);
    }

    /**
     * A failed result becomes an AuthenticationException that carries the result's text.
     */
    private static vh.a_2 toAuthResult(BleConnection connection, Authenticator.Result result) {
        if (result.isSuccessful()) {
            return Rd.g_2.S(connection);
        } else {
            return Rd.g_2.G(new AuthenticationException(String.format("Authentication failed with status %s", result.toString())));
        }
    }

    private static void logAuthError(Throwable throwable) {
        Plop.e("Authentication error %s", throwable.getMessage());
    }

    private static void emitConnected(hc.b_2 stateObservable, BleConnection c) {
        stateObservable.accept(BleConnection.State.CONNECTED);
    }

    /**
     * CONNECTED is published only after authentication gives a successful result.
     */
    private static vh.a_2 authenticateAndEmit(Authenticator authenticator,
                                              hc.b_2 stateObservable, BleConnection c) {
        return authenticator.authenticate(c)
                .V()
                .K(result -> toAuthResult(c, result))
                .A(BleDeviceConnection::logAuthError)
                .C(connection -> BleDeviceConnection.emitConnected(stateObservable, connection));
    }

    /**
     * Any state not listed maps to DISCONNECTED.
     */
    private static BleConnection.State toConnectionState(M_2.b_2 s) {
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
    private static g_2<BleConnection, vh.a_2<BleConnection>> authenticateFunction(@NonNull Authenticator authenticator,
                                                                                  @NonNull hc.b_2<BleConnection.State> stateObservable) {
        return c -> authenticateAndEmit(authenticator, stateObservable, c);
    }

    @NonNull
    private static g_2<M_2.b_2, BleConnection.State> toStateFunction() {
        return BleDeviceConnection::toConnectionState;
    }

    @Override
    @NonNull
    public Rd.g_2<BleConnection.State> observeConnectionState() {
        return stateObservable
                .z()
                .J(BleDeviceConnection::logLastState)
                .E0(1L)
                .X0(Rd.a_2.LATEST)
                .D(BleDeviceConnection::logStateSubscribed)
                .A(BleDeviceConnection::logStateError)
                .C(BleDeviceConnection::logStateChanged);
    }

    /**
     * Order matters here. The raw connection is stored before error handling so the
     * already-connected case can return it. MTU and the delayed step come before device type
     * detection. The connection is stored only after authentication. Authentication settings come
     * from the scan filter.
     */
    @Override
    @NonNull
    public Rd.g_2<BleConnection> connect(@NonNull ScanFilter scanFilter) {
        // A separate start time for each connect call, so concurrent calls do not overwrite each
        // other's timing.
        final AtomicReference startTime = new AtomicReference<>();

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
                .X0(Rd.a_2.LATEST)
                .K(authenticateFunction(scanFilter.getFilterSettings(), stateObservable))
                .C(BleDeviceConnection::logAuthenticated)
                .C(connection::set)
                .s0(disconnectSignal)
                .p(gc.a_2.e())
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
        // Only signals the connect chains; cleanup happens in closeConnection.
        disconnectSignal.c(new Object());
    }

    /**
     * The state subscription is released only here, when the instance is collected.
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
