/*
 * Holds the payload bytes emitted by CommandChannel.observeResults and round-trips them through an
 * Android Parcel as a single byte array.
 */
package com.solraria.kaas.core.security;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class holding the token data received via {@link CommandChannel}.
 */
public class TokenData implements Parcelable {
    private final byte[] payload;

    /**
     * The varargs parameter accepts either an existing array, kept by reference, or individual
     * bytes; calling with no arguments gives an empty payload.
     */
    public TokenData(byte... bytes) {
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

    /**
     * Parcel constructor used by CREATOR; it must read exactly what writeToParcel wrote.
     */
    protected TokenData(Parcel in) {
        this.payload = in.createByteArray();
    }

    public static final Creator<TokenData> CREATOR = new Creator<TokenData>() {
        @Override
        public TokenData createFromParcel(Parcel source) {
            return new TokenData(source);
        }

        @Override
        public TokenData[] newArray(int size) {
            return new TokenData[size];
        }
    };
}
