/*
 * Runs the Sprot protocol over one BLE connection. The constructor passes a shared subject into
 * the stream from the secondary characteristic, and every operation builds its own chain over that
 * subject. Arrays whose first two bytes are zero are parsed as messages (acks or notify requests),
 * and others are treated as data segments with an id. Outgoing bytes go to the tertiary
 * characteristic, with payloads split into mtuSize segments. readData and disposeResource share
 * the ackSent flag.
 */
package sprot;

import io.reactivex.Observable;

import androidx.annotation.NonNull;

import app.ble.CharacteristicUuids;
import app.progress.ProgressInfo;
import app.transfer.TransferLogger;

import com.solraria.kaas.logging.Plop;

import java.util.concurrent.TimeUnit;

import com.polidea.rxandroidble2.RxBleConnection;

public class SprotTransportImpl implements SprotTransport {

    private final int mtuSize;
    private final RxBleConnection connection;

    /**
     * A PublishSubject replays nothing, so an array emitted before an operation's chain subscribes
     * is never seen by that chain.
     */
    private io.reactivex.subjects.PublishSubject<byte[]> notifications = io.reactivex.subjects.PublishSubject.create();

    @javax.inject.Inject
    SprotTransportImpl(RxBleConnection connection, @javax.inject.Named("integer_mtu_size") int mtuSize
    ) {
        this.connection = connection;
        this.mtuSize = mtuSize;

        SprotHelper.readCharacteristic(connection)
                .J(TransferLogger.segBytesLogger("[SPROT] Notification from device"))
                .e(notifications);
    }

    private static void ignoreError(Throwable erroer) {
    }

    private static void ignore(byte[] toIgnore) {
    }

    /**
     * Because the handlers are no-ops, the written bytes and any write error are dropped here; the
     * caller only notices that no ack arrives.
     */
    private void sendRequestOut(SprotRequest req, io.reactivex.disposables.Disposable disposable) {
        SprotHelper.writeCharacteristic(connection, req.toBytes())
                .J(TransferLogger.segBytesLogger("[SPROT][Out][Request]"))
                .H0(SprotTransportImpl::ignore, SprotTransportImpl::ignoreError);
    }

    private static Boolean alwaysTrue(byte[] i) {
        return true;
    }

    private static io.reactivex.ObservableSource withProgress(org.reactivestreams.Subscriber<ProgressInfo> progressHandler, ProgressInfo progressInfo, Observable p) {
        return p.F(SprotHelper.progressReporter(progressHandler, progressInfo));
    }

    /**
     * Pairs the header's resource name with the assembled data.
     */
    private static ResourceData createResponseData(SprotResponse responseHeader, byte[] data, byte[] a) {
        return new ResourceData(responseHeader.getResource(), data);
    }
    // set once the ack for a read response has been written
    private boolean ackSent = false;
    /**
     * ackSent is set on entry, before the OK write runs. disposeResource reads it to decide
     * whether an internal-error reply is needed.
     */
    private io.reactivex.ObservableSource sendAckForResponse(SprotResponse responseHeader, String prefix, byte[] data) {
        ackSent = true;
        return SprotHelper.writeCharacteristic(connection, SprotHelper.buildOkResponse(responseHeader))
                    .J(TransferLogger.segBytesLogger(prefix + "[Out][Ack]"))
                    .j0(b -> createResponseData(responseHeader, data, b));
    }

    /**
     * Called from readData's chain with the header being read. If no ack was sent, it replies
     * RESPONSE_INTERNAL_ERROR with the same request id and resource.
     */
    private void disposeResource(SprotResponse responseHeader, String prefix) {
        if (!ackSent){
            Plop.v("Dispose resource %s",responseHeader.toString());
            SprotHelper.writeCharacteristic(connection, SprotHelper.buildInternalErrorResponse(responseHeader))
                    .J(TransferLogger.segBytesLogger(prefix + "[Out][Ack]"))
                    .G0();
        }
    }

    /**
     * Keeps the ack and drops the written segments when writeData zips the two streams.
     */
    private static SprotResponse selectResponse(byte[] b, SprotResponse s) {
        return s;
    }

    @NonNull
    private Observable<byte[]> buildWriteRequest(byte[] data, org.reactivestreams.Subscriber<ProgressInfo> progressHandler) {
        // For example, a 25-byte payload with mtuSize 12 becomes 3 segments in a 31-byte array.
        // That array is passed with mtuSize, the tertiary UUID and SprotHelper's retry strategy.
        SegmentSplitter splitter = new SegmentSplitter(data, mtuSize);
        ProgressInfo progressInfo = new ProgressInfo(0, data.length, 0L, splitter.getSegmentCount(), 0, mtuSize);
        return connection.e()
                .d(splitter.split())
                .b(CharacteristicUuids.tertiaryCharacteristicUuid)
                .a(mtuSize)
                .c(SprotHelper.createErrorTransformer())
                .e(p -> withProgress(progressHandler, progressInfo, p))
                .build();
    }

    @Override
    public Observable<SprotResponse> notifications() {
        // The zero-header predicate runs before the SprotResponse parser, because data segments
        // lack a header layout. Only REQUEST_READ_NOTIFY and REQUEST_NOTIFY messages are kept, and
        // acks are left to sendRequest and writeData.
        return notifications
                .R(SprotHelper.zeroHeaderFilter())
                .j0(SprotResponse::new)
                .R(SprotHelper.notifyRequestFilter())
                .J(TransferLogger.infoLogger("[SPROT][Notif][In]"));
    }

    @Override
    public Observable<ResourceData> readData(@NonNull SprotResponse responseHeader,
                                      org.reactivestreams.Subscriber<ProgressInfo> progressHandler,
                                      boolean isMonitoring,
                                      long   readTimeout) {
        // The expected segment count comes from the header: 25 bytes at mtuSize 12 gives ceil(25 /
        // 10) = 3, and a zero length still counts as 1.
        ProgressInfo progressInfo = new ProgressInfo(
                0,
                responseHeader.getPayloadLength(),
                0L,
                SprotHelper.calculateSegmentCount(responseHeader.getPayloadLength(), mtuSize),
                0,
                mtuSize);
                // The flag is reset per read so that disposeResource does not act on an ack from
                // an earlier read.
                this.ackSent = false;

        String logPrefix = "[SPROT]" + (isMonitoring ? "[Notif]" : "");
        // Nonzero-id segments update progress and are bounded by readTimeout in milliseconds. The
        // chain receives the same expected count, and SegmentAssembler throws BAD_MESSAGE when the
        // sizes disagree.
        return notifications
                .R(SprotHelper.nonZeroHeaderFilter())
                .F(SprotHelper.progressReporter(progressHandler, progressInfo))
                .J(TransferLogger.segBytesLogger(logPrefix + "[In][Response]"))
                .T0(readTimeout, TimeUnit.MILLISECONDS)
                .h(SprotHelper.calculateSegmentCount(responseHeader.getPayloadLength(), mtuSize))
                .j0(new SegmentAssembler(responseHeader.getPayloadLength()))
                .U(d -> sendAckForResponse(responseHeader, logPrefix, d))
                .O0(1L)
                .D(()->disposeResource(responseHeader,logPrefix));
    }

    @Override
    public Observable<Boolean> writeAck(SprotResponse response) {
        // Writes the response as a single unsegmented message.
        return  SprotHelper.writeCharacteristic(connection, response.toBytes())
                    .j0(i -> alwaysTrue(i)); // emits true once written

    }

    @Override
    public Observable<SprotResponse> sendRequest(@NonNull SprotRequest request) {
        // The first zero-header message that is not a notify request is taken as the ack. The
        // chain hands sendRequestOut a Disposable when it sends the request bytes.
        return notifications
                .R(SprotHelper.zeroHeaderFilter())
                .j0(SprotResponse::new)
                .R(SprotHelper.nonNotifyRequestFilter())
                .O0(1L)
                .K( d-> sendRequestOut(request, d) )
                .T0(request.getTimeout(),TimeUnit.MILLISECONDS)
                .J(TransferLogger.infoLogger("[SPROT][In][Ack]"))
                .H(TransferLogger.errorLogger("[SPROT] Error:"));

    }

    @Override
    public Observable<SprotResponse> writeData(ResourceData resourceData,
                                        org.reactivestreams.Subscriber<ProgressInfo> progressHandler) {
        // Notify requests that arrive during the write never count as the ack, because the ack
        // stream drops them.
        Observable<byte[]> writeReq = buildWriteRequest(resourceData.getPayload(), progressHandler)
                .J(TransferLogger.segBytesLogger("[SPROT][Send][Out]"));
        // As in sendRequest, only zero-header arrays are parsed as a SprotResponse.
        Observable<SprotResponse> ack = notifications
                .R(SprotHelper.zeroHeaderFilter())
                .j0(SprotResponse::new)
                .R(SprotHelper.nonNotifyRequestFilter())
                .O0(1L);

        return Observable.zip(writeReq, ack,SprotTransportImpl::selectResponse)
                .J(TransferLogger.infoLogger("[SPROT][Send] Result:"))
                .H(TransferLogger.errorLogger("[SPROT][Send] Error:"));
    }

}
