package com.solraria.kaas.core.security.core;

import Rd.g_2;
import Rd.h_2;
import Rd.v_2;
import Rd.w_2;
import Rd.x_2;

import he.j_2;

import java.util.concurrent.Executors;

import pe.a_2;

/**
 * Exposes JniSecurityCore calls as w_2 and g_2 values, each bound to one of three schedulers.
 * Stream accessors cache their chain in a field that the matching clear method sets back to null.
 */
public final class SecurityCoreStreams {
    private final JniSecurityCore securityCore = new JniSecurityCore();
    /**
     * Each scheduler wraps its own single-thread executor, so tasks sent to the same one run one
     * after another on that thread and never overlap there.
     */
    private final v_2 jniScheduler = a_2.b(
            Executors.newSingleThreadExecutor(
                    new j_2("kaas-jni")));
    private final v_2 tlsScheduler = a_2.b(
            Executors.newSingleThreadExecutor(
                    new j_2("kaas-jni-tls")));
    private final v_2 desfireScheduler = a_2.b(
            Executors.newSingleThreadExecutor(
                    new j_2("kaas-jni-desfire")));
    /**
     * A non-null field means the cached chain is returned as is; callers then share one chain
     * instead of registering another native callback.
     */
    private g_2<EncodedPayload> payloadStream;
    private g_2<byte[]> encodedCommandStream;
    private g_2<byte[]> sharedKeyStream;
    private g_2<byte[]> keyStream;
    private g_2<DesfireResult> ecuCommandStream;
    private g_2<TlsState> bluetoothNameStream;

    private void clearPayloadStream() {
        payloadStream = null;
    }

    private void clearBluetoothNameStream() {
        bluetoothNameStream = null;
    }

    private void clearKeyStream() {
        keyStream = null;
    }

    private void clearEncodedCommandStream() {
        encodedCommandStream = null;
    }

    private void clearSharedKeyStream() {
        sharedKeyStream = null;
    }

    /**
     * The native call always runs to completion; if the emitter was disposed meanwhile, the result
     * is dropped rather than delivered.
     */
    private void deriveSharedKey(byte[] sharedKey, byte[] clientPublicKey, x_2 emitter) {
        byte[] code = securityCore.getSharedDeviceId(sharedKey, clientPublicKey);
        if (!emitter.isDisposed()) {
            emitter.onSuccess(code);
        }
    }

    private void clearEcuCommandStream() {
        ecuCommandStream = null;
    }

    /**
     * Cancellation is checked once, before the callback is registered; every later item goes
     * straight to c.
     */
    private void emitEncodedCommand(final h_2 emitter) {
        if (!emitter.isCancelled()) {
            securityCore.getEncodedCommand(emitter::c);
        }
    }

    public final w_2<byte[]> deriveSharedKey(byte[] deviceId, byte[] publicKey) {
        return w_2.k(
                emitter -> deriveSharedKey(deviceId, publicKey, emitter)).P(jniScheduler);
    }

    public final g_2<TlsState> bluetoothNameStream() {
        // Once clearBluetoothNameStream runs (it is handed to x), the next call builds a new chain
        // and registers a new callback.
        if (this.bluetoothNameStream == null) {
            this.bluetoothNameStream = g_2.r(
                    this::emitBluetoothName,
                    Rd.a_2.LATEST).u()
                    .q0(tlsScheduler)
                    .x(this::clearBluetoothNameStream)
                    .i0();
        }
        return bluetoothNameStream;
    }

    public final w_2<CommandResult> encodeCommand(final byte[] command) {
        return w_2.k(emitter -> encodeCommand(command, emitter)).P(desfireScheduler);
    }

    public final g_2<DesfireResult> ecuCommandStream() {
        if (ecuCommandStream == null) {
            ecuCommandStream = g_2.r(
                    this::emitEcuCommand,
                    Rd.a_2.LATEST)
                    .u()
                    .q0(desfireScheduler)
                    .x(this::clearEcuCommandStream)
                    .i0();
        }
        return ecuCommandStream;
    }

    public final g_2<EncodedPayload> payloadStream() {
        if (this.payloadStream == null) {
            this.payloadStream = g_2.r(
                    this::emitPayload,
                    Rd.a_2.LATEST).u()
                    .q0(tlsScheduler)
                    .x(this::clearPayloadStream)
                    .i0();
        }
        return payloadStream;
    }

    public final g_2<byte[]> keyStream() {
        if (keyStream == null) {
            // Unlike the LATEST streams, this chain uses DROP and has no u() step; sharedKeyStream
            // and encodedCommandStream are built the same way.
            keyStream = g_2.r(
                    this::emitKeyPair,
                    Rd.a_2.DROP)
                    .q0(desfireScheduler)
                    .x(this::clearKeyStream)
                    .i0();
        }
        return keyStream;
    }

    public final w_2<Boolean> resetSession() {
        // Routed through desfireScheduler, so it cannot run on that thread while an ECU or
        // key-pair task is running there.
        return w_2.k(this::resetSession).P(desfireScheduler);
    }

    public final w_2<EccKeypair> keyPair() {
        // Java evaluates getSharedDeviceId() when keyPair() is called, on the caller's thread;
        // only delivery is moved to jniScheduler.
        return w_2.C(securityCore.getSharedDeviceId())
                .P(jniScheduler);
    }

    private void emitSharedSecret(final h_2 emitter) {
        if (!emitter.isCancelled()) {
            securityCore.setSharedDeviceId(emitter::c);
        }
    }

    public final w_2<Boolean> resetSharedDevice() {
        return w_2.k(this::resetSharedDevice).P(tlsScheduler);
    }

    private void emitKeyPair(final h_2 emitter) {
        if (!emitter.isCancelled()) {
            securityCore.EcuCommandPrivate(emitter::c);
        }
    }

    public final w_2<TlsState> bluetoothNameSingle() {
        // No scheduler is applied, and setEncodedCommand() runs eagerly on the caller's thread
        // when this method is called.
        return w_2.C(securityCore.setEncodedCommand());
    }

    public final w_2<KeyResult> encodeCommand(final byte[] deviceId,
                                              final byte[] publicKey,
                                              final byte[] privateKey) {
        return w_2.k(emitter ->
                encodeCommand(deviceId, publicKey, privateKey, emitter)
        ).P(jniScheduler);
    }

    private void emitPayload(final h_2 emitter) {
        // This overload has no cancellation check; the static overload checks it for each
        // callback.
        securityCore.setSharedDeviceId((x, y) -> emitPayload(emitter, x, y));
    }

    private void encodeCommand(final byte[] command, x_2 emitter) {
        final int commandResult = securityCore.setEncodedCommand(command);
        if (!emitter.isDisposed()) {
            emitter.onSuccess(CommandResult.of(commandResult));
        }
    }

    private static void emitPayload(final h_2 emitter,
                                    final byte[] first,
                                    final byte[] second) {
        if (!emitter.isCancelled()) {
            emitter.c(new EncodedPayload(first, second));
        }
    }

    public final g_2<byte[]> sharedKeyStream() {
        if (sharedKeyStream == null) {
            sharedKeyStream = g_2.r(
                    this::emitSharedSecret,
                    Rd.a_2.DROP)
                    .q0(tlsScheduler)
                    .x(this::clearSharedKeyStream)
                    .i0();
        }
        return sharedKeyStream;
    }

    private void encodeCommand(final byte[] deviceId,
                               final byte[] publicKey,
                               final byte[] privateKey,
                               x_2 emitter) {
        // The raw int goes into KeyResult unchecked; toString maps any value other than -2, -1 or
        // 0 to "Unknown error".
        final int keys = securityCore.setSharedDeviceId(deviceId, publicKey, privateKey);
        if (!emitter.isDisposed()) {
            emitter.onSuccess(KeyResult.of(keys));
        }
    }

    private static void emitEcuCommand(final h_2 emitter,
                                       DesfireResult desfireResult) {
        if (!emitter.isCancelled()) {
            emitter.c(desfireResult);
        }
    }

    private static void emitBluetoothName(h_2 emitter, TlsState code) {
        if (!emitter.isCancelled()) {
            emitter.c(code);
        }
    }

    public final w_2<SessionResult> openSession(byte[] deviceId,
                                                byte[] clientIdentifier,
                                                EncodedPayload payload) {
        return w_2.k(emitter ->
                openSession(deviceId, clientIdentifier, payload, emitter)
        ).P(tlsScheduler);
    }

    private void emitEcuCommand(final h_2 emitter) {
        securityCore.setEncodedCommand(x -> emitEcuCommand(emitter, x));
    }

    public final w_2<SessionResult> verifySession(byte[] deviceId,
                                                  byte[] clientIdentifier,
                                                  EncodedPayload payload) {
        return w_2.k(emitter ->
                verifySession(deviceId, clientIdentifier, payload, emitter)
        ).P(tlsScheduler);
    }

    public final g_2<byte[]> encodedCommandStream() {
        if (encodedCommandStream == null) {
            encodedCommandStream = g_2.r(
                    this::emitEncodedCommand,
                    Rd.a_2.DROP)
                    .q0(tlsScheduler)
                    .x(this::clearEncodedCommandStream)
                    .i0();
        }
        return encodedCommandStream;
    }

    private static void emitSession(x_2 emitter, int code) {
        if (!emitter.isDisposed()) {
            emitter.onSuccess(SessionResult.of(code));
        }
    }

    private static void emitKeyAndCommand(x_2 emitter,
                                          int keys,
                                          int commandResult) {
        if (!emitter.isDisposed()) {
            // keys becomes the KeyStatus and commandResult the CommandStatus; the order of the two
            // callback arguments must match.
            emitter.onSuccess(DesfireResult.of(DesfireResult.KeyStatus.of(keys),
                    DesfireResult.CommandStatus.of(commandResult)));
        }
    }

    private static void emitSessionCode(x_2 emitter, int code) {
        if (!emitter.isDisposed()) {
            emitter.onSuccess(SessionResult.of(code));
        }
    }

    private void verifySession(byte[] deviceId,
                               byte[] clientIdentifier,
                               EncodedPayload payload,
                               x_2 emitter) {
        // Passes both payload parts; second is null for a payload built with the one-argument
        // constructor.
        securityCore.getSharedDeviceId(deviceId,
                clientIdentifier,
                payload.getFirst(),
                payload.getSecond(),
                x -> emitSessionCode(emitter, x));
    }

    private void openSession(byte[] deviceId,
                             byte[] clientIdentifier,
                             EncodedPayload payload,
                             x_2 emitter) {
        // Only payload.getFirst() is passed; the second part is ignored here.
        securityCore.getSharedDeviceId(deviceId,
                clientIdentifier,
                payload.getFirst(),
                x -> emitSession(emitter, x));
    }

    private void resetSession(x_2 emitter) {
        // Always reports true; nothing from the native call is inspected.
        securityCore.getEncodedCommand();
        if (!emitter.isDisposed()) {
            emitter.onSuccess(true);
        }
    }

    private void resetSharedDevice(x_2 emitter) {
        securityCore.setSharedDeviceId();
        if (!emitter.isDisposed()) {
            emitter.onSuccess(true);
        }
    }

    public final w_2<IdResult> deriveId(byte[] deviceId) {
        return w_2.k(emitter ->
                deriveId(deviceId, emitter)
        ).P(tlsScheduler);
    }

    public final w_2<DesfireResult> deriveEcuCommand(byte[] code,
                                                     byte[] sharedKey,
                                                     byte[] clientPublicKey) {
        return w_2.k(emitter ->
                deriveEcuCommand(code, sharedKey, clientPublicKey, emitter)
        ).P(desfireScheduler);
    }

    private void deriveId(byte[] deviceIdEncrypted, x_2 emitter) {
        int sharedDeviceId = securityCore.setSharedDeviceId(deviceIdEncrypted);
        if (!emitter.isDisposed()) {
            emitter.onSuccess(IdResult.of(sharedDeviceId));
        }
    }

    public final w_2<byte[]> deriveWithKey(byte[] sharedDeviceId,
                                           byte[] clientPublicKey,
                                           byte[] clientPrivateKey,
                                           TokenPublicKey token) {
        return w_2.k(emitter ->
                deriveWithKey(sharedDeviceId, clientPublicKey, clientPrivateKey, token,
                        emitter)
        ).P(jniScheduler);
    }

    private void emitBluetoothName(h_2 emitter) {
        // Each TlsState from the native callback is forwarded one by one, with a cancellation
        // check before each.
        securityCore.getSharedDeviceId(code -> emitBluetoothName(emitter, code));
    }

    public final w_2<VirtualKeyResult> encodeVirtualKey(byte[] serviceData) {
        return w_2.k(emitter ->
                encodeVirtualKey(serviceData, emitter)
        ).P(tlsScheduler);
    }

    private void deriveEcuCommand(byte[] code,
                                  byte[] sharedKey,
                                  byte[] clientPublicKey,
                                  x_2 emitter) {
        securityCore.getSharedDeviceId(code,
                sharedKey,
                clientPublicKey,
                (x, y) -> emitKeyAndCommand(emitter, x, y));
    }

    private void deriveWithKey(byte[] sharedDeviceId,
                               byte[] clientPublicKey,
                               byte[] clientPrivateKey,
                               TokenPublicKey token,
                               x_2 emitter) {
        final byte[] sharedKey = securityCore
                .EcuCommandPrivate(sharedDeviceId,
                        clientPublicKey,
                        clientPrivateKey,
                        token);

        if (!emitter.isDisposed()) {
            emitter.onSuccess(sharedKey);
        }
    }

    private void encodeVirtualKey(byte[] serviceData, x_2 emitter) {
        int code = securityCore.getEncodedCommand(serviceData);
        if (!emitter.isDisposed()) {
            emitter.onSuccess(VirtualKeyResult.of(code));
        }
    }
}
