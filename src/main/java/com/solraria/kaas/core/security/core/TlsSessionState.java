/*
 * Immutable snapshot of a TLS session made of a state, an alert level and an alert description,
 * built through of and compared by all three parts. Each of the three nested enums carries integer
 * codes, and its fromCode scans the constants and falls back to a default for an unknown code
 * instead of failing, so any raw integer from native code maps to some constant. toString produces
 * a readable line that adds the alert details only when the session is closed.
 */
package com.solraria.kaas.core.security.core;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class TlsSessionState {

    /**
     * All three fields must be non-null: the constructor does not check them, and equals and
     * hashCode dereference all three.
     */
    private final TlsState state;
    private final AlertLevel alertLevel;
    private final AlertDescription alertDescription;

    private TlsSessionState(@NonNull final TlsState state,
                           @NonNull final AlertLevel alertLevel,
                           @NonNull final AlertDescription alertDescription) {
        this.state = state;
        this.alertLevel = alertLevel;
        this.alertDescription = alertDescription;
    }

    public final TlsState getState() {
        return state;
    }

    public final AlertLevel getAlertLevel() {
        return alertLevel;
    }

    public final AlertDescription getAlertDescription() {
        return alertDescription;
    }

    /**
     * Two snapshots are equal only when state, level and description all match, so Closed with no
     * alert differs from Closed with a fatal alert; hashCode uses the same three fields, which
     * keeps it consistent with equals.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final TlsSessionState that = (TlsSessionState) o;

        return state.equals(that.state)
                && alertLevel.equals(that.alertLevel)
                && alertDescription.equals(that.alertDescription);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(state, alertLevel, alertDescription);
    }

    @Override
    public final String toString() {
        String result = String.format("TLS session state : %s", state.toString());
        // Only CLOSED appends alert details: of(CLOSED, FATAL, BAD_CERTIFICATE) prints "TLS
        // session state : Closed - Alert level: Fatal - Alert description: Bad certificate", while
        // OPEN prints just "TLS session state : Open" whatever its alert fields hold.
        switch (state) {
            case CLOSED:
                result = String.format("%s - Alert level: %s - Alert description: %s", result, alertLevel.toString(), alertDescription.toString());
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * TLS session state.
     */
    public enum TlsState {
        /** Open session */
        OPEN(1),
        /** Handshake on going */
        HANDSHAKE_ON_GOING(2),
        /** Closed */
        CLOSED(3),
        /** Paused */
        PAUSED(4),;

        /**
         * Boxed, but getCode unboxes it, so fromCode compares plain ints; codes are distinct
         * within each enum.
         */
        private Integer code;
        TlsState(final int code) {
            this.code = code;
        }

        /**
         * Scans values() in order; an unmatched code such as 0 or 7 returns CLOSED, so an
         * unrecognized native state reads as a closed session.
         */
        public static TlsState fromCode(final int code) {
            for(final TlsState value : TlsState.values()){
                if(value.getCode() == code){
                    return value;
                }
            }
            return CLOSED;
        }

        public final int getCode() {
            return code;
        }

        @Override
        public final String toString() {
            // fromCode(this.code) resolves back to this same constant because the codes are
            // distinct, so the label depends only on the constant.
            final TlsState state = TlsState.fromCode(this.code);
            switch (state) {
                case OPEN:
                    return "Open";
                case HANDSHAKE_ON_GOING:
                    return "Handshake on going";
                case CLOSED:
                    return "Closed";
                case PAUSED:
                    return "Paused";
                default:
                    return "Unknown";
            }
        }
    }

    /**
     * TLS alert level.
     */
    public enum AlertLevel {
        /** Warning */
        WARNING(1),
        /** Fatal */
        FATAL(2),
        /** No level */
        NO_LEVEL(-1),;

        private Integer code;
        AlertLevel(final int code) {
            this.code = code;
        }

        /**
         * An unknown code such as 3 maps to NO_LEVEL, the same result as the explicit -1, so an
         * unexpected level cannot be told apart from having no level.
         */
        public static AlertLevel fromCode(final int code) {
            for(final AlertLevel value : AlertLevel.values()){
                if(value.getCode() == code){
                    return value;
                }
            }
            return NO_LEVEL;
        }

        public final int getCode() {
            return code;
        }

        /**
         * NO_LEVEL prints "No level", which is what a closed session with no alert shows in the
         * enclosing toString.
         */
        @Override
        public final String toString() {
            final AlertLevel alertLevel = AlertLevel.fromCode(this.code);
            switch (alertLevel) {
                case WARNING:
                    return "Warning";
                case FATAL:
                    return "Fatal";
                case NO_LEVEL:
                    return "No level";
                default:
                    return "Unknown";
            }
        }
    }

    /**
     * TLS alert description.
     */
    public enum AlertDescription {
        /** Close notify */
        CLOSE_NOTIFY(0),
        /** Unexpected message */
        UNEXPECTED_MESSAGE(10),
        /** Bad record mac */
        BAD_RECORD_MAC(20),
        /** Decryption failed */
        DECRYPTION_FAILED(21),
        /** Record overflow */
        RECORD_OVERFLOW(22),
        /** Decompression failure */
        DECOMPRESSION_FAILURE(30),
        /** Handshake failure */
        HANDSHAKE_FAILURE(40),
        /** No certificate */
        NO_CERTIFICATE(41),
        /** Bad certificate */
        BAD_CERTIFICATE(42),
        /** Unsupported certificate */
        UNSUPPORTED_CERTIFICATE(43),
        /** Certificate revoked */
        CERTIFICATE_REVOKED(44),
        /** Certificate expired */
        CERTIFICATE_EXPIRED(45),
        /** Certificate unknown */
        CERTIFICATE_UNKNOWN(46),
        /** Illegal parameter */
        ILLEGAL_PARAMETER(47),
        /** Unknown ca */
        UNKNOWN_CA(48),
        /** Access denied */
        ACCESS_DENIED(49),
        /** Decode error */
        DECODE_ERROR(50),
        /** Decrypt error */
        DECRYPT_ERROR(51),
        /** Export restriction */
        EXPORT_RESTRICTION(60),
        /** Protocol version */
        PROTOCOL_VERSION(70),
        /** Insufficient security */
        INSUFFICIENT_SECURITY(71),
        /** Internal error */
        INTERNAL_ERROR(80),
        /** User cancelled */
        USER_CANCELLED(90),
        /** No renegotiation */
        NO_RENEGOTIATION(100),
        /** No description */
        NO_DESCRIPTION(-1);

        /**
         * Codes run from 0 to 100 with gaps, plus -1 for no description, and each code belongs to
         * exactly one constant.
         */
        private Integer code;
        AlertDescription(final int code) {
            this.code = code;
        }

        /**
         * Any code not listed, such as 110, returns NO_DESCRIPTION, the same value a closed
         * session holds when there is no alert.
         */
        public static AlertDescription fromCode(final int code) {
            for(final AlertDescription value : AlertDescription.values()){
                if(value.getCode() == code){
                    return value;
                }
            }
            return NO_DESCRIPTION;
        }

        public final int getCode() {
            return code;
        }

        @Override
        public final String toString() {
            // Resolves the constant from its own code and switches on it, giving one fixed label
            // per constant.
            final AlertDescription alertDescription = AlertDescription.fromCode(this.code);
            switch (alertDescription) {
                case CLOSE_NOTIFY:
                    return "Close notify";
                case UNEXPECTED_MESSAGE:
                    return "Unexpected message";
                case BAD_RECORD_MAC:
                    return "Bad record mac";
                case DECRYPTION_FAILED:
                    return "Decryption failed";
                case RECORD_OVERFLOW:
                    return "Record overflow";
                case DECOMPRESSION_FAILURE:
                    return "Decompression failure";
                case HANDSHAKE_FAILURE:
                    return "Handshake failure";
                case NO_CERTIFICATE:
                    return "No certificate";
                case BAD_CERTIFICATE:
                    return "Bad certificate";
                case UNSUPPORTED_CERTIFICATE:
                    return "Unsupported certificate";
                case CERTIFICATE_REVOKED:
                    return "Certificate revoked";
                case CERTIFICATE_EXPIRED:
                    return "Certificate expired";
                case CERTIFICATE_UNKNOWN:
                    return "Certificate unknown";
                case ILLEGAL_PARAMETER:
                    return "Illegal parameter";
                case UNKNOWN_CA:
                    return "Unknown ca";
                case ACCESS_DENIED:
                    return "Access denied";
                case DECODE_ERROR:
                    return "Decode error";
                case DECRYPT_ERROR:
                    return "Decrypt error";
                case EXPORT_RESTRICTION:
                    return "Export restriction";
                case PROTOCOL_VERSION:
                    return "Protocol version";
                case INSUFFICIENT_SECURITY:
                    return "Insufficient security";
                case INTERNAL_ERROR:
                    return "Internal error";
                case USER_CANCELLED:
                    return "User cancelled";
                case NO_RENEGOTIATION:
                    return "No renegotiation";
                case NO_DESCRIPTION:
                    return "No description";
                default:
                    return "Unknown";
            }
        }

    }

    /**
     * This is the only way to build an instance, and each call creates a new object, so results
     * must be compared with equals rather than ==.
     */
    public static TlsSessionState of(@NonNull final TlsState state,
                              @NonNull final AlertLevel alertLevel,
                              @NonNull final AlertDescription alertDescription) {
        return new TlsSessionState(state, alertLevel, alertDescription);
    }
}
