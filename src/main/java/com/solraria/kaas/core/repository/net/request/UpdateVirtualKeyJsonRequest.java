/*
 * Request body for changing an existing virtual key, serialised by Gson under snake_case keys such
 * as vk_version and integrator_id. It is built only through the nested Builder, whose two
 * constructors differ only in whether the integrator id arrives as a Long or a String; either way
 * it is stored and sent as a String. The private constructor then copies the builder's values into
 * immutable fields.
 */
package com.solraria.kaas.core.repository.net.request;

import androidx.annotation.Keep;

import org.joda.time.DateTime;

import com.google.gson.annotations.SerializedName;

public class UpdateVirtualKeyJsonRequest {

    /**
     * Boxed Integer sent as vk_version; it is null when the builder received null.
     */
    @SerializedName("vk_version")
    @Keep
    private final Integer version;
    @SerializedName("integrator_id")
    @Keep
    private final String integratorId;
    @SerializedName("shared_device_id")
    @Keep
    private final Long sharedDeviceId;
    @SerializedName("validity_start_date")
    @Keep
    private final DateTime validityStartDate;
    @SerializedName("validity_end_date")
    @Keep
    private final DateTime validityEndDate;
    /**
     * Sent as client_device_number_of_actions_allowed; the accessDevice names are used only inside
     * the code and never appear in the JSON.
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
     * The only getter; it returns the String form even when the builder got a Long, so 42L reads
     * back as "42".
     */
    public String getIntegratorId() {
        return integratorId;
    }

    /**
     * Private, so instances come only from Builder.build; the DateTime and other references are
     * copied, not cloned.
     */
    private UpdateVirtualKeyJsonRequest(final Builder builder) {
        this.version = builder.version;
        this.integratorId = builder.integratorId;
        this.sharedDeviceId = null;
        this.validityStartDate = builder.validityStartDate;
        this.validityEndDate = builder.validityEndDate;
        this.accessDeviceNumberOfActionsAllowed = builder.accessDeviceNumberOfActionsAllowed;
        this.accessDeviceActionsAllowed = builder.accessDeviceActionsAllowed;
        this.flagAccessDevicePublicKeyOnline = builder.flagAccessDevicePublicKeyOnline;
        this.csmFreezeSecurityCounterFlag = builder.csmFreezeSecurityCounterFlag;
        this.csmIncrementSecurityCounterFlag = builder.csmIncrementSecurityCounterFlag;
        this.csmClientData = builder.csmClientData;
        this.csmClientSecurityData = builder.csmClientSecurityData;
        this.csmClientSecurityCode = builder.csmClientSecurityCode;
    }

    public static class Builder {

        private Integer version;
        private final String integratorId;
        private final DateTime validityStartDate;
        private final DateTime validityEndDate;
        private final Long accessDeviceNumberOfActionsAllowed;
        private final String accessDeviceActionsAllowed;
        private final Boolean flagAccessDevicePublicKeyOnline;
        private Boolean csmFreezeSecurityCounterFlag;
        private Boolean csmIncrementSecurityCounterFlag;
        private String csmClientData;
        private String csmClientSecurityData;
        private String csmClientSecurityCode;

        /**
         * Passing a bare null as the first argument is ambiguous between this overload and the
         * String one and will not compile; a cast such as (Long) null selects this overload.
         */
        public Builder(Long integratorId,
                        Integer version,
                        DateTime validityStartDate, DateTime validityEndDate,
                        Long accessDeviceNumberOfActionsAllowed, String accessDeviceActionsAllowed,
                        Boolean flagAccessDevicePublicKeyOnline) {

            // String.valueOf turns 1234L into "1234". The null check keeps a null Long as null,
            // where String.valueOf(Object) would give the text "null".
            this.integratorId = integratorId == null ? null : String.valueOf(integratorId);
            this.version = version;
            this.validityStartDate = validityStartDate;
            this.validityEndDate = validityEndDate;
            this.accessDeviceNumberOfActionsAllowed = accessDeviceNumberOfActionsAllowed;
            this.accessDeviceActionsAllowed = accessDeviceActionsAllowed;
            this.flagAccessDevicePublicKeyOnline = flagAccessDevicePublicKeyOnline;
        }

        /**
         * Stores the id unchanged; apart from that, the two constructors set the same six values
         * in the same way.
         */
        public Builder(String integratorId,
                       Integer version,
                       DateTime validityStartDate, DateTime validityEndDate,
                       Long accessDeviceNumberOfActionsAllowed, String accessDeviceActionsAllowed,
                       Boolean flagAccessDevicePublicKeyOnline) {

            this.integratorId = integratorId;
            this.version = version;
            this.validityStartDate = validityStartDate;
            this.validityEndDate = validityEndDate;
            this.accessDeviceNumberOfActionsAllowed = accessDeviceNumberOfActionsAllowed;
            this.accessDeviceActionsAllowed = accessDeviceActionsAllowed;
            this.flagAccessDevicePublicKeyOnline = flagAccessDevicePublicKeyOnline;
        }

        /**
         * Each call builds a new request from the builder's current fields.
         */
        public UpdateVirtualKeyJsonRequest build() {
            return new UpdateVirtualKeyJsonRequest(this);
        }
    }
}
