/*
 * Maps each request kind to the byte written at index 1 of requests and compared in responses.
 */
package vehicledata;

public enum RequestType {

    MIN_INFO((byte) 0x01),
    GET_VALUES((byte) 0x02),
    SUBSCRIBE((byte) 0x03),
    NOTIFICATION((byte) 0x04),
    DISCOVER((byte) 0x05);

    private byte value;

    RequestType(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }

}
