/*
 * Gson model for a reply carrying a server timestamp, kept as the raw string from the JSON.
 */
package com.solraria.kaas.core.repository.net.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class ServerTimeJsonResponse extends BaseResponse {

    @SerializedName("timestamp")
    @Keep
    private String timestamp;

    public String getTimestamp() {
        return timestamp;
    }

}
