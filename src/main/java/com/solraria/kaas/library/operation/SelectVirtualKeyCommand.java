/*
 * Selects a virtual key for the open SDK session: execute checks the session flag in
 * CurrentSession and works out the requested id. It runs DisconnectVehicleOperation when a
 * different key was already selected, fetches the key from VirtualKeyRepository and validates the
 * first result, then stores its key id as the new selection and converts it with
 * VirtualKeyConverter. CurrentSession is read and written here, so the id stored by one call
 * decides whether the next call disconnects.
 */
package com.solraria.kaas.library.operation;

import io.reactivex.SingleSource;

import android.text.TextUtils;

import client.KaasCommand;

import com.solraria.kaas.core.StoredVirtualKey;
import com.solraria.kaas.core.repository.VirtualKeyRepository;
import com.solraria.kaas.library.exception.SessionClosedException;
import com.solraria.kaas.library.exception.VirtualKeyException;

import converter.VirtualKeyConverter;

import java.util.List;

import model.VirtualKeyRequestBuilder;

import scheduling.OperationScheduler;
import scheduling.Reauthenticator;

import store.CurrentSession;

public class SelectVirtualKeyCommand extends BaseOperation {

    private final CurrentSession sessionStore;

    private final VirtualKeyRepository virtualKeyRepository;

    private final VirtualKeyConverter virtualKeyConverter;

    private final DisconnectVehicleOperation virtualKeyRunner;

    @javax.inject.Inject
    public SelectVirtualKeyCommand(OperationScheduler scheduler,
                            Reauthenticator reauthenticator,
                            CurrentSession sessionStore,
                            VirtualKeyConverter virtualKeyConverter,
                            VirtualKeyRepository virtualKeyRepository,
                            DisconnectVehicleOperation virtualKeyRunner) {
        super(scheduler, reauthenticator);
        this.sessionStore = sessionStore;
        this.virtualKeyRepository = virtualKeyRepository;
        this.virtualKeyConverter = virtualKeyConverter;
        this.virtualKeyRunner = virtualKeyRunner;
    }

    @Override
    protected final String getOperationName() {
        return "SelectVirtualKey";
    }

    @Override
    public final KaasCommand buildCommand(Object input) {
        return super.buildCommand(input);
    }

    @Override
    protected final io.reactivex.Single execute(Object input) {
        VirtualKeyRequestBuilder builder = (VirtualKeyRequestBuilder) input;
        // The session check and the read of the stored id happen when execute is called, not when
        // the returned Single is subscribed.
        if (!sessionStore.getBoolean(CurrentSession.Key.SESSION_OPEN)) {
            return io.reactivex.Single.error(new SessionClosedException("SDK session is closed, call KAAS#openSession() first"));
        }
        // "0" is the default when no key has been selected; checkKeyChange treats it as no
        // previous selection.
        String storeKeyId = sessionStore.getString(CurrentSession.Key.SELECTED_VIRTUAL_KEY_ID, "0");

        String keyId;
        // A full VirtualKey object wins over a bare id when both are set, and its getId is used.
        if (builder.getVirtualKey() != null) {
            keyId = builder.getVirtualKey().getId();
        } else if (builder.getVirtualKeyId() != null) {
            keyId = builder.getVirtualKeyId();
        } else {
            return io.reactivex.Single.error(new IllegalArgumentException("No valid VirtualKey or VirtualKeyId provided"));
        }
        return io.reactivex.Single.just(keyId)
                  .x(key -> checkKeyChange(storeKeyId, key))
                  .I(io.reactivex.Single.just(Boolean.TRUE))
                  .x(changed -> loadVirtualKey(keyId, changed))
                  .D(SelectVirtualKeyCommand::firstVirtualKey)
                  .t(virtualKey -> storeSelectedKeyId(virtualKey))
                  .D(virtualKeyConverter::convert);
    }

    /**
     * Only the first fetched key is used; an empty list, or a key with an empty label or device
     * id, is rejected with VirtualKeyException, rethrown unchanged because the checked exception
     * could not otherwise leave this method reference.
     */
    private static StoredVirtualKey firstVirtualKey(List keyResponse) {
        try {
            if (keyResponse.isEmpty()) {
                throw new VirtualKeyException("The VirtualKey requested does not exists");
            }
            StoredVirtualKey virtualKey = (StoredVirtualKey) keyResponse.get(0);
            if (TextUtils.isEmpty(virtualKey.getLabel()) || TextUtils.isEmpty(virtualKey.getDeviceId())) {
                throw new VirtualKeyException("VirtualKey not consistent (missing bluetoothName and SharedDeviceId).");
            }
            return virtualKey;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Stores getKeyId of the fetched key, which the next execute reads back and compares with the
     * requested getId or id.
     */
    private void storeSelectedKeyId(StoredVirtualKey virtualKey) {
        sessionStore.putString(CurrentSession.Key.SELECTED_VIRTUAL_KEY_ID, virtualKey.getKeyId());
    }

    /**
     * Disconnects only when an earlier key exists and differs: stored "12" with requested "15"
     * runs the disconnect, while stored "0", or stored and requested both "15", gives TRUE without
     * one.
     */
    private SingleSource checkKeyChange(String storeKeyId, String fetchedKeyId) {
        if (!storeKeyId.equals("0") && !fetchedKeyId.equals(storeKeyId)) {
            return virtualKeyRunner.execute(null);
        } else {
            return io.reactivex.Single.just(Boolean.TRUE);
        }
    }

    /**
     * The changed flag is not used; the key is always fetched by the requested id.
     */
    private SingleSource loadVirtualKey(String keyId, Boolean changed) {
        return virtualKeyRepository.fetchVirtualKeys(keyId);
    }

    // Throws the given throwable unchanged, whether checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
