/*
 * Reports whether the vehicle of the selected virtual key is in BLE range, as a VisibilityState.
 * execute checks the session, reads the selected key and scans for its label with the ScanParams
 * timeout. Any scan result gives VISIBLE, while the timeout becomes a successful NOT_VISIBLE
 * rather than an error. Only the special BleScanException reason is converted to
 * KaaSBleAndroidNTooOftenScanException; other errors, other scan exceptions included, pass through
 * unchanged. The time from subscription to result is logged.
 */
package com.solraria.kaas.library.operation;

import androidx.annotation.NonNull;

import app.ble.BleUtils;
import ble.DefaultChallengeSigner;

import com.solraria.kaas.ble.exception.KaaSBleAndroidNTooOftenScanException;
import com.solraria.kaas.library.exception.SessionClosedException;
import com.solraria.kaas.logging.Plop;
import com.polidea.rxandroidble2.exceptions.BleScanException;

import execution.Execution;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import model.VisibilityState;

import org.joda.time.DateTime;

import pass.PassRepository;

import scan.DeviceScanResult;

import scheduler.ObserveScheduler;
import scheduler.SubscribeScheduler;

import session.SessionState;

/**
 * Scans for the vehicle of the selected virtual key.
 */
public class ScanVehicleCommand extends BaseOperation {

    private final SessionState sessionState;
    private final DefaultChallengeSigner bleScanner;
    private final PassRepository scanner;

    @Inject
    ScanVehicleCommand(
            @NonNull SubscribeScheduler subscribeScheduler,
            @NonNull ObserveScheduler observeScheduler, SessionState sessionState, DefaultChallengeSigner bleScanner, PassRepository scanner) {
        super(subscribeScheduler, observeScheduler);
        this.scanner = scanner;
        this.sessionState = sessionState;
        this.bleScanner = bleScanner;
    }

    /**
     * Discards the scan result: reaching map at all means the device was seen.
     */
    @NonNull
    private static VisibilityState toVisible(DeviceScanResult result) {
        return VisibilityState.VISIBLE;
    }

    /**
     * The timeout covers only the scan, not the key lookup before it. For example, with 5 seconds
     * and no match, the scan is cut at 5 s and mapScanError turns the TimeoutException into
     * NOT_VISIBLE.
     */
    @NonNull
    private static SingleSource<VisibilityState> scanVehicle(DefaultChallengeSigner bleScanner, long timeout, TimeUnit timeunit, com.solraria.kaas.core.CoreVirtualKey vk) {
        return bleScanner.scan(vk.getLabel())
                .timeout(timeout, timeunit)
                .map(ScanVehicleCommand::toVisible)
                .onErrorResumeNext(ScanVehicleCommand::mapScanError);
    }

    /**
     * Unlike ConnectVehicleCommand, other BleScanException reasons are not wrapped, and the
     * too-often exception keeps the original error as its cause.
     */
    @NonNull
    private static SingleSource<VisibilityState> mapScanError(Throwable error) {
        if (error instanceof TimeoutException) {
            return Single.just(VisibilityState.NOT_VISIBLE);
        }
        if (error instanceof BleScanException) {
            // reason code of scans started too often on Android N
            if (((BleScanException) error).getReason() == 2147483646) {
                return Single.error(new KaaSBleAndroidNTooOftenScanException(error));
            }
        }
        return Single.error(error);
    }

    private static void startScanTimer(AtomicReference<DateTime> timeProvider, Disposable disposable) {
        timeProvider.set(new DateTime());
    }

    /**
     * Runs only on success, so a NOT_VISIBLE result is timed but errors are not.
     */
    private static void logScan(AtomicReference<DateTime> timeProvider, VisibilityState state) {
        DateTime now = new DateTime();
        Plop.d("[SPEED] [SCAN VEHICLE] [%s]", BleUtils.formatIntervalTime(timeProvider.get(), now));
    }

    @Override
    public final Execution toSingleObservable(Object params) {
        return super.toSingleObservable(params);
    }

    /**
     * Casts params to ScanParams before the session check. The timer belongs to each call and
     * starts when the chain is subscribed, so it spans both key lookup and scan.
     */
    @Override
    @NonNull
    public final Single<VisibilityState> execute(Object params) {
        final ScanParams scanParams = (ScanParams) params;
        if (!sessionState.hasStatus(SessionState.SessionStatus.SESSION_OPEN)) {
            return Single.error(new SessionClosedException("SDK session is closed, call KAAS#openSession() first"));
        }

        AtomicReference<DateTime> timeProvider = new AtomicReference<>();

        return scanner.getSelectedVirtualKey()
                .flatMap(vk -> scanVehicle(bleScanner, scanParams.a, scanParams.b, vk))
                .doOnSubscribe(disposable -> ScanVehicleCommand.startScanTimer(timeProvider, disposable))
                .doOnSuccess(state -> ScanVehicleCommand.logScan(timeProvider, state));
    }

    @NonNull
    @Override
    protected final String getOperationName() {
        return "ScanVehicle";
    }

    /**
     * Immutable timeout pair that can be created only through of, since the constructor is
     * private; its toString is what BaseOperation logs.
     */
    public static final class ScanParams {

        private final long a;
        private final TimeUnit b;

        /**
         * @param timeout  time after which the vehicle is reported as not visible
         * @param timeUnit units of timeout
         */
        private ScanParams(long timeout, TimeUnit timeUnit) {
            this.a = timeout;
            this.b = timeUnit;
        }

        public static ScanParams of(long timeout, TimeUnit timeUnit) {
            return new ScanParams(timeout, timeUnit);
        }

        @NonNull
        @Override
        public final String toString() {
            return "Params{" +
                    "timeout=" + a +
                    ", timeUnit=" + b +
                    '}';
        }
    }
}
