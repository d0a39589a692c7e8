package unnamed;

import com.google.protobuf.Internal;

public enum ConnectionType
    implements
        Internal.EnumLite {

    /**
     * <code>NONE = 0;</code>
     */
    NONE(0),

    /**
     * <code>NFC = 1;</code>
     */
    NFC(1),

    /**
     * <code>HID = 2;</code>
     */
    HID(2),

    /**
     * <code>BLE = 3;</code>
     */
    BLE(3),

    /**
     * <code>OTA = 4;</code>
     */
    OTA(4),

    /**
     * <code>INTERNAL = 5;</code>
     */
    INTERNAL(5),
    /**
     * Has no wire number of its own, and forNumber never returns it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>NONE = 0;</code>
     */
    public static final int NONE_VALUE = 0;
    /**
     * <code>NFC = 1;</code>
     */
    public static final int NFC_VALUE = 1;
    /**
     * <code>HID = 2;</code>
     */
    public static final int HID_VALUE = 2;
    /**
     * <code>BLE = 3;</code>
     */
    public static final int BLE_VALUE = 3;
    /**
     * <code>OTA = 4;</code>
     */
    public static final int OTA_VALUE = 4;
    /**
     * <code>INTERNAL = 5;</code>
     */
    public static final int INTERNAL_VALUE = 5;


    @Override
    public final int getNumber() {
        // Throws so that the -1 placeholder can never be written as a real value.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ConnectionType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static ConnectionType forNumber(int value) {
        switch (value) {
            case 0: return NONE;
            case 1: return NFC;
            case 2: return HID;
            case 3: return BLE;
            case 4: return OTA;
            case 5: return INTERNAL;
            // Unknown numbers give null, not UNRECOGNIZED: forNumber(6) and forNumber(-1) both
            // return null, so callers must check.
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<ConnectionType>
    internalGetValueMap() {
        return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
            ConnectionType> internalValueMap =
            new Internal.EnumLiteMap<ConnectionType>() {
                @Override
                public ConnectionType findValueByNumber(int number) {
                    // Delegates to forNumber so the map and the verifier always agree on which
                    // numbers are valid.
                    return ConnectionType.forNumber(number);
                }
            };

    public static Internal.EnumVerifier internalGetVerifier() {
        return ConnectionTypeVerifier.INSTANCE;
    }

    private static final class ConnectionTypeVerifier implements
            Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new ConnectionTypeVerifier();
        @Override
        public boolean isInRange(int number) {
            // Accepts exactly 0 through 5, because this delegates to forNumber's null result.
            return ConnectionType.forNumber(number) != null;
        }
    };

    private final int value;

    ConnectionType(int value) {
        this.value = value;
    }
}
