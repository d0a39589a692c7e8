package sprot;

import io.reactivex.Observable;

import app.progress.ProgressInfo;

/**
 * Interface for a Sprot transport.
 *
 * A Sprot transport allows data exchange of Sprot defined data structures.
 *
 * Responses to regular requests are called acks. To prevent confusion this Ack is a valid response.
 */
public interface SprotTransport {

    /**
     * Publisher emitts notify requests that were sent by hardware over ble.
     * See {@link SprotTransport}
     *
     * @return publisher of notify request
     */
    Observable<SprotResponse> notifications();

    /**
     * Writes the given response to the hardware.
     *
     * @param response with what to respond
     * @return publisher of successful send over ble.
     */
    Observable<Boolean> writeAck(SprotResponse response);


    /**
     * Handles sending a resource read or notify request.
     *
     * @param responseHeader  The response header to write.
     * @param progressHandler The progress handler to update with progress.
     * @param isMonitoring Monitoring
     * @param readTimeout specified timeout as ms
     * @return A ResourceData instance.
     * @throws SegProtocolException on protocol error.
     */
    Observable<ResourceData> readData(SprotResponse responseHeader,
                               org.reactivestreams.Subscriber<ProgressInfo> progressHandler,
                               boolean isMonitoring,
                               long   readTimeout);

    /**
     * Handles sending a resource write request.
     *
     * @param resourceData    The data to write.
     * @param progressHandler The progress handler to update with progress.
     * @return publisher of the ack response to the write.
     * @throws SegProtocolException on protocol error.
     */
    Observable<SprotResponse> writeData(ResourceData resourceData,
                                 org.reactivestreams.Subscriber<ProgressInfo> progressHandler);


    /**
     * Sends Request to devie in one chunk
     *
     * @param request to be sent
     * @return publisher of ack response or error.
     */
    Observable<SprotResponse> sendRequest(SprotRequest request);


}
