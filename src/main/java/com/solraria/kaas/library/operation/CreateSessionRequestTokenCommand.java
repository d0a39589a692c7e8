/*
 * Operation whose execute runs the injected CloseSession command with a null input and then,
 * through requestSessionToken, calls GetSessionTokenCommand.createSessionToken with the caller's
 * offline flag.
 */
package com.solraria.kaas.library.operation;

import io.reactivex.SingleSource;

import client.KaasCommand;

import scheduling.OperationScheduler;
import scheduling.Reauthenticator;

public class CreateSessionRequestTokenCommand extends BaseOperation {

    private final CloseSession commandRunner;

    private final GetSessionTokenCommand tokenProvider;

    @javax.inject.Inject
    public CreateSessionRequestTokenCommand(OperationScheduler scheduler,
                                            Reauthenticator reauthenticator,
                                            CloseSession commandRunner,
                                            GetSessionTokenCommand tokenProvider) {
        super(scheduler, reauthenticator);
        this.commandRunner = commandRunner;
        this.tokenProvider = tokenProvider;
    }

    @Override
    protected final String getOperationName() {
        return "CreateSessionRequestToken";
    }

    @Override
    public final KaasCommand buildCommand(Object input) {
        return super.buildCommand(input);
    }

    @Override
    protected final io.reactivex.Single execute(Object input) {
        // The input is the offline flag as a Boolean; it is passed on as-is, so a null reaches
        // createSessionToken, which unboxes it.
        final Boolean offline = (Boolean) input;
        return commandRunner.execute(null)
                            .x(result -> requestSessionToken(offline, result));
    }

    /**
     * The CloseSession result is not used; only the offline flag decides the token request.
     */
    private SingleSource requestSessionToken(Boolean offline, Boolean result) {
        return tokenProvider.createSessionToken(offline);
    }
}
