/*
 * Data object for one virtual key that Android can pass through a Parcel. Callers fill it field by
 * field through setters, and setState takes a string that VirtualKeyState.fromString converts.
 * writeToParcel and the Parcel constructor must write and read the fields in exactly the same
 * order, because Parcel values carry no names. Times appear in two forms: raw long millisecond
 * fields and joda DateTime fields, which travel as Serializable.
 */
package com.solraria.kaas.core;

import android.os.Parcel;
import android.os.Parcelable;


import org.joda.time.DateTime;

public class VirtualKey implements Parcelable {
    private String deviceId;
    private String keyId;
    private long endMillis;
    private long startMillis;
    private long lastUsedMillis;
    private String label;
    private boolean active;
    private int usageCount;
    private String description;
    private String vehicleId;
    private VirtualKeyState state;
    private String pairingCode;
    private String note;
    private String token;
    private Integer pinCode;

    private DateTime revokedAt;
    private DateTime updatedAt;
    private DateTime validFrom;
    private DateTime validUntil;

    public VirtualKey() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. Adding, removing or moving a field
     * on one side without the other shifts every later read.
     */
    protected VirtualKey(Parcel in) {
        keyId = in.readString();
        deviceId = in.readString();
        label = in.readString();
        startMillis = in.readLong();
        endMillis = in.readLong();
        lastUsedMillis = in.readLong();
        // A DateTime written as null comes back as null from readSerializable.
        validFrom = (DateTime) in.readSerializable();
        validUntil = (DateTime) in.readSerializable();
        revokedAt = (DateTime) in.readSerializable();
        updatedAt = (DateTime) in.readSerializable();
        // The boolean travels as one byte: 1 for true, 0 for false.
        active = in.readByte() != 0;
        description = in.readString();
        usageCount = in.readInt();
        vehicleId = in.readString();
        int i = in.readInt();
        // -1 stands for a null state. Any other value indexes VirtualKeyState.values(), so
        // reordering the enum's constants changes which state a written ordinal maps back to.
        state = i == -1 ? null : VirtualKeyState.values()[i];
        pairingCode = in.readString();
        note = in.readString();
        token = in.readString();
        // pinCode travels as text. String.valueOf writes the word "null" for a null Integer, so
        // that word turns back into null, and any other string is parsed as a decimal int; for
        // example, 1234 is written as "1234" and read back as 1234.
        String s = in.readString();
        pinCode = !s.equals("null")
                ? Integer.parseInt(s)
                : null;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getPairingCode() {
        return pairingCode;
    }

    public Integer getPinCode() {
        return pinCode;
    }

    public DateTime getValidUntil() {
        return validUntil;
    }

    public DateTime getValidFrom() {
        return validFrom;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public boolean isActive() {
        return active;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUsageCount(int usageCount) {
        this.usageCount = usageCount;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setUpdatedAt(DateTime updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getLabel() {
        return label;
    }

    public void setRevokedAt(DateTime revokedAt) {
        this.revokedAt = revokedAt;
    }

    public void setLastUsedMillis(long lastUsedMillis) {
        this.lastUsedMillis = lastUsedMillis;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 0 means the parcel contains no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Takes the state as a string and stores the result of VirtualKeyState.fromString, while
     * getState returns the enum.
     */
    public void setState(String state) {
        this.state = VirtualKeyState.fromString(state);
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getDescription() {
        return description;
    }

    public void setPairingCode(String pairingCode) {
        this.pairingCode = pairingCode;
    }

    public void setPinCode(Integer pinCode) {
        this.pinCode = pinCode;
    }

    public int getUsageCount() {
        return usageCount;
    }

    public void setValidUntil(DateTime validUntil) {
        this.validUntil = validUntil;
    }

    public void setValidFrom(DateTime validFrom) {
        this.validFrom = validFrom;
    }

    public void setEndMillis(long endMillis) {
        this.endMillis = endMillis;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public String getKeyId() {
        return keyId;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public DateTime getRevokedAt() {
        return revokedAt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyId);
        dest.writeString(deviceId);
        dest.writeString(label);
        dest.writeLong(startMillis);
        dest.writeLong(endMillis);
        dest.writeLong(lastUsedMillis);
        dest.writeSerializable(validFrom);
        dest.writeSerializable(validUntil);
        dest.writeSerializable(revokedAt);
        dest.writeSerializable(updatedAt);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(description);
        dest.writeInt(usageCount);
        dest.writeString(vehicleId);
        dest.writeInt(state == null ? -1 : state.ordinal());
        dest.writeString(pairingCode);
        dest.writeString(note);
        dest.writeString(token);
        dest.writeString(String.valueOf(pinCode));
    }

    public long getLastUsedMillis() {
        return lastUsedMillis;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public VirtualKeyState getState() {
        return state;
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<VirtualKey> CREATOR = new Creator<VirtualKey>() {
        @Override
        public VirtualKey createFromParcel(Parcel in) {
            return new VirtualKey(in);
        }

        @Override
        public VirtualKey[] newArray(int size) {
            return new VirtualKey[size];
        }
    };
}
