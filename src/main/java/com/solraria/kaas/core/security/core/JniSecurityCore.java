/*
 * Bridges Java to a native security library that drives a TLS session and a separate Desfire
 * channel. Callers push inbound bytes through ioInput or desfireIoInput, and the native side
 * answers through private callbacks that log the bytes in hex and forward them to whichever
 * listener is registered; with no listener the data is only logged. The object caches the latest
 * TLS session state and authentication status. The status callbacks replace them, and
 * setSessionStatusListener and setAuthenticationListener replay them at once. openSession,
 * resumeSession and desfireAuthentication hand a callback object to native code, while signing,
 * decryption, key generation and signature checks return the native result directly.
 */
package com.solraria.kaas.core.security.core;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solraria.kaas.logging.Plop;

final class JniSecurityCore {
    @Keep
    public interface HandshakeCallback {
        void onHandshakeResult(int error);
    }

    @Keep
    public interface AuthenticationCallback {
        void onAuthenticationResult(int error, int des_error);
    }

    /**
     * The TLS output and the Desfire output use this same interface through two separate slots,
     * ioOutputListener and desfireOutputListener.
     */
    public interface OutputListener {
        void onOutput(@NonNull byte[] data);
    }

    public interface SessionStatusListener {
        void onSessionStatusChanged(@NonNull TlsSessionState status);
    }

    public interface AuthenticationStatusListener {
        void onAuthenticationStatusChanged(@NonNull AuthenticationStatus status);
    }

    public interface DataListener {
        void onDataReceived(@NonNull byte[] data);
    }

    public interface SessionSerializedListener {
        void onSessionSerialized(@NonNull byte[] hostname, @NonNull byte[] session);
    }

    static {
        // Runs when the class is initialized, before any constructor calls jniInit; if the library
        // is missing, System.loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("native-security-client");
    }

    /**
     * Last TLS state from native code or from closeSession; it is never null after construction
     * because every assignment builds a value with TlsSessionState.of.
     */
    private TlsSessionState sessionState;
    /**
     * Last authentication status; a newly registered authentication listener receives it at once.
     */
    private AuthenticationStatus authenticationStatus;
    /**
     * Each listener slot holds at most one listener, and setting a new one replaces the old. The
     * callbacks skip any slot that is still null.
     */
    private OutputListener ioOutputListener;
    private OutputListener desfireOutputListener;
    private SessionStatusListener sessionStatusListener;
    private AuthenticationStatusListener authenticationListener;
    private DataListener dataListener;
    private DataListener unusedDataListener;
    private SessionSerializedListener sessionSerializedListener;

    /**
     * Both statuses start as closed with no alert or error before jniInit, so getSessionState and
     * the replay in the listener setters have a value from the start.
     */
    JniSecurityCore() {
        sessionState = TlsSessionState.of(TlsSessionState.TlsState.CLOSED,
                TlsSessionState.AlertLevel.NO_LEVEL,
                TlsSessionState.AlertDescription.NO_DESCRIPTION);
        authenticationStatus = AuthenticationStatus.of(AuthenticationStatus.AuthenticationState.AUTHENTICATION_CLOSED,
                AuthenticationStatus.AuthenticationError.NO_ERROR);
        jniInit();
    }

    /**
     * The handshake runs in native code, which is handed the callback; privateKey may be null.
     */
    public final void openSession(@NonNull final byte[] hostname,
                                  @NonNull final byte[] trustedCerts,
                                  @Nullable final byte[] privateKey,
                                  @NonNull final HandshakeCallback callback) {
        jniOpenSession(hostname, trustedCerts, privateKey, callback);
    }

    /**
     * Resets the cached state to CLOSED before the native close and does not notify
     * sessionStatusListener; a later jniSessionStatusCallback can still replace this value.
     */
    public final void closeSession() {
        this.sessionState = TlsSessionState.of(TlsSessionState.TlsState.CLOSED,
                TlsSessionState.AlertLevel.NO_LEVEL,
                TlsSessionState.AlertDescription.NO_DESCRIPTION);
        jniCloseSession();
    }

    /**
     * Same as openSession, plus serialized session bytes for the native side to resume from.
     */
    public final void resumeSession(@NonNull final byte[] hostname,
                                    @NonNull final byte[] trustedCerts,
                                    @NonNull final byte[] session,
                                    @Nullable final byte[] privateKey,
                                    @NonNull final HandshakeCallback callback) {
        jniResumeSession(hostname, trustedCerts, session, privateKey, callback);
    }

    /**
     * Logs the incoming bytes in hex, then passes them to native code; the int returned is the
     * native return value, unchanged.
     */
    public final int ioInput(final byte[] data) {
        Plop.v(String.format(">>> Client IN : %s", HexUtil.toHex(data)));
        return jniIoInput(data);
    }

    /**
     * Does not replay anything, unlike the status setters, so output emitted before registration
     * is only logged.
     */
    public final void setOutputListener(@NonNull OutputListener listener) {
        Plop.v("Register IO Output");
        this.ioOutputListener = listener;
    }

    public final void setDesfireOutputListener(@NonNull OutputListener listener) {
        Plop.v("Register Desfire IO Output");
        this.desfireOutputListener = listener;
    }

    /**
     * Stores the listener and reports the current status right away on the caller's thread, so the
     * listener starts in sync even if no change follows.
     */
    public final void setAuthenticationListener(@NonNull AuthenticationStatusListener listener) {
        this.authenticationListener = listener;
        listener.onAuthenticationStatusChanged(this.authenticationStatus);
    }

    /**
     * Follows the same replay rule as setAuthenticationListener, here for the cached TLS session
     * state.
     */
    public final void setSessionStatusListener(@NonNull SessionStatusListener listener) {
        this.sessionStatusListener = listener;
        this.sessionStatusListener.onSessionStatusChanged(this.sessionState);
    }

    public final void setDataListener(@NonNull DataListener listener) {
        this.dataListener = listener;
    }

    /**
     * A separate input path from ioInput: these bytes go to the native Desfire side, and its
     * output returns through jniDesfireIoOutputCallback.
     */
    public final int desfireIoInput(byte[] data) {
        Plop.v(String.format(">>> Desfire client IN : %s", HexUtil.toHex(data)));
        return jniDesfireIoInput(data);
    }

    public final void setSessionSerializedListener(@NonNull SessionSerializedListener listener) {
        this.sessionSerializedListener = listener;
    }

    /**
     * Hands keyId, k0, k1 and callback to native code; nothing is returned here, so the result
     * reaches the caller only through native code.
     */
    public final void desfireAuthentication(@NonNull final byte[] keyId,
                                            @NonNull final byte[] k0,
                                            @NonNull final byte[] k1,
                                            @NonNull final AuthenticationCallback callback) {
        jniDesfireAuthentication(keyId, k0, k1, callback);
    }

    /**
     * Returns the cached value rather than querying native code, so right after closeSession it
     * reads CLOSED.
     */
    public final TlsSessionState getSessionState() {
        return sessionState;
    }

    /**
     * Resets the cached authentication status to closed with no error before the native reset; the
     * authentication listener is not told of this reset.
     */
    public final void resetDesfire() {
        this.authenticationStatus = AuthenticationStatus.of(AuthenticationStatus.AuthenticationState.AUTHENTICATION_CLOSED,
                AuthenticationStatus.AuthenticationError.NO_ERROR);
        jniDesfireReset();
    }

    @Keep
    @SuppressWarnings("unused")
    private void jniIoOutputCallback(@NonNull final byte[] output) {
        Plop.v(String.format("<<< Client OUT : %s", HexUtil.toHex(output)));
        // Without a registered listener the output is logged and dropped.
        if (this.ioOutputListener != null) {
            this.ioOutputListener.onOutput(output);
        }
    }

    @Keep
    @SuppressWarnings("unused")
    private void jniDesfireIoOutputCallback(@NonNull final byte[] output) {
        Plop.v(String.format("<<< Desfire client OUT : %s", HexUtil.toHex(output)));
        if (this.desfireOutputListener != null) {
            this.desfireOutputListener.onOutput(output);
        }
    }

    /**
     * Turns the two native integers into status enums and caches the result before notifying, so a
     * listener registered later is given this newest status.
     */
    @Keep
    @SuppressWarnings("unused")
    private void jniAuthenticationStatusCallback(final int status, final int error) {
        final AuthenticationStatus newStatus = AuthenticationStatus.of(AuthenticationStatus.AuthenticationState.fromCode(status),
                AuthenticationStatus.AuthenticationError.fromCode(error));
        Plop.i(String.format("Desfire authentication status changed to %s", newStatus.toString()));
        this.authenticationStatus = newStatus;
        if (authenticationListener != null) {
            authenticationListener.onAuthenticationStatusChanged(this.authenticationStatus);
        }
    }

    /**
     * Unknown integers never fail: fromCode falls back to CLOSED, NO_LEVEL or NO_DESCRIPTION, so
     * state 9 with alert codes 2 and 40 becomes Closed, Fatal, Handshake failure.
     */
    @Keep
    @SuppressWarnings("unused")
    private void jniSessionStatusCallback(final int state, final int alertLevel, final int alertDescription) {
        final TlsSessionState newState = TlsSessionState.of(TlsSessionState.TlsState.fromCode(state),
                TlsSessionState.AlertLevel.fromCode(alertLevel),
                TlsSessionState.AlertDescription.fromCode(alertDescription));
        Plop.v(String.format("TLS session status changed to %s", newState.toString()));
        this.sessionState = newState;
        if (sessionStatusListener != null) {
            this.sessionStatusListener.onSessionStatusChanged(this.sessionState);
        }
    }

    @Keep
    @SuppressWarnings("unused")
    private void jniDataReceivedCallback(@NonNull final byte[] data) {
        Plop.v(String.format("Data received %s", HexUtil.toHex(data)));
        if (dataListener != null) {
            dataListener.onDataReceived(data);
        }
    }

    @Keep
    @SuppressWarnings("unused")
    private void jniSessionReceivedCallback(@NonNull final byte[] hostname,
                                            @NonNull final byte[] session) {
        // session is checked for null only to compute the logged length, which is 0 when null; the
        // listener receives the value as it arrived.
        int length = 0;
        if (session != null) {
            length = session.length;
        }
        // new String(hostname) decodes with the platform default charset and is used only for this
        // log line.
        Plop.v(String.format("TLS session received for ID %s, length %d", new String(hostname), length));
        if (sessionSerializedListener != null) {
            sessionSerializedListener.onSessionSerialized(hostname, session);
        }
    }

    @Keep
    @SuppressWarnings("unused")
    private void jniDesfireDataReceivedCallback(@NonNull final byte[] response) {
        Plop.v(String.format("Desfire data received %s", HexUtil.toHex(response)));
    }

    /**
     * Sets the log tag from the native tag, then maps levels 2 to 7 onto v, d, i, w, e and wtf in
     * that order.
     */
    @Keep
    @SuppressWarnings("unused")
    private void jniLogCallback(final int level, @NonNull final String tag, @NonNull final String message) {
        Plop.tag(tag);
        try {
            switch (level) {
                case 7:
                    Plop.wtf(message);
                    break;
                case 6:
                    Plop.e(message);
                    break;
                case 5:
                    Plop.w(message);
                    break;
                case 4:
                    Plop.i(message);
                    break;
                case 3:
                    Plop.d(message);
                    break;
                case 2:
                    Plop.v(message);
                    break;
                default:
                    throw new IllegalArgumentException("Invalid level value");
            }
        } catch (RuntimeException e) {
            Plop.e("Error printing log from native layer: %s", e.getMessage());
        }
    }

    /**
     * These native declarations are bound to the loaded library. The public methods around them
     * add logging or argument conversion but do not check arguments.
     */
    private native void jniInit();

    private native void jniOpenSession(@NonNull byte[] hostname, @NonNull byte[] trustedCerts, @NonNull byte[] privateKey, @NonNull HandshakeCallback callback);

    private native void jniCloseSession();

    private native void jniResumeSession(@NonNull byte[] hostname, @NonNull byte[] trustedCerts, @NonNull byte[] session, @NonNull byte[] privateKey, @NonNull HandshakeCallback callback);

    private native void jniDesfireAuthentication(@NonNull byte[] keyId, @NonNull byte[] k0, @NonNull byte[] k1, @NonNull AuthenticationCallback callback);

    private native int jniIoInput(@NonNull byte[] data);

    private native int jniDesfireIoInput(@NonNull byte[] data);

    private native void jniDesfireReset();

    private native int jniWriteData(@NonNull byte[] data);

    private native byte[] jniSignData(@NonNull byte[] data, @NonNull byte[] privateKey);

    private native byte[] jniDecryptData(@NonNull byte[] data, @NonNull byte[] nonce, @NonNull byte[] hmac, @NonNull byte[] x, @NonNull byte[] y);

    private native EccKeypair jniGenerateEccKey();

    private native int jniVerifySignature(@NonNull byte[] data, @NonNull byte[] pubX, @NonNull byte[] pubY);

    /**
     * This method and the wrappers after it pass their results straight through from native code,
     * unchanged.
     */
    public final int writeData(@NonNull byte[] data) {
        return jniWriteData(data);
    }

    public final byte[] signData(@NonNull byte[] data, @NonNull byte[] privateKey) {
        return jniSignData(data, privateKey);
    }

    /**
     * Converts the public key's X and Y to byte arrays with toByteArray before the native call;
     * the other arguments pass unchanged.
     */
    public final byte[] decryptData(@NonNull byte[] ciphertext, @NonNull byte[] nonce, @NonNull byte[] hmac, @NonNull TokenPublicKey publicKey) {
        return jniDecryptData(ciphertext, nonce, hmac, publicKey.getX().toByteArray(), publicKey.getY().toByteArray());
    }

    public final int verifySignature(@NonNull byte[] message, @NonNull byte[] pubX, @NonNull byte[] pubY) {
        return jniVerifySignature(message, pubX, pubY);
    }

    public final EccKeypair generateEccKey() {
        return jniGenerateEccKey();
    }
}
