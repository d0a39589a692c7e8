/*
 * Shuts down the SDK session in two stages: it first runs the vehicle disconnect operation, then
 * wipes local state. That state covers virtual keys, ECU messages and commands, the security
 * controller, the session status and the connection records. The clearing lambda ignores the value
 * it receives and builds its own Boolean.TRUE result. The disconnect operation's own result value
 * therefore never reaches the caller.
 */
package com.solraria.kaas.library.operation;

import state.ConnectionRepository;
import state.SessionState;

import com.solraria.kaas.core.repository.EcuCommandRepository;
import com.solraria.kaas.core.repository.EcuMessageRepository;
import com.solraria.kaas.core.repository.VirtualKeyRepository;
import com.solraria.kaas.core.security.SecurityController;

import execution.Reauthenticator;
import execution.Scheduler;

public class CloseSession extends BaseOperation<Boolean, Object> {

    /**
     * Vehicle disconnect operation; execute is called on it with a null parameter before any local
     * state is cleared.
     */
    private final DisconnectVehicleOperation logoutUseCase;
    private final SecurityController securityController;
    private final VirtualKeyRepository sessionRepository;
    private final SessionState session;
    private final ConnectionRepository connections;
    private final EcuMessageRepository ecuMessageRepository;
    private final EcuCommandRepository ecuCommandRepository;

    @javax.inject.Inject
    public CloseSession(final Scheduler scheduler,
            final Reauthenticator reauthenticator,
            final SecurityController securityController,
            final VirtualKeyRepository sessionRepository,
            final SessionState session,
            final ConnectionRepository connections,
            final EcuMessageRepository ecuMessageRepository,
            final EcuCommandRepository ecuCommandRepository,
            final DisconnectVehicleOperation logoutUseCase) {
        super(scheduler, reauthenticator);
        this.securityController = securityController;
        this.sessionRepository = sessionRepository;
        this.session = session;
        this.connections = connections;
        this.ecuMessageRepository = ecuMessageRepository;
        this.ecuCommandRepository = ecuCommandRepository;
        this.logoutUseCase = logoutUseCase;
    }

    @Override
    protected final String getOperationName() {
        return "CloseSession";
    }

    @Override
    protected final io.reactivex.Single<Boolean> execute(Object ignored) {
        // Disconnect from vehicle
        return logoutUseCase
                .execute(null)
                .I(io.reactivex.Single.just(Boolean.TRUE))
                // ...now close all sessions and reset state.
                .x(closed -> {
                    // These six calls run synchronously in this order inside the lambda. If one of
                    // them throws, the calls after it are skipped and TRUE is not returned, so the
                    // session and connection state, cleared last, would stay as they were.
                    sessionRepository.clear();
                    ecuMessageRepository.clear();
                    ecuCommandRepository.clear();
                    securityController.reset();
                    session.clear();
                    connections.clear();
                    return io.reactivex.Single.just(Boolean.TRUE);
                });
    }
}
