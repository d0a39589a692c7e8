/*
 * Builds request frames laid out as version byte, type byte, then the codec's encoded payload, and
 * rejects any frame over 244 bytes. It also supplies the RxJava functions used by
 * RabbitVehicleDataSource: a predicate that matches responses by type byte, a step that strips the
 * two-byte header, codec-backed decoders and a validator for subscribe results. No member keeps
 * state; the VERSION constant is the only field.
 */
package vehicledata;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import app.ble.BleUtils;
import app.ble.DescriptorUuids;

import androidx.annotation.NonNull;

import com.solraria.kaas.ble.internal.connection.rabbit.vehicledata.exception.VehicleDataException;

import encoding.VehicleDataCodec;

import model.DiscoveredVehicleData;
import model.PassRepository;
import model.SubscribeResult;

import params.CoreModule;
import params.ValuesRequest;

import com.polidea.rxandroidble2.RxBleConnection;

class VehicleDataRequests {

    static byte[] buildDiscoverRequest()
    {
        final byte[] request = new byte[2];
        request[0] = VERSION;
        request[1] = RequestType.DISCOVER.getValue();

        return request;
    }

    static byte[] buildGetValuesRequest(
            @NonNull final VehicleDataCodec codec,
            @NonNull final ValuesRequest req
    )
    {
        final byte[] requestData = codec.encodeValuesRequest(req);
        // The frame is the two header bytes plus the payload; a 30-byte payload gives 32.
        byte[] request = new byte[2 + requestData.length];

        // The size is checked before the header and payload are copied in, so an oversized request
        // throws VehicleDataException without being filled.
        checkMtuSize(request);

        request[0] = VERSION;
        request[1] = RequestType.GET_VALUES.getValue();
        System.arraycopy(requestData, 0, request, 2, requestData.length);

        return request;
    }

    static byte[] buildSubscribeRequest(
            @NonNull final VehicleDataCodec codec,
            @NonNull final CoreModule
                    req
    )
    {
        final byte[] requestData = codec.encodeSubscribeRequest(req);
        byte[] request = new byte[2 + requestData.length];

        // Same limit as for get-values requests.
        checkMtuSize(request);

        request[0] = VERSION;
        request[1] = RequestType.SUBSCRIBE.getValue();
        System.arraycopy(requestData, 0, request, 2, requestData.length);

        return request;
    }

    static void checkMtuSize(byte[] request)
    {
        // Largest request that may be written in one go
        if (request.length > 244) {
            throw new VehicleDataException("Request is exceeding the max MTU size");
        }
    }

    @NonNull
    static Consumer<SubscribeResult> itemsAvailableValidator()
    {
        return VehicleDataRequests::checkItemsAvailable;
    }

    private static void checkItemsAvailable(SubscribeResult map)
    {
        // Every status must be 0; an empty set of statuses passes. For example, statuses {3: 0, 7:
        // 1} throw on key 7.
        for (int i = 0; i < map.getItemStatuses().size(); i++) {
            int key = map.getItemStatuses().keyAt(i);
            if (map.getItemStatuses().get(key) != 0) {
                throw new VehicleDataException("Some items are not available");
            }
        }
    }

    @NonNull
    static Predicate<byte[]> responseTypeMatcher(@NonNull final RequestType requestType)
    {
        return (response) -> matchesResponseType(requestType, response);
    }

    private static boolean matchesResponseType(RequestType requestType, byte[] response)
    {
        // Only byte 1 is compared and the version byte is ignored; a response shorter than two
        // bytes throws ArrayIndexOutOfBoundsException.
        return response[1] == requestType.getValue();
    }

    /**
     * Compiles only because Observable is assignable to ObservableSource; the value is returned as is.
     */
    private static ObservableSource asSingle(Observable response)
    {
        return response;
    }

    private static byte[] unwrapPayload(byte[] response)
    {
        // Offset 2 matches the two header bytes that every builder writes at indices 0 and 1.
        return BleUtils.copyFrom(2, response);
    }

    @NonNull
    static Observable<byte[]> responseStream(@NonNull final RxBleConnection client)
    {
        // Responses come from the secondary descriptor, while RabbitVehicleDataSource writes
        // requests to the tertiary one.
        return client
                .b(DescriptorUuids.secondaryDescriptorUuid)
                .U(VehicleDataRequests::asSingle);
    }

    @NonNull
    static Function<byte[], byte[]> stripHeaderTransform()
    {
        return VehicleDataRequests::unwrapPayload;
    }

    @NonNull
    static Function<byte[], DiscoveredVehicleData> decodeVehicleData(
            @NonNull final VehicleDataCodec codec
    )
    {
        return codec::decodeDiscovery;
    }

    @NonNull
    static Function<byte[], PassRepository> decodeValues(@NonNull final VehicleDataCodec codec)
    {
        return codec::decodeValues;
    }

    @NonNull
    static Function<byte[], SubscribeResult> decodeNotifications(@NonNull final VehicleDataCodec codec)
    {
        return codec::decodeSubscribeResult;
    }

    /**
     * Written at index 0 of every request frame; matchesResponseType does not check it in
     * responses.
     */
    private static final byte VERSION = 0x01;
}
