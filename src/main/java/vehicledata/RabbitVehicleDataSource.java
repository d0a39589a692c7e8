/*
 * Implements VehicleDataSource over an RxBleConnection using one VehicleDataCodec shared by every
 * call. Each method builds a request frame with VehicleDataRequests, then uses Observable.zip to
 * pair the write pipeline with the response stream tested for the matching type byte. The combiner
 * keeps only the response bytes, whose two-byte header is stripped before decoding. Subscribing
 * adds a second stage: the decoded SubscribeResult must report every item available, then the
 * response stream is read again, tested for the NOTIFICATION byte, and each message is decoded
 * into a PassRepository.
 */
package vehicledata;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import app.ble.DescriptorUuids;
import app.ble.WriteRetryPolicy;

import androidx.annotation.NonNull;

import datasource.VehicleDataSource;

import encoding.VehicleDataCodec;

import java.util.concurrent.TimeUnit;

import injection.KodeinInjection;

import model.DiscoveredVehicleData;
import model.PassRepository;
import model.SubscribeResult;

import params.CoreModule;
import params.ValuesRequest;

import com.polidea.rxandroidble2.RxBleConnection;

public class RabbitVehicleDataSource implements VehicleDataSource {

    private final RxBleConnection client;
    /**
     * Created here rather than injected; the three request methods all use this instance.
     */
    private final VehicleDataCodec codec;

    @javax.inject.Inject
    public RabbitVehicleDataSource(@NonNull final RxBleConnection client)
    {
        this.client = client;
        this.codec = new VehicleDataCodec();
    }

    @Override
    public Single<DiscoveredVehicleData> discoverVehicleData()
    {
        // The discover frame is only the header, {0x01, 0x05}.
        final byte[] request = VehicleDataRequests.buildDiscoverRequest();
        final RequestType requestType = RequestType.DISCOVER;

        // Observable.zip emits only when both sources have produced an item, pairing the nth write
        // emission with the nth response whose byte 1 equals the DISCOVER value.
        return Observable.zip(
                        client
                                .g(DescriptorUuids.tertiaryDescriptorUuid, request)
                                .M(WriteRetryPolicy.retryOnWriteErrors(2, 2, 10))
                                .W()
                                .J(KodeinInjection.onMessage(requestType, true)),
                        VehicleDataRequests.responseStream(client)
                                .R(VehicleDataRequests.responseTypeMatcher(requestType))
                                .J(KodeinInjection.onMessage(requestType, false))
                                .T0(3, TimeUnit.SECONDS),
                        RabbitVehicleDataSource::selectDiscoverResponse
                )
                .j0(VehicleDataRequests.stripHeaderTransform())
                .j0(VehicleDataRequests.decodeVehicleData(codec))
                .J(KodeinInjection.onDiscovered())
                .H(KodeinInjection.onError(requestType))
                .T();
    }

    @Override
    public Single<PassRepository> getVehicleValues(@NonNull final ValuesRequest vehicleInfoToRead)
    {
        // Building the request can throw VehicleDataException for frames over 244 bytes; this
        // happens when the method is called, before any Single is returned.
        final byte[] request = VehicleDataRequests.buildGetValuesRequest(codec, vehicleInfoToRead);
        final RequestType requestType = RequestType.GET_VALUES;

        // The number passed to T0 on the response side is seconds per item times item count: 2
        // seconds and 5 items give 10 with TimeUnit.SECONDS, while discover and subscribe pass a
        // fixed 3.
        return Observable.zip(
                        client
                                .g(DescriptorUuids.tertiaryDescriptorUuid, request)
                                .M(WriteRetryPolicy.retryOnWriteErrors(2, 2, 10))
                                .W()
                                .J(KodeinInjection.onMessage(requestType, true)),
                        VehicleDataRequests.responseStream(client)
                                .R(VehicleDataRequests.responseTypeMatcher(requestType))
                                .J(KodeinInjection.onMessage(requestType, false))
                                .T0(vehicleInfoToRead.getSecondsPerItem() * vehicleInfoToRead.getItems().size(), TimeUnit.SECONDS),
                        RabbitVehicleDataSource::selectValuesResponse
                )
                .j0(VehicleDataRequests.stripHeaderTransform())
                .j0(VehicleDataRequests.decodeValues(codec))
                .J(KodeinInjection.onResult(requestType))
                .H(KodeinInjection.onError(requestType))
                .T();
    }

    /**
     * The result is a Flowable built with BackpressureStrategy.DROP, under which RxJava discards
     * notifications that arrive before the subscriber requests them.
     */
    @Override
    public Flowable<PassRepository> subscribeToNotifications(
            @NonNull final CoreModule vehicleInfoToSubscribe
    )
    {
        // As with get-values, an oversized frame throws here, synchronously.
        final byte[] request = VehicleDataRequests.buildSubscribeRequest(codec,
                vehicleInfoToSubscribe);
        final RequestType requestType = RequestType.SUBSCRIBE;

        // The first stage ends once the SubscribeResult passes itemsAvailableValidator. Any
        // nonzero item status raises an error, and no notifications are then read.
        return Observable.zip(
                        client
                                .g(DescriptorUuids.tertiaryDescriptorUuid, request)
                                .M(WriteRetryPolicy.retryOnWriteErrors(2, 2, 10))
                                .W()
                                .J(KodeinInjection.onMessage(requestType, true)),
                        VehicleDataRequests.responseStream(client)
                                .R(VehicleDataRequests.responseTypeMatcher(requestType))
                                .J(KodeinInjection.onMessage(requestType, false))
                                .T0(3, TimeUnit.SECONDS),
                        RabbitVehicleDataSource::selectSubscribeResponse
                )
                .j0(VehicleDataRequests.stripHeaderTransform())
                .j0(VehicleDataRequests.decodeNotifications(codec))
                .J(VehicleDataRequests.itemsAvailableValidator())
                .U(this::readResponseSingle)
                .R(VehicleDataRequests.responseTypeMatcher(RequestType.NOTIFICATION))
                .J(KodeinInjection.onMessage(RequestType.NOTIFICATION, false))
                .j0(VehicleDataRequests.stripHeaderTransform())
                .j0(VehicleDataRequests.decodeValues(codec))
                .J(KodeinInjection.onResult(RequestType.NOTIFICATION))
                .H(KodeinInjection.onError(RequestType.NOTIFICATION))
                .X0(io.reactivex.BackpressureStrategy.DROP);
    }

    /**
     * The SubscribeResult is not used; each one yields a fresh response stream from the same
     * client, and the chain then keeps only messages carrying the NOTIFICATION byte.
     */
    private ObservableSource readResponseSingle(SubscribeResult response)
    {
        return VehicleDataRequests.responseStream(client);
    }

    /**
     * Parameter order follows the zip order: the write source first, the response source second.
     */
    private static byte[] selectValuesResponse(final byte[] sentRequest, final byte[] responseData)
    {
        // The write result is ignored, only the response is passed on
        return responseData;
    }

    private static byte[] selectSubscribeResponse(final byte[] sentRequest,
                                                  final byte[] responseData)
    {
        // The write result is ignored, only the response is passed on
        return responseData;
    }

    private static byte[] selectDiscoverResponse(final byte[] sentRequest,
                                                 final byte[] responseData)
    {
        // The write result is ignored, only the response is passed on
        return responseData;
    }
}
