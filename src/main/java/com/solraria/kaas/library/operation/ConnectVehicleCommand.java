/*
 * Connects to the vehicle of the selected virtual key over BLE and emits ConnectResult values.
 * createCompletable checks the session and wraps connect in an Observable. connect fetches the
 * selected key and runs connectVehicle, which scans for the key's label and registers the found
 * device. It then connects unless the device is already connected, with a ScanFilter built around
 * EcuSyncCoordinator for RCK_2 keys or SessionSynchronizer otherwise. One timeout covers scan and
 * connection up to the first result, and errors are mapped to KaaS BLE exceptions. scanStarted and
 * connectionDisposable are instance state shared by all calls, so only the latest connect pipeline
 * stays live.
 */
package com.solraria.kaas.library.operation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import authentication.AuthenticationFailedException;

import app.ble.BleDevice;
import app.ble.BleUtils;
import ble.DefaultChallengeSigner;
import app.ble.ScanFilter;
import ble.ScanResult;

import com.solraria.kaas.ble.exception.KaaSBleAndroidNTooOftenScanException;
import com.solraria.kaas.core.repository.VirtualKeyRepository;
import com.solraria.kaas.core.security.SecurityController;
import com.solraria.kaas.library.exception.SessionClosedException;
import com.solraria.kaas.library.exception.ble.KaaSBleAuthenticationException;
import com.solraria.kaas.library.exception.ble.KaaSBleConnectionTimeoutException;
import com.solraria.kaas.library.exception.ble.KaaSBleDisconnectedException;
import com.solraria.kaas.library.exception.ble.KaaSBleException;
import com.solraria.kaas.library.exception.ble.KaaSBleScanDeviceNotFoundException;
import com.solraria.kaas.logging.Plop;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble2.exceptions.BleScanException;

import connection.BleConnector;
import connection.DeviceSource;

import execution.Execution;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import key.KeyType;

import model.ConnectResult;

import org.joda.time.DateTime;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

import pass.PassRepository;

import scan.DeviceScanResult;

import scheduler.ObserveScheduler;
import scheduler.SubscribeScheduler;

import security.SecurityHandle;

import session.SessionClock;
import session.SessionState;

import app.kaas.sync.EcuSyncCoordinator;
import app.kaas.sync.SessionSynchronizer;

import token.KeylessTokenInfo;

/**
 * Scans for the vehicle of the selected virtual key.
 * <p>
 * Once it is found, it is connected to the device.
 */
public class ConnectVehicleCommand extends BaseOperation {

    private final SessionState sessionState;
    private final DefaultChallengeSigner bleScanner;
    private final BleConnector bleConnector;
    private final PassRepository vehicleRepository;
    private final KeylessTokenInfo sessionHolder;
    private final DeviceSource deviceSource;
    private final SessionClock clock;
    @Nullable
    private final SecurityHandle securityHandle;
    private final SubscribeScheduler subscribeScheduler;
    private final SecurityController securityController;
    private final VirtualKeyRepository keyRepository;
    @Nullable
    private Disposable connectionDisposable;

    /**
     * Set false when a scan is subscribed and true once the scan finds the device; mapConnectError
     * reads it to tell a scan timeout from a connection timeout. Being an instance field, it is
     * shared by every connect on this instance.
     */
    private boolean scanStarted = false;

    @Inject
    ConnectVehicleCommand(
            @NonNull SubscribeScheduler subscribeScheduler,
            @NonNull ObserveScheduler observeScheduler,
            SessionState sessionState,
            DefaultChallengeSigner bleScanner,
            VirtualKeyRepository keyRepository,
            PassRepository vehicleRepository,
            KeylessTokenInfo sessionHolderSupplier,
            SecurityController securityController, BleConnector provider, DeviceSource deviceSource, SessionClock clock
    ) {
        super(subscribeScheduler, observeScheduler);
        this.subscribeScheduler = subscribeScheduler;
        this.vehicleRepository = vehicleRepository;
        this.sessionHolder = sessionHolderSupplier;
        this.sessionState = sessionState;
        this.bleScanner = bleScanner;
        this.keyRepository = keyRepository;
        this.securityController = securityController;
        this.bleConnector = provider;
        this.deviceSource = deviceSource;
        this.securityHandle = null;
        this.clock = clock;
    }

    /**
     * Item-timeout selector for the timeout operator. After the first result it returns a Flowable
     * that never emits, so only the wait for the first result is bounded and later results can
     * arrive at any time.
     */
    @NonNull
    private static Publisher ignoreScanResult(ConnectResult result) {
        return Flowable.never();
    }

    /**
     * Discards the value: any emission from device.connect counts as SUCCESSFUL.
     */
    private static ConnectResult toSuccess(ScanResult scanResult) {
        return ConnectResult.SUCCESSFUL;
    }

    /**
     * Checks error types in this order: authentication failure, scan exception, disconnection,
     * timeout, then anything else wrapped in KaaSBleException. A scan exception with the special
     * reason becomes KaaSBleAndroidNTooOftenScanException, and other scan exceptions are wrapped.
     * The supplier forms create a fresh exception for each subscriber.
     */
    @NonNull
    private Publisher mapConnectError(ConnectParams connectParams, Throwable error) {
        if (error instanceof AuthenticationFailedException) {
            return Flowable.error(KaaSBleAuthenticationException::new);
        }
        if (error instanceof BleScanException) {
            // reason code of scans started too often on Android N
            if (((BleScanException) error).getReason() == 2147483646) {
                Plop.e("ConnectVehicle::handleBleConnectionException KaaSBleAndroidNTooOftenScanException");
                return Flowable.error(KaaSBleAndroidNTooOftenScanException::new);
            }
            return Flowable.error(new KaaSBleException(error));
        }
        if (error instanceof BleDisconnectedException) {
            return Flowable.error(KaaSBleDisconnectedException::new);
        }
        // A TimeoutException after the scan found the device is a connection timeout carrying the
        // configured timeout value; before that, it means the device was not found. For example,
        // with 10 seconds, a device found at 3 s but not connected by 10 s gives
        // KaaSBleConnectionTimeoutException(10).
        if (error instanceof TimeoutException) {
            if (scanStarted) {
                return Flowable.error(new KaaSBleConnectionTimeoutException(connectParams.a));
            }
            return Flowable.error(KaaSBleScanDeviceNotFoundException::new);
        }
        return Flowable.error(new KaaSBleException(error));
    }

    private static void logConnectError(Throwable error) {
        Plop.e("ConnectVehicle::scanKaaSDevice " + error.getClass().getSimpleName() + " *_* " + error.getMessage());
    }

    /**
     * Logs the time from startTimer to each result; it runs on every emission, so later results
     * show longer intervals.
     */
    private static void logConnectComplete(AtomicReference<DateTime> timer, ConnectResult result) {
        DateTime now = new DateTime();
        Plop.d("[SPEED] [COMPLETE CONNECTION] [%s]", BleUtils.formatIntervalTime(timer.get(), now));
    }

    private static void startTimer(AtomicReference<DateTime> timer, Subscription subscription) {
        timer.set(new DateTime());
    }

    private static void logConnectVehicleError(com.solraria.kaas.core.CoreVirtualKey vk, Throwable error) {
        Plop.e("connectKaaSDevice:: for VK: " + vk.getId() + " *_* " + error.getMessage());
    }

    /**
     * The timer here belongs to this call only and measures from scan subscription to scan
     * success. The device is released on any error, the timeout included, before the error is
     * mapped, so releaseDevice sees the raw error.
     */
    @NonNull
    private Publisher<ConnectResult> connectVehicle(ConnectParams connectParams, com.solraria.kaas.core.CoreVirtualKey vk) {
        final AtomicReference<DateTime> timer = new AtomicReference<>();
        return bleScanner.scan(vk.getLabel())
                .doOnSubscribe(disposable -> onScanAttempt(timer, disposable))
                .doOnSuccess(result -> onScanStarted(timer, result))
                .doOnError(ConnectVehicleCommand::logConnectError)
                .toFlowable()
                .flatMap(result -> connectIfNeeded(vk, connectParams, result))
                .timeout(Flowable.timer(connectParams.a, connectParams.b), ConnectVehicleCommand::ignoreScanResult)
                .doOnError(error -> releaseDevice(vk, error))
                .onErrorResumeNext(error -> mapConnectError(connectParams, error));
    }

    /**
     * Releases by the key's label; the error argument is not used.
     */
    private void releaseDevice(com.solraria.kaas.core.CoreVirtualKey vk, Throwable throwable) {
        bleScanner.releaseDevice(vk.getLabel());
    }

    /**
     * Returns SUCCESSFUL at once when the scanned device is already connected, without building a
     * ScanFilter or opening a new connection. The disableDeviceTimeSynchronization flag reaches
     * only the SessionSynchronizer branch; RCK_2 keys do not use it.
     */
    @NonNull
    private Publisher<ConnectResult> connectIfNeeded(com.solraria.kaas.core.CoreVirtualKey virtualKey, ConnectVehicleCommand.ConnectParams connectParams, DeviceScanResult bleScanResult) {
        BleDevice device = bleScanResult.getDevice();
        if (device.getState().isConnected()) {
            return Flowable.just(ConnectResult.SUCCESSFUL);
        } else {
            ScanFilter scanFilter;
            boolean disableDeviceTimeSynchronization = connectParams.c;
            if (virtualKey.getKeyType() == KeyType.RCK_2) {
                scanFilter = new ScanFilter.ScanFilterBuilder(
                        new EcuSyncCoordinator(bleConnector, deviceSource, sessionHolder, securityController, keyRepository, clock, virtualKey),
                        244)
                        .build();
            } else {
                scanFilter = new ScanFilter.ScanFilterBuilder(
                        new SessionSynchronizer(bleConnector, deviceSource, sessionHolder, securityController, keyRepository, clock,virtualKey, disableDeviceTimeSynchronization),
                        244)
                        .build();
            }
            return device.connect(scanFilter)
                    .map(ConnectVehicleCommand::toSuccess)
                    .doOnError(error -> logConnectVehicleError(virtualKey, error));
        }
    }

    /**
     * Marks the scan as found before registering the device with bleScanner, so a later timeout is
     * reported as a connection timeout. Logs the time since onScanAttempt.
     */
    private void onScanStarted(AtomicReference<DateTime> timer, DeviceScanResult bleScanResult) {
        this.scanStarted = true;
        bleScanner.registerDevice(bleScanResult.getDevice());
        DateTime now = new DateTime();
        Plop.d("[SPEED] [SCAN VEHICLE BEFORE CONNECTION] [%s]", BleUtils.formatIntervalTime(timer.get(), now));
    }

    private void onScanAttempt(AtomicReference<DateTime> timer, Disposable disposable) {
        this.scanStarted = false;
        timer.set(new DateTime());
    }

    /**
     * Disposes any previous pipeline first, so a second connect on the same instance cancels the
     * earlier attempt. Items and errors are forwarded to the emitter but completion is not, so the
     * outer stream ends only on error or cancellation.
     */
    private void connect(ConnectParams connectParams, ObservableEmitter emitter) {
        this.disposeConnection();
        AtomicReference<DateTime> timer = new AtomicReference<>();

        // getSelectedVirtualKey is subscribed on the subscribe executor. This timer spans the
        // whole chain, from key lookup to each result.
        connectionDisposable = vehicleRepository.getSelectedVirtualKey()
                .subscribeOn(Schedulers.from(subscribeScheduler))
                .toFlowable()
                .flatMap(vk -> this.connectVehicle(connectParams, vk))
                .doOnSubscribe(subscription -> startTimer(timer, subscription))
                .doOnNext(result -> logConnectComplete(timer, result))
                .subscribe(
                        emitter::onNext,
                        error -> emitter.onError(error)
                );
    }

    /**
     * Does nothing when no pipeline is held or it is already disposed; the field is cleared only
     * after disposing.
     */
    private void disposeConnection() {
        if (connectionDisposable != null && !connectionDisposable.isDisposed()) {
            Plop.d("Connection is being disposed");
            connectionDisposable.dispose();
            connectionDisposable = null;
        }
    }

    @Override
    public final Execution toObservable(Object params) {
        return super.toObservable(params);
    }

    /**
     * Casts params to ConnectParams, so another type fails with ClassCastException. A closed
     * session gives an error Flowable instead of a thrown exception. LATEST keeps only the newest
     * ConnectResult when the consumer lags, and doFinally disposes the inner pipeline on
     * completion, error or cancellation.
     */
    @Override
    @NonNull
    public final Flowable createCompletable(Object params) {
        final ConnectParams connectParams = (ConnectParams) params;
        if (!sessionState.hasStatus(SessionState.SessionStatus.SESSION_OPEN)) {
            return Flowable.error(new SessionClosedException("SDK session is closed, call KAAS#openSession() first"));
        }
        return Observable.create(emitter -> connect(connectParams, emitter))
                .toFlowable(BackpressureStrategy.LATEST)
                .doFinally(this::disposeConnection);
    }

    @NonNull
    @Override
    protected final String getOperationName() {
        return "ConnectVehicle";
    }

    /**
     * Immutable options made through ConnectParamsBuilder; its toString is what BaseOperation logs
     * as the params.
     */
    public static final class ConnectParams {

        private final long a;
        private final TimeUnit b;
        private final boolean c;


        /**
         * @param timeout                time allowed until the connection result arrives
         * @param timeUnit               units of timeout
         * @param disableTimeSyncService whether device time synchronization is disabled
         */
        private ConnectParams(long timeout, TimeUnit timeUnit, boolean disableTimeSyncService) {
            this.a = timeout;
            this.b = timeUnit;
            this.c = disableTimeSyncService;
        }

        @NonNull
        @Override
        public final String toString() {
            return "Params{" +
                    "timeout=" + a +
                    ", timeUnit=" + b +
                    ", disableDeviceTimeSynchronization=" + c +
                    '}';
        }

        /**
         * Fields that are not set keep Java defaults: timeout 0, a null TimeUnit and c false,
         * which leaves time synchronization enabled.
         */
        public static final class ConnectParamsBuilder {

            private long a;
            private TimeUnit b;
            private boolean c;

            /**
             * This timeout bounds the whole scan-and-connect wait, not just the scan, because
             * connectVehicle feeds it to the timeout operator.
             */
            public final ConnectParamsBuilder timeout(long scanTimeout, TimeUnit timeUnit) {
                this.a = scanTimeout;
                this.b = timeUnit;

                return this;
            }

            public final ConnectParamsBuilder disableDeviceTimeSynchronization(boolean disable) {
                this.c = disable;
                return this;
            }

            public final ConnectVehicleCommand.ConnectParams build() {
                return new ConnectVehicleCommand.ConnectParams(this.a, this.b, this.c);
            }
        }
    }
}
