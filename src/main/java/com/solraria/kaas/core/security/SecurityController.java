package com.solraria.kaas.core.security;

import io.reactivex.Single;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.VirtualKey;
import com.solraria.kaas.core.security.core.TokenPublicKey;

/**
 * Interface for {@link SecurityController} implementations.
 */
public interface SecurityController {

    /**
     * Resets the SecurityController.
     */
    void reset();

    /**
     * Handles the next TLS message received.
     *
     * @param message The received TLS message data
     * @return A Single triggering a {@link TlsMessageResult} result enum value.
     */
    Single<TlsMessageResult> handleTlsMessage(byte[] message);

    /**
     *
     * @param commandChannel The CommandChannel used to send data
     * @param virtualKey The virtual key to use
     * @param persistKeys Whether the key should be persisted
     * @param onlyTls Whether only the TLS handshake should be performed
     * @return A Single triggering a {@link KeyOperationResult} result containing the operation
     * result as enum value.
     */
    Single<KeyOperationResult> createVirtualKey(@NonNull CommandChannel commandChannel, @NonNull VirtualKey virtualKey,
                                             boolean persistKeys, boolean onlyTls);

    /**
     * Closes the currently active TLS session.
     */
    void closeSession();

    /**
     * Wraps the given key bytes using the given token public key.
     *
     * @return A Single triggering the wrapped key bytes.
     */
    Single<byte[]> wrapKey(@NonNull byte[] tokenPublicKey, @NonNull byte[] wrappedKeyBytes,
                        @NonNull TokenPublicKey encryptionScheme);

    /**
     * Emits a FingerprintAuthResult; only SUCCESSFUL means fingerprint authentication may go
     * ahead.
     */
    Single<FingerprintAuthResult> requestFingerprintAuth(boolean isEnableFingerprint);

    /**
     * Returns the authentication token.
     *
     * @param isAuthenticationByFingerprint Indicates whether authentication by fingerprint should be done
     * @return A Single triggering the authentication token.
     */
    Single<String>  getAuthToken(boolean isAuthenticationByFingerprint);

    /**
     * Takes the signature, the signed data and the public key as raw byte arrays, and emits the
     * check result as a Boolean.
     */
    Single<Boolean> verifySignature(byte[] signature, byte[] dataToVerify, byte[] publicKey);

    /**
     * Stream of KeyBlob values produced by the controller; each KeyBlob may hold a null array.
     */
    io.reactivex.Flowable<KeyBlob> observeKeyBlobs();

    /**
     * Enumeration of the different results that will be provided by {@link #createVirtualKey}
     * encapsulated in a Single.
     */
    enum KeyOperationResult {
        /**
         * Only SUCCESSFUL passes isSuccessful(); every other constant is a failure reason.
         */
        SUCCESSFUL,
        /** Key is invalid */
        INVALID_KEY,
        /** An error occurred during the TLS handshake negotiation */
        TLS_ALERT,
        /** A bad Virtual Key was provided */
        BAD_VK,
        /** Error result used when the actual error is unspecified */
        ERROR_UNKNOWN;

        public final boolean isSuccessful() {
            return this.equals(SUCCESSFUL);
        }
    }


    /**
     * Enumeration of the different results that will be provided by {@link #handleTlsMessage(byte[])}
     * encapsulated in a Single.
     */
    enum TlsMessageResult {
        SUCCESSFUL,
        /** The TLS session has already been closed */
        TLS_SESSION_CLOSED,
        /** Error result used when the actual error is unspecified */
        ERROR_UNKNOWN;

        public final boolean isSuccessful() {
            return this.equals(SUCCESSFUL);
        }
    }

    /**
     * Apart from SUCCESSFUL, each constant names a reason fingerprint authentication cannot
     * proceed.
     */
    enum FingerprintAuthResult {
        SUCCESSFUL,
        REQUIRES_FINGERPRINT_PERMISSION,
        NO_SECURE_LOCK_SCREEN,
        NO_ENROLLED_FINGERPRINTS,
        ERROR_NOT_HARDWARE_BACKED;

        public final boolean isSuccessful() {
            return this.equals(SUCCESSFUL);
        }
    }

    /**
     * Aliases of keys for locally stored data, with their bit length.
     */
    enum LocalKeyAlias {
        /**
         * Key used for the database.
         */
        DATABASE_KEY_ALIAS(256, false),
        /**
         * Key used for the preferences.
         */
        PREFERENCE_KEY_ALIAS(128, true);

        /**
         * Bit length, so DATABASE_KEY_ALIAS is 256 / 8 = 32 bytes and PREFERENCE_KEY_ALIAS is 16
         * bytes.
         */
        private int keyLength;
        /**
         * True only for PREFERENCE_KEY_ALIAS.
         */
        private boolean integrityCheck;

        LocalKeyAlias(int keyLength, boolean integrityCheck) {
            this.keyLength = keyLength;
            this.integrityCheck = integrityCheck;
        }

        public final int length() {
            return keyLength;
        }

        public final boolean isIntegrityCheck() {
            return integrityCheck;
        }
    }
}
