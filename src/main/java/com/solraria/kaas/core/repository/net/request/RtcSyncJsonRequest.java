/*
 * Request body for an RTC sync with camelCase JSON keys, where rtcRequestId is sent as rtcRequest.
 * The Builder requires the request id and shared device id and takes the function code as an
 * option. For example, new Builder("r", "d").build() leaves functionCode null, while adding
 * .setFunctionCode(2) sets it to 2.
 */
package com.solraria.kaas.core.repository.net.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class RtcSyncJsonRequest {

    @SerializedName("functionCode")
    @Keep
    private Integer functionCode;
    @SerializedName("rtcRequest")
    @Keep
    private String rtcRequestId;
    @SerializedName("sharedDeviceId")
    @Keep
    private String sharedDeviceId;

    public Integer getFunctionCode() {
        return functionCode;
    }

    public String getRtcRequestId() {
        return rtcRequestId;
    }

    public String getSharedDeviceId() {
        return sharedDeviceId;
    }

    /**
     * Leaves all three fields null, unlike the builder path.
     */
    public RtcSyncJsonRequest() {
    }

    private RtcSyncJsonRequest(final Builder builder) {
        this.rtcRequestId = builder.rtcRequestId;
        this.sharedDeviceId = builder.sharedDeviceId;
        this.functionCode = builder.functionCode;
    }

    public static class Builder {

        private Integer functionCode;
        private final String rtcRequestId;
        private final String sharedDeviceId;

        public Builder( String rtcRequestId, String sharedDeviceId) {
            this.rtcRequestId = rtcRequestId;
            this.sharedDeviceId = sharedDeviceId;
        }

        public RtcSyncJsonRequest build() {
            return new RtcSyncJsonRequest(this);
        }

        /**
         * Returns the builder itself so that calls can be chained before build.
         */
        public Builder setFunctionCode(Integer functionCode) {
            this.functionCode = functionCode;
            return this;
        }
    }
}
