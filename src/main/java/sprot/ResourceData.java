package sprot;

/**
 * A Sprot resource and the bytes read from or written to it.
 */
public final class ResourceData {

    private final String resource;
    private final byte[] payload;

    public ResourceData(String resource, byte[] payload) {
        this.resource = resource;
        this.payload = payload;
    }

    public String getResource() {
        return resource;
    }

    public byte[] getPayload() {
        return payload;
    }
}
