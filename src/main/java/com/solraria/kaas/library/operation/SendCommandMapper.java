/*
 * Maps a virtual key to the Single that sends one command, choosing a requester by the key's
 * protocol. RABBIT and RCK_2 requesters get the operation's security controller, synthesis service
 * and connections; RCK and MOUSE requesters get none. SAE and any unlisted protocol throw
 * UnsupportedOperationException instead of returning an errored Single.
 */
package com.solraria.kaas.library.operation;

import secure.response.CommandResponseRequester;
import secure.response.ImmediateSuccessRequester;
import secure.response.InstantSuccessRequester;
import secure.response.SecuredResponseRequester;

import model.CommandStatus;

import com.solraria.kaas.core.VirtualKey;

final class SendCommandMapper implements io.reactivex.functions.Function<VirtualKey, io.reactivex.Single<CommandStatus>> {

    private int timeout;
    private byte[] commandBytes;
    /**
     * Read only for its three package-visible fields, which are handed to the requesters that need
     * them.
     */
    private SendCommandOperation operation;

    SendCommandMapper(SendCommandOperation operation, int timeout, byte[] command) {
        this.operation = operation;
        this.timeout = timeout;
        this.commandBytes = command;
    }

    @Override
    public final io.reactivex.Single<CommandStatus> apply(VirtualKey vk) {
        switch (vk.getState()) {
            case RABBIT:
                return new SecuredResponseRequester(operation.securityController, operation.synthesisService, operation.connections).fetch(vk, timeout, commandBytes);
            case RCK:
                return new InstantSuccessRequester().fetch(vk, timeout, commandBytes);
            case RCK_2:
                return new CommandResponseRequester(operation.securityController, operation.synthesisService, operation.connections).fetch(vk, timeout, commandBytes);
            case MOUSE:
                return new ImmediateSuccessRequester().fetch(vk, timeout, commandBytes);
            case SAE:
                throw new UnsupportedOperationException("SAE not supported");
            default:
                throw new UnsupportedOperationException("Missing implementation");
        }
    }

}
