/*
 * Creates a virtual key on the server from VirtualKeyParams and maps the response with
 * VirtualKeyMapper. It is the only operation here built with a CloseSession. So an
 * ApiUnauthorizedException from the repository goes through BaseOperation's reauthentication path
 * and ends in SessionClosedException, unless the reauthentication itself fails.
 */
package com.solraria.kaas.library.operation;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.repository.VirtualKeyRepository;
import com.solraria.kaas.core.repository.net.request.CreateVirtualKeyJsonRequest;
import com.solraria.kaas.library.exception.SessionClosedException;

import execution.Execution;

import io.reactivex.Single;

import javax.inject.Inject;

import mapper.VirtualKeyMapper;

import model.VirtualKeyParams;

import scheduler.ObserveScheduler;
import scheduler.SubscribeScheduler;

import session.SessionState;

public class CreateVirtualKeyCommand extends BaseOperation {
    private final SessionState sessionState;
    private final VirtualKeyMapper mapper;
    private final VirtualKeyRepository repository;

    @Inject
    public CreateVirtualKeyCommand(
            @NonNull SubscribeScheduler subscribeScheduler,
            @NonNull ObserveScheduler observeScheduler,
            SessionState sessionState,
            VirtualKeyMapper mapper,
            VirtualKeyRepository repository,
            CloseSession reauthenticator) {
        super(subscribeScheduler, observeScheduler, reauthenticator);
        this.sessionState = sessionState;
        this.mapper = mapper;
        this.repository = repository;
    }

    @Override
    public final Execution toSingleObservable(Object params) {
        return super.toSingleObservable(params);
    }

    /**
     * The cast runs before the session check, so a wrong params type throws even when the session
     * is closed. The request builder takes all seven fields by position, so their order must match
     * its constructor.
     */
    @Override
    @NonNull
    protected final Single execute(Object params) {
        final VirtualKeyParams keyParams = (VirtualKeyParams) params;
        if (!sessionState.hasStatus(SessionState.SessionStatus.SESSION_OPEN)) {
            return Single.error(new SessionClosedException("SDK session is closed, call KAAS#openSession() first"));
        }
        final CreateVirtualKeyJsonRequest request = new CreateVirtualKeyJsonRequest.Builder(
                keyParams.getVehicleId(),
                keyParams.getUserId(),
                keyParams.getStartDate(),
                keyParams.getEndDate(),
                keyParams.getName(),
                keyParams.getAccessRights(),
                keyParams.getComment()
        ).build();
        return repository.createVirtualKey(request)
                .map(mapper::map);
    }

    @NonNull
    @Override
    protected final String getOperationName() {
        return "CreateVirtualKey";
    }
}
