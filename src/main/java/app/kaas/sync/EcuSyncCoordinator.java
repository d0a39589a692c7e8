/*
 * Runs one authentication for a virtual key: start the session, push pending ECU messages while
 * the key's session flag is unset, then open a TLS session by fetching the key and creating it
 * through the SecurityController, mapping the outcome to an Authenticator Result. A BAD_VK result
 * leads to one time synchronization and one more TLS attempt. On success the flag is set and a
 * background ECU message sync begins. close releases that sync together with the security session,
 * the session starter and the time syncer.
 */
package app.kaas.sync;

import auth.Logger2;

import authenticator.Authenticator;
import authenticator.Authenticator.Result;

import client.KaasClient;

import io.reactivex.SingleSource;
import io.reactivex.Flowable;
import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.VirtualKey;
import com.solraria.kaas.core.repository.VirtualKeyRepository;
import com.solraria.kaas.core.security.SecurityController;
import com.solraria.kaas.library.exception.ble.KaaSBleTimeSyncException;
import com.solraria.kaas.logging.Plop;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;

import request.SessionRequest;

import session.DefaultChallengeSigner;
import session.SessionSource;

import state.SessionFlags;

import timesync.TimeSyncStatus;
import timesync.TimeSynchronizer;

import app.ble.BleUtils;
import util.Request;

import vehicle.ChallengeAckMessage;
import vehicle.EcuMessageManager;
import vehicle.SessionStarter;

public final class EcuSyncCoordinator implements Authenticator {

    private final EcuMessageManager ecuMessageSource;
    private final SessionStarter sessionStarter;
    private final TimeSynchronizer timeSyncer;
    private final SecurityController security;
    private final VirtualKeyRepository sessionRepository;

    /**
     * Read from the shared KaasClient at construction and handed to the auth error chain, which
     * re-raises the original error when it is null.
     */
    private Logger2 pendingRequest;

    private final SessionFlags sessionFlags;
    private final VirtualKey kaasCore;

    /**
     * Set by syncIfSuccessful for each successful result and disposed in close.
     */
    private Disposable syncSubscription;


    public EcuSyncCoordinator(final EcuMessageManager ecuMessageSource,
            final SessionStarter sessionStarter,
            final TimeSynchronizer timeSyncer,
            final SecurityController security,
            final VirtualKeyRepository sessionRepository,
            final SessionFlags sessionFlag,
            final VirtualKey kaasKeySdk) {

        this.ecuMessageSource = ecuMessageSource;
        this.sessionStarter = sessionStarter;
        this.timeSyncer = timeSyncer;
        this.security = security;

        this.pendingRequest = KaasClient.shared.getUserAuthenticationController();
        this.sessionRepository = sessionRepository;
        this.sessionFlags = sessionFlag;
        this.kaasCore = kaasKeySdk;
    }

    public static Single<Result> startSessionFor(final SessionSource sessionSource,
            final SecurityController securityController,
            final Logger2 syncRequest,
            final VirtualKey virtualKey) {

        return startSession(sessionSource, securityController, syncRequest, virtualKey);
    }

    /**
     * The SecurityAdapter wraps the session source as the key source, and both boolean flags are
     * passed false; auth errors go through AuthRetryHandler before the KeyOperationResult is
     * mapped.
     */
    private static Single<Result> startSession(final SessionSource sessionSource,
            final SecurityController securityController,
            final Logger2 syncRequest,
            final VirtualKey virtualKey) {

        final SecurityAdapter keySource = new SecurityAdapter(sessionSource);

        return securityController
                .createVirtualKey(keySource, virtualKey, false, false)
                .M(new AuthRetryHandler(syncRequest))
                .D(keyOperationResult -> toAuthStatus(keyOperationResult));
    }


    /**
     * Example: TLS_ALERT becomes AUTHENTICATION_FAILED, and any constant not listed becomes
     * ERROR_UNKNOWN; a null result throws NullPointerException at the switch.
     */
    private static Result toAuthStatus(final SecurityController.KeyOperationResult keyOperationResult) {
        final Result authStatus;
        switch (keyOperationResult) {
        case INVALID_KEY:
        case TLS_ALERT:
            authStatus = Result.AUTHENTICATION_FAILED;
            break;
        case SUCCESSFUL:
            authStatus = Result.SUCCESSFUL;
            break;
        case BAD_VK:
            authStatus = Result.BAD_VK;
            break;
        default:
            authStatus = Result.ERROR_UNKNOWN;
            break;
        }
        return authStatus;
    }

    private static void logEcuSent(final ChallengeAckMessage ack) {
        Plop.d("Ecu messages successfully = %s sent to RCK2 ", ack.isSuccessful());
    }

    private static void logEcuSyncDuration(final AtomicReference<DateTime> start,
            final ChallengeAckMessage it) {
        Plop.d("[SPEED] [ECU MSG SYNC] [%s]", BleUtils.formatIntervalTime(start.get(), new DateTime()));
    }

    private static void logTimeSyncDuration(final AtomicReference<DateTime> start,
            final TimeSyncStatus it) {
        Plop.d("[SPEED] [TIME SYNC] [%s]", BleUtils.formatIntervalTime(start.get(), new DateTime()));
    }

    /**
     * SKIPPED, DONE and NOT_NEEDED pass the same status on; every other status yields a source
     * built from KaaSBleTimeSyncException::new instead.
     */
    private static SingleSource<TimeSyncStatus> mapTimeSyncResult(final TimeSyncStatus timeSyncStatus) {
        final SingleSource<TimeSyncStatus> core;
        switch (timeSyncStatus) {
        case SKIPPED:
        case DONE:
        case NOT_NEEDED:
            core = Single.just(timeSyncStatus);
            break;
        default:
            core = Single.v(KaaSBleTimeSyncException::new);
            break;
        }

        return core;
    }

    private static void logSyncError(final Throwable throwable) {
        Plop.e(throwable, "An unexpected error occurred while ecu messages were retrieved");
    }

    /**
     * Success marks the key's session flag, so a later authenticate skips the initial ECU push;
     * the duration is measured from the instant markEcuStart stored in the same reference.
     */
    private void onTlsSessionResult(final AtomicReference<DateTime> tlsSessionStart, final Result authResult) {
        if (authResult.isSuccessful()) {
            sessionFlags.set(kaasCore);
        }

        Plop.d("[SPEED] [TLS SESSION] [%s]",
                BleUtils.formatIntervalTime(tlsSessionStart.get(), new DateTime()));
    }

    /**
     * Only a successful result starts the background sync, and it reuses the signer from
     * authenticate to send any new messages.
     */
    private void syncIfSuccessful(final DefaultChallengeSigner signResponse, final Result authStatus) {
        if (authStatus.isSuccessful()) {
            this.syncSubscription = ecuMessageSource.getEcuMessages(kaasCore)
                    .K((List it) -> fetchNewEcuMessages(signResponse, it))
                    .m0(ack -> logEcuSent(ack), e1 -> logSyncError(e1));
        }
    }


    /**
     * An empty list sends nothing and yields an acknowledgment with success true, so logEcuSent
     * still reports success; a non-empty list is sent with the signer for kaasCore.
     */
    private org.reactivestreams.Publisher fetchNewEcuMessages(DefaultChallengeSigner signResponse, List it) {
        final org.reactivestreams.Publisher core;

        if (!it.isEmpty()) {
            Plop.d("New ecu messages received");
            core = ecuMessageSource.sendEcuMessages(signResponse, kaasCore).V();
        } else {
            core = Flowable.just(new ChallengeAckMessage(true));
        }
        return core;
    }

    /**
     * Fetches the key by id and active state, then opens the TLS session through
     * SyncSessionMapper; the reference passed in is stamped by markEcuStart and read back by
     * onTlsSessionResult, and callers pass their tlsSessionStart.
     */
    private Single<Result> syncEcuMessages(final AtomicReference<DateTime> ecuStart, final SessionSource sessionSource) {

        return sessionRepository.fetchVirtualKey(kaasCore.getKeyId(), kaasCore.isActive())
                .x(new SyncSessionMapper(sessionSource, security, pendingRequest))
                .s(__ -> EcuSyncCoordinator.markEcuStart(ecuStart, __))
                .t(__ -> onTlsSessionResult(ecuStart, __));
    }

    private static void markEcuStart(final AtomicReference<DateTime> instant, final Disposable ___) {
        instant.set(new DateTime());
    }


    /**
     * The status has already passed mapTimeSyncResult and is not used further; the same TLS start
     * reference is stamped again for the second attempt.
     */
    private SingleSource syncEcuAfterTimeSync(final AtomicReference<DateTime> start, final SessionSource sessionSource,
            final TimeSyncStatus timeSyncStatus) {

        return syncEcuMessages(start, sessionSource);
    }

    /**
     * Stamps the reference that logEcuSyncDuration later reads to time the ECU message push.
     */
    private static void markTlsStart(final AtomicReference ecuStart, final Disposable ___) {
        ecuStart.set(new DateTime());
    }

    /**
     * Only BAD_VK triggers a time sync followed by a second TLS attempt, whose result is returned
     * as is, so a second BAD_VK does not loop. Example: BAD_VK, then DONE, then SUCCESSFUL gives
     * SUCCESSFUL. Every other result passes through unchanged.
     */
    private Single<Result> handleAuthResult(final DefaultChallengeSigner signResponse,
            final AtomicReference<DateTime> tlsSession,
            final SessionSource sessionSource,
            final Result authResult) {

        final Single<Result> core;
        if (authResult == Result.BAD_VK) {
            final AtomicReference<DateTime> timeSyncStart = new AtomicReference<>();

            core = timeSyncer.synchronize(signResponse, kaasCore)
                    .s(__ -> markTimeSyncStart(timeSyncStart, __))
                    .t(__ -> logTimeSyncDuration(timeSyncStart, __))
                    .x((final TimeSyncStatus timeSyncStatus) -> mapTimeSyncResult(timeSyncStatus))
                    .x(__ -> syncEcuAfterTimeSync(tlsSession, sessionSource, __));
        } else {
            core = Single.just(authResult);
        }

        return core;
    }

    private static void markTimeSyncStart(final AtomicReference<DateTime> instant, final Disposable ___) {
        instant.set(new DateTime());
    }

    /**
     * A failed ECU push is only logged as a warning; the TLS session is attempted regardless.
     */
    private SingleSource afterEcuSync(final AtomicReference<DateTime> tlsSessionStart,
            final SessionSource sessionSource,
            final ChallengeAckMessage it) {
        if (!it.isSuccessful()) {
            Plop.w("Impossible to synchronize some ecu messages");
        }

        return syncEcuMessages(tlsSessionStart, sessionSource);
    }

    @Override
    public Single<Result> authenticate(@NonNull Request request) {

        final AtomicReference<DateTime> tlsSessionStart;
        final AtomicReference<DateTime> ecuStart;
        Single<Result> sessionObservable;
        final SessionRequest kaasSession = (SessionRequest) request;
        final DefaultChallengeSigner signResponse = kaasSession.getChallengeSigner();
        final SessionSource sessionSource = kaasSession.getSessionSource();
        // The cast above throws ClassCastException for any Request that is not a SessionRequest,
        // and the session starter runs here, when authenticate is called, before the returned
        // Single is subscribed.
        sessionStarter.start(signResponse, kaasCore);

        tlsSessionStart = new AtomicReference<>();
        // The flag is set only by onTlsSessionResult after a successful TLS session; while it is
        // unset, ECU messages are sent before the TLS attempt, otherwise the TLS attempt starts
        // directly.
        if (!sessionFlags.isSet(kaasCore)) {
            ecuStart = new AtomicReference<>();
            sessionObservable = ecuMessageSource.sendEcuMessages(signResponse, kaasCore)
                    .s(__ -> EcuSyncCoordinator.markTlsStart(ecuStart, __))
                    .t(authResult -> logEcuSyncDuration(ecuStart, authResult))
                    .x((final ChallengeAckMessage it) -> afterEcuSync(tlsSessionStart, sessionSource, it));
        } else {
            sessionObservable = syncEcuMessages(tlsSessionStart, sessionSource);
        }

        // Both branches share the BAD_VK handling and the success hook that starts the background
        // ECU sync.
        return sessionObservable
                .x((final Result authResult) -> handleAuthResult(signResponse, tlsSessionStart, sessionSource, authResult))
                .t(authStatus -> syncIfSuccessful(signResponse, authStatus));

    }

    @Override
    public void close() {
        // Teardown order: security session, session starter, time syncer, then the background ECU
        // sync if one was started.
        security.closeSession();

        sessionStarter.stop();

        timeSyncer.stop();
        final Disposable it = this.syncSubscription;

        if (it != null) {
            it.dispose();
        }
    }
}
