/*
 * Holds one encoded message for a shared device as a mutable bean, with one getter and one setter
 * per field and no validation or conversion of values.
 */
package entity;

/**
 * An ECU message fetched from the key backend for a shared device (table ecu_message).
 */
public class EcuCommandEntity {
    private long id;
    private String sharedDeviceId;
    /**
     * A primitive long, so an unset serial number reads 0 rather than null.
     */
    private long serialNumber;
    private String encodedMessage;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSharedDeviceId() {
        return sharedDeviceId;
    }

    public void setSharedDeviceId(String sharedDeviceId) {
        this.sharedDeviceId = sharedDeviceId;
    }

    public long getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(long serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getEncodedMessage() {
        return encodedMessage;
    }

    public void setEncodedMessage(String encodedMessage) {
        this.encodedMessage = encodedMessage;
    }
}
