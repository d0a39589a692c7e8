/*
 * Sends a virtual key update for an open session. execute builds an UpdateVirtualKeyJsonRequest
 * from the caller's UpdateVirtualKeyParams and sends it through the key repository, with
 * responseMapper::map supplied for the repository's result. A closed session short-circuits to a
 * failed Single with SessionClosedException before any request is built.
 */
package com.solraria.kaas.library.operation;

import state.SessionState;

import com.solraria.kaas.core.repository.VirtualKeyRepository;
import com.solraria.kaas.core.repository.net.request.UpdateVirtualKeyJsonRequest;
import com.solraria.kaas.library.exception.SessionClosedException;

import execution.Reauthenticator;
import execution.Scheduler;

import mapper.ResponseMapper;

public class UpdateVirtualKey extends BaseOperation<Object, model.UpdateVirtualKeyParams> {

    private final SessionState session;
    private final ResponseMapper responseMapper;
    private final VirtualKeyRepository repository;

    @javax.inject.Inject
    public UpdateVirtualKey(final Scheduler scheduler,
            final Reauthenticator reauthenticator,
            final SessionState session,
            final ResponseMapper responseMapper,
            final VirtualKeyRepository repository,
            final CloseSession closeSession) {
        // Unlike the other operations in this package, this one also hands a CloseSession instance
        // to BaseOperation alongside the scheduler and reauthenticator.
        super(scheduler, reauthenticator, closeSession);
        this.session = session;
        this.responseMapper = responseMapper;
        this.repository = repository;
    }

    @Override
    protected final String getOperationName() {
        return "UpdateVirtualKey";
    }

    @Override
    protected final io.reactivex.Single execute(model.UpdateVirtualKeyParams params) {
        if (! session.hasStatus(SessionState.Status.SESSION_OPEN)) {
            return io.reactivex.Single.error(new SessionClosedException("SDK session is closed, call KAAS#openSession() first"));
        }
        UpdateVirtualKeyJsonRequest.Builder builder;
        // params must be non-null, since getKeyId is read before any other accessor. A non-null
        // key id identifies the key and the pairing code is ignored. Otherwise the pairing code
        // goes in the same first position, and the remaining six arguments are identical in both
        // branches.
        if (params.getKeyId() != null) {
            builder = new UpdateVirtualKeyJsonRequest.Builder(
                    params.getKeyId(),
                    params.getDescription(),
                    params.getState(),
                    params.getEndMillis(),
                    params.getValidFrom(),
                    params.getValidUntil(),
                    params.getActive()
            );
        } else {
            builder = new UpdateVirtualKeyJsonRequest.Builder(
                    params.getPairingCode(),
                    params.getDescription(),
                    params.getState(),
                    params.getEndMillis(),
                    params.getValidFrom(),
                    params.getValidUntil(),
                    params.getActive()
            );
        }
        // build() is called only after one of the two builders has been chosen, so the request
        // always carries either the key id or the pairing code, never both.
        return repository.updateVirtualKey(builder.build())
                .D(responseMapper::map);
    }
}
