/*
 * Runs native security-core operations off the caller's thread. One-shot requests become Single
 * values and callback-driven native registrations become Flowable streams. Most public methods
 * pair with a private worker that calls JniSecurityCore and passes the outcome to the emitter,
 * usually wrapped in a result class such as KeyResult, CommandResult, SessionResult, IdResult or
 * DesfireResult. Each scheduler wraps a one-thread executor, so work given to the same scheduler
 * never overlaps, while the three schedulers can run side by side. The cached stream fields are
 * plain instance state shared by the accessors and their clear methods.
 */
package com.solraria.kaas.core.security.core;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.Executors;

import io.reactivex.schedulers.Schedulers;

/**
 * Exposes JniSecurityCore calls as Single and Flowable values, each bound to one of three schedulers.
 * Stream accessors cache their chain in a field that the matching clear method sets back to null.
 */
public final class SecurityCoreStreams {
    /**
     * This is the single native wrapper. Every native call in this class goes through it.
     */
    private final JniSecurityCore securityCore = new JniSecurityCore();
    /**
     * Backed by one thread named with the "kaas-jni" prefix. It is used by deriveSharedKey,
     * keyPair, the three-array encodeCommand and deriveWithKey.
     */
    private final Scheduler jniScheduler = Schedulers.from(
            Executors.newSingleThreadExecutor(
                    new RxThreadFactory("kaas-jni")));
    /**
     * Backed by one "kaas-jni-tls" thread. It is used by the session, payload, shared-key,
     * encoded-command, id and virtual-key members.
     */
    private final Scheduler tlsScheduler = Schedulers.from(
            Executors.newSingleThreadExecutor(
                    new RxThreadFactory("kaas-jni-tls")));
    /**
     * Backed by one "kaas-jni-desfire" thread. It is used by the one-array encodeCommand,
     * ecuCommandStream, keyStream, resetSession and deriveEcuCommand.
     */
    private final Scheduler desfireScheduler = Schedulers.from(
            Executors.newSingleThreadExecutor(
                    new RxThreadFactory("kaas-jni-desfire")));
    private Flowable<EncodedPayload> payloadStream;
    private Flowable<byte[]> encodedCommandStream;
    private Flowable<byte[]> sharedKeyStream;
    private Flowable<byte[]> keyStream;
    private Flowable<DesfireResult> ecuCommandStream;
    private Flowable<TlsState> bluetoothNameStream;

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

    private void deriveSharedKey(byte[] sharedKey, byte[] clientPublicKey, SingleEmitter emitter) {
        // The native call finishes before the disposal check, so a late disposal only skips the
        // emission, not the work.
        byte[] code = securityCore.getSharedDeviceId(sharedKey, clientPublicKey);
        if (!emitter.isDisposed()) {
            emitter.onSuccess(code);
        }
    }

    private void clearEcuCommandStream() {
        ecuCommandStream = null;
    }

    private void emitEncodedCommand(final FlowableEmitter emitter) {
        // Registers a native callback bound to the emitter only if the subscriber has not already
        // cancelled.
        if (!emitter.isCancelled()) {
            securityCore.getEncodedCommand(emitter::c);
        }
    }

    public final Single<byte[]> deriveSharedKey(byte[] deviceId, byte[] publicKey) {
        // Single.create defers the work: nothing reaches native code until subscription, and each
        // new subscription repeats the native call.
        return Single.create(
                emitter -> deriveSharedKey(deviceId, publicKey, emitter)).P(jniScheduler);
    }

    public final Flowable<TlsState> bluetoothNameStream() {
        if (this.bluetoothNameStream == null) {
            // With LATEST backpressure, only the newest TlsState is kept while the subscriber
            // lags, so intermediate states can be skipped.
            this.bluetoothNameStream = Flowable.create(
                    this::emitBluetoothName,
                    io.reactivex.BackpressureStrategy.LATEST).u()
                    .q0(tlsScheduler)
                    .x(this::clearBluetoothNameStream)
                    .i0();
        }
        return bluetoothNameStream;
    }

    public final Single<CommandResult> encodeCommand(final byte[] command) {
        // Passes the command to the native one-array setEncodedCommand and wraps its int status,
        // so 0 reads "OK" and -1 reads "Buffer error".
        return Single.create(emitter -> encodeCommand(command, emitter)).P(desfireScheduler);
    }

    public final Flowable<DesfireResult> ecuCommandStream() {
        if (ecuCommandStream == null) {
            // Carries DesfireResult values from the callback form of the native setEncodedCommand,
            // with LATEST backpressure like bluetoothNameStream.
            ecuCommandStream = Flowable.create(
                    this::emitEcuCommand,
                    io.reactivex.BackpressureStrategy.LATEST)
                    .u()
                    .q0(desfireScheduler)
                    .x(this::clearEcuCommandStream)
                    .i0();
        }
        return ecuCommandStream;
    }

    public final Flowable<EncodedPayload> payloadStream() {
        if (this.payloadStream == null) {
            // Builds one EncodedPayload from each two-array native callback. Under LATEST, a slow
            // subscriber sees only the newest pair.
            this.payloadStream = Flowable.create(
                    this::emitPayload,
                    io.reactivex.BackpressureStrategy.LATEST).u()
                    .q0(tlsScheduler)
                    .x(this::clearPayloadStream)
                    .i0();
        }
        return payloadStream;
    }

    public final Flowable<byte[]> keyStream() {
        if (keyStream == null) {
            // DROP backpressure discards arrays that arrive while the subscriber has no
            // outstanding demand, where the LATEST streams keep the most recent one.
            keyStream = Flowable.create(
                    this::emitKeyPair,
                    io.reactivex.BackpressureStrategy.DROP)
                    .q0(desfireScheduler)
                    .x(this::clearKeyStream)
                    .i0();
        }
        return keyStream;
    }

    public final Single<Boolean> resetSession() {
        // Emits true whenever it is not disposed. The result of the native getEncodedCommand() is
        // not inspected, so true only means the call returned.
        return Single.create(this::resetSession).P(desfireScheduler);
    }

    public final Single<EccKeypair> keyPair() {
        // getSharedDeviceId() runs on subscription, on jniScheduler.
        return Single.fromCallable(() -> securityCore.getSharedDeviceId())
                .P(jniScheduler);
    }

    private void emitSharedSecret(final FlowableEmitter emitter) {
        if (!emitter.isCancelled()) {
            // Uses the one-argument callback form of the native setSharedDeviceId. emitPayload
            // uses the two-argument form of the same name.
            securityCore.setSharedDeviceId(emitter::c);
        }
    }

    public final Single<Boolean> resetSharedDevice() {
        // Like resetSession, this emits true without inspecting the native setSharedDeviceId()
        // call. It runs on the TLS scheduler instead of the DESFire one.
        return Single.create(this::resetSharedDevice).P(tlsScheduler);
    }

    private void emitKeyPair(final FlowableEmitter emitter) {
        if (!emitter.isCancelled()) {
            // Feeds keyStream from the callback form of the native EcuCommandPrivate, and is
            // skipped if the subscriber has already cancelled.
            securityCore.EcuCommandPrivate(emitter::c);
        }
    }

    public final Single<TlsState> bluetoothNameSingle() {
        // setEncodedCommand() runs on subscription, on tlsScheduler.
        return Single.fromCallable(() -> securityCore.setEncodedCommand()).P(tlsScheduler);
    }

    public final Single<KeyResult> encodeCommand(final byte[] deviceId,
                                              final byte[] publicKey,
                                              final byte[] privateKey) {
        // The overload depends on argument count. Three arrays go to the native setSharedDeviceId
        // and return a KeyResult, for example -2 for "Invalid key", while the one-array overload
        // yields a CommandResult.
        return Single.create(emitter ->
                encodeCommand(deviceId, publicKey, privateKey, emitter)
        ).P(jniScheduler);
    }

    private void emitPayload(final FlowableEmitter emitter) {
        // This has no cancellation check. The static emitPayload checks on every callback instead,
        // so the native registration is made even for a cancelled stream, but nothing is emitted
        // once cancelled.
        securityCore.setSharedDeviceId((x, y) -> emitPayload(emitter, x, y));
    }

    private void encodeCommand(final byte[] command, SingleEmitter emitter) {
        final int commandResult = securityCore.setEncodedCommand(command);
        if (!emitter.isDisposed()) {
            emitter.onSuccess(CommandResult.of(commandResult));
        }
    }

    private static void emitPayload(final FlowableEmitter emitter,
                                    final byte[] first,
                                    final byte[] second) {
        if (!emitter.isCancelled()) {
            emitter.c(new EncodedPayload(first, second));
        }
    }

    public final Flowable<byte[]> sharedKeyStream() {
        if (sharedKeyStream == null) {
            sharedKeyStream = Flowable.create(
                    this::emitSharedSecret,
                    io.reactivex.BackpressureStrategy.DROP)
                    .q0(tlsScheduler)
                    .x(this::clearSharedKeyStream)
                    .i0();
        }
        return sharedKeyStream;
    }

    private void encodeCommand(final byte[] deviceId,
                               final byte[] publicKey,
                               final byte[] privateKey,
                               SingleEmitter emitter) {
        final int keys = securityCore.setSharedDeviceId(deviceId, publicKey, privateKey);
        if (!emitter.isDisposed()) {
            emitter.onSuccess(KeyResult.of(keys));
        }
    }

    private static void emitEcuCommand(final FlowableEmitter emitter,
                                       DesfireResult desfireResult) {
        if (!emitter.isCancelled()) {
            emitter.c(desfireResult);
        }
    }

    private static void emitBluetoothName(FlowableEmitter emitter, TlsState code) {
        if (!emitter.isCancelled()) {
            emitter.c(code);
        }
    }

    public final Single<SessionResult> openSession(byte[] deviceId,
                                                byte[] clientIdentifier,
                                                EncodedPayload payload) {
        // Completes when the native callback delivers an int. A SessionResult with code 0 passes
        // isOk, and -3 reads "Tls alert".
        return Single.create(emitter ->
                openSession(deviceId, clientIdentifier, payload, emitter)
        ).P(tlsScheduler);
    }

    private void emitEcuCommand(final FlowableEmitter emitter) {
        securityCore.setEncodedCommand(x -> emitEcuCommand(emitter, x));
    }

    public final Single<SessionResult> verifySession(byte[] deviceId,
                                                  byte[] clientIdentifier,
                                                  EncodedPayload payload) {
        // Follows the same flow as openSession but also passes the payload's second array. A
        // payload built with one array passes null there.
        return Single.create(emitter ->
                verifySession(deviceId, clientIdentifier, payload, emitter)
        ).P(tlsScheduler);
    }

    public final Flowable<byte[]> encodedCommandStream() {
        if (encodedCommandStream == null) {
            // Uses DROP backpressure on the TLS scheduler, in line with sharedKeyStream rather
            // than the LATEST streams.
            encodedCommandStream = Flowable.create(
                    this::emitEncodedCommand,
                    io.reactivex.BackpressureStrategy.DROP)
                    .q0(tlsScheduler)
                    .x(this::clearEncodedCommandStream)
                    .i0();
        }
        return encodedCommandStream;
    }

    private static void emitSession(SingleEmitter emitter, int code) {
        if (!emitter.isDisposed()) {
            emitter.onSuccess(SessionResult.of(code));
        }
    }

    private static void emitKeyAndCommand(SingleEmitter emitter,
                                          int keys,
                                          int commandResult) {
        if (!emitter.isDisposed()) {
            // Splits the two callback ints into one DesfireResult: the first becomes the KeyStatus
            // and the second the CommandStatus.
            emitter.onSuccess(DesfireResult.of(DesfireResult.KeyStatus.of(keys),
                    DesfireResult.CommandStatus.of(commandResult)));
        }
    }

    private static void emitSessionCode(SingleEmitter emitter, int code) {
        if (!emitter.isDisposed()) {
            emitter.onSuccess(SessionResult.of(code));
        }
    }

    private void verifySession(byte[] deviceId,
                               byte[] clientIdentifier,
                               EncodedPayload payload,
                               SingleEmitter emitter) {
        // The payload must be non-null, because both of its arrays are read before the native call
        // is made.
        securityCore.getSharedDeviceId(deviceId,
                clientIdentifier,
                payload.getFirst(),
                payload.getSecond(),
                x -> emitSessionCode(emitter, x));
    }

    private void openSession(byte[] deviceId,
                             byte[] clientIdentifier,
                             EncodedPayload payload,
                             SingleEmitter emitter) {
        // Only the payload's first array reaches native code here, so any second array is ignored.
        securityCore.getSharedDeviceId(deviceId,
                clientIdentifier,
                payload.getFirst(),
                x -> emitSession(emitter, x));
    }

    private void resetSession(SingleEmitter emitter) {
        securityCore.getEncodedCommand();
        if (!emitter.isDisposed()) {
            emitter.onSuccess(true);
        }
    }

    private void resetSharedDevice(SingleEmitter emitter) {
        securityCore.setSharedDeviceId();
        if (!emitter.isDisposed()) {
            emitter.onSuccess(true);
        }
    }

    public final Single<IdResult> deriveId(byte[] deviceId) {
        return Single.create(emitter ->
                deriveId(deviceId, emitter)
        ).P(tlsScheduler);
    }

    public final Single<DesfireResult> deriveEcuCommand(byte[] code,
                                                     byte[] sharedKey,
                                                     byte[] clientPublicKey) {
        return Single.create(emitter ->
                deriveEcuCommand(code, sharedKey, clientPublicKey, emitter)
        ).P(desfireScheduler);
    }

    private void deriveId(byte[] deviceIdEncrypted, SingleEmitter emitter) {
        // The encrypted device id goes to the one-array native setSharedDeviceId, and its int
        // status becomes an IdResult.
        int sharedDeviceId = securityCore.setSharedDeviceId(deviceIdEncrypted);
        if (!emitter.isDisposed()) {
            emitter.onSuccess(IdResult.of(sharedDeviceId));
        }
    }

    public final Single<byte[]> deriveWithKey(byte[] sharedDeviceId,
                                           byte[] clientPublicKey,
                                           byte[] clientPrivateKey,
                                           TokenPublicKey token) {
        // Returns the raw byte array from the four-argument native EcuCommandPrivate, which also
        // receives the TokenPublicKey. No status wrapper is applied.
        return Single.create(emitter ->
                deriveWithKey(sharedDeviceId, clientPublicKey, clientPrivateKey, token,
                        emitter)
        ).P(jniScheduler);
    }

    private void emitBluetoothName(FlowableEmitter emitter) {
        // Registers the callback without checking for cancellation. The two-argument
        // emitBluetoothName filters each TlsState after a cancel.
        securityCore.getSharedDeviceId(code -> emitBluetoothName(emitter, code));
    }

    public final Single<VirtualKeyResult> encodeVirtualKey(byte[] serviceData) {
        return Single.create(emitter ->
                encodeVirtualKey(serviceData, emitter)
        ).P(tlsScheduler);
    }

    private void deriveEcuCommand(byte[] code,
                                  byte[] sharedKey,
                                  byte[] clientPublicKey,
                                  SingleEmitter emitter) {
        securityCore.getSharedDeviceId(code,
                sharedKey,
                clientPublicKey,
                (x, y) -> emitKeyAndCommand(emitter, x, y));
    }

    private void deriveWithKey(byte[] sharedDeviceId,
                               byte[] clientPublicKey,
                               byte[] clientPrivateKey,
                               TokenPublicKey token,
                               SingleEmitter emitter) {
        final byte[] sharedKey = securityCore
                .EcuCommandPrivate(sharedDeviceId,
                        clientPublicKey,
                        clientPrivateKey,
                        token);

        if (!emitter.isDisposed()) {
            emitter.onSuccess(sharedKey);
        }
    }

    private void encodeVirtualKey(byte[] serviceData, SingleEmitter emitter) {
        // The service data goes to the one-array native getEncodedCommand, and its int status
        // becomes a VirtualKeyResult.
        int code = securityCore.getEncodedCommand(serviceData);
        if (!emitter.isDisposed()) {
            emitter.onSuccess(VirtualKeyResult.of(code));
        }
    }
}
