/*
 * Turns response message codes into error kinds that carry readable text. valueOf(MessageCode)
 * maps each RESPONSE_ code to its counterpart and maps request codes and UNKNOWN to UNKNOWN. Only
 * NO_ERROR counts as success.
 */
package sprot;

public enum SprotError {
    NO_ERROR("No error"),
    NOT_ALLOWED("Not allowed"),
    BAD_MESSAGE("Bad message"),
    FILE_ERROR("File error"),
    INTERNAL_ERROR("Internal error"),
    WRONG_SEQUENCE_NUMBER("Wrong sequence number"),
    INVALID_RESOURCE("Invalid resource name"),
    UNKNOWN("Unknown error");


    private final String message;

    SprotError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccessful() {
        return this == NO_ERROR;
    }

    public static SprotError valueOf(MessageCode messageCode) {
        return switch (messageCode) {
            case RESPONSE_OK -> NO_ERROR;
            case RESPONSE_NOT_ALLOWED -> NOT_ALLOWED;
            case RESPONSE_BAD_MESSAGE -> BAD_MESSAGE;
            case RESPONSE_FILE_ERROR -> FILE_ERROR;
            case RESPONSE_INTERNAL_ERROR -> INTERNAL_ERROR;
            case RESPONSE_WRONG_SEQUENCE_NUMBER -> WRONG_SEQUENCE_NUMBER;
            case RESPONSE_INVALID_RESOURCE -> INVALID_RESOURCE;
            default -> UNKNOWN;
        };
    }

}
