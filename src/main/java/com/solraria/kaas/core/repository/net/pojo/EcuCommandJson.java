/*
 * Outgoing JSON element that pairs a shared device id with an encoded command. It has setters but
 * no getters because Gson reads the fields directly, and encodedCommand is written under the
 * encoded_message key.
 */
package com.solraria.kaas.core.repository.net.pojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class EcuCommandJson {

    @SerializedName("shared_device_id")
    @Keep
    private String sharedDeviceId;
    @SerializedName("encoded_message")
    @Keep
    private String encodedCommand;

    public final void setEncodedCommand(String encodedCommand) {
        this.encodedCommand = encodedCommand;
    }

    public final void setSharedDeviceId(String sharedDeviceId) {
        this.sharedDeviceId = sharedDeviceId;
    }
}
