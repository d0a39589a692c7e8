/*
 * Carries one virtual key as a plain mutable bean: every field has one getter and one setter that
 * store and return the value as given, with no checks or conversions. Reference fields start as
 * null and primitive ones as zero or false until set, so a partly filled entity is possible and
 * readers must expect these defaults.
 */
package entity;

/**
 * A virtual key as the key backend issues it and the key cache stores it (table virtual_key); dates stored as epoch milliseconds.
 */
public class VirtualKeyEntity {
    private String id;
    private String sharedDeviceId;
    private String bluetoothName;
    /**
     * The three long counters below are primitives, so a key never given a version or serial
     * number reads 0, not null; a caller cannot tell an unset value from a real 0.
     */
    private long ecuMessageVersion;
    private long vkVersion;
    private long serialNumber;
    /**
     * The four dates are nullable references, and any of them may be null on an entity that was
     * not fully filled.
     */
    private java.util.Date validityStartDate;
    private java.util.Date validityEndDate;
    private java.util.Date intervalStartDate;
    private java.util.Date intervalEndDate;
    /**
     * Defaults to false when never set.
     */
    private boolean clientDevicePublicKeyOnline;
    /**
     * Kept as a raw String; nothing here parses it or checks it against the count field below.
     */
    private String clientDeviceActionsAllowed;
    /**
     * A primitive int, so it reads 0 when unset.
     */
    private int clientDeviceNumberOfActionsAllowed;
    private String sharedDevicePublicKey;
    private String sharedDeviceModuleType;
    private String signatureMiddleware;
    private String serviceUuid;
    private String deviceFilterKey;
    /**
     * The only boxed number in the class, so slotId may be null; assigning getSlotId() to an int
     * unboxes it and throws NullPointerException when no slot was set.
     */
    private Integer slotId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSharedDeviceId() {
        return sharedDeviceId;
    }

    public void setSharedDeviceId(String sharedDeviceId) {
        this.sharedDeviceId = sharedDeviceId;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public long getEcuMessageVersion() {
        return ecuMessageVersion;
    }

    public void setEcuMessageVersion(long ecuMessageVersion) {
        this.ecuMessageVersion = ecuMessageVersion;
    }

    public long getVkVersion() {
        return vkVersion;
    }

    public void setVkVersion(long vkVersion) {
        this.vkVersion = vkVersion;
    }

    public long getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(long serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Returns the stored Date itself, so changing it through Date's setters alters this entity's
     * value too; the other date getters behave the same way.
     */
    public java.util.Date getValidityStartDate() {
        return validityStartDate;
    }

    /**
     * Keeps the caller's Date reference rather than a copy, so later changes to that object show
     * up here.
     */
    public void setValidityStartDate(java.util.Date validityStartDate) {
        this.validityStartDate = validityStartDate;
    }

    public java.util.Date getValidityEndDate() {
        return validityEndDate;
    }

    public void setValidityEndDate(java.util.Date validityEndDate) {
        this.validityEndDate = validityEndDate;
    }

    public java.util.Date getIntervalStartDate() {
        return intervalStartDate;
    }

    public void setIntervalStartDate(java.util.Date intervalStartDate) {
        this.intervalStartDate = intervalStartDate;
    }

    public java.util.Date getIntervalEndDate() {
        return intervalEndDate;
    }

    public void setIntervalEndDate(java.util.Date intervalEndDate) {
        this.intervalEndDate = intervalEndDate;
    }

    public boolean isClientDevicePublicKeyOnline() {
        return clientDevicePublicKeyOnline;
    }

    public void setClientDevicePublicKeyOnline(boolean clientDevicePublicKeyOnline) {
        this.clientDevicePublicKeyOnline = clientDevicePublicKeyOnline;
    }

    public String getClientDeviceActionsAllowed() {
        return clientDeviceActionsAllowed;
    }

    public void setClientDeviceActionsAllowed(String clientDeviceActionsAllowed) {
        this.clientDeviceActionsAllowed = clientDeviceActionsAllowed;
    }

    public int getClientDeviceNumberOfActionsAllowed() {
        return clientDeviceNumberOfActionsAllowed;
    }

    public void setClientDeviceNumberOfActionsAllowed(int clientDeviceNumberOfActionsAllowed) {
        this.clientDeviceNumberOfActionsAllowed = clientDeviceNumberOfActionsAllowed;
    }

    public String getSharedDevicePublicKey() {
        return sharedDevicePublicKey;
    }

    public void setSharedDevicePublicKey(String sharedDevicePublicKey) {
        this.sharedDevicePublicKey = sharedDevicePublicKey;
    }

    public String getSharedDeviceModuleType() {
        return sharedDeviceModuleType;
    }

    public void setSharedDeviceModuleType(String sharedDeviceModuleType) {
        this.sharedDeviceModuleType = sharedDeviceModuleType;
    }

    public String getSignatureMiddleware() {
        return signatureMiddleware;
    }

    public void setSignatureMiddleware(String signatureMiddleware) {
        this.signatureMiddleware = signatureMiddleware;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public String getDeviceFilterKey() {
        return deviceFilterKey;
    }

    public void setDeviceFilterKey(String deviceFilterKey) {
        this.deviceFilterKey = deviceFilterKey;
    }

    public Integer getSlotId() {
        return slotId;
    }

    public void setSlotId(Integer slotId) {
        this.slotId = slotId;
    }
}
