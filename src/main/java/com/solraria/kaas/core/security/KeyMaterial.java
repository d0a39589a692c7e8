/*
 * Wraps the key bytes passed to CommandChannel.sendCommand, writes them to and reads them from an
 * Android Parcel, and compares instances by array content.
 */
package com.solraria.kaas.core.security;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class KeyMaterial implements Parcelable {

    private final byte[] keyBytes;

    /**
     * Stores the caller's array itself, so later writes to that array show through getKeyBytes.
     */
    private KeyMaterial(byte... someBytes) {
        keyBytes = someBytes;
    }

    public static KeyMaterial of(byte... someBytes) {
        return new KeyMaterial(someBytes);
    }

    public byte[] getKeyBytes() {
        return keyBytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.keyBytes);
    }

    /**
     * Reads back the single byte array in the same order that writeToParcel wrote it.
     */
    protected KeyMaterial(Parcel in) {
        this.keyBytes = in.createByteArray();
    }

    public static final Creator<KeyMaterial> CREATOR = new Creator<KeyMaterial>() {
        @Override
        public KeyMaterial createFromParcel(Parcel source) {
            return new KeyMaterial(source);
        }

        @Override
        public KeyMaterial[] newArray(int size) {
            return new KeyMaterial[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KeyMaterial key = (KeyMaterial) o;
        // Comparing by content keeps equals consistent with hashCode, so two instances built from
        // equal byte arrays match in sets and maps.
        return Arrays.equals(keyBytes, key.keyBytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(keyBytes);
    }

}
