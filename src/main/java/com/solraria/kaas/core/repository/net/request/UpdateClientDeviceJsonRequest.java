/*
 * Request body carrying a single push id under the pushId key, created through its Builder; the
 * constructor takes the id as given, null included, and build copies it into an immutable request.
 */
package com.solraria.kaas.core.repository.net.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class UpdateClientDeviceJsonRequest {

    @SerializedName("pushId")
    @Keep
    private final String pushId;

    public String getPushId() {
        return pushId;
    }

    private UpdateClientDeviceJsonRequest(final Builder builder) {
        this.pushId= builder.pushId;
    }

    public static class Builder {

        private String pushId;

        public Builder( String pushId) {
            this.pushId = pushId;
        }

        public UpdateClientDeviceJsonRequest build() {
            return new UpdateClientDeviceJsonRequest(this);
        }
    }
}
