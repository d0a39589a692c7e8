/*
 * Incoming virtual key description that Gson fills from snake_case JSON keys and that
 * VirtualKeyMapper reads through the getters to build a VirtualKeyEntity. Field names do not
 * always match their keys: client_device_* keys land in accessDevice* fields, and version lands in
 * virtualKeyVersion. Missing keys leave the strings and the four DateTime fields null, and leave
 * the numeric and boolean fields at 0 or false.
 */
package com.solraria.kaas.core.repository.net.pojo;

import androidx.annotation.Keep;

import org.joda.time.DateTime;

import com.google.gson.annotations.SerializedName;

public class VirtualKeyJson {

    /**
     * VirtualKeyMapper passes this value unchanged to setClientDeviceActionsAllowed on the entity.
     */
    @SerializedName("client_device_actions_allowed")
    @Keep
    private String accessDeviceActionsAllowed;
    /**
     * Primitive int, so an absent key reads as 0, and that cannot be told apart from an explicit
     * zero.
     */
    @SerializedName("client_device_number_of_actions_allowed")
    @Keep
    private int accessDeviceNumberOfActionsAllowed;
    @SerializedName("bluetooth_name")
    @Keep
    private String bluetoothName;
    @SerializedName("device_filter_key")
    @Keep
    private String deviceFilterKey;
    @SerializedName("ecu_message_version")
    @Keep
    private long ecuMessageVersion;
    /**
     * Primitive, so an absent key reads as false rather than null.
     */
    @SerializedName("client_device_public_key_online_flag")
    @Keep
    private boolean flagAccessDevicePublicKeyOnline;
    @SerializedName("id")
    @Keep
    private String id;
    /**
     * Joda DateTime, unlike the other fields; it stays null when the key is missing, which is why
     * VirtualKeyMapper checks it before calling toDate.
     */
    @SerializedName("interval_end_date")
    @Keep
    private DateTime intervalEndDate;
    @SerializedName("interval_start_date")
    @Keep
    private DateTime intervalStartDate;
    @SerializedName("serial_number")
    @Keep
    private long serialNumber;
    @SerializedName("service_uuid")
    @Keep
    private String serviceUUID;
    @SerializedName("shared_device_id")
    @Keep
    private String sharedDeviceId;
    @SerializedName("shared_device_module_type")
    @Keep
    private String sharedDeviceModuleType;
    @SerializedName("shared_device_public_key")
    @Keep
    private String sharedDevicePublicKey;
    @SerializedName("signature_middleware")
    @Keep
    private String signatureMiddleware;
    @SerializedName("validity_end_date")
    @Keep
    private DateTime validityEndDate;
    @SerializedName("validity_start_date")
    @Keep
    private DateTime validityStartDate;
    /**
     * Read from the plain version key and copied to the entity as vkVersion.
     */
    @SerializedName("version")
    @Keep
    private long virtualKeyVersion;

    public final String getSharedDeviceId() {
        return sharedDeviceId;
    }

    public final DateTime getIntervalEndDate() {
        return intervalEndDate;
    }

    public final boolean isFlagAccessDevicePublicKeyOnline() {
        return flagAccessDevicePublicKeyOnline;
    }

    public final int getAccessDeviceNumberOfActionsAllowed() {
        return accessDeviceNumberOfActionsAllowed;
    }

    public final String getServiceUUID() {
        return serviceUUID;
    }

    public final String getId() {
        return id;
    }

    public final String getSharedDeviceModuleType() {
        return sharedDeviceModuleType;
    }

    public final DateTime getValidityEndDate() {
        return validityEndDate;
    }

    public final DateTime getValidityStartDate() {
        return validityStartDate;
    }

    public final long getEcuMessageVersion() {
        return ecuMessageVersion;
    }

    public final String getSignatureMiddleware() {
        return signatureMiddleware;
    }

    public final String getSharedDevicePublicKey() {
        return sharedDevicePublicKey;
    }

    public final long getVirtualKeyVersion() {
        return virtualKeyVersion;
    }

    public final String getAccessDeviceActionsAllowed() {
        return accessDeviceActionsAllowed;
    }

    public final long getSerialNumber() {
        return serialNumber;
    }

    public final DateTime getIntervalStartDate() {
        return intervalStartDate;
    }

    public final String getBluetoothName() {
        return bluetoothName;
    }

    public final String getDeviceFilterKey() {
        return deviceFilterKey;
    }
}
