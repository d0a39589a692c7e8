/*
 * Incoming ECU message that Gson fills from four snake_case keys and that EcuMessageMapper reads
 * through the getters. When a key is absent, the string fields stay null, and id and serialNumber
 * stay at 0 because they are primitive longs.
 */
package com.solraria.kaas.core.repository.net.pojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class EcuMessageJson {

    @SerializedName("encoded_message")
    @Keep
    private String encodedMessage;
    @SerializedName("id")
    @Keep
    private long id;
    @SerializedName("serial_number")
    @Keep
    private long serialNumber;
    @SerializedName("shared_device_id")
    @Keep
    private String sharedDeviceId;

    public final String getEncodedMessage() {
        return encodedMessage;
    }

    public final String getSharedDeviceId() {
        return sharedDeviceId;
    }

    public final long getSerialNumber() {
        return serialNumber;
    }

    public final long getId() {
        return id;
    }
}
