/*
 * Request body for creating a virtual key, serialised by Gson under snake_case keys. It can only
 * be built through its nested Builder: the Builder's constructor takes the seven core values, and
 * build copies every builder field into the immutable request. Boxed Long and Boolean types let
 * any of these values be null.
 */
package com.solraria.kaas.core.repository.net.request;

import androidx.annotation.Keep;

import org.joda.time.DateTime;

import com.google.gson.annotations.SerializedName;

public class CreateVirtualKeyJsonRequest {

    /**
     * Sent as integrator_id, although the field is called id.
     */
    @SerializedName("integrator_id")
    @Keep
    private final String id;
    @SerializedName("shared_device_id")
    @Keep
    private final String sharedDeviceId;
    /**
     * Start of the validity window, paired with validity_end_date below; nothing here checks that
     * the start comes before the end.
     */
    @SerializedName("validity_start_date")
    @Keep
    private final DateTime validityStartDate;
    @SerializedName("validity_end_date")
    @Keep
    private final DateTime validityEndDate;
    /**
     * The builder calls this value clientDeviceNumberOfActionsAllowed, the field uses the
     * accessDevice name, and the JSON key uses client_device.
     */
    @SerializedName("client_device_number_of_actions_allowed")
    @Keep
    private final Long accessDeviceNumberOfActionsAllowed;
    @SerializedName("client_device_actions_allowed")
    @Keep
    private final String accessDeviceActionsAllowed;
    @SerializedName("client_device_public_key_online_flag")
    @Keep
    private final Boolean flagAccessDevicePublicKeyOnline;
    @SerializedName("csm_freeze_security_counter_flag")
    @Keep
    private final Boolean csmFreezeSecurityCounterFlag;
    @SerializedName("csm_increment_security_counter_flag")
    @Keep
    private final Boolean csmIncrementSecurityCounterFlag;
    @SerializedName("csm_client_data")
    @Keep
    private final String csmClientData;
    @SerializedName("csm_client_security_data")
    @Keep
    private final String csmClientSecurityData;
    @SerializedName("csm_client_security_code")
    @Keep
    private final String csmClientSecurityCode;

    /**
     * Private, so every instance comes from Builder.build; it copies field by field, and the
     * DateTime references are shared with the builder, not cloned.
     */
    private CreateVirtualKeyJsonRequest(final Builder builder) {
        this.id = builder.id;
        this.sharedDeviceId = builder.sharedDeviceId;
        this.validityStartDate = builder.validityStartDate;
        this.validityEndDate = builder.validityEndDate;
        this.accessDeviceNumberOfActionsAllowed = builder.clientDeviceNumberOfActionsAllowed;
        this.accessDeviceActionsAllowed = builder.clientDeviceActionsAllowed;
        this.flagAccessDevicePublicKeyOnline = builder.flagClientDevicePublicKeyOnline;
        this.csmFreezeSecurityCounterFlag = builder.csmFreezeSecurityCounterFlag;
        this.csmIncrementSecurityCounterFlag = builder.csmIncrementSecurityCounterFlag;
        this.csmClientData = builder.csmClientData;
        this.csmClientSecurityData = builder.csmClientSecurityData;
        this.csmClientSecurityCode = builder.csmClientSecurityCode;
    }

    public static class Builder {

        private String id;
        private final String sharedDeviceId;
        private final DateTime validityStartDate;
        private final DateTime validityEndDate;
        private final Long clientDeviceNumberOfActionsAllowed;
        private final String clientDeviceActionsAllowed;
        private final Boolean flagClientDevicePublicKeyOnline;
        private Boolean csmFreezeSecurityCounterFlag;
        private Boolean csmIncrementSecurityCounterFlag;
        private String csmClientData;
        private String csmClientSecurityData;
        private String csmClientSecurityCode;

        /**
         * No argument is checked, so nulls are accepted and carried into the request unchanged.
         * The argument order is id, shared device id, start, end, action count, actions and the
         * public-key-online flag.
         */
        public Builder(String id, String sharedDeviceId,
                DateTime validityStartDate, DateTime validityEndDate,
                Long clientDeviceNumberOfActionsAllowed, String clientDeviceActionsAllowed,
                Boolean flagClientDevicePublicKeyOnline) {
            this.id = id;
            this.sharedDeviceId = sharedDeviceId;
            this.validityStartDate = validityStartDate;
            this.validityEndDate = validityEndDate;
            this.clientDeviceNumberOfActionsAllowed = clientDeviceNumberOfActionsAllowed;
            this.clientDeviceActionsAllowed = clientDeviceActionsAllowed;
            this.flagClientDevicePublicKeyOnline = flagClientDevicePublicKeyOnline;
        }

        /**
         * Each call returns a new request built from the builder's current values, so one builder
         * can produce several equal requests.
         */
        public CreateVirtualKeyJsonRequest build() {
            return new CreateVirtualKeyJsonRequest(this);
        }
    }
}
