package sprot;

import io.reactivex.Notification;
import io.reactivex.Observable;

import io.reactivex.functions.Predicate;

import app.ble.CharacteristicUuids;
import app.ble.WriteRetryPolicy;
import app.progress.ProgressInfo;

import androidx.annotation.NonNull;

import com.polidea.rxandroidble2.exceptions.BleGattCharacteristicException;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import com.polidea.rxandroidble2.RxBleConnection;

/**
 * Helper methods for sprot implementation.
 */
class SprotHelper {

    @NonNull
    static RxBleConnection.WriteOperationRetryStrategy createErrorTransformer() {
        return SprotHelper::applyErrorHandling;
    }

    /**
     * Builds a new response that reuses the request id and resource. It carries the internal error
     * code and payload length 0.
     */
    static byte[] buildInternalErrorResponse(@NonNull SprotResponse resource) {
        return new SprotResponse(
                MessageCode.RESPONSE_INTERNAL_ERROR,
                resource.getRequestId(),
                resource.getResource()
        ).toBytes();
    }

    static byte[] buildOkResponse(@NonNull SprotResponse resource) {
        return new SprotResponse(
                MessageCode.RESPONSE_OK,
                resource.getRequestId(),
                resource.getResource()
        ).toBytes();
    }

    /**
     * Each segment loses two bytes to its segment id. Example: an MTU segment length of 20 carries
     * 18 payload bytes, so 40 bytes need ceil(40/18) = 3 segments. A payload of 0 still counts as
     * one segment.
     */
    static int calculateSegmentCount(int payloadSize, int mtuSegmentLength) {
        final int segmentSize = mtuSegmentLength - 2; // first two byte are used for segmentId
        final int segmentCount = (int) Math.ceil((double) payloadSize / segmentSize);
        return (segmentCount <= 0) ? 1 : segmentCount;
    }

    @NonNull
    static Predicate<byte[]> nonZeroHeaderFilter() {
        return SprotHelper::isNonZeroHeader;
    }

    @NonNull
    static Predicate<byte[]> zeroHeaderFilter() {
        return SprotHelper::isZeroHeader;
    }

    @NonNull
    static Predicate<SprotResponse> nonNotifyRequestFilter() {
        return SprotHelper::isNotNotifyRequest;
    }

    static <T> io.reactivex.functions.Consumer<Notification<T>> progressReporter(
            org.reactivestreams.Subscriber<ProgressInfo> progressCallback,
            ProgressInfo progressInfo
    ) {
        return notification -> reportProgress(progressCallback, progressInfo, notification);
    }

    @NonNull
    static Predicate<SprotResponse> notifyRequestFilter() {
        return SprotHelper::isNotifyRequest;
    }

    @NonNull
    static Observable<byte[]> readCharacteristic(@NonNull RxBleConnection connection) {
        return connection
                .b(CharacteristicUuids.secondaryCharacteristicUuid)
                .U(SprotHelper::asPublisher);
    }

    /**
     * Writes always go to the tertiary characteristic, while reads come from the secondary one.
     */
    @NonNull
    static Observable<byte[]> writeCharacteristic(@NonNull RxBleConnection connection, byte[] data) {
        return connection
                .g(CharacteristicUuids.tertiaryCharacteristicUuid, data)
                .M(WriteRetryPolicy.retryOnWriteErrors(2, 2, 10))
                .W();
    }

    /**
     * return true if first 2 byte of an array are zero.
     *
     * @param response where to check
     * @return true, array beginns with 0.0
     */
    private static boolean isZeroHeader(byte[] response) {
        // Reads the first two bytes, so arrays shorter than two bytes throw
        // ArrayIndexOutOfBoundsException. Whole messages start with two zero bytes. Segments carry
        // a nonzero id there, because SegmentSplitter numbers them from 1.
        return Arrays.equals(new byte[]{0, 0}, new byte[]{response[0], response[1]});
    }

    /**
     * return true if first 2 byte of an array are NOT zero. For better understand
     *
     * @param response where to check
     * @return true, array not with 0.0
     */
    private static boolean isNonZeroHeader(byte[] response) {
        return !isZeroHeader(response);
    }

    /**
     * Check response-request is notify. Useful for filtering.
     *
     * @param response what type
     * @return true , if notify request
     */
    private static boolean isNotifyRequest(SprotResponse response) {
        return response.getCode() == MessageCode.REQUEST_READ_NOTIFY
                || response.getCode() == MessageCode.REQUEST_NOTIFY;
    }

    /**
     * Check response-request is NOT notify. Useful for filtering. For better understand
     *
     * @param response what type
     * @return true , if not notify request
     */
    private static boolean isNotNotifyRequest(SprotResponse response) {
        return !isNotifyRequest(response);
    }

    /**
     * update progs info.
     *
     * @param progressCallback to be called
     * @param progressInfo     to be used
     * @param n                data
     * @param <T>              type can be any
     */
    private static <T> void reportProgress(
            org.reactivestreams.Subscriber<ProgressInfo> progressCallback,
            ProgressInfo progressInfo,
            Notification<T> n
    ) {
        // Without a callback nothing is counted, so progressInfo keeps its start values.
        if (progressCallback != null) {
            progressInfo.setCurrentSegment(progressInfo.getCurrentSegment() + 1);
            // Example: with segment size 20 and 5 segments, the second call gives 40 transferred
            // bytes and 40 percent. The byte count uses the full segment size, including the two
            // id bytes.
            progressInfo.setTransferredBytes(progressInfo.getCurrentSegment() * progressInfo.getSegmentSize());
            progressInfo.setPercent((int) (((double) progressInfo.getCurrentSegment() / progressInfo.getSegmentCount() * 100)));
            progressCallback.c(progressInfo);
        }
    }

    private static io.reactivex.ObservableSource asPublisher(Observable<byte[]> readNotifyRequests) {
        return readNotifyRequests;
    }

    /**
     * Only a BleGattCharacteristicException with status 17 counts as busy. Any other throwable
     * does not.
     */
    private static boolean isBusyError(RxBleConnection.WriteOperationRetryStrategy.LongWriteFailure errors) {
        return errors.b() instanceof BleGattCharacteristicException
                && ((BleGattCharacteristicException) errors.b()).d() == 17;
    }

    /**
     * Only busy errors take the one-second path. Every other error is handed on as the throwable
     * from b().
     */
    private static io.reactivex.ObservableSource handleCharacteristicError(RxBleConnection.WriteOperationRetryStrategy.LongWriteFailure errors) {
        return isBusyError(errors)
                ? Observable.just(errors).v(1L, TimeUnit.SECONDS)
                : Observable.error(errors.b());
    }

    private static io.reactivex.ObservableSource applyErrorHandling(Observable<RxBleConnection.WriteOperationRetryStrategy.LongWriteFailure> maintain) {
        return maintain.U(SprotHelper::handleCharacteristicError);
    }
}
