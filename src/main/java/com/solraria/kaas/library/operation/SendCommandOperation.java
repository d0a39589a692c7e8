/*
 * Sends a one-byte client command to a vehicle. execute returns an errored Single with
 * SessionClosedException unless the session is open. Otherwise it chains the connection pool's
 * calls through SendCommandMapper, which chooses a requester per key protocol. recordStartTime
 * stores the current time in an AtomicReference created per call, and logElapsedTime reads it back
 * to log the interval up to the moment it runs. The three package-private fields exist so
 * SendCommandMapper can pass them on.
 */
package com.solraria.kaas.library.operation;

import execution.Reauthenticator;
import execution.Scheduler;

import selection.ConnectionSelector;

import session.SessionState;

import model.ClientCommand;
import model.CommandStatus;

import connection.ConnectionManager;

import synthesis.SynthesisService;

import app.ble.BleUtils;
import ble.DefaultChallengeSigner;

import com.solraria.kaas.core.security.SecurityController;
import com.solraria.kaas.library.exception.SessionClosedException;
import com.solraria.kaas.logging.Plop;

import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;

public class SendCommandOperation extends BaseOperation {

    private final SessionState sessionState;
    private final ConnectionManager connectionManager;
    /**
     * Package-private rather than private because SendCommandMapper reads this and the next two
     * fields from the operation.
     */
    final SecurityController securityController;
    final DefaultChallengeSigner connections;
    final SynthesisService synthesisService;

    @javax.inject.Inject
    public SendCommandOperation(Scheduler scheduler,
                         Reauthenticator reauthenticator,
                         SessionState sessionState,
                         ConnectionManager connectionManager,
                         SecurityController securityController,
                         DefaultChallengeSigner connections,
                         SynthesisService synthesisService) {
        super(scheduler, reauthenticator);
        this.sessionState = sessionState;
        this.connectionManager = connectionManager;
        this.securityController = securityController;
        this.connections = connections;
        this.synthesisService = synthesisService;
    }

    @Override
    protected final io.reactivex.Single<CommandStatus> execute(Object o) {
        final SendCommandParams params = (SendCommandParams) o;
        // Checked once, when execute builds the chain. A session that closes afterwards is not
        // seen by this check.
        if (!sessionState.isInState(SessionState.State.SESSION_OPEN)) {
            return io.reactivex.Single.error(new SessionClosedException("SDK session is closed, call KAAS#openSession() first"));
        }
        // A fresh reference for each execute call keeps the start times of concurrent sends apart.
        AtomicReference<DateTime> dateTime = new AtomicReference<>();
        // The command is wrapped as a one-element byte array holding its value, so every protocol
        // path sends exactly one byte.
        return connectionManager.getConnectionPool()
                .x(ConnectionSelector.forDevices(connections))
                .x(new SendCommandMapper(this, params.timeout,
                        new byte[] {params.command.getValue()}))
                .s(disposable -> recordStartTime(dateTime, disposable))
                .t(status -> logElapsedTime(dateTime, status));
    }

    @Override
    protected final String getOperationName() {
        return "SendCommand";
    }

    private static void recordStartTime(AtomicReference<DateTime> dateTime, io.reactivex.disposables.Disposable disposable) {
        // new DateTime() captures the current moment. logElapsedTime later measures from it.
        dateTime.set(new DateTime());
    }

    /**
     * Logs the time between the stored start and now under a fixed SPEED tag. If the reference was
     * never set, it passes null as the start.
     */
    private static void logElapsedTime(AtomicReference<DateTime> dateTime, CommandStatus status) {
        Plop.d("[SPEED] [SEND COMMAND] [%s]", BleUtils.formatIntervalTime(dateTime.get(), new DateTime()));
    }


    /**
     * Carries the command and timeout from the caller into execute. The private constructor means
     * creation goes through create.
     */
    public static final class SendCommandParams {
        private final int timeout;
        private final ClientCommand command;

        private SendCommandParams(ClientCommand command, int timeout) {
            this.command = command;
            this.timeout = timeout;
        }

        public static SendCommandParams create(ClientCommand command, int timeout) {
            return new SendCommandParams(command, timeout);
        }

        @Override
        public final String toString() {
            // Formats both fields for logging, and calls command.toString() explicitly.
            return "Params{" +
                    "timeout=" + timeout +
                    ", command=" + command.toString() +
                    '}';
        }
    }
}
