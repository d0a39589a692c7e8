/*
 * A Sprot request that also carries a timeout, which SprotTransportImpl.sendRequest applies in
 * milliseconds.
 */
package sprot;

public class SprotRequest extends SprotMessage {

    private final long timeout;

    public SprotRequest(MessageCode code, int requestId, int payloadLength, String resource,long timeout) {
        super(code, requestId, payloadLength, lengthOf(resource), resource);
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return "SegRequest=" + super.toString();
    }

}
