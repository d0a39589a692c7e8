/*
 * Maps each Sprot message kind to its one-byte wire code. There are four request codes (0x00 to
 * 0x03) and seven response codes (0x10 to 0x16), plus UNKNOWN for anything unrecognized. getCode
 * encodes a constant, and valueOf(int) decodes a value.
 */
package sprot;

public enum MessageCode {
    REQUEST_READ((byte) 0x00),
    REQUEST_WRITE((byte) 0x01),
    REQUEST_READ_NOTIFY((byte) 0x02),
    REQUEST_NOTIFY((byte) 0x03),
    RESPONSE_OK((byte) 0x10),
    RESPONSE_NOT_ALLOWED((byte) 0x11),
    RESPONSE_BAD_MESSAGE((byte) 0x12),
    RESPONSE_FILE_ERROR((byte) 0x13),
    RESPONSE_INTERNAL_ERROR((byte) 0x14),
    RESPONSE_WRONG_SEQUENCE_NUMBER((byte) 0x15),
    RESPONSE_INVALID_RESOURCE((byte) 0x16),
    UNKNOWN((byte) -0x01);

    private final byte code;

    MessageCode(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return this.code;
    }

    /**
     * Only the four REQUEST_ codes are requests.
     */
    public boolean isRequest() {
        return switch (this) {
            case REQUEST_READ, REQUEST_WRITE, REQUEST_READ_NOTIFY, REQUEST_NOTIFY -> true;
            default -> false;
        };
    }

    public boolean isSuccessful() {
        return this == RESPONSE_OK;
    }

    /**
     * Scans all constants in declaration order. Each byte code is sign-extended before the
     * comparison, so 0x10 matches 16. No constant matches a value such as 255, so it falls through
     * to UNKNOWN, as does -1.
     */
    @SuppressWarnings("MagicNumber")
    public static MessageCode valueOf(int code) {
        for (MessageCode messageCode : values()) {
            if (messageCode.code == code) {
                return messageCode;
            }
        }
        return UNKNOWN;
    }
}
