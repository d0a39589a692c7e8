/*
 * A Sprot response that is either built from fields for sending or parsed from received bytes. The
 * three-argument form fixes payloadLength at 0. The overrides only widen the inherited getters to
 * public.
 */
package sprot;

public class SprotResponse extends SprotMessage {

    public SprotResponse(MessageCode code, int requestId, String resource) {
        super(code, requestId, 0, lengthOf(resource), resource);
    }

    @Override
    public MessageCode getCode() {
        return super.getCode();
    }

    @Override
    public int getPayloadLength() {
        return super.getPayloadLength();
    }

    @Override
    public int getRequestId() {
        return super.getRequestId();
    }

    @Override
    public String getResource() {
        return super.getResource();
    }

    @Override
    public String toString() {
        return "SegResponse=" + super.toString();
    }

    public SprotResponse(MessageCode code, int requestId, int payloadLength, String resource) {
        super(code, requestId, payloadLength, lengthOf(resource), resource);
    }

    SprotResponse(byte[] val) {
        super(val);

    }
}
