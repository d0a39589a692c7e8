package sprot;

import app.ble.BleUtils;

import java.util.Arrays;

abstract class SprotMessage {

    // Sprot V1 message layout:
    // [0..1] zero bytes | [2] version (upper 3 bit) and message code (lower 5 bit) | [3] requestId
    // [4..7] payloadLength | [8] resourceLength - 1 | [9..] resource

    protected final int version;
    protected final MessageCode messageCode;
    protected final int requestId;
    protected final int payloadLength;
    protected final int resourceLength;
    protected final String resource;

    SprotMessage(MessageCode code, int requestId, int payloadLength, int resourceLength, String resource) {
        this.version = 1;
        this.messageCode = code;
        this.requestId = requestId;
        this.payloadLength = payloadLength;
        // Stores the length minus one, as it is written on the wire. The byte-array constructor
        // stores it the same way, so built and parsed messages agree.
        this.resourceLength = resourceLength - 1;
        this.resource = resource;
    }

    static int lengthOf(String resource) {
        return resource == null ? 0 : resource.length();
    }

    public byte[] toBytes() {
        //Header length is 9
        byte[] bytes = new byte[9 + lengthOf(resource)];
        Arrays.fill(bytes, (byte) (0));
        //Magic Number
        bytes[0] = 0;
        bytes[1] = 0;
        //Version 1 -> 3 bit are used
        bytes[2] = (byte) (version << 5);
        //Command Code
        bytes[2] |= messageCode.getCode();
        //Request id
        bytes[3] = (byte) requestId;
        //Payload length
        bytes[4] = (byte) (payloadLength >> 24);
        bytes[5] = (byte) (payloadLength >> 16);
        bytes[6] = (byte) (payloadLength >> 8);
        bytes[7] = (byte) payloadLength;
        //Resource length minus one, read back from the lower 5 bit
        bytes[8] = (byte) (resourceLength);
        if (resource != null) {
            byte[] resourceBytes = resource.getBytes();
            for (int i = 9; i < resourceBytes.length + 9; i++) {
                bytes[i] = resourceBytes[i - 9];
            }
        }

        return bytes;
    }

    protected MessageCode getCode() {
        return messageCode;
    }

    protected int getPayloadLength() {
        return payloadLength;
    }

    protected int getRequestId() {
        return requestId;
    }

    protected String getResource() {
        return resource;
    }

    @Override
    public String toString() {
        return "{" +
                "version=" + version +
                ", code=" + messageCode +
                ", requestId=" + requestId +
                ", payloadLength=" + payloadLength +
                ", resourceLength=" + resourceLength +
                ", resource='" + resource + '\'' +
                ", payload=" + BleUtils.bytesToHex(toBytes()) +
                '}';
    }

    /**
     * Needs at least 9 bytes, and bytes 0-1 are not checked. The parsed resource length is always
     * 1 to 32. Arrays.copyOfRange pads with zeros when the input is shorter than that.
     */
    SprotMessage(byte[] payload) {
        int i = 2;
        //Version in the upper 3 bit, message code in the lower 5 bit
        version = (payload[i] & 0xff) >> 5;
        messageCode = MessageCode.valueOf(payload[i] & 0x1f);
        i++;

        requestId = payload[i] & 0xff;
        i++;

        //Payload length
        payloadLength =
                (payload[i++] & 0xff) << 24
                        | (payload[i++] & 0xff) << 16
                        | (payload[i++] & 0xff) << 8
                        | (payload[i++] & 0xff);

        resourceLength = payload[i] & 0x1f;
        i++;
        byte[] resourceToArray = Arrays.copyOfRange(payload, i, resourceLength + 1 + i);
        resource = new String(resourceToArray);
    }
}
