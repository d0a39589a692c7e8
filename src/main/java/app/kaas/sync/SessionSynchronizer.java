/*
 * Runs the session sync step for one vehicle key. It starts the ECU session, sends ECU messages
 * unless the SessionStore already marks a session for this key, then opens a TLS session from the
 * stored virtual key. A BAD_VK result leads to a time sync (or its skip) and one more TLS attempt.
 * On success it records the session and keeps listening for new ECU messages, resending them when
 * any arrive. Each phase's duration is logged through AtomicReference start times shared between
 * the step that starts a phase and the step that logs it. close ends the security session, stops
 * the ECU session and drops the listener.
 */
package app.kaas.sync;

import client.KaasClient;

import auth.AuthController;

import ecu.EcuMessagesAck;
import ecu.EcuSession;
import ecu.EcuTransport;

import io.reactivex.SingleSource;
import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

import steps.SyncStep;

import app.ble.BleUtils;
import app.ble.SyncRequest;

import androidx.annotation.NonNull;

import session.ChallengeSigner;
import session.SessionSource;
import session.SessionSyncRequest;

import store.SessionStore;

import timesync.TimeSyncController;
import timesync.TimeSyncStatus;

import javax.inject.Named;

import com.solraria.kaas.core.repository.VirtualKeyRepository;
import com.solraria.kaas.core.security.SecurityController;
import com.solraria.kaas.core.VirtualKey;
import com.solraria.kaas.library.exception.ble.KaaSBleTimeSyncException;
import com.solraria.kaas.logging.Plop;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;
import org.reactivestreams.Publisher;

public final class SessionSynchronizer implements SyncStep {

    private final TimeSyncController timeSyncController;
    private final EcuTransport transport;
    private final EcuSession ecuSession;
    private final SecurityController securityController;
    private final VirtualKeyRepository keyRepository;
    private final SessionStore sessionStore;
    private final VirtualKey vehicleInfo;
    /**
     * Taken from the shared KaasClient, not injected, so it may be null; AuthRetryFunction then
     * stops retrying authentication errors.
     */
    private AuthController authController;
    private boolean skipTimeSync;
    /**
     * Set only after a successful TLS result; close disposes it when present.
     */
    private Disposable syncSubscription;

    public SessionSynchronizer(
            EcuTransport transport,
            EcuSession ecuSession,
            @Named("RabbitTimeSynchronisationController") TimeSyncController timeSyncController,
            SecurityController securityController,
            VirtualKeyRepository keyRepository,
            SessionStore sessionStore,
            VirtualKey vehicleInfo,
            boolean skipTimeSync) {
        this.transport = transport;
        this.ecuSession = ecuSession;
        this.timeSyncController = timeSyncController;
        this.securityController = securityController;
        this.authController = KaasClient.shared.getUserAuthenticationController();
        this.keyRepository = keyRepository;
        this.vehicleInfo = vehicleInfo;
        this.sessionStore = sessionStore;
        this.skipTimeSync = skipTimeSync;
    }

    @Override
    public final Single<SyncStep.Result> execute(@NonNull final SyncRequest syncRequest) {
        // Shared by every TLS attempt of this call; markTlsStart overwrites it, so after a BAD_VK
        // retry the logged TLS time covers only the second attempt.
        final var executionStart = new AtomicReference<DateTime>();
        var sessionSyncRequest = (SessionSyncRequest) syncRequest;
        var challengeSigner = sessionSyncRequest.getChallengeSigner();
        var sessionSource = sessionSyncRequest.getSessionSource();

        // The ECU session is started before either branch below, whatever the stored session
        // state.
        ecuSession.start(challengeSigner, vehicleInfo);

        var ecuMsgSyncStart = new AtomicReference<DateTime>();
        // With a recorded session the ECU message upload is skipped and TLS starts at once;
        // otherwise TLS only starts after the ECU acknowledgement.
        return (sessionStore.isSessionEstablished(vehicleInfo) ? startTlsSession(executionStart, sessionSource) :
                transport.sendEcuMessages(challengeSigner, vehicleInfo)
                        .s(disposable -> SessionSynchronizer.markEcuSyncStart(ecuMsgSyncStart, disposable))
                        .t(ecuMessagesAck -> SessionSynchronizer.logEcuSyncDuration(ecuMsgSyncStart, ecuMessagesAck))
                        .x(ecuMessagesAck -> retrySyncAfterEcu(executionStart, sessionSource, ecuMessagesAck)))
                .x(result -> handleBadVk(challengeSigner, executionStart, sessionSource, result))
                .t(result -> syncEcuMessages(challengeSigner, result));
    }

    /**
     * Stores the current time as the ECU phase start; the Disposable argument is not used.
     */
    private static void markEcuSyncStart(AtomicReference<DateTime> ecuMsgSyncStart, Disposable disposable) {
        ecuMsgSyncStart.set(new DateTime());
    }

    private void syncEcuMessages(ChallengeSigner challengeSigner, Result result) {
        if (result.isSuccessful()) {
            // Only entered for a successful result, so a failed sync leaves no ECU listener
            // running.
            syncSubscription = transport.observeEcuMessages(vehicleInfo)
                    .K(confirmedResults -> onEcuMessagesReceived(challengeSigner, confirmedResults))
                    .m0(SessionSynchronizer::logEcuMessagesSent, SessionSynchronizer::logEcuError);
        }
    }

    private static void logEcuMessagesSent(EcuMessagesAck ecuMessagesAck) {
        Plop.d("Ecu messages successfully = %s sent to ACCM/ACCM+", ecuMessagesAck.isSuccessful());
    }

    private static void logEcuError(Throwable error) {
        Plop.e(error, "An unexpected error occurred while ecu messages were retrieved");
    }

    private static void logEcuSyncDuration(AtomicReference<DateTime> startRef, EcuMessagesAck ecuMessagesAck) {
        Plop.d("[SPEED] [ECU MSG SYNC] [%s]", BleUtils.formatIntervalTime(startRef.get(), new DateTime()));
    }

    private static void logTimeSyncDuration(AtomicReference<DateTime> startRef, TimeSyncStatus ignore) {
        Plop.d("[SPEED] [TIME SYNC] [%s]", BleUtils.formatIntervalTime(startRef.get(), new DateTime()));
    }

    private Single<Result> retrySyncAfterEcu(final AtomicReference<DateTime> startRef,
                                          final SessionSource sessionSource,
                                          final EcuMessagesAck ecuMessagesAck) {
        // A failed acknowledgement is only logged; the TLS session is started anyway.
        if (!ecuMessagesAck.isSuccessful()) {
            Plop.w("Impossible to synchronize some ecu messages");
        }
        return startTlsSession(startRef, sessionSource);
    }

    private Publisher<EcuMessagesAck> onEcuMessagesReceived(ChallengeSigner signer, List<?> confirmedResults) {
        // An empty list sends nothing and reports success, so the listener keeps running without
        // traffic.
        if (!confirmedResults.isEmpty()) {
            Plop.d("New Ecu messages received");
            return transport.sendEcuMessages(signer, vehicleInfo).V();
        }
        return io.reactivex.Flowable.just(new EcuMessagesAck(true));
    }

    // On BAD_VK the time is synchronised (or the sync is skipped) and the TLS session is opened again.
    private Single<Result> handleBadVk(
            ChallengeSigner challengeSigner,
            AtomicReference<DateTime> startRef, SessionSource sessionSource, final Result previousStepResult) {
        // Only BAD_VK is handled; any other result, successful or not, passes through unchanged.
        return previousStepResult == Result.BAD_VK ?
                (skipTimeSync ? skipTimeSync(challengeSigner, startRef, sessionSource, previousStepResult) : synchronizeTime(challengeSigner, startRef, sessionSource, previousStepResult)) : Single.just(previousStepResult);
    }

    private Single<Result> skipTimeSync(ChallengeSigner challengeSigner, AtomicReference<DateTime> startRef, SessionSource sessionSource, Result previousStepResult) {
        // A zero duration is logged so the speed log has a time-sync entry even when it is
        // skipped.
        Plop.d("[SPEED] [TIME SYNC] [00:00.000]");
        var singleResult = Single.just(TimeSyncStatus.SKIPPED);
        return continueTlsSession(startRef, sessionSource, singleResult);
    }

    private Single<Result> synchronizeTime(ChallengeSigner challengeSigner, AtomicReference<DateTime> startRef,
                                        SessionSource sessionSource, Result previousStepResult) {
        var timeSyncStart = new AtomicReference<DateTime>();
        var singleResult = timeSyncController.synchronize(challengeSigner, vehicleInfo)
                .s(disposable -> SessionSynchronizer.markTimeSyncStart(timeSyncStart, disposable))
                .t(timeSyncStatus -> logTimeSyncDuration(timeSyncStart, timeSyncStatus));
        return continueTlsSession(startRef, sessionSource, singleResult);
    }

    private static void markTimeSyncStart(AtomicReference<DateTime> timeSyncStart, Disposable disposable) {
        timeSyncStart.set(new DateTime());
    }

    private Single<Result> continueTlsSession(AtomicReference<DateTime> startRef, SessionSource sessionSource,
                                           Single<TimeSyncStatus> singleResult) {
        // mapTimeSyncStatus runs first, so a failed time sync ends the chain with an error and no
        // second TLS attempt happens.
        return singleResult.x(SessionSynchronizer::mapTimeSyncStatus)
                .x(status -> startTlsSession(startRef, sessionSource));

    }

    private static SingleSource mapTimeSyncStatus(TimeSyncStatus timeSyncStatus) {
        return switch (timeSyncStatus) {
            // Only these three statuses count as usable; any other becomes a
            // KaaSBleTimeSyncException.
            case DONE, SKIPPED, NOT_NEEDED -> Single.just(timeSyncStatus);
            default ->
                    Single.v(KaaSBleTimeSyncException::new);
        };
    }

    private Single<Result> startTlsSession(final AtomicReference<DateTime> sessionStartRef, final SessionSource sessionSource) {
        // The key is looked up by its id and active flag from the VirtualKey given at
        // construction.
        return keyRepository.fetchVirtualKey(vehicleInfo.getKeyId(), vehicleInfo.isActive())
                .x(new SessionSyncMapper(sessionSource, securityController, authController))
                .s(disposable -> SessionSynchronizer.markTlsStart(sessionStartRef, disposable))
                .t(result -> logTlsDuration(sessionStartRef, result));
    }

    private static void markTlsStart(AtomicReference<DateTime> sessionStartRef, Disposable disposable) {
        sessionStartRef.set(new DateTime());
    }

    /**
     * INVALID_KEY and TLS_ALERT both become AUTHENTICATION_FAILED; any status not listed maps to
     * ERROR_UNKNOWN.
     */
    private static Result toAuthResult(SecurityController.KeyOperationResult result) {
        return switch (result) {
            case SUCCESSFUL -> Result.SUCCESSFUL;
            case BAD_VK -> Result.BAD_VK;
            case INVALID_KEY, TLS_ALERT -> Result.AUTHENTICATION_FAILED;
            default -> Result.ERROR_UNKNOWN;
        };
    }

    /**
     * Besides logging, a successful result marks the session as established, so the next execute
     * skips the ECU message upload.
     */
    private void logTlsDuration(AtomicReference<DateTime> startRef, Result sessionResult) {
        if (sessionResult.isSuccessful()) {
            sessionStore.markSessionEstablished(vehicleInfo);
        }
        Plop.d("[SPEED] [TLS SESSION] [%s]",
                BleUtils.formatIntervalTime(startRef.get(), new DateTime()));
    }

    public static SingleSource authenticate(SessionSource sessionSource, SecurityController authController, AuthController authenticationController, VirtualKey vehicleInfo) {
        return authenticateAndRetry(sessionSource, authController, authenticationController, vehicleInfo);
    }

    private static SingleSource authenticateAndRetry(SessionSource sessionSource,
                                            SecurityController authController,
                                            AuthController authenticationController,
                                            VirtualKey vehicleInfo) {
        // The SecurityAdapter routes key commands through the session source; AuthRetryFunction is
        // passed to M so a user-not-authenticated error can lead to a retry after authentication,
        // and each result is then mapped by toAuthResult.
        return authController.createVirtualKey(new SecurityAdapter(sessionSource), vehicleInfo, true, false)
                .M(new AuthRetryFunction(authenticationController))
                .D(SessionSynchronizer::toAuthResult);
    }

    @Override
    public final void close() {
        // The security session is closed before the ECU session is stopped, and the ECU listener
        // is disposed last.
        securityController.closeSession();
        ecuSession.stop();
        if (syncSubscription != null) {
            syncSubscription.dispose();
        }
    }

}
