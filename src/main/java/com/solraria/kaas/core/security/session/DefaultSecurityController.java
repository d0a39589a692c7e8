/*
 * Coordinates virtual-key sessions over injected collaborators: key material comes from
 * KeyProvider, sessions and TLS traffic go through Cipher, and signing and signature checks go
 * through CryptoEngine. The constructor must run injection first, because it immediately uses the
 * injected SessionInitializer and Cipher. createVirtualKey loads key material, opens a session
 * and, once a session is established, subscribes a single time to the cipher's message stream,
 * feeding KeyBlob values into the processor that observeKeyBlobs returns. closeSession disposes
 * that subscription and closes the cipher, while reset wipes stored keys and sets the user, device
 * and account statuses to UNAUTHORIZED.
 */
package com.solraria.kaas.core.security.session;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import channel.Channel;
import cipher.Cipher;

import com.solraria.kaas.core.VirtualKey;
import com.solraria.kaas.core.security.ByteUtils;
import com.solraria.kaas.core.security.CommandChannel;
import com.solraria.kaas.core.security.KeyBlob;
import com.solraria.kaas.core.security.SecurityController;
import com.solraria.kaas.core.security.core.CryptoEngine;
import com.solraria.kaas.core.security.core.EcuMessagePrivate;
import com.solraria.kaas.core.security.core.SecurityPreferences;
import com.solraria.kaas.core.security.core.SessionResult;
import com.solraria.kaas.core.security.core.TlsSessionInfo;
import com.solraria.kaas.core.security.core.TokenPublicKey;
import com.solraria.kaas.core.security.core.VerificationResult;
import com.solraria.kaas.core.security.core.VirtualKeyPrivate;
import com.solraria.kaas.core.security.session.storage.SessionInitializer;
import com.solraria.kaas.core.security.session.storage.StringPreferenceStore;

import injection.Injector;
import keys.KeyMaterial;
import request.SessionRequest;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * Primary implementation of the security controller.
 */
@RequiresApi
public final class DefaultSecurityController extends BaseSecurityController {

    /**
     * These fields are filled by Injector in the constructor or by the SecurityControllerInjector
     * setters, and stay null until inject runs.
     */
    @javax.inject.Inject Cipher cipher;
    @javax.inject.Inject Channel channel;
    @javax.inject.Inject SessionInitializer sessionInitializer;
    @javax.inject.Inject KeyProvider keyProvider;
    @javax.inject.Inject StringPreferenceStore storage;
    @javax.inject.Inject CryptoEngine tokenSigner;

    private io.reactivex.disposables.Disposable subscription;
    /**
     * Shared stream returned by observeKeyBlobs; the connection subscription routes cipher
     * messages and any cipher error into it, and once onError is delivered a PublishProcessor
     * accepts no further items.
     */
    private io.reactivex.processors.PublishProcessor<KeyBlob> connectionStates = io.reactivex.processors.PublishProcessor.create();
    private io.reactivex.processors.PublishProcessor<KeyBlob> pendingStates = io.reactivex.processors.PublishProcessor.create();
    private Scheduler scheduler = io.reactivex.schedulers.Schedulers.single();
    private boolean forceReconnect = true;
    private Integer retryLimit = 0;
    private TimeUnit timeUnit = TimeUnit.SECONDS;

    public DefaultSecurityController(
            @NonNull Context context,
        int sessionTimeout,
        TimeUnit sessionTimeoutUnit,
        int connectionTimeout,
        int retryCount,
        @NonNull TimeUnit retryUnit,
        int maxRetries,
        @NonNull TimeUnit retryBackoffUnit) {
        super(context);

        // Injection must come first: the next lines call sessionInitializer and cipher, which are
        // null until inject fills them.
        Injector.get().inject(this); // injections

        // move stored keys into the key slot store
        sessionInitializer.initialize();

        // init cipher
        cipher.setTimeout(sessionTimeout,  sessionTimeoutUnit);
        cipher.setRetry(connectionTimeout, retryCount, retryUnit);

        retryLimit = maxRetries;
        timeUnit = retryBackoffUnit;
    }

    @Override
    public final void reset() {
        // Drops key slots and vault state first, then clears the preference store, disables
        // security and marks the user, device and account statuses UNAUTHORIZED; with
        // KeyProviderImpl, later loads then start from cleared slots.
        keyProvider.release();
        storage.clear();
        SecurityPreferences.setEnabled(context, false);
        SecurityPreferences.setUserStatus(context, "UNAUTHORIZED");
        SecurityPreferences.setDeviceStatus(context, "UNAUTHORIZED");
        SecurityPreferences.setAccountStatus(context, "UNAUTHORIZED");
    }

    @Override
    public final Single<TlsMessageResult> handleTlsMessage(byte[] message) {
        // Fetches the current session info first, and openChannel processes the message only when
        // that state is OPEN; otherwise the result is TLS_SESSION_CLOSED without touching the
        // cipher.
        return cipher.getSessionInfo()
                .x(it -> openChannel(message, it));
    }

    @Override
    public final Single<KeyOperationResult> createVirtualKey(
        @NonNull CommandChannel channel,
        @NonNull VirtualKey virtualKey,
        boolean reset,
        boolean useHardwareBackedKey) {
        forceReconnect = reset;
            // A missing vehicle id stays null instead of being decoded; a present one is read as
            // Base64 with the DEFAULT flag.
            byte[] vehicleBytes = virtualKey.getVehicleId() != null
                    ? Base64.decode(virtualKey.getVehicleId(), Base64.DEFAULT)
                    :null;

            // With KeyProviderImpl, an inactive key reads the SECONDARY slot and an active one the
            // PRIMARY slot; useHardwareBackedKey is passed in the position buildSessionRequest
            // names shouldDeleteKeys and ends up as the last openSession argument.
            return keyProvider.loadKeyMaterial(!virtualKey.isActive())
                .x(keyMaterial -> {
                    return buildSessionRequest(vehicleBytes,
                            virtualKey,
                            channel, reset,
                            useHardwareBackedKey,
                        keyMaterial);
            })
                .t(it -> {
                    // subscribeConnection receives the session result and subscribes only if the
                    // session is established and no subscription exists yet.
                    subscribeConnection(it);
                })
                .D(DefaultSecurityController::mapErrorCode);
    }

    @Override
    public final void closeSession() {
        // The null check lets closeSession run repeatedly or before any session; clearing the
        // field lets a later established session subscribe again.
        if(subscription != null) {
            subscription.dispose();
            subscription = null;
        }
        cipher.close();
    }

    @Override
    public final Single<byte[]> wrapKey(
            @NonNull byte[] preAppendedCommand,
            @NonNull byte[] accessToken,
            @NonNull TokenPublicKey authToken
    ) {
        // Signing uses only the private key from the PRIMARY slot (false selects PRIMARY in
        // KeyProviderImpl); those bytes become the data argument of signRequest.
        return keyProvider.loadKeyMaterial(false)
                .D(KeyMaterial::getPrivateKey)
                .x(data -> signRequest(preAppendedCommand, accessToken, authToken, data));
    }

    @Override
    public final io.reactivex.Flowable<KeyBlob> observeKeyBlobs() {
        // Every caller gets the same processor, so all observers share one stream and miss items
        // emitted before they subscribed.
        return connectionStates;
    }

    @Override
    public final Single<FingerprintAuthResult> requestFingerprintAuth(boolean prepareFp) {
        // Configures key storage with prepareFp, then loads PRIMARY key material regardless of the
        // Boolean returned; non-null material maps to SUCCESSFUL.
        return keyProvider.setKeyStorage(prepareFp)
                .x(data -> this.requestKeyMaterial(data))
                .D(DefaultSecurityController::mapKeyResult)
        ;
    }

    @Override
    public final Single<String> getAuthToken(boolean roughlyJoking) {
        // The flag is inverted: true reads the PRIMARY slot and false the SECONDARY slot; the
        // public key bytes come back as UTF-8 text with newline characters removed.
        return keyProvider.loadKeyMaterial(!roughlyJoking)
                .D(KeyMaterial::getPublicKey)
                .D(DefaultSecurityController::decodeText);
    }

    @Override
    public final Single<Boolean> verifySignature(
            byte[] authData,
            byte[] signature,
            byte[] publicKey) {

        // Only engine code 0 counts as a valid signature.
        return tokenSigner.verify(authData, signature, publicKey)
                .D(DefaultSecurityController::isSuccessCode);
    }

    /**
     * The Boolean from setKeyStorage is ignored; this always loads PRIMARY key material.
     */
    private io.reactivex.SingleSource<KeyMaterial> requestKeyMaterial(Boolean keysProvidErOrHAckay) {
        return keyProvider.loadKeyMaterial(false);
    }

    /**
     * Example: a SessionResult with code -3 becomes TLS_ALERT, while -1, any positive code and
     * every other unlisted code fall to ERROR_UNKNOWN.
     */
    private static SecurityController.KeyOperationResult mapErrorCode(SessionResult tls) {
        int ordinal = tls.getCode();
        switch (ordinal) {
            case -4:
                return KeyOperationResult.BAD_VK;
            case -3:
                return KeyOperationResult.TLS_ALERT;
            case -2:
                return KeyOperationResult.INVALID_KEY;
            case 0:
                return KeyOperationResult.SUCCESSFUL;
            default:
                return KeyOperationResult.ERROR_UNKNOWN;
        }
    }

    /**
     * Example: the bytes of "abc\ndef\n" yield "abcdef".
     */
    private static String decodeText(byte[] bytes) {
        String string = new String(bytes, StandardCharsets.UTF_8);
        string = string.replace("", "");
        string = string.replace("", "");
        string = string.replace("\n", "");
        return string;
    }

    /**
     * The guard keeps repeated successful sessions from stacking a second subscription; a session
     * that is not established leaves the field unchanged.
     */
    private void subscribeConnection(SessionResult connection) {
        if (connection.isEstablished() && this.subscription == null) {
            this.subscription = cipher.observeMessages()
                    .T(KeyBlob::new)
                    .m0(connectionStates::c, connectionStates::onError);
        }
    }

    private io.reactivex.SingleSource<SessionResult> buildSessionRequest(
            byte[] vehicleID,
            VirtualKey virtualKey,
            CommandChannel channel,
            boolean reset,
            boolean shouldDeleteKeys,
            KeyMaterial secretKeyMaterial) {

        // When ByteUtils.isNull reports the pin code as null, byte 0 is sent; otherwise only the
        // low byte of the value is kept, so a pin of 300 becomes 44.
        return cipher.openSession(
                secretKeyMaterial.getPrivateKey(),
                // vehicleID
                vehicleID,
                EcuMessagePrivate.fromVirtualKey(virtualKey),
                new SessionRequest(channel, reset,
                    ByteUtils.isNull(virtualKey.getPinCode()) ? (byte) 0 : virtualKey.getPinCode().byteValue()),
                shouldDeleteKeys);
    }

    private io.reactivex.SingleSource<TlsMessageResult> openChannel(byte[] tlsHandshakeMessage, TlsSessionInfo tlsHandshakeType) {
        if (tlsHandshakeType.getState() == TlsSessionInfo.State.OPEN) {
            return cipher.processTlsMessage(tlsHandshakeMessage)
                    .D(DefaultSecurityController::mapSessionResult);
        } else {
            return Single.just(TlsMessageResult.TLS_SESSION_CLOSED);
        }
    }

    private static Boolean isSuccessCode(VerificationResult atSeRv) {
        switch (atSeRv.getCode()) {
            case 0: return true;
            // Codes -1 and -2 share the default branch, so every nonzero code maps to false.
            case -1:
            case -2:
            default:
                return false;
        }
    }

    /**
     * Null key material maps to ERROR_NOT_HARDWARE_BACKED; any non-null value counts as success.
     */
    private static FingerprintAuthResult mapKeyResult(KeyMaterial keyMaterial) {
        return keyMaterial != null
                ? FingerprintAuthResult.SUCCESSFUL
                : FingerprintAuthResult.ERROR_NOT_HARDWARE_BACKED;
    }

    /**
     * Any unsuccessful processing result collapses to ERROR_UNKNOWN, with no finer distinction.
     */
    private static TlsMessageResult mapSessionResult(VirtualKeyPrivate virtualKeyPrivate) {
        return virtualKeyPrivate.isSuccessful()
                ? TlsMessageResult.SUCCESSFUL
                : TlsMessageResult.ERROR_UNKNOWN;
    }

    private io.reactivex.SingleSource<byte[]> signRequest(
        @NonNull byte[] originalRequest,
        @NonNull byte[] accessToken,
        @NonNull TokenPublicKey authToken,
        byte[] data) {

        // The argument order changes here: the private key goes first to sign, followed by the
        // original request, access token and auth token.
        return tokenSigner.sign(data, originalRequest, accessToken, authToken);
    }
}
