/*
 * Parcelable carrier for a raw byte array: writeToParcel stores the payload as one byte array, and
 * the Parcel constructor, reached through CREATOR, reads it back.
 */
package com.solraria.kaas.core.security;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Simple Parcelable class holding a byte array.
 */
public class RawBytesParcel implements Parcelable {
    private final byte[] payload;

    /**
     * Keeps the caller's array by reference rather than copying it.
     */
    public RawBytesParcel(byte[] bytes) {
        payload = bytes;
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.payload);
    }

    protected RawBytesParcel(Parcel in) {
        this.payload = in.createByteArray();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, and newArray to size typed arrays.
     */
    public static final Creator<RawBytesParcel> CREATOR = new Creator<RawBytesParcel>() {
        @Override
        public RawBytesParcel createFromParcel(Parcel source) {
            return new RawBytesParcel(source);
        }

        @Override
        public RawBytesParcel[] newArray(int size) {
            return new RawBytesParcel[size];
        }
    };
}
