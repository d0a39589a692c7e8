/*
 * Returns the selected virtual key mapped to a VirtualKey by VirtualKeyMapper, or fails with
 * SessionClosedException when the session is not open.
 */
package com.solraria.kaas.library.operation;

import androidx.annotation.NonNull;

import com.solraria.kaas.library.exception.SessionClosedException;

import io.reactivex.Single;

import javax.inject.Inject;

import mapper.VirtualKeyMapper;

import model.VirtualKey;

import pass.PassRepository;

import scheduler.ObserveScheduler;
import scheduler.SubscribeScheduler;

import session.SessionState;

public class GetSelectedVirtualKeyCommand extends  BaseOperation<VirtualKey, Object> {
    private final SessionState sessionState;
    private final VirtualKeyMapper mapper;
    private final PassRepository repository;

    @Inject
    public GetSelectedVirtualKeyCommand(
            @NonNull SubscribeScheduler subscribeScheduler,
            @NonNull ObserveScheduler observeScheduler,
            SessionState sessionState,
            VirtualKeyMapper mapper,
            PassRepository repository
    ) {
        super(subscribeScheduler, observeScheduler);
        this.sessionState = sessionState;
        this.mapper = mapper;
        this.repository = repository;
    }


    /**
     * The session check runs when execute is called, so a session closed after that but before
     * subscription is not caught here.
     */
    @Override
    @NonNull
    protected final Single<VirtualKey> execute(Object input) {
        if (!sessionState.hasStatus(SessionState.SessionStatus.SESSION_OPEN)) {
            return Single.error(new SessionClosedException("SDK session is closed, call KAAS#openSession() first"));
        }

        return repository.getSelectedVirtualKey()
                .map(mapper::map);
    }

    @NonNull
    @Override
    protected final String getOperationName() {
        return "GetSelectedVirtualKey";
    }
}
