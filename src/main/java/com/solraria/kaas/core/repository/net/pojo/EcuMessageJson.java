package com.solraria.kaas.core.repository.net.pojo;

import androidx.annotation.Keep;

import wb.c_2;

/**
 * ECU message read from the network. Id and serial number are primitive longs, so unless set they
 * are 0, never null.
 */
public class EcuMessageJson {

    @c_2("encoded_message")
    @Keep
    private String encodedMessage;
    @c_2("id")
    @Keep
    private long id;
    @c_2("serial_number")
    @Keep
    private long serialNumber;
    @c_2("shared_device_id")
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
