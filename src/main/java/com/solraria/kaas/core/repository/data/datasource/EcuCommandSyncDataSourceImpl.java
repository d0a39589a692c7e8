/*
 * Synchronizes ECU commands between the local EcuMessageStore and the server through RestApi. New
 * credentials are mapped to commands and inserted into the store. Then everything in the store is
 * sent as one batch, and if the server answers TRUE those commands are deleted from the store.
 * When a batch fails with an ApiException, the stored commands are resent one by one, each failure
 * is logged and swallowed, and the store is emptied afterwards. Other errors reach the caller
 * unchanged.
 */
package com.solraria.kaas.core.repository.data.datasource;

import io.reactivex.SingleSource;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import com.solraria.kaas.core.Credentials;
import com.solraria.kaas.core.repository.cache.EcuMessageStore;
import com.solraria.kaas.core.repository.exception.ApiException;
import com.solraria.kaas.core.repository.mapper.CoreToRemoteMapper;
import com.solraria.kaas.core.repository.net.RestApi;
import com.solraria.kaas.core.repository.net.request.EcuCommandJsonRequest;
import com.solraria.kaas.logging.Plop;

import java.util.Arrays;
import java.util.List;

import entity.EcuCommand;

public final class EcuCommandSyncDataSourceImpl implements WritableDataSource {

    private final RestApi restApi;
    private final EcuMessageStore ecuCommandCache;
    private final CoreToRemoteMapper ecuCommandMapper;

    public EcuCommandSyncDataSourceImpl(RestApi restApi,
                                        EcuMessageStore ecuCommandCache,
                                        CoreToRemoteMapper ecuCommandMapper) {
        this.restApi = restApi;
        this.ecuCommandCache = ecuCommandCache;
        this.ecuCommandMapper = ecuCommandMapper;
    }

    /**
     * sends all cached ECU commands to the server
     */
    @Override
    public void clear() {
        // The subscription is started and not kept, so the caller neither waits for the outcome
        // nor sees it; results and errors reach only the two log callbacks.
        ecuCommandCache.getAllEcuMessages().flatMap(this::sendCommands).subscribe(EcuCommandSyncDataSourceImpl::logSyncDone, EcuCommandSyncDataSourceImpl::logSyncError);
    }

    /**
     * maps the given credentials to ECU commands, hands them to the cache and sends the cached commands to the server
     *
     * @param credentials the credentials to map
     */
    @Override
    public Single<Boolean> saveAll(List<Credentials> credentials) {
        // Example: two credentials map to two commands while three older commands are still
        // stored, which gives a batch of five, because the send step reads the whole store after
        // the insert. A store that is empty after the insert gives FALSE without any network call.
        return Single.just(credentials)
                  .map(ecuCommandMapper::toRemoteList)
                  .flatMap(this::saveCommands)
                  .flatMap(ecuCommands -> sendPendingCommands(credentials, ecuCommands));
    }

    private SingleSource<List<EcuCommand>> saveCommands(List<EcuCommand> newCommands) {
        // The insert happens before the read, so the returned list holds the new commands together
        // with any left over from earlier failed syncs.
        ecuCommandCache.insert(newCommands.toArray(new EcuCommand[newCommands.size()]));
        return ecuCommandCache.getAllEcuMessages();
    }

    private SingleSource<Boolean> sendPendingCommands(List<Credentials> credentials, List<EcuCommand> newCommands) {
        // Deletion covers exactly the list that was sent, and only when the server returns TRUE; a
        // FALSE answer leaves every command stored for the next sync.
        return newCommands.isEmpty() ? Single.just(Boolean.FALSE) : Single.just(newCommands)
                                                                  .map(EcuCommandSyncDataSourceImpl::buildBatchRequest)
                                                                  .flatMap(restApi::sendEcuCommands)
                                                                  .doOnSuccess(savedCommands -> this.removeSentCommands(newCommands, savedCommands))
                                                                  .onErrorResumeNext(this::recoverFromApiError);
    }

    private SingleSource<Boolean> recoverFromApiError(Throwable throwable) {
        // Only an ApiException triggers the per-command resend. Any other error, such as a
        // connection failure, leaves the stored commands untouched and is passed on.
        if (!(throwable instanceof ApiException)) {
            return Single.error(throwable);
        }
        Plop.w("Some ECU command messages are wrong, cleaning them...");
        // concatMap sends one command at a time, in store order. Each per-command failure is
        // turned into TRUE, so one bad command does not end the loop; once every command has been
        // tried, the store is emptied and TRUE is emitted.
        return ecuCommandCache.getAllEcuMessages().doOnSuccess(EcuCommandSyncDataSourceImpl::logCommandCount).flattenAsObservable(EcuCommandSyncDataSourceImpl::asIterable).concatMap(this::sendSingleCommand).toList().doOnSuccess(this::clearCache).map(EcuCommandSyncDataSourceImpl::returnTrue);
    }

    private SingleSource<Boolean> sendCommands(List<EcuCommand> commandsToSend) {
        // This is the same batch path as in saveAll, used by clear for commands already in the
        // store; an empty store gives FALSE without a request.
        return commandsToSend.isEmpty() ? Single.just(Boolean.FALSE) : Single.just(commandsToSend)
                                                                       .map(EcuCommandSyncDataSourceImpl::buildRequest)
                                                                       .flatMap(restApi::sendEcuCommands)
                                                                       .doOnSuccess(commandsSent -> this.removeSentCommands(commandsToSend, commandsSent))
                                                                       .onErrorResumeNext(this::recoverFromApiError);
    }

    private ObservableSource<Boolean> sendSingleCommand(EcuCommand command) {
        // The request holds only this one command, so a server rejection can be tied to it.
        EcuCommandJsonRequest ecuCommandJsonRequest = new EcuCommandJsonRequest.Builder(Arrays.asList(command)).build();
        return restApi.sendEcuCommands(ecuCommandJsonRequest).toObservable().onErrorResumeNext((Throwable error) -> handleSingleCommandError(command, error));
    }

    private void removeMappedCommands(List<Credentials> credentials, Boolean commandsSent) {
        List<EcuCommand> toBeRemoved = ecuCommandMapper.toRemoteList(credentials);
        ecuCommandCache.delete(toBeRemoved.toArray(new EcuCommand[toBeRemoved.size()]));
    }

    private void removeSentCommands(List<EcuCommand> commandsToSend, Boolean commandsSent) {
        if (commandsSent) {
            ecuCommandCache.delete(commandsToSend.toArray(new EcuCommand[commandsToSend.size()]));
        }
    }

    private ObservableSource<Boolean> handleSingleCommandError(EcuCommand command, Throwable error) {
        Plop.w("Got Error for current ECU command: %s", error.getLocalizedMessage());
        // The failing command is put back into the store, and the stream goes on with TRUE instead
        // of the error.
        ecuCommandCache.insert(command);
        return Single.just(Boolean.TRUE).toObservable();
    }

    private void clearCache(List<Boolean> ignored) {
        ecuCommandCache.deleteAll();
    }

    private static Boolean returnTrue(List<Boolean> ignored) {
        return Boolean.TRUE;
    }

    private static void logSyncDone(Boolean ignored) {
        Plop.e("EcuCommandSynchronization Done. All EcuCommand from teh local database has been synchup with KeyCore server.");
    }

    private static void logSyncError(Throwable error) {
        Plop.e(error, "Error while Synchronizing EcuCommand. SyncUpEcuCommand Failed.");
    }

    /**
     * Wraps the whole list in one request through the builder.
     */
    private static EcuCommandJsonRequest buildBatchRequest(List<EcuCommand> commandsToSend) {
        return new EcuCommandJsonRequest.Builder(commandsToSend).build();
    }

    private static EcuCommandJsonRequest buildRequest(List<EcuCommand> commandsToSend) {
        return new EcuCommandJsonRequest.Builder(commandsToSend).build();
    }

    /**
     * Returns the list unchanged, typed as the Iterable that flattenAsObservable needs.
     */
    private static Iterable<EcuCommand> asIterable(List<EcuCommand> commands) {
        return commands;
    }

    private static void logCommandCount(List<EcuCommand> commands) {
        Plop.v("Got %d ECU commands to send", commands.size());
    }
}
